package com.tt.education.pad.activity.exercises;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import cn.jzvd.JzvdStd;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.databinding.ActivityExercisesBinding;
import com.tt.education.pad.dialog.Dialog_CloseTask;
import com.tt.education.pad.javabean.MainTaskNewBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.PaintView;
import com.tt.education.pad.utils.TimeUtils;
import com.tt.education.pad.view.GestureViewListener;
import com.tt.education.service.InnerReceiver;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each question is keyed by its index exNum across mapTaskView, map_Task, map_MainUi, mapOneTime
 * and the per-type view maps, so all of them must be read with the same exNum.
 */
public class ExercisesActivity extends BaseExercises implements GestureViewListener {
    /**
     * Set in onCreate, so it always points at the most recently created instance.
     */
    public static ExercisesActivity instance;
    private OSSClient oss;
    MainTaskNewBean homeworkBean;

    private InnerReceiver innerReceiver;
    Map<Integer, View> mapTaskView;
    public Map<Integer, TaskInfoBean> map_Task;
    public Map<Integer, TaskMainUiBean> map_MainUi; //刷新Ui
    // 录音按钮的动画
    private AnimationDrawable animationDrawable;
    private RelativeLayout exemain;

    private Dialog_CloseTask dialogCloseTask;
    private Boolean autoNextBoolean;
    private int exNum;
    Map<Integer, JzvdStd> mapJzvdStd;
    Map<Integer, PaintView> paintViewMap;
    String typeTaskHistory;
    public Map<Integer, LineMatchingView> lineMatchingViewMap;
    public Map<Integer, Map<String, String>> lineMatchingViewMapAnswer;
    protected String[] needPermissions;


    ActivityExercisesBinding binding;

    Map<String, String> uploadWavMap;        //上传后音频[ID+地址]
    Map<String, String> checkUploadWavMap;   //待上传音频[ID+本地路径]
    String send_startTime;                          //做题开始时间


    Map<Integer, Integer> mapOneTime;        //单题计时
    private Handler handlerTime;
    private Runnable runnable;
    private Integer oneTimeNum;


    /**
     * Posting again without stopOneTimer queues a second copy of the runnable; removeCallbacks in
     * stopOneTimer drops every queued copy.
     */
    public void startOneTimer() {
        handlerTime.post(runnable);
    }

    /**
     * Stores the count under the current exNum, so call it before exNum moves on; a second stop on
     * the same index overwrites the earlier value instead of adding to it.
     */
    public void stopOneTimer() {
        mapOneTime.put(exNum, oneTimeNum);
        Log.i("记录单题计时", "" + mapOneTime.get(exNum));
        oneTimeNum = 0;
        handlerTime.removeCallbacks(runnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityExercisesBinding) getDataBinding(R.layout.activity_exercises);
        setContentView(binding);
        instance = this;
        innerReceiver = new InnerReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(innerReceiver, intentFilter);

        // The OSS client is built before init() loads any question, so later uploads find oss
        // already set.
        checkPermissions(needPermissions);
        initOSSClient();

        // The start time is taken before the questions are requested.
        send_startTime = TimeUtils.getTimeDay();
        init();
    }

    private void initOSSClient() {
        Log.i("初始化oss", "https://oss-cn-zhangjiakou.aliyuncs.com");
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(
                BcUtils.getOssId(), BcUtils.getOssKey());

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(this, "https://oss-cn-zhangjiakou.aliyuncs.com", credentialProvider, conf);
    }

