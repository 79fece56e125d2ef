/*
 * Shows the result screen after a prepared homework is finished. It reads the score, wrong
 * questions, sofa flag and temporary recordings from the launching Intent. When getPoints is set,
 * onCreate claims points automatically: through showIsSofa, which adds a bonus of 5 to the
 * displayed reward, or straight through getAutoScore(0). getScore is the manual claim path.
 * redoError first downloads any question audio and only then sends the questions to WorkActivity
 * through the handler. tijiao uploads each recording to OSS and tracks results in shared counters;
 * on failure uploadLuYinTrueOrFalse offers to retry or to discard the local recording folder.
 */
package com.xy.zuoyebao.work;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.playerjichu.listener.OnDownloadListener;
import com.xy.playerjichu.netWork.VoiceDownloadUtil;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.CustomDialogH;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.finalNumber.FinalCoder;
import com.xy.zuoyebao.main.ParentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuccessForPrepareActivity extends ParentActivity {

    private ImageButton afterBtn, nowBtn;
    private TextView scoreTimesLab;
    private ImageView scoreImg, qiqiuImg;
    private Button scoreBtn;
    private RelativeLayout bg_rl, view17, view19;
    /**
     * Alias of this, so the anonymous listeners and handlers below can use the activity as a
     * Context without writing an outer-class this.
     */
    SuccessForPrepareActivity activity = this;
    /**
     * busyworkType is -1 and busyworkId is 0 when the Intent lacks the extra; busyworkId also
     * names the local recording folder.
     */
    private int busyworkId, busyworkType;
    /**
     * Raw score; the reward everywhere is score / 10 with integer division, so 87 gives 8 points
     * and 9 gives 0.
     */
    private int score;
    private JSONArray errorQuestions;
    private Handler mhandle = new Handler();
    /**
     * Lets only the first failing upload of a tijiao round open the retry dialog; tijiao resets it
     * to true on each call.
     */
    boolean failureUploadFirstFlag = true;
    private OSSClient oss;
    /**
     * Counts completed uploads in the current round; when it equals the list size, the round has
     * fully succeeded.
     */
    int successfulUploadCount = 0;
    boolean luyinIsSuccess = false;
    /**
     * Stays null when the Intent extra is absent, blank or the literal text null.
     */
    List<StudentSoundsTempPath> studentSoundsTempPathList;

    /**
     * getPoints decides whether points are claimed automatically on entry; hasSofa chooses the
     * sofa path, which adds the bonus.
     */
    private boolean getPoints,hasSofa;
    private RelativeLayout sofaView;
    private int counter = 0;
    /**
     * Sent as the "id" of the sofa request; string concatenation turns a missing value into the
     * text "null".
     */
    private String recordid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_success_prepare);
        // Client setup sits in its own try so a failure here does not stop the screen; oss is then
        // left unset.
        try {
            initOSSClient();
        } catch (Exception e) {
            e.printStackTrace();
        }
        afterBtn = (ImageButton) findViewById(R.id.afterBtn);
        nowBtn = (ImageButton) findViewById(R.id.nowBtn);
        scoreTimesLab = (TextView) findViewById(R.id.scoreTimesLab);
        scoreImg = (ImageView) findViewById(R.id.scoreImg);
        scoreBtn = (Button) findViewById(R.id.scoreBtn);
        bg_rl = (RelativeLayout) findViewById(R.id.bg_rl);
        view17 = (RelativeLayout) findViewById(R.id.view17);
        view19 = (RelativeLayout) findViewById(R.id.view19);
        qiqiuImg = (ImageView) findViewById(R.id.qiqiuImg);
        Intent intent = getIntent();
        busyworkType = intent.getIntExtra("busyworkType",-1);
        busyworkId = intent.getIntExtra("busyworkId", 0);
        score = intent.getIntExtra("score", 0);
        hasSofa = intent.getBooleanExtra("hasSofa", false);
        getPoints = intent.getBooleanExtra("getPoints", false);
        recordid = intent.getStringExtra("recordid");
        Log.e("SuccessForPrepareSofa", "" + hasSofa);

        try {
            // The wrong questions arrive as a JSON array string and are kept as a JSONArray for
            // redoError.
            errorQuestions = new JSONArray(intent.getStringExtra("errorQuestions"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shows the reward as a multiplier, for example score 87 gives "x8".
        scoreTimesLab.setText("x" + (score / 10));
        // The redo buttons appear only when at least one question was answered wrongly.
        if (errorQuestions.length() != 0) {
            nowBtn.setVisibility(View.VISIBLE);
            afterBtn.setVisibility(View.VISIBLE);
        } else {
            nowBtn.setVisibility(View.GONE);
            afterBtn.setVisibility(View.GONE);
        }
        luyinIsSuccess = intent.getBooleanExtra("luyinIsSuccess", false);
        String studentSoundsTempPathListStr = intent.getStringExtra("studentSoundsTempPathList");
        // Guards against a missing, blank or "null" extra before handing the text to fastjson.
        if (studentSoundsTempPathListStr != null && !studentSoundsTempPathListStr.trim().equals("") && !studentSoundsTempPathListStr.equals("null")) {
            // The anonymous TypeReference keeps the generic element type, so each entry is parsed
            // as a StudentSoundsTempPath rather than a plain map.
            studentSoundsTempPathList = JSON.parseObject(studentSoundsTempPathListStr, new TypeReference<ArrayList<StudentSoundsTempPath>>() {
            });
        }
        // Automatic claim: the sofa path ends in getAutoScore(5), the plain path calls
        // getAutoScore(0) directly.
        if(getPoints) {
            scoreImg.setVisibility(View.VISIBLE);
            scoreTimesLab.setVisibility(View.VISIBLE);
            scoreBtn.setVisibility(View.VISIBLE);
            if(hasSofa){
                showIsSofa();
            }else{
                getAutoScore(0);
            }
        }
    }

    /**
     * Shown after an upload fails. "Continue" reopens the wait state and runs tijiao again for
     * every file, resetting the counters. "Give up" deletes the local recordings, so they can no
     * longer be uploaded.
     */
    public void uploadLuYinTrueOrFalse() {

        try {
            CustomDialogH.Builder builder = new CustomDialogH.Builder(activity);
            builder.setMessage("录音上传未完成，放弃上传，教师将无法进行音频审听。");
            builder.setPositiveButton("继续", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    beginWait();
                    tijiao();
                }
            });

            builder.setNegativeButton("放弃", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteLuYinDir(busyworkId);
                }
            });
            builder.createTwoButtonDialog().show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initOSSClient() {
        // Builds the OSS client from FinalCoder's credential constants, with 15 second connection
        // and socket timeouts, at most 8 concurrent requests and 2 retries per request.
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(FinalCoder.ACCESS_ID, FinalCoder.ACCESS_KEY);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(8);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(getApplicationContext(), "oss-cn-zhangjiakou.aliyuncs.com", credentialProvider, conf);
    }

    /**
     * Uploads every recording in studentSoundsTempPathList; each entry supplies the remote
     * objectKey and the local wavPath. If the list is null, the loop throws and the outer catch
     * swallows the error. Completion callbacks can arrive off the main thread, so UI work is
     * posted to mhandle, which was created on the main thread.
     */
    public void tijiao() {
        try {
            // Resets the round state so a retry from the dialog starts counting from zero and can
            // show the dialog again.
            failureUploadFirstFlag = true;
            successfulUploadCount = 0;
            for (StudentSoundsTempPath soundTemp : studentSoundsTempPathList) {
                PutObjectRequest put = new PutObjectRequest("tttxhomework", soundTemp.objectKey, soundTemp.wavPath);
                try {
                    oss.putObject(put);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });
                // Only this asynchronous request's callbacks drive the success count and the
                // failure dialog.
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Log.e("PutObject", "UploadSuccess");
                        Log.e("ETag", result.getETag());
                        Log.e("RequestId10", result.getRequestId());
                        successfulUploadCount++;
                        // Fires only when every file in the round has succeeded; for example, with
                        // 3 files the third success deletes the folder and closes the wait state.
                        if (successfulUploadCount == studentSoundsTempPathList.size()) {
                            mhandle.post(new Runnable() {
                                @Override
                                public void run() {
                                    deleteLuYinDir(busyworkId);
                                    endWait();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Log.e("ErrorCode", serviceException.getErrorCode());
                            Log.e("RequestId12", serviceException.getRequestId());
                            Log.e("HostId", serviceException.getHostId());
                            Log.e("RawMessage", serviceException.getRawMessage());
                        }
                        // Several files can fail in one round; only the first one ends the wait
                        // and opens the retry dialog, while every failure still shows the toast.
                        if (failureUploadFirstFlag) {
                            failureUploadFirstFlag = false;
                            mhandle.post(new Runnable() {
                                @Override
                                public void run() {
                                    endWait();
                                    uploadLuYinTrueOrFalse();
                                }
                            });
                        }
                        toast("上传失败!");

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param queName 作业ID
     */
    public void deleteLuYinDir(int queName) {
        try {
            // Same folder that redoError creates, <external files dir>/zuoyebao/busyworkId<id>.
            // Any exception, such as getExternalFilesDir returning null, is caught and logged.
            String fileName = activity.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/busyworkId" + queName;
            // 删除文件夹
            FileDeleteHelpUtils.delFolder(fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Main-thread handler for redoError. Message 0 reports a failed download; message 1 carries
     * the questions and ids in its Bundle and opens WorkActivity.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Warns only while the wait state is still shown; once endWait has run, later
                    // failures no longer produce a toast.
                    if (isWait()) {
                        Toast.makeText(activity, "当前网络连接质量不佳，请检查后尝试。", Toast.LENGTH_LONG).show();
                        activity.endWait();
                    }
                    break;
                case 1:
                    Intent intent = new Intent(activity, WorkActivity.class);
                    intent.putExtra("questions", msg.getData().getString("questions"));
                    intent.putExtra("busyworkId", msg.getData().getInt("busyworkId"));
                    intent.putExtra("busyworkType", msg.getData().getInt("busyworkType"));
                    // The redo screen opens with submit and showScore both false, unlike a normal
                    // submission.
                    intent.putExtra("submit",false);
                    intent.putExtra("showScore",false);
                    startActivity(intent);
                    // Closes this result screen so going back does not return to it.
                    activity.finish();
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Claims the sofa bonus for recordid. It stores the returned pointrecord in user and refreshes
     * the header label if present. Both status branches then continue to getAutoScore(5), but a
     * parse exception stops the chain.
     */
    public void showIsSofa(){
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", "" + recordid);
            TwitterRestClient.post(activity, "addScoreBySofa", map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers,
                                      final JSONObject response) {
                    try {
                        if (response.getInt("status") == 200) {
                            // The server returns the new point total; it is written into user and
                            // saved through dataApp before the label is refreshed.
                            user.put("pointrecord", response.getInt("pointrecord"));
                            dataApp.setUser(user);
                            if (pointrecordLab != null) {
                                user = dataApp.getUser_2();
                                pointrecordLab.setText(user.getString("pointrecord"));
                            }
                            // The 5 only raises the displayed count and the toast; getAutoScore
                            // still sends score / 10 to the server.
                            getAutoScore(5);
                        }
                        else {
                            toast("积分领取失败");
                            getAutoScore(5);
                        }
                    } catch (Exception e) {
                        toast("积分领取失败");
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 星星飞入集赞
     *
     * @param v     起始位置的view
     * @param times 数量
     */
    public void xingxing(final View v, int times) {
        // Launches times stars, started 200 ms apart (times 3 starts them at 0, 200 and 400 ms),
        // from v's screen position toward the yun2 cloud, and plays the points sound once for the
        // whole batch. A count of zero or less does nothing, including no sound.
        final View fromView = v;
        if (times > 0) {
            for (int i = 0; i < times; i++) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        final ImageView view = new ImageView(activity);
                        // Each star is a square sized to view17's measured width, so view17 must
                        // already be laid out.
                        lp.width = view17.getMeasuredWidth();
                        lp.height = view17.getMeasuredWidth();
                        view.setBackgroundColor(Color.TRANSPARENT);
                        view.setImageResource(R.mipmap.onlystar);
                        int[] location17 = new int[2];
                        view17.getLocationOnScreen(location17);
                        int y1 = location17[1];
                        int x1 = location17[0];

                        int[] location19 = new int[2];
                        fromView.getLocationOnScreen(location19);
                        int y2 = location19[1];
                        int x2 = location19[0];

                        // Uses on-screen coordinates of the source view as margins inside bg_rl,
                        // which places the star over the source view's position.
                        lp.setMargins(x2, y2, 1, 0);
                        view.setLayoutParams(lp);
                        bg_rl.addView(view);


                        AnimationSet a = new AnimationSet(true);
                        a.setStartOffset(0);  //执行前的等待时间
                        a.setDuration(600);
                        a.setFillAfter(true);

                        AlphaAnimation aa = new AlphaAnimation(1, 0);
                        // Fade runs from 600 to 800 ms, so the star disappears just as the 800 ms
                        // move ends.
                        aa.setStartOffset(600);  //执行前的等待时间
                        aa.setDuration(200);
                        aa.setFillAfter(true);
                        a.addAnimation(aa);

                        ImageView cloud = (ImageView) findViewById(R.id.yun2);
                        int[] location = new int[2];
                        cloud.getLocationOnScreen(location);
                        int y = location[1];
                        int x = location[0];

                        // 创建平移动画，从起始位置移到云朵位置
                        TranslateAnimation translateAnimation = new TranslateAnimation(0, x - x2 - dip2px(activity, 1),
                                0, y - y2 - dip2px(activity, 23));
                        // 设置动画持久时间
                        translateAnimation.setDuration(800);
                        // 设置动画结束之后的状态是否是动画的最终状态，true，表示是保持动画结束时的最终状态
                        translateAnimation.setFillAfter(true);

                        a.addAnimation(translateAnimation);
                        view.startAnimation(a);
                    }
                }, i * 200);
            }
            playSound(R.raw.jifen);
        }
    }

    /**
     * Automatic claim: posts busyworkId and score / 10 to addScoreByWork. On status 200 it stores
     * the new total, flies score / 10 stars, hides the claim button and shows score / 10 + sofa.
     * Example: score 87 and sofa 5 give 8 stars, "x13" and "获得13积分".
     */
    public void getAutoScore(final int sofa) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("busyworkId", "" + busyworkId);
            map.put("score", "" + (score / 10));
            TwitterRestClient.post(activity, "addScoreByWork", map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers,
                                      final JSONObject response) {
                    try {
                        if (response.getInt("status") == 200) {
                            int points = response.getInt("pointrecord");
                            user.put("pointrecord", points);
                            dataApp.setUser(user);
                            //点爆星星
                            xingxing(scoreImg, score / 10);
                            scoreBtn.setVisibility(View.GONE);

                            scoreTimesLab.setText("x"+(score / 10 + sofa));

                            if (pointrecordLab != null) {
                                user = dataApp.getUser_2();
                                pointrecordLab.setText(user.getString("pointrecord"));
                            }
                            toast("获得" + (score / 10 + sofa) + "积分");
                        }
                        else {
                            toast("积分领取失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            toast("积分领取失败");
        }
    }

    /**
     * Manual claim from the button, with the same request as getAutoScore. The view is disabled
     * first so a second tap cannot send a duplicate claim; it is enabled again only on a non-200
     * status or a parse error.
     */
    public void getScore(final View v) {
        try {
            v.setEnabled(false);
            HashMap<String, Object> map = new HashMap<>();
            map.put("busyworkId", "" + busyworkId);
            map.put("score", "" + (score / 10));
            TwitterRestClient.post(activity, "addScoreByWork", map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers,
                                      final JSONObject response) {
                    try {
                        if (response.getInt("status") == 200) {
                            int points = response.getInt("pointrecord");
                            user.put("pointrecord", points);
                            dataApp.setUser(user);

                            // After a manual claim the multiplier shows x0, meaning nothing is
                            // left to collect.
                            scoreTimesLab.setText("x0");
                            //点爆星星
                            xingxing(scoreImg, score / 10);
                            scoreBtn.setVisibility(View.GONE);

                            if (pointrecordLab != null) {
                                user = dataApp.getUser_2();
                                pointrecordLab.setText(user.getString("pointrecord"));
                            }
                        } else {
                            toast("积分领取失败");
                            v.setEnabled(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        v.setEnabled(true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            toast("积分领取失败");
        }
    }

    /**
     * Redo of the wrong questions. It makes sure the recording folder exists, collects each
     * distinct soundTitle.oss audio URL and downloads them. Only when the last download reaches
     * 100 percent does it post message 1 to open WorkActivity. With no audio it posts immediately.
     */
    public void redoError(View sender) {
        this.beginWait();
        final String questions = errorQuestions.toString();
        // Built up front so both the download callbacks and the no-audio branch send the same
        // message with the same Bundle.
        final android.os.Message msg = new android.os.Message();
        msg.what = 1;
        Bundle data = new Bundle();
        data.putString("questions", questions);
        msg.setData(data);
        try {
            String rootDir = activity.getExternalFilesDir(null).getAbsolutePath();
            String wavPath = rootDir + "/zuoyebao/busyworkId" + busyworkId + "/";
            File yourOwnDirectory = new File(wavPath);
            // Creates the per-busywork recording folder that the redo session writes into and that
            // deleteLuYinDir later removes.
            if (!yourOwnDirectory.exists()) {
                yourOwnDirectory.mkdirs();
            }
            final JSONArray qusArr = new JSONArray(questions);
            final ArrayList<String> reserveArr = new ArrayList<>();
            for (int i = 0; i < qusArr.length(); i++) {
                try {
                    JSONObject qus = qusArr.getJSONObject(i);
                    // org.json get throws when soundTitle is missing; the exception is caught per
                    // question, so the loop moves on to the next one.
                    if (qus.get("soundTitle") != null && !qus.isNull("soundTitle")) {
                        // indexOf skips duplicates, so an audio shared by several questions is
                        // downloaded only once and removed from the list once.
                        if (reserveArr.indexOf(qus.getJSONObject("soundTitle").getString("oss")) == -1) {
                            reserveArr.add(qus.getJSONObject("soundTitle").getString("oss"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    this.endWait();
                }
            }
            // Added after the loop, but still before the message is sent, because the Bundle is
            // shared with msg.
            data.putInt("busyworkId", busyworkId);
            data.putInt("busyworkType", busyworkType);

            if (reserveArr.size() > 0) {
                for (final String url : reserveArr) {
                    VoiceDownloadUtil.instance().download(url, new OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File file) {
                        }

                        public void onDownloading(int progress, String durl) {
                            // Progress reports are ignored until 100; the finished URL is then
                            // removed, and the list becoming empty marks the point where all
                            // downloads are done.
                            if (progress == 100) {
                                Log.e("onDownloading", durl + "   " + progress + "%");
                                // Relies on durl matching the requested URL exactly; otherwise the
                                // list never empties and the message is never sent.
                                reserveArr.remove(durl);
                                if (reserveArr.size() == 0) {
                                    try {
                                        handler.sendMessage(msg);
                                        activity.finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onDownloadFailed(Exception e) {
                            android.os.Message errMsg = new android.os.Message();
                            errMsg.what = 0;
                            // Each failure posts message 0; the handler shows its warning only
                            // while the wait state is active.
                            handler.sendMessage(errMsg);
                            Log.e("onDownloadFailed", url + "加载失败");

                        }
                    });
                }
            } else {
                // No question has audio, so the redo screen opens at once.
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
