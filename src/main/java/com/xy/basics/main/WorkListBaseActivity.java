/*
 * Turns a tapped assignment view into a question page. The view's tag holds the assignment JSON,
 * and its type picks which id list of its schedule is posted to the server. The returned questions
 * are scanned for distinct title and answer audio URLs, and a download starts for each; when the
 * last one reaches 100% a Message goes to the shared handler, which opens the matching question
 * activity. With no audio, the message is posted at once. beginWait shows a loading state before
 * each request, and the handler, the failure callbacks or the early exits end it.
 */
package com.xy.basics.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.Utils;
import com.xy.basics.annex.CircleImageView;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.history.HistoryIndexActivity;
import com.xy.basics.loadingutils.StatusManager;
import com.xy.basics.workjichu.TestIndexActivity;
import com.xy.basics.workjichu.WorkIndexActivityJichu;
import com.xy.playerjichu.listener.OnDownloadListener;
import com.xy.playerjichu.netWork.VoiceDownloadUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkListBaseActivity extends AppCompatActivity {
    /**
     * Kept so the anonymous handler and HTTP and download callbacks can reach the activity's
     * methods and use it as a Context.
     */
    private WorkListBaseActivity activity = this;
    /**
     * Holds the loading state, which decides later whether a download failure still shows its
     * toast.
     */
    private final StatusManager mStatusManager = new StatusManager();
    /**
     * Built without a Looper, so it binds to the thread that constructs the activity, which is the
     * main thread. Messages posted from download callbacks therefore run this switch where
     * activities can be started and toasts shown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The codes are set by the callers below: 0 for a failed audio download, 1 from
            // toWorkIndex for type 11, 2 from toWorkIndex for other types, and 3 from
            // toWorkHistoryIndex.
            switch (msg.what) {
                case 0:
                    // The toast only appears while loading is still shown. The endWait after the
                    // switch clears it on the first failure, so later failures of the same batch
                    // add no second toast.
                    if (isWait()) {
                        Toast.makeText(activity,"当前网络连接质量不佳，请检查后尝试。", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 1:    //课本获取题接口1
                    Utils.infoLog("点击课本1", msg.getData().toString());
                    // Type 11 assignments open here with submit and showScore set, and the
                    // assignment, its type and star value are passed along with the question JSON.
                    Intent intent = new Intent(activity, TestIndexActivity.class);
                    intent.putExtra("submit", true);
                    intent.putExtra("showScore", true);
                    intent.putExtra("questions", msg.getData().getString("questions"));
                    intent.putExtra("busywork", msg.getData().getString("busywork"));
                    intent.putExtra("busyworkType", msg.getData().getInt("busyworkType"));
                    intent.putExtra("showStar", msg.getData().getString("showStar"));
                    intent.putExtra("type", msg.getData().getInt("type"));
                    startActivity(intent);
                    break;
                case 2:    //课本获取题接口2
                    Utils.infoLog("点击课本2", msg.getData().toString());
                    // Only the question array and the assignment JSON are forwarded here; the
                    // other bundle values set by the caller are not read on this path.
                    Intent m2 = new Intent(activity,WorkIndexActivityJichu.class );
                    m2.putExtra("questions", msg.getData().getString("questions"));
                    m2.putExtra("busywork", msg.getData().getString("busywork"));
                    startActivity(m2);
                    break;
                case 3: // 	查看历史练习题
                    Utils.infoLog("点击课本3", msg.getData().toString());
                    // Carries the same extras as code 1, but targets the history screen, for
                    // questions fetched from historyQuestions.
                    Intent m3 = new Intent(activity, HistoryIndexActivity.class);
                    m3.putExtra("questions", msg.getData().getString("questions"));
                    m3.putExtra("busywork", msg.getData().getString("busywork"));
                    m3.putExtra("busyworkType", msg.getData().getInt("busyworkType"));
                    m3.putExtra("submit", true);
                    m3.putExtra("showScore", true);
                    m3.putExtra("showStar", msg.getData().getString("showStar"));
                    m3.putExtra("type", msg.getData().getInt("type"));
                    activity.startActivity(m3);
                    break;
                default:
                    break;
            }
            // Runs after every code, including unknown ones, so any message sent to this handler
            // ends the loading state.
            activity.endWait();
        }
    };

    /**
     * Each call to toWorkIndex or toWorkHistoryIndex starts here, and isWait reports true until
     * endWait runs.
     */
    public void beginWait() {
        mStatusManager.showLoading(this);
    }

    /**
     * Safe to reach more than once per request: several paths below call it again after the
     * handler or a catch already has.
     */
    public void endWait() {
        mStatusManager.showComplete();
    }

    /**
     * Used only by the handler to decide whether a download failure still deserves a toast.
     */
    public boolean isWait() {
        return mStatusManager.isShowing();
    }

    /**
     * 点击作业，获取题目并下载音频后进入答题页
     *
     * @param v
     */
    public void toWorkIndex(final View v) {
        // The loading state starts before any checks, so each early return below must end it
        // itself.
        activity.beginWait();
        try {
            // A view with no tag, or an empty one, does nothing and shows no message.
            if (v.getTag() == null || v.getTag().toString().equals("")) {
                activity.endWait();
                return;
            }
            // A tag that is not valid JSON, or that lacks type, schedule or an id field, lands in
            // the outer catch and shows "暂无题目".
            final JSONObject busywork = new JSONObject(v.getTag().toString());

            // 按作业类型取题目ids和缓存前缀
            final int busyworkType = busywork.getInt("type");
            // Left empty for types not listed below, so those fall into the "没有题目" check rather
            // than a request.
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
            } else if (busyworkType == 11) {
                ids = busywork.getJSONObject("schedule").getString("sentenceIds");
                cacheType = "test";
            }
            // Also reached when the schedule field exists but holds only blanks, since the value
            // is trimmed first.
            if (ids == null || ids.trim().equals("")) {
                toast("没有题目");
                activity.endWait();
                return;
            }
            if(busyworkType == 11) {
                final HashMap<String , String> paramets = new HashMap<String,String>();
                paramets.put("ids",  ids);
                // The cache key joins the prefix and the schedule id. For example, a type 11
                // assignment with schedule id 42 sends "test_42".
                paramets.put("cacheType",  cacheType + "_"+ busywork.getJSONObject("schedule").getInt("id"));
                TwitterRestClient.post(activity,"questions", paramets, new JsonHttpResponseHandler2() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            Log.e("----", response.toString());
                            Utils.infoLog("点击课本获取题接口0", response.toString());
                            // The HTTP call itself succeeded here; the body's own status field
                            // decides whether questions were returned.
                            if (response.getInt("status") == 200) {
                                final  String res = response.getJSONArray("result").toString();
                                // Built once and held by the download listeners, so the same
                                // message is sent at most once, by whichever download completes
                                // last.
                                final  Message msg = new Message();
                                msg.what = 1;
                                Bundle data = new Bundle();
                                data.putString("questions",res);
                                //将值返回
                                data.putString("busywork", busywork.toString());
                                data.putInt("busyworkType",  busyworkType);
                                // A missing star or id field throws here, which skips navigation
                                // and lands in the catch below.
                                data.putString("showStar",  busywork.getString("star"));
                                data.putInt("type", busywork.getInt("type"));
                                msg.setData(data);
                                // The array is rebuilt from its string form only to walk the
                                // questions for audio URLs; the string itself is what the next
                                // screen receives.
                                JSONArray questions = new JSONArray(res);
                                // Holds each distinct audio URL still waiting to finish. It is
                                // shared by all listeners and shrinks as downloads complete.
                                final ArrayList<String> reserveArr = new ArrayList<String>();
                                for(int i=0; i<questions.length(); i++){
                                    try{
                                        JSONObject qu = questions.getJSONObject(i);
                                        // get throws when the key is absent, so a question without
                                        // soundTitle is caught before its soundAnswer is read and
                                        // adds no URL.
                                        Object Title = qu.get("soundTitle");
                                        // The indexOf check keeps each URL once. If two questions
                                        // share title URL u and one also has answer URL v, the
                                        // list becomes [u, v] and two downloads start.
                                        if(Title!=null && !qu.isNull("soundTitle") && reserveArr.indexOf(qu.getJSONObject("soundTitle").getString("oss")) == -1){
                                            reserveArr.add(qu.getJSONObject("soundTitle").getString("oss"));
                                        }
                                        Object Answer = qu.get("soundAnswer");
                                        if(Answer!=null && !qu.isNull("soundAnswer") && reserveArr.indexOf(qu.getJSONObject("soundAnswer").getString("oss")) == -1){
                                            reserveArr.add(qu.getJSONObject("soundAnswer").getString("oss"));
                                        }
                                    }catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if(reserveArr.size()>0){
                                    try {
                                        int busyworkId = busywork.getInt("id");
                                        // Builds a per-assignment folder under external storage.
                                        // Any error is only logged, and the downloads are still
                                        // started.
                                        String path = Environment.getExternalStorageDirectory() + "/zuoyebao/busyworkId" + busyworkId + "/";
                                        File fp1 = new File(path);
                                        if (!fp1.exists()) {
                                            fp1.mkdirs();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Loops over a copy because listeners remove entries from
                                    // reserveArr, possibly while this loop is still starting
                                    // downloads.
                                    for(final String url : new ArrayList<String>(reserveArr)){
                                        VoiceDownloadUtil.instance().download(url,new OnDownloadListener() {
                                            @Override
                                            public void onDownloading(int progress, String durl) {                    if (progress == 100) {
                                                Log.e("onDownloading", durl + "   " + progress + "%");

                                                // remove returns true only the first time a URL
                                                // completes, so a repeated 100% report for the same
                                                // URL cannot count twice. For two URLs a and b,
                                                // finishing a leaves one entry; finishing b empties
                                                // the list and sends the message.
                                                boolean last;
                                                // Listeners may report from different threads, so
                                                // the remove and size check are done together under
                                                // the list's lock.
                                                synchronized (reserveArr) {
                                                    last = reserveArr.remove(durl) && reserveArr.size() == 0;
                                                }
                                                if(last){
                                                    handler.sendMessage(msg);
                                                }
                                            }
                                            }
                                            @Override
                                            public void onDownloadFailed(Exception e) {
                                                // A fresh message is needed here because the
                                                // prepared question message must stay unsent; code 0
                                                // ends the loading state through the handler.
                                                Message msg2 = new Message();
                                                msg2.what = 0;
                                                handler.sendMessage(msg2);
                                                Log.e("onDownloadFailed", url + "加载失败");
                                            }
                                            @Override
                                            public void onDownloadSuccess(File file) {
                                            }
                                        });
                                    }
                                    // Skips the endWait at the end of this callback, so loading
                                    // stays visible until the handler receives a message.
                                    return;
                                }else{
                                    // With no audio to fetch, the question page opens at once, and
                                    // the endWait below also runs.
                                    handler.sendMessage(msg);
                                }
                            } else {
                                // A non-200 status shows the server's message text and
                                // opens nothing.
                                activity.toast(response.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse or field errors end the wait here, and the call after the
                            // block ends it again.
                            activity.endWait();
                        }
                        // Not reached once downloads are started: the handler then ends the
                        // wait when they finish or one fails.
                        activity.endWait();
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          JSONObject errorResponse) {
                        // Each failure overload resets the loading state and shows the same retry
                        // message; none of them opens a page.
                        activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
                        activity.endWait();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                        activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
                        activity.endWait();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                        activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
                        activity.endWait();
                    }
                });
            }else {
                // Every type other than 11 takes this path and is sent with handler code 2 instead
                // of 1.
                final HashMap<String , String> paramets = new HashMap<String,String>();
                paramets.put("ids", ids);
                paramets.put("cacheType", cacheType + "_" + busywork.getJSONObject("schedule").getInt("id"));
                Log.i("点击课本获取题接口1传值ids", ids);
                // The logged cache key is rebuilt here with the same prefix and schedule id that
                // were put in paramets.
                Log.i("点击课本获取题接口1传值cacheType", cacheType + "_" + busywork.getJSONObject("schedule").getInt("id"));
                TwitterRestClient.post(activity, "questions", paramets, new JsonHttpResponseHandler2() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            Log.e("----", response.toString());
                            Utils.infoLog("点击课本获取题接口1", response.toString());
                            if (response.getInt("status") == 200) {
                                final String res = response.getJSONArray("result").toString();
                                final Message msg = new Message();
                                // Case 2 reads only questions and busywork, so the other values
                                // placed in this bundle are not forwarded.
                                msg.what = 2;
                                Bundle data = new Bundle();
                                data.putString("questions", res);
                                //将值返回
                                data.putString("busywork", busywork.toString());
                                data.putInt("busyworkType", busyworkType);
                                data.putString("showStar", busywork.getString("star"));
                                data.putInt("type", busywork.getInt("type"));
                                msg.setData(data);
                                JSONArray questions = new JSONArray(res);
                                // Tracks the outstanding audio URLs exactly as in the type 11
                                // branch, and is shared with the listeners below.
                                final ArrayList<String> reserveArr = new ArrayList<String>();
                                for (int i = 0; i < questions.length(); i++) {
                                    try {
                                        JSONObject qu = questions.getJSONObject(i);
                                        Object Title = qu.get("soundTitle");
                                        if (Title != null && !qu.isNull("soundTitle") && reserveArr.indexOf(qu.getJSONObject("soundTitle").getString("oss")) == -1) {
                                            reserveArr.add(qu.getJSONObject("soundTitle").getString("oss"));
                                        }
                                        Object Answer = qu.get("soundAnswer");
                                        if (Answer != null && !qu.isNull("soundAnswer") && reserveArr.indexOf(qu.getJSONObject("soundAnswer").getString("oss")) == -1) {
                                            reserveArr.add(qu.getJSONObject("soundAnswer").getString("oss"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (reserveArr.size() > 0) {
                                    try {
                                        int busyworkId = busywork.getInt("id");
                                        String path = Environment.getExternalStorageDirectory() + "/zuoyebao/busyworkId" + busyworkId + "/";
                                        File fp1 = new File(path);
                                        if (!fp1.exists()) {
                                            fp1.mkdirs();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Loops over a copy because completing downloads remove their
                                    // URLs from reserveArr during the loop.
                                    for (final String url : new ArrayList<String>(reserveArr)) {
                                        VoiceDownloadUtil.instance().download(url,new OnDownloadListener() {
                                            @Override
                                            public void onDownloading(int progress, String durl) {                    if (progress == 100) {
                                                Log.e("onDownloading", durl + "   " + progress + "%");

                                                boolean last;
                                                synchronized (reserveArr) {
                                                    // Only the first completion of each URL is counted,
                                                    // and the message is sent when the last distinct URL
                                                    // is removed.
                                                    last = reserveArr.remove(durl) && reserveArr.size() == 0;
                                                }
                                                if(last){
                                                    handler.sendMessage(msg);
                                                }
                                            }
                                            }
                                            @Override
                                            public void onDownloadFailed(Exception e) {
                                                Message msg2 = new Message();
                                                msg2.what = 0;
                                                handler.sendMessage(msg2);
                                                Log.e("onDownloadFailed", url + "加载失败");
                                            }
                                            @Override
                                            public void onDownloadSuccess(File file) {
                                            }
                                        });
                                    }
                                    // Leaves loading visible; the handler ends it after the last
                                    // download or the first failure.
                                    return;
                                } else {
                                    // No audio was listed, so the page opens now, and both endWait
                                    // calls below also run.
                                    handler.sendMessage(msg);
                                }

                            } else {
                                activity.toast(response.getString("message"));
                            }
                            // endWait() is idempotent here in effect: it is called again right
                            // after, and again by the handler when there is no audio.
                            activity.endWait();
                        } catch (Exception e) {
                            // Covers bad response fields and parse errors; the call after the
                            // block repeats the reset.
                            e.printStackTrace();
                            activity.endWait();
                        }
                        activity.endWait();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          JSONObject errorResponse) {
                        // Each transport failure ends loading and shows the retry message; no page
                        // is opened.
                        activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
                        activity.endWait();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                        activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
                        activity.endWait();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                        activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
                        activity.endWait();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.endWait();

            toast("暂无题目");
        }
    }


    /**
     * Fills the avatar, nickname and point views found inside v from the user JSON. A view missing
     * from v is skipped, and a missing key clears the text or shows the default head image.
     */
    public void initHeader(View v, JSONObject user) {
        //设置图片异步加载
        final DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        // Lookups may return null when v's layout lacks that id, and each view is checked before
        // use.
        CircleImageView faceImg = (CircleImageView) v.findViewById(R.id.faceImg);
        TextView nameLab = (TextView) v.findViewById(R.id.nameLab);
        TextView pointrecordLab = (TextView) v.findViewById(R.id.pointrecordLab);

        try {
            if (faceImg != null) {
                // Images load through the shared ImageLoader with memory and disk caching and EXIF
                // orientation applied.
                if (user.has("ossHead") && user.getString("ossHead") != null) {
                    String url = user.getString("ossHead");
                    ImageLoader.getInstance().displayImage(url, faceImg, options, null);
                } else {
                    faceImg.setImageResource(R.mipmap.head_basics);
                }
            }
            if (nameLab != null) {
                if (user.has("nickName") && user.getString("nickName") != null) {
                    nameLab.setText(user.getString("nickName"));
                } else {
                    nameLab.setText("");
                }
            }
            if (pointrecordLab != null) {
                // A pointrecord value that is not an int throws JSONException; the catch only logs
                // it, and the label keeps its prior text.
                if (user.has("pointrecord")) {
                    pointrecordLab.setText(String.valueOf(user.getInt("pointrecord")));
                } else {
                    pointrecordLab.setText("");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the last toast shown so the next call can cancel it.
     */
    Toast mToast = null;

    /**
     * Cancelling the previous toast first makes a new message replace the old one instead of
     * queuing behind it.
     */
    public void toast(String info) {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        mToast = Toast.makeText(activity, info, Toast.LENGTH_LONG);
        mToast.show();
    }

    /**
     * Closes this screen and returns to whatever activity is below it in the back stack.
     */
    public void goHome(View v) {
        activity.finish();
    }
    public void showMenu(View v) {
    }

    /**
     * Follows toWorkIndex but posts to historyQuestions and uses handler code 3, which opens the
     * history screen.
     */
    public void toWorkHistoryIndex(final View v){
        activity.beginWait();
        try {
            if (v.getTag() == null || v.getTag().toString().equals("")) {
                activity.endWait();
                return;
            }
            final JSONObject busywork = new JSONObject(v.getTag().toString());

            // 按作业类型取题目ids和缓存前缀
            final int busyworkType = busywork.getInt("type");
            String ids = "";
            String cacheType = "";
            // Type 11 is not mapped here, so it stays empty and shows "没有题目".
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
            final HashMap<String, String> paramets = new HashMap<String, String>();
            paramets.put("ids", ids);
            paramets.put("cacheType", cacheType + "_" + busywork.getJSONObject("schedule").getInt("id"));
            // The result is handled as in toWorkIndex: collect audio URLs, download them, then
            // message the handler.
            TwitterRestClient.post(activity, "historyQuestions", paramets, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        Log.e("----", response.toString());
                        if (response.getInt("status") == 200) {
                            final  String res = response.getJSONArray("result").toString();
                            final  Message msg = new Message();
                            // Handler code 3 forwards all bundle values to the history screen.
                            msg.what = 3;
                            Bundle data = new Bundle();
                            data.putString("questions",res);
                            //将值返回
                            data.putString("busywork", busywork.toString());
                            data.putInt("busyworkType",  busyworkType);
                            data.putString("showStar",  busywork.getString("star"));
                            data.putInt("type", busywork.getInt("type"));
                            msg.setData(data);
                            JSONArray questions = new JSONArray(res);
                            // Shared with the download listeners, which remove each URL once it
                            // reaches 100%.
                            final ArrayList<String> reserveArr = new ArrayList<String>();
                            for(int i=0; i<questions.length(); i++){
                                try{
                                    JSONObject qu = questions.getJSONObject(i);
                                    Object Title = qu.get("soundTitle");
                                    if(Title!=null && !qu.isNull("soundTitle") && reserveArr.indexOf(qu.getJSONObject("soundTitle").getString("oss")) == -1){
                                        reserveArr.add(qu.getJSONObject("soundTitle").getString("oss"));
                                    }
                                    Object Answer = qu.get("soundAnswer");
                                    if(Answer!=null && !qu.isNull("soundAnswer") && reserveArr.indexOf(qu.getJSONObject("soundAnswer").getString("oss")) == -1){
                                        reserveArr.add(qu.getJSONObject("soundAnswer").getString("oss"));
                                    }

                                }catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if(reserveArr.size()>0){
                                try {
                                    int busyworkId = busywork.getInt("id");
                                    String path = Environment.getExternalStorageDirectory() + "/zuoyebao/busyworkId" + busyworkId + "/";
                                    File fp1 = new File(path);
                                    if (!fp1.exists()) {
                                        fp1.mkdirs();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Loops over a copy because listeners shrink reserveArr while
                                // downloads are still being started.
                                for(final String url : new ArrayList<String>(reserveArr)){
                                    VoiceDownloadUtil.instance().download(url,new OnDownloadListener() {
                                        @Override
                                        public void onDownloading(int progress, String durl) {                    if (progress == 100) {
                                            Log.e("onDownloading", durl + "   " + progress + "%");

                                            boolean last;
                                            synchronized (reserveArr) {
                                                // Only the first completion of each URL counts, and
                                                // the message goes out when the list becomes empty.
                                                last = reserveArr.remove(durl) && reserveArr.size() == 0;
                                            }
                                            if(last){
                                                handler.sendMessage(msg);
                                            }
                                        }
                                        }
                                        @Override
                                        public void onDownloadFailed(Exception e) {
                                            Message msg2 = new Message();
                                            msg2.what = 0;
                                            handler.sendMessage(msg2);
                                            Log.e("onDownloadFailed", url + "加载失败");
                                        }
                                        @Override
                                        public void onDownloadSuccess(File file) {
                                        }
                                    });
                                }
                                // Skips the final endWait; the handler clears loading when the
                                // last download finishes or one fails.
                                return;
                            }else{
                                // No audio was found, so the history page opens immediately.
                                handler.sendMessage(msg);
                            }
                        } else {
                            activity.toast(response.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached on success without audio and on caught parse errors; started
                    // downloads return before it, and the handler ends the wait.
                    activity.endWait();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                      JSONObject errorResponse) {
                    activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
                    activity.endWait();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
                    activity.endWait();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                    activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
                    activity.endWait();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            activity.endWait();

            // Reached when the tag is not valid JSON or the schedule fields are missing or of the
            // wrong kind.
            toast("暂无题目");
        }
    }
}