    /**
     * The object key is a UUID with its dashes removed plus ".wav", i.e. 32 hex characters
     * followed by ".wav".
     */
    private void upOssWav(final String filePath) {
        Log.i("上传音频本地路径", filePath);
        String uuid = UUID.randomUUID().toString().replace("-", "");
        String objectKey = uuid + ".wav";
        Log.i("上传音频objKey", BcUtils.getOssUrl() + "/" + objectKey);
        // Every pending entry whose local path equals filePath gets the remote address now;
        // onSuccess writes the same address and only then removes the pending entry, so an empty
        // checkUploadWavMap means every upload has reported success.
        for (Map.Entry<String, String> entry : checkUploadWavMap.entrySet()) {
            if (filePath.equals(entry.getValue())) {
                uploadWavMap.put(entry.getKey(), "https://audio-bucket.example/" + BcUtils.getOssUrl() + "/" + objectKey);
            }
        }
        final PutObjectRequest putObject = new PutObjectRequest("audio-bucket", BcUtils.getOssUrl() + "/" + objectKey, filePath);
        try {
            PutObjectResult result = oss.putObject(putObject);
            Log.e("putObjectResult", result.toString());
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }
        // Set after the blocking putObject call, so progress is logged only for the async upload
        // below.
        putObject.setProgressCallback((request, currentSize, totalSize) ->
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize));

