package com.tt.education.pad.activity.exercises.cont;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import cn.jzvd.JzvdStd;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.activity.exercises.LineMatchingView;
import com.tt.education.pad.activity.exercises.TaskInfoBean;
import com.tt.education.pad.activity.exercises.TaskMainUiBean;
import com.tt.education.pad.databinding.ActivityExercisesCorrectBinding;
import com.tt.education.pad.dialog.Dialog_CloseTask;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.PaintView;
import com.tt.education.pad.utils.TimeUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.view.GestureViewListener;
import com.tt.education.service.InnerReceiver;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {

    public static ExercisesCorrectActivity instance;
    private AnimationDrawable animationDrawable;
    ActivityExercisesCorrectBinding binding;
    private Dialog_CloseTask dialogCloseTask;
    private InnerReceiver innerReceiver;

    private OSSClient oss;
    public Map<Integer, TaskInfoBean> map_Task;
    public Map<Integer, TaskMainUiBean> map_MainUi;
    private Boolean autoNextBoolean;
    private int exNum;
    Map<Integer, View> mapTaskView;
    Map<Integer, JzvdStd> mapJzvdStd;
    Map<Integer, PaintView> paintViewMap;
    private Map<Integer, Integer> mapOneTime;
    private String send_startTime;
    public int exitQuizOrCutOut;
    Map<String, String> uploadWavMap;
    Map<String, String> checkUploadWavMap;
    private Integer oneTimeNum;
    private Handler handlerTime;
    private Runnable runnable;
    private String falseIds;
    private String textbookId;
    private String volumeId;
    public Map<Integer, LineMatchingView> lineMatchingViewMap;
    public Map<Integer, Map<String, String>> lineMatchingViewMapAnswer;
    protected String[] needPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding = (ActivityExercisesCorrectBinding) getDataBinding(R.layout.activity_exercises_correct));
        instance = this;
        //注册监听home键系统广播
        innerReceiver = new InnerReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when the user presses Home or opens recent
        // apps, so the receiver can react to leaving the exercise.
        registerReceiver(innerReceiver, intentFilter);
        //动态获取权限
        checkPermissions(needPermissions);
        initOSSClient();

        //开始做作业
        send_startTime = TimeUtils.getTimeDay();
        init();
    }

    /**
     * Uploads one recorded answer to OSS and records its public URL for every answer key whose
     * local path matches. The object key is a 32-character hex UUID plus ".wav", so each call
     * writes a new object.
     */
    private void upOssWav(String upOSSLocalAudioPath) {
        Log.i("上传音频本地路径", upOSSLocalAudioPath);
        String uuid = UUID.randomUUID().toString().replace("-", "");
        String s = uuid + ".wav";
        Log.i("上传音频objKey", BcUtils.getOssUrl() + "/" + s);
        // The URL is written into uploadWavMap before the upload finishes, so uploadWavMap alone
        // does not show which uploads have completed. checkUploadWavMap still holds the entries
        // that are pending.
        for (Map.Entry<String, String> entrys : checkUploadWavMap.entrySet()) {
            if (upOSSLocalAudioPath.equals(entrys.getValue())) {
                uploadWavMap.put(entrys.getKey(), "https://oss-bucket.example/" + BcUtils.getOssUrl() + "/" + s);
            }
        }
        // Object key and URL must use the same BcUtils.getOssUrl() + "/" + s path, or the stored
        // URL will not point at the uploaded file.
        PutObjectRequest put = new PutObjectRequest("YOUR_BUCKET_NAME", BcUtils.getOssUrl() + "/" + s, upOSSLocalAudioPath);
        try {
            // This call blocks the calling thread until the put returns or the timeouts set in
            // initOSSClient expire.
            PutObjectResult putResult = oss.putObject(put);
            Log.e("putObjectResult", putResult.toString());
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
                // OSS callbacks arrive off the main thread. The map updates and any UI work are
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loop goes through the iterator because entries are removed while
                        // iterating. Several keys can share one local path, and all of them are
                        // updated and removed.
                        Iterator<Map.Entry<String, String>> it = checkUploadWavMap.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, String> entrys = it.next();
                            if (upOSSLocalAudioPath.equals(entrys.getValue())) {
                                uploadWavMap.put(entrys.getKey(), "https://oss-bucket.example/" + request.getObjectKey());
                                it.remove();
                            }
                        }
                        Log.e("上传成功", "https://oss-bucket.example/" + request.getObjectKey());
                        Log.e("上传成功Map", checkUploadWavMap.toString());
                        // When this size reaches 0, every recording queued in checkUploadWavMap
                        // has been confirmed uploaded.
                        Log.e("上传成功MapSize", checkUploadWavMap.size() + "");
                    }


                });

            }

            @Override
            public void onFailure(final PutObjectRequest request, ClientException clientExcepion, final ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // Only a service error closes the progress dialog and shows the toast. A
                // client-side error is only printed.
                if (serviceException != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 服务异常
                            Log.e("上传日志ErrorCode", serviceException.getErrorCode());
                            Log.e("上传日志RequestId6", serviceException.getRequestId());
                            Log.e("上传日志HostId", serviceException.getHostId());
                            Log.e("上传日志RawMessage", serviceException.getRawMessage());
                            dismisProgressDialog();
                            BaseActivity.toast("当前网络连接质量不佳，语音上传失败，请稍候再试。");
                        }
                    });
                }
            }
        });
    }

    private void initOSSClient() {
        String endpoint = "https://oss-cn-zhangjiakou.aliyuncs.com";

        Log.i("初始化oss", endpoint);
        ClientConfiguration conf = new ClientConfiguration();
        // Timeouts are in milliseconds: 15 * 1000 = 15 s for both connect and socket read. Up to 8
        // requests run at once, and a failed request is retried at most 2 times, so it is tried 3
        // times in all.
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(getApplicationContext(), endpoint, Tools.credentialProvider, conf);
    }


    //开始单题计时
    public void startOneTimer() {
        handlerTime.post(runnable);
    }

    //停止单题计时，将当前单题写入map
    public void stopOneTimer() {
        // The time is stored under the current exNum, so this must run before exNum moves to the
        // next question. The counter is then reset so the next question starts from 0.
        mapOneTime.put(exNum, oneTimeNum);
        Log.i("记录单题计时", String.valueOf(mapOneTime.get(exNum)) + "");
        oneTimeNum = 0;
        // Removing the callbacks stops the timer runnable from running again after the question is
        // left.
        handlerTime.removeCallbacks(runnable);
    }

    private RelativeLayout exemain;
    private ImageView iv_activity_exercises_correct_amend_success_pic;

    private void init() {
        // getExtras() must be non-null. The activity has to be started with these three extras,
        // and falseIds selects the questions to load.
        falseIds = getIntent().getExtras().getString("falseIds");
        textbookId = getIntent().getExtras().getString("textbookId");
        volumeId = getIntent().getExtras().getString("volumeId");
        iv_activity_exercises_correct_amend_success_pic = findViewById(R.id.iv_activity_exercises_correct_amend_success_pic);
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any dialog still open is cancelled before a new one is created, so only one
                // close dialog is shown at a time.
                if (null != dialogCloseTask && dialogCloseTask.isShowing()) {
                    dialogCloseTask.cancel();
                }
                dialogCloseTask = new Dialog_CloseTask(ExercisesCorrectActivity.this, new Dialog_CloseTask.OnSignOut() {
                    @Override
                    public void onClick(String str) {
                        if (str.equals("ok")) {
                            // Set before finish() so that code reading exitQuizOrCutOut sees 0 for
                            // a user-confirmed exit.
                            exitQuizOrCutOut = 0;
                            speechStop();
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }
                });
                dialogCloseTask.show();
            }
        });
        // typeJzvdStd is a static field, so this setting applies to every JzvdStd player in the
        // process.
        JzvdStd.typeJzvdStd = "answer";
        exemain = findViewById(R.id.exemain);
        animationDrawable = (AnimationDrawable) binding.btnRecording.getBackground();


        audioOperation();
        binding.gestureView.gestureViewListener = this;
        binding.clearGestureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.gestureView.clear();
                binding.gestureBoard.setVisibility(View.GONE);
            }
        });

        getTaskVolley(falseIds);
    }

    /**
     * Shows the stored UI settings for the question at exNum. The buttons, animation and
     * autoNextBoolean are reset first so nothing carries over from the previous question. If exNum
     * has no entry, only the timer starts.
     */
    public void getMainUi() {
        binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
        binding.btnAnswer.setImageResource(R.mipmap.imghear);
        autoNextBoolean = false;
        stopMyBtnAnimation();
        if (null != map_MainUi.get(exNum)) {
            TaskMainUiBean bean = map_MainUi.get(exNum);
            binding.tvTitle.setText(bean.getTitle());
            binding.tvTitle2.setText(bean.getSubTitle());
            if (getTaskBean().getQuestionTypeId().equals("7")) {
                binding.task07lable.setVisibility(View.VISIBLE);
                binding.linTask07.setVisibility(View.VISIBLE);
            } else {
                binding.task07lable.setVisibility(View.GONE);
                binding.linTask07.setVisibility(View.GONE);
            }
            if (getTaskBean().getQuestionTypeId().equals("2")) {
                // Needs a player stored in mapJzvdStd under exNum for every type "2" question, or
                // this throws.
                mapJzvdStd.get(exNum).startVideo();
            }

            if (bean.getAudioLuyinType()) {
                taskTypeState(1);
            } else {
                taskTypeState(2);
            }

            if (bean.getaudioBofangqiType()) {
                startPlayerTaskAudio();
            } else {
                binding.linBofangqi.setVisibility(View.GONE);
            }

            if (bean.getImgclear()) {
                binding.imgClear.setVisibility(View.VISIBLE);
                // The listener is replaced on each question, so the clear button always acts on
                // the current exNum. Type "15" resets the lines and clears the saved answer pairs,
                // and type "13" clears the drawing.
                binding.imgClear.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onClick(View v) {
                        if (Objects.requireNonNull(getTaskBean()).getQuestionTypeId().equals("15")) {
                            Objects.requireNonNull(lineMatchingViewMap.get(exNum)).restore();
                            Objects.requireNonNull(lineMatchingViewMapAnswer.get(exNum)).clear();
                        } else if (getTaskBean().getQuestionTypeId().equals("13")) {
                            Log.i("清理临摹", paintViewMap.get(exNum).toString());
                            Objects.requireNonNull(paintViewMap.get(exNum)).clear();
                            Objects.requireNonNull(paintViewMap.get(exNum)).destroyDrawingCache();
                        }
                    }
                });
            } else {
                binding.imgClear.setVisibility(View.GONE);
            }
        }
        startOneTimer();
    }

    /**
     * 该题目设置单题大标题，小标题，是否为语音类型，是否需要录音 ，是否需要后续的清理画板按钮
     */
    private void sendMainUiMap(TaskInfoBean tbean, Boolean audioBofangqiType, Boolean audioLuyinType, Boolean imgclear) {
        // autoNextBoolean always mirrors audioBofangqiType, so the last question built decides its
        // value.
        if (audioBofangqiType) {
            autoNextBoolean = true;
        } else {
            autoNextBoolean = false;
        }

        map_MainUi.put(exNum, new TaskMainUiBean(tbean.getTitle(), tbean.getSubTitle(), audioBofangqiType, audioLuyinType, imgclear));
    }

    /**
     * 该题目设置单题大标题，小标题，是否为语音类型，是否需要录音
     */
    private void sendMainUiMap(TaskInfoBean tbean, Boolean audioBofangqiType, Boolean audioLuyinType) {
        if (audioBofangqiType) {
            autoNextBoolean = true;
        } else {
            autoNextBoolean = false;
        }

        // This overload always stores false for imgclear, so no clear button is shown.
        map_MainUi.put(exNum, new TaskMainUiBean(tbean.getTitle(), tbean.getSubTitle(), audioBofangqiType, audioLuyinType, false));
    }

    private void sendView(TaskInfoBean tbean) {
        JSONObject question_Content = null;
        try {
            // Hidden first so that only a type "7" question turns these views back on.
            binding.task07lable.setVisibility(View.GONE);
            binding.linTask07.setVisibility(View.GONE);
            Log.i("加载布局", tbean.getQuestionTypeId() + "---" + exNum);
            // The bean is stored under exNum before the builders below run, so anything that looks
            // it up by exNum while building finds this question.
            map_Task.put(exNum, tbean);
            question_Content = getQuestionContent();
            // Two JSON sources are in use: question_Content from getQuestionContent(), and object
            // parsed from this bean, which only type "2" reads.
            JSONObject object = new JSONObject(tbean.getQuestionContent());
            // The view is stored before any getString call. If a key such as "titleSound" is
            // missing, the JSONException leaves a view with no map_MainUi entry, and getMainUi
            // then skips its UI setup. An unknown type id stores only the bean.
            switch (tbean.getQuestionTypeId()) {
                case "1":
                    mapTaskView.put(exNum, task01());
                    sendMainUiMap(tbean, true, false);
                    break;
                case "2":
                    mapTaskView.put(exNum, task02());
                    if (object.getString("isNeedAnswer").equals("1")) {
                        sendMainUiMap(tbean, false, true);
                    } else {
                        sendMainUiMap(tbean, false, false);
                    }

                    break;
                case "3":
                    mapTaskView.put(exNum, task03());
                    sendMainUiMap(tbean, true, false);
                    break;
                case "4":
                    mapTaskView.put(exNum, task04());
                    sendMainUiMap(tbean, true, true);
                    break;
                case "5":
                    mapTaskView.put(exNum, task05());
                    // An empty titleSound hides the audio player. Type "5" always needs a
                    // recording.
                    if (!question_Content.getString("titleSound").equals("")) {
                        sendMainUiMap(tbean, true, true);
                    } else {
                        sendMainUiMap(tbean, false, true);
                    }
                    break;
                case "6":
                    mapTaskView.put(exNum, task06());
                    sendMainUiMap(tbean, false, true);
                    break;
                case "7":
                    binding.task07lable.setVisibility(View.VISIBLE);
                    binding.linTask07.setVisibility(View.VISIBLE);
                    mapTaskView.put(exNum, task07());
                    sendMainUiMap(tbean, true, false);
                    break;
                case "8":
                    mapTaskView.put(exNum, task08());
                    if (!question_Content.getString("titleSound").equals("")) {
                        sendMainUiMap(tbean, true, false);
                    } else {
                        sendMainUiMap(tbean, false, false);
                    }
                    break;
                case "9":
                    mapTaskView.put(exNum, task09());
                    if (question_Content.getString("layout").equals("1")) {
                        sendMainUiMap(tbean, true, false);
                    } else {
                        sendMainUiMap(tbean, true, false);
                    }

                    break;
                case "15":
                    mapTaskView.put(exNum, task15());
                    if (question_Content.getString("titleSound").equals("")) {
                        sendMainUiMap(tbean, false, false, true);
                    } else {
                        sendMainUiMap(tbean, true, false, true);
                    }
                    break;
                case "16":
                    mapTaskView.put(exNum, task16());
                    sendMainUiMap(tbean, true, true);
                    break;
                case "10":
                    mapTaskView.put(exNum, task10());
                    if (question_Content.getString("titleSound").equals("")) {
                        sendMainUiMap(tbean, false, false);
                    } else {
                        sendMainUiMap(tbean, true, false);
                    }
                    break;
                case "11":
                    mapTaskView.put(exNum, task11());
                    sendMainUiMap(tbean, true, false);
                    break;
                case "12":
                    mapTaskView.put(exNum, task12());
                    sendMainUiMap(tbean, true, false);
                    break;
                case "13":
                    mapTaskView.put(exNum, task13());
                    sendMainUiMap(tbean, true, false, true);
                    break;
                case "14":
                    mapTaskView.put(exNum, task14());
                    sendMainUiMap(tbean, true, false);
                    break;
                case "17":
                    mapTaskView.put(exNum, task17());
                    sendMainUiMap(tbean, true, false);
                    break;
                case "18":
                    autoNextBoolean = false;
                    mapTaskView.put(exNum, task18());
                    sendMainUiMap(tbean, false, true);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
