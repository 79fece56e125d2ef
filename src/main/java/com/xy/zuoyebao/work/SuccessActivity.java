/*
 * Shows the result screen after a homework set: the score, a points award with a star animation, a
 * way to redo wrong questions, and a retry path for uploading recordings. onCreate reads the
 * score, the wrong questions, an optional record and the recording paths from the launching Intent
 * and lays out the screen. When getPoints is set, it calls showIsSofa (which then calls
 * getAutoScore with a bonus of 5) or getAutoScore directly, and a successful reply runs xingxing.
 * redoError downloads each distinct question audio, then the main-thread handler opens
 * WorkActivity. tijiao uploads the recordings through the OSS client built in onCreate, and its
 * first failure opens the uploadLuYinTrueOrFalse dialog, which can call tijiao again.
 */
package com.xy.zuoyebao.work;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.playerjichu.listener.OnDownloadListener;
import com.xy.playerjichu.netWork.VoiceDownloadUtil;
import com.xy.zuoyebao.R;
import com.xy.basics.annex.CircleImageView;
import com.xy.zuoyebao.annex.CustomDialogH;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.finalNumber.FinalCoder;
import com.xy.zuoyebao.main.ParentActivity;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SuccessActivity extends ParentActivity {
    /**
     * Lets the anonymous listeners and runnables below refer to the activity without qualifying
     * this.
     */
    SuccessActivity activity = this;
    private int busyworkId,busyworkType,score;
    private JSONArray errorQuestions;
    private TextView scoreTimesLab,scoreLab;
    private RelativeLayout faceView, sofaView, view17,view19,bg_rl,scoreView;
    /**
     * Created on the main thread, so runnables posted here from upload callbacks run on the UI
     * thread.
     */
    private Handler mhandle = new Handler();
    private ImageView bgImg, scoreImg;
    private boolean getPoints;
    private JSONObject record = null;
    private CircleImageView ffaceImage;
    private Button scoreBtn;

    private OSSClient oss;
    /**
     * Reset to true at the start of each tijiao run and cleared by the first failed upload, so a
     * run opens the retry dialog once however many files fail.
     */
    boolean failureUploadFirstFlag = true;
    /**
     * Counts finished uploads in the current tijiao run; when it reaches the list size, the wait
     * is ended and the local recordings are deleted.
     */
    int successfulUploadCount=0;


    private ImageButton afterBtn,nowBtn;
    // 学生录音
    // 录音是否都上传成功(true 成功 false 失败)
    boolean luyinIsSuccess = false;
    /**
     * Parsed from the JSON text extra studentSoundsTempPathList; it stays null when that extra is
     * missing, blank or the text "null".
     */
    List<StudentSoundsTempPath> studentSoundsTempPathList;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Intent intent = new Intent(activity, WorkActivity.class);
                    intent.putExtra("questions", msg.getData().getString("questions"));
                    intent.putExtra("busyworkId", msg.getData().getInt("busyworkId"));
                    intent.putExtra("busyworkType", msg.getData().getInt("busyworkType"));
                    // The redo run is opened without submitting and without showing a score.
                    intent.putExtra("submit", false);
                    intent.putExtra("showScore", false);
                    startActivity(intent);
                    finish();
                    break;
                case 0:
                    // The isWait check means only the first failure message of a redo run shows
                    // the toast, because endWait clears the wait and later failures find nothing
                    // to end.
                    if(isWait()){
                        Toast.makeText(activity,
                                "当前网络连接质量不佳，请检查后尝试。", Toast.LENGTH_LONG)
                                .show();
                        activity.endWait();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_success);
        // If building the client throws, oss stays null and the rest of the screen still loads.
        try {
            initOSSClient();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        scoreView = (RelativeLayout) findViewById(R.id.scoreView);
        faceView = (RelativeLayout) findViewById(R.id.faceView);
        bgImg = (ImageView) findViewById(R.id.bgImg);
        afterBtn= (ImageButton) findViewById(R.id.afterBtn);
        nowBtn= (ImageButton) findViewById(R.id.nowBtn);
        scoreTimesLab = (TextView) findViewById(R.id.scoreTimesLab);
        scoreImg = (ImageView) findViewById(R.id.scoreImg);
        scoreBtn = (Button) findViewById(R.id.scoreBtn);
        scoreLab = (TextView) findViewById(R.id.scoreLab);
        ffaceImage = (CircleImageView) findViewById(R.id.ffaceImage);
        bg_rl = (RelativeLayout) findViewById(R.id.bg_rl);
        view17 = (RelativeLayout) findViewById(R.id.view17);
        view19 = (RelativeLayout) findViewById(R.id.view19);
        try {
            Intent intent = getIntent();
            busyworkType = intent.getIntExtra("busyworkType", -1);
            busyworkId = intent.getIntExtra("busyworkId", 0);
            score = intent.getIntExtra("score", 0);
            getPoints = intent.getBooleanExtra("getPoints", false);
            if (record == null && intent.hasExtra("record")) {
                this.record = new JSONObject(intent.getStringExtra("record"));
            }
            // The errorQuestions extra must be valid JSON array text; if it is missing, the
            // constructor throws and the catch below skips all remaining setup, including the
            // points award.
            errorQuestions = new JSONArray(intent.getStringExtra("errorQuestions"));
            scoreLab.setText(score+"");
            if (score > 10) {
                ImageView id_startbg = (ImageView) findViewById(R.id.score_startbg);
                int id_startbg_head = getStarForScore(score);
                id_startbg.setImageResource(id_startbg_head);
            }
            if (score >= 85) {
                // Scores of 85 and above swap in the background found by name as exercise_scorebg1
                // in mipmap.
                int id = getResources().getIdentifier("exercise_scorebg" +  1, "mipmap", this.getPackageName());
                bgImg.setImageResource(id);
            }
            // One point per full 10 marks, for example score 87 shows x8.
            scoreTimesLab.setText("x" + (score / 10));
            if (errorQuestions.length() != 0) {
                // 显示错题重做
                nowBtn.setVisibility(View.VISIBLE);
                afterBtn.setVisibility(View.VISIBLE);
            } else {
                // 不显示错题重做
                nowBtn.setVisibility(View.GONE);
                afterBtn.setVisibility(View.GONE);
            }

            // Falls back to the bundled head image when the inherited user object has no ossHead.
            if (user != null && user.has("ossHead")&&user.getString("ossHead")!=null) {
                String ossHead = user.getString("ossHead");
                ImageLoader.getInstance().displayImage(ossHead, ffaceImage, options, null);
            } else {
                ffaceImage.setImageResource(R.mipmap.head);
            }

            // 学生录音开始
            luyinIsSuccess = intent.getBooleanExtra("luyinIsSuccess", false);
            String studentSoundsTempPath = intent.getStringExtra("studentSoundsTempPathList");
            if (studentSoundsTempPath != null && !studentSoundsTempPath.trim().equals("") && !studentSoundsTempPath.equals("null")) {
                studentSoundsTempPathList=JSON.parseObject(studentSoundsTempPath, new TypeReference<ArrayList<StudentSoundsTempPath>>() {});
            }
            // 学生录音结束

            if (getPoints) {
                scoreImg.setVisibility(View.VISIBLE);
                scoreTimesLab.setVisibility(View.VISIBLE);
                scoreBtn.setVisibility(View.VISIBLE);
                // A record flagged isSofa goes through showIsSofa, which ends in getAutoScore(5);
                // otherwise the award is requested with no bonus.
                if (record != null && record.getBoolean("isSofa")) {
                    showIsSofa();
                } else {
                    getAutoScore(0);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 询问是否继续上传录音
    public void uploadLuYinTrueOrFalse() {
        try {
            CustomDialogH.Builder builder = new CustomDialogH.Builder(activity);
            builder.setMessage("录音上传未完成，放弃上传，教师将无法进行音频审听。");
            builder.setPositiveButton("继续", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.beginWait();
                    tijiao();
                }
            }).setNegativeButton("放弃", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteLuYinDir(busyworkId);

                }
            }).createTwoButtonDialog().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the upload client from the FinalCoder key pair with 15-second connection and socket
     * timeouts, at most 8 concurrent requests and 2 retries per failed request.
     */
    private void initOSSClient() {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(FinalCoder.ACCESS_ID, FinalCoder.ACCESS_KEY);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15*1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(getApplicationContext(), "oss-cn-zhangjiakou.aliyuncs.com", credentialProvider, conf);
    }

    /**
     * Starts one asynchronous upload per entry of studentSoundsTempPathList, each stored under its
     * objectKey in the tttxhomework bucket. The callbacks arrive off the UI thread, so UI work is
     * posted through mhandle. With a null list, the loop throws and the catch swallows it. A retry
     * uploads every file again, because both counters are reset here.
     */
    public void tijiao() {
        try {
            failureUploadFirstFlag = true;
            successfulUploadCount = 0;
            for (final StudentSoundsTempPath studentSoundsTempPath : studentSoundsTempPathList) {
                PutObjectRequest put = new PutObjectRequest("tttxhomework", studentSoundsTempPath.objectKey, studentSoundsTempPath.wavPath);
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });

                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Log.e("PutObject", "UploadSuccess");
                        Log.e("ETag", result.getETag());
                        Log.e("RequestId9", result.getRequestId());
                        // 统计成功上传的个数
                        successfulUploadCount++;
                        // Only the upload that brings the count to the list size ends the wait and
                        // deletes the folder; with 3 files, that happens on the third success.
                        if (successfulUploadCount == studentSoundsTempPathList.size()) {
                            mhandle.post(new Runnable() {
                                @Override
                                public void run() {
                                    activity.endWait();
                                    deleteLuYinDir(busyworkId);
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
                            Log.e("RequestId11", serviceException.getRequestId());
                            Log.e("HostId", serviceException.getHostId());
                            Log.e("RawMessage", serviceException.getRawMessage());
                        }

                        // 仅在首次失败时弹出提示
                        if (failureUploadFirstFlag) {
                            failureUploadFirstFlag = false;
                            mhandle.post(new Runnable() {
                                @Override
                                public void run() {
                                    activity.endWait();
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

    // 删除录音信息
    public void deleteLuYinDir(int busyworkId) {
        try {
            // 删除之前录制的语音
            String catPath = activity.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/" + "busyworkId" + busyworkId;
            FileDeleteHelpUtils.delFolder(catPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Delayed 500 ms so that scoreView has been laid out; before layout its screen
            // position and measured height are still 0.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 初始化积分比例
                    int[] location_scoreview = new int[2];
                    scoreView.getLocationOnScreen(location_scoreview);
                    int posmid_scoreview = location_scoreview[0];
                    int top_scoreview = location_scoreview[1];
                    int height_scoreview = scoreView.getMeasuredHeight();
                    int statusHeight = FinalCoder.getStatusHeight(getApplicationContext());
                    // Places faceView along scoreView by score, mapping 100 to its top and 30 to
                    // its bottom. For example, with top 300, height 140, score 65 and a status bar
                    // of 50: 300 + (35 * 140) / 70 - 50 = 320. Scores below 30 leave the layout
                    // margin unchanged.
                    if (score >= 30) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) faceView.getLayoutParams();
                        lp.topMargin = top_scoreview + ((100 - score) * height_scoreview) / 70 - statusHeight;
                        faceView.setLayoutParams(lp);
                    }
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 看沙发领奖动画
    public void showIsSofa() {
        try {
            HashMap<String, String> prams = new HashMap<String, String>();
            prams.put("id", record.getString("id"));
            TwitterRestClient.post(this, "addScoreBySofa", prams, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, final JSONObject response) {
                    try {
                        if (response.getInt("status") == 200) {
                            user.put("pointrecord", response.getInt("pointrecord"));
                            dataApp.setUser(user);
                            if (pointrecordLab != null) {
                                user = dataApp.getUser_2();
                                pointrecordLab.setText(user
                                        .getString("pointrecord"));
                            }
                            getAutoScore(5);
                        } else {
                            toast("积分领取失败");
                            getAutoScore(5);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 星星移动
    public void xingxing(final View v, int count) {
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //移动星星
                        // 克隆一个星星
                        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        final ImageView cellView = new ImageView(activity);
                        // Each star is sized as a square using view17's measured width.
                        layoutParams.width = view17.getMeasuredWidth();
                        layoutParams.height = view17.getMeasuredWidth();
                        cellView.setBackgroundColor(0);//透明色
                        cellView.setImageResource(R.mipmap.onlystar);
                        int div = dip2px(activity, 30);
                        int i2 = dip2px(activity, 30);
                        // 获取起点的屏幕位置
                            int[] location_view = new int[2];
                            v.getLocationOnScreen(location_view);
                            int posmid_view_y = location_view[1];
                            int posmid_view_x = location_view[0];
                            // Star views are positioned through left and top margins in bg_rl,
                            // using screen coordinates taken just before the star is added.
                            layoutParams.setMargins(posmid_view_x, posmid_view_y, 1, 0);
                            cellView.setLayoutParams(layoutParams);
                        bg_rl.addView(cellView);
                        AnimationSet as = new AnimationSet(true);

                        as.setStartOffset(0);
                        as.setDuration(600);
                        // Fill-after keeps each star where its animation ends; the views are added
                        // to bg_rl and never removed.
                        as.setFillAfter(true);
                        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
                        aa.setStartOffset(100);
                        aa.setDuration(10);
                        aa.setFillAfter(true);
                        // 渐变
                        as.addAnimation(aa);
                        // 位移

                        ImageView yun2 = (ImageView) findViewById(R.id.yun2);
                        // 获取目标位置
                        int[] location_yun2 = new int[2];
                        yun2.getLocationOnScreen(location_yun2);
                        int posmid_yun2_y = location_yun2[1];
                        int posmid_yun2_x = location_yun2[0];

                        // Moves the star by the screen offset from its start to yun2, less 1 dp
                        // horizontally and 23 dp vertically.
                        TranslateAnimation ta = new TranslateAnimation(0, posmid_yun2_x-posmid_view_x-dip2px(activity,1), 0, posmid_yun2_y-posmid_view_y-dip2px(activity,23));
                        ta.setDuration(600);
                        ta.setFillAfter(true);

                        as.addAnimation(ta);

                        //使星星渐变-移动
                        cellView.startAnimation(as);
                    }
                }, i * 200);
            }
            playSound(R.raw.jifen);
        }
    }

    /**
     * Posts busyworkId and score / 10 to addScoreByWork. The sofa bonus is only added to the label
     * and the toast, so score 87 with sofa 5 sends 8 but shows x13 and 13 points. On status 200 it
     * also plays the star animation and hides the button.
     */
    public void getAutoScore(int sofa) {
        try {
            HashMap prams = new HashMap();
            prams.put("busyworkId",busyworkId+"");
            prams.put("score", (score / 10)+"");
            TwitterRestClient.post(activity, "addScoreByWork", prams, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      final JSONObject response) {
                    try {
                        if (response.getInt("status") == 200) {
                            int i =response.getInt("pointrecord");
                            user.put("pointrecord", i);
                            dataApp.setUser(user);
                            xingxing(scoreImg, score / 10);
                            scoreBtn.setVisibility(View.GONE);
                            scoreTimesLab.setText("x" + ((score / 10) + sofa));

                            if (pointrecordLab != null) {
                                user = dataApp.getUser_2();
                                pointrecordLab.setText(user
                                        .getString("pointrecord"));
                            }
                            toast("获得" + ((score / 10) + sofa) + "积分");
                        } else {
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
     * Points request with the same parameters as getAutoScore but no bonus. v is disabled first so
     * repeated taps cannot send duplicate requests, and it is re-enabled only on a non-200 status
     * or on an exception thrown while sending. On success the label resets to x0.
     */
    public void getScore(final View v) {
        try {
            v.setEnabled(false);
            HashMap prams = new HashMap();
            prams.put("busyworkId",busyworkId+"");
            prams.put("score", (score / 10)+"");
            TwitterRestClient.post(activity, "addScoreByWork", prams, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, final JSONObject response) {
                    try {
                        if (response.getInt("status") == 200) {
                            int i =response.getInt("pointrecord");
                            user.put("pointrecord", i);
                            dataApp.setUser(user);
                            scoreTimesLab.setText("x0");
                            xingxing(scoreImg, score / 10);
                            scoreBtn.setVisibility(View.GONE);
                            if (pointrecordLab != null) {
                                user = dataApp.getUser_2();
                                pointrecordLab.setText(user
                                        .getString("pointrecord"));
                            }
                        } else {
                            v.setEnabled(true);
                            toast("积分领取失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            v.setEnabled(true);
            toast("积分领取失败");
        }
    }

    private int getStarForScore(int score) {
        return 0;
    }

    // 错题重做
    public void redoError(View v) {
        beginWait();
        final String questionsJson = errorQuestions.toString();
        final Message msg = new Message();
        msg.what = 1;
        Bundle b = new Bundle();
        b.putString("questions", questionsJson);
        msg.setData(b);
        try {
            // 下载文件 并跳到练习界面
            String catPath = activity.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/" + "busyworkId" + busyworkId + "/";
            // Makes sure the per-busyworkId folder exists before any download starts.
            if (!new File(catPath).exists()) {
                new File(catPath).mkdirs();
            }
            final JSONArray questions = new JSONArray(questionsJson);
            final ArrayList<String> reserveArr = new ArrayList<String>();
            for (int i = 0; i < questions.length(); i++) {
                try {
                    JSONObject question = questions.getJSONObject(i);
                    if (question.get("soundTitle") != null && !question.isNull("soundTitle")) {
                        JSONObject soundTitle = question.getJSONObject("soundTitle");
                        String urlName = soundTitle.getString("oss");
                        // Keeps URLs distinct so a shared audio is downloaded once and removed
                        // from the pending list only once.
                        if (!(reserveArr.indexOf(urlName) != -1)) {
                            reserveArr.add(urlName);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.endWait();
                }
            }
            // b2 is the same Bundle already attached to msg, so the ids added after setData still
            // reach the handler.
            final Bundle b2 = b;
            b2.putInt("busyworkId", busyworkId);
            b2.putInt("busyworkType", busyworkType);
            if (reserveArr.size() > 0) {
                for (final String url : reserveArr) {
                    VoiceDownloadUtil.instance().download(url, new OnDownloadListener() {

                        @Override
                        public void onDownloadSuccess(File file) {
                        }


                        @Override
                        public void onDownloading(int progress, String durl) {
                            // Completion is detected from progress reaching 100 rather than from
                            // onDownloadSuccess; each finished URL is removed, and the last
                            // removal sends the message, so with two URLs the second to finish
                            // triggers the screen change.
                            if (progress == 100) {
                                Log.e("onDownloading", durl + "   " + progress + "%");
                                reserveArr.remove(durl);
                                if (reserveArr.size() == 0) {
                                    try {
                                        handler.sendMessage(msg);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onDownloadFailed(Exception e) {
                            // Each failure sends its own message 0; the handler shows the toast
                            // only while the wait is still active.
                            Message msg = new Message();
                            msg.what = 0;
                            handler.sendMessage(msg);
                            Log.e("onDownloadFailed", url + "加载失败");
                        }
                    });
                }
            } else {
                // With no audio to fetch, WorkActivity is opened right away.
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