        // The completion callbacks run off the UI thread; map changes are posted to the UI thread
        // so that UI-thread code reading these maps never sees a half-made change.
        oss.asyncPutObject(putObject, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
                runOnUiThread(() -> {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // entries are dropped mid-loop.
                    Iterator<Map.Entry<String, String>> it = checkUploadWavMap.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, String> entry = it.next();
                        if (filePath.equals(entry.getValue())) {
                            Log.i("上传音频地址ID", entry.getKey());
                            uploadWavMap.put(entry.getKey(), "https://audio-bucket.example/" + request.getObjectKey());
                            it.remove();
                        }
                    }
                    Log.e("上传成功", "https://audio-bucket.example/" + request.getObjectKey());
                    Log.e("上传成功Map", checkUploadWavMap.toString());
                    Log.e("上传成功MapSize", checkUploadWavMap.size() + "");
                });
            }

            @Override
            public void onFailure(final PutObjectRequest request, ClientException clientExcepion, final ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // Only a service error dismisses the progress dialog and shows the toast; a
                // client-side error is only printed.
                if (serviceException != null) {
                    // 服务异常
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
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

    private void init() {
        // Expects the launching Intent to carry a "taskBean" extra; with no extras at all this
        // line throws a NullPointerException.
        homeworkBean = (MainTaskNewBean) getIntent().getExtras().getSerializable("taskBean");
        Log.i("获取传值数据", homeworkBean.toString());
        typeTaskHistory = getIntent().getExtras().getString("typeTask");
        binding.btnBack.setOnClickListener(view -> {
            // Cancel any dialog that is still showing before building a new one, so repeated taps
            // do not stack dialogs.
            if (dialogCloseTask != null && dialogCloseTask.isShowing())
                dialogCloseTask.cancel();
            dialogCloseTask = new Dialog_CloseTask(ExercisesActivity.this, new Dialog_CloseTask.OnBtClickListener() {
                @Override
                public void onUpClick() {
                }

                @Override
                public void onEndHomeworkClick() {
                    CheckQuestion(false); //本地缓存
                    Intent intent = new Intent();
                    intent.putExtra("typeTask", "1");
                    // The caller receives result code 303 with typeTask "1". finish() does not end
                    // this method, so stopAllData still runs after it.
                    setResult(303, intent);
                    finish();
                    stopAllData();

                }
            });
            dialogCloseTask.show();
        });

        // A static field, so this mode applies to every JzvdStd player, not only the ones on this
        // screen.
        JzvdStd.typeJzvdStd = "answer";
        exemain = findViewById(R.id_2.exemain);

        // The button background must be an AnimationDrawable or this cast throws.
        animationDrawable = (AnimationDrawable) binding.btnRecording.getBackground();//动画
        audioOperation();
        binding.gestureView.gestureViewListener = this;
        binding.clearGestureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.gestureView.clear();
                binding.gestureBoard.setVisibility(View.GONE);
            }
        });
        getTaskVolley(homeworkBean.getPaperId(), homeworkBean.getTextbookId(), homeworkBean.getVolumeId());
    }

    //刷新头部Ui
    public void getMainUi() {
        // Reset the header controls first, then apply the settings saved for the current question.
        binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
        binding.btnAnswer.setImageResource(R.mipmap.imghear);
        binding.linRoleLoad.setVisibility(View.GONE);

        // Always cleared on a refresh, even though sendMainUiMap set it when the question was
        // built.
        autoNextBoolean = false;
        stopMyBtnAnimation();

        // With no UI entry for exNum (e.g. an unknown question type) the header stays reset and
        // only the timer starts.
        if (map_MainUi.get(exNum) != null) {
            TaskMainUiBean main = map_MainUi.get(exNum);
            binding.tvTitle.setText(main.getTitle());
            binding.tvTitle2.setText(main.getSubTitle());

            if (getTaskBean() != null) {
                if (getTaskBean().getQuestionTypeId().equals("7")) {
                    binding.task07lable.setVisibility(View.VISIBLE);
                    binding.linTask07.setVisibility(View.VISIBLE);
                } else {
                    binding.task07lable.setVisibility(View.GONE);
                    binding.linTask07.setVisibility(View.GONE);
                }

                if (getTaskBean().getQuestionTypeId().equals("2")) {
                    // Type "2" needs a player stored under exNum in mapJzvdStd, or this throws a
                    // NullPointerException.
                    mapJzvdStd.get(exNum).startVideo();
                }
            }

            // 1 shows the recording state, 2 hides it.
            if (main.getAudioLuyinType()) {
                taskTypeState(1);
            } else {
                taskTypeState(2);
            }

            if (main.getaudioBofangqiType()) {
                startPlayerTaskAudio();
            } else {
                binding.linBofangqi.setVisibility(View.GONE);
            }

            if (main.getImgclear()) {
                binding.imgClear.setVisibility(View.VISIBLE);
                binding.imgClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Line matching resets both the drawn lines and the answers saved for this
                        // question; copying clears the canvas and its drawing cache.
                        if (Objects.requireNonNull(getTaskBean()).getQuestionTypeId().equals("15")) {// 连线
                            Objects.requireNonNull(lineMatchingViewMap.get(exNum)).restore();
                            Objects.requireNonNull(lineMatchingViewMapAnswer.get(exNum)).clear();
                        } else if (getTaskBean().getQuestionTypeId().equals("13")) {// 临摹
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
        // Runs whether or not a UI entry exists for exNum.
        startOneTimer();
    }

    /**
     * autoNextBoolean always mirrors audioBofangqiType; the entry is stored under the current
     * exNum, so exNum must already point at the question being built.
     */
    private void sendMainUiMap(TaskInfoBean taskbean, Boolean audioBofangqiType, Boolean audioLuyinType, Boolean imgclear) {
        if (audioBofangqiType) {
            autoNextBoolean = true;
        } else {
            autoNextBoolean = false;
        }
        map_MainUi.put(exNum, new TaskMainUiBean(taskbean.getTitle(), taskbean.getSubTitle(), audioBofangqiType, audioLuyinType, imgclear));
    }

    /**
     * Same as the four-argument form with imgclear fixed at false.
     */
    private void sendMainUiMap(TaskInfoBean taskbean, Boolean audioBofangqiType, Boolean audioLuyinType) {
        boolean imgClear = false;
        if (audioBofangqiType) {
            autoNextBoolean = true;
        } else {
            autoNextBoolean = false;
        }
        map_MainUi.put(exNum, new TaskMainUiBean(taskbean.getTitle(), taskbean.getSubTitle(), audioBofangqiType, audioLuyinType, imgClear));
    }

    private void sendView(TaskInfoBean taskBean) {
        try {
            // Hide the type "7" panels for every question; case "7" shows them again.
            binding.task07lable.setVisibility(View.GONE);
            binding.linTask07.setVisibility(View.GONE);
            Log.i("加载布局", taskBean.getQuestionTypeId() + "---" + exNum);
            // Recorded before any JSON is parsed, so a JSONException below still leaves the bean
            // under exNum, but with no view or UI entry.
            map_Task.put(exNum, taskBean);
            JSONObject questionContent = getQuestionContent();
            // Reads the bean's raw question content; questionContent above comes from
            // getQuestionContent() instead.
            JSONObject questionAnswer = new JSONObject(taskBean.getQuestionContent());

            switch (taskBean.getQuestionTypeId()) {//题目类型
                case "1":
                    mapTaskView.put(exNum, task01());
                    sendMainUiMap(taskBean, true, false);
                    break;
                case "2":
                    mapTaskView.put(exNum, task02());
                    if (questionAnswer.getString("isNeedAnswer").equals("1")) {
                        sendMainUiMap(taskBean, false, true);
                    } else {
                        sendMainUiMap(taskBean, false, false);
                    }
                    break;
                case "3":
                    mapTaskView.put(exNum, task03());
                    sendMainUiMap(taskBean, true, false);
                    break;
                case "4":
                    mapTaskView.put(exNum, task04());
                    sendMainUiMap(taskBean, true, true);
                    break;
                case "5":
                    mapTaskView.put(exNum, task05());
                    // An empty titleSound means the question has no title audio, so the player is
                    // turned off.
                    if (questionContent.getString("titleSound").equals("")) {
                        sendMainUiMap(taskBean, false, true);
                    } else {
                        sendMainUiMap(taskBean, true, true);
                    }
                    break;
                case "6":
                    mapTaskView.put(exNum, task06());
                    sendMainUiMap(taskBean, false, true);
                    break;
                case "7":
                    binding.task07lable.setVisibility(View.VISIBLE);
                    binding.linTask07.setVisibility(View.VISIBLE);
                    mapTaskView.put(exNum, task07());
                    sendMainUiMap(taskBean, true, false);
                    break;
                case "8":
                    mapTaskView.put(exNum, task08());
                    if (questionContent.getString("titleSound").equals("")) {
                        sendMainUiMap(taskBean, false, false);
                    } else {
                        sendMainUiMap(taskBean, true, false);
                    }
                    break;
                case "9":
                    mapTaskView.put(exNum, task09());
                    if (questionContent.getString("layout").equals("1")) {
                        sendMainUiMap(taskBean, true, false);
                    } else {
                        sendMainUiMap(taskBean, true, false);
                    }
                    break;
                case "10":
                    mapTaskView.put(exNum, task10());
                    if (questionContent.getString("titleSound").equals("")) {
                        sendMainUiMap(taskBean, false, false);
                    } else {
                        sendMainUiMap(taskBean, true, false);
                    }
                    break;
                case "11":
                    mapTaskView.put(exNum, task11());
                    sendMainUiMap(taskBean, true, false);
                    break;
                case "12":
                    mapTaskView.put(exNum, task12());
                    sendMainUiMap(taskBean, true, false);
                    break;
                case "13":
                    mapTaskView.put(exNum, task13());
                    sendMainUiMap(taskBean, true, false, true);
                    break;
                case "14":
                    mapTaskView.put(exNum, task14());
                    sendMainUiMap(taskBean, true, false);
                    break;
                case "15":
                    mapTaskView.put(exNum, task15());
                    if (questionContent.getString("titleSound").equals("")) {
                        sendMainUiMap(taskBean, false, false, true);
                    } else {
                        sendMainUiMap(taskBean, true, false, true);
                    }
                    break;
                case "16":
                    mapTaskView.put(exNum, task16());
                    sendMainUiMap(taskBean, true, true);
                    break;
                case "17":
                    mapTaskView.put(exNum, task17());
                    sendMainUiMap(taskBean, true, false);
                    break;
                case "18":
                    mapTaskView.put(exNum, task18());
                    sendMainUiMap(taskBean, false, true);
                    break;
                // An unknown type gets no view and no UI entry.
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
