package com.tt.education.pad.activity.exercises;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import com.google.gson.Gson;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnRecorderListener;
import com.stkouyu.setting.RecordSetting;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.databinding.ActivityExercisesBinding;
import com.tt.education.pad.dialog.Dialog_CloseTask;
import com.tt.education.pad.javabean.MainTaskNewBean;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.view.GestureViewListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesActivity extends BaseExercises implements GestureViewListener {
    ActivityExercisesBinding binding;
    public Map<Integer, TaskInfoBean> map_Task;//保存考试系统的题目
    private int exNumFixed;// 真实位置
    private int exNum;   //试卷游标
    int exNumFixedSave;//保存试卷做完题目数
    List<TaskInfoBean> listTaskJsonObject;//  页面数据
    MainTaskNewBean homeworkBean;//作业数据
    String send_startTime; //答题开始时间
    String typeTaskHistory;//是否继续作答
    int scoreFinal;//最终得分
    Map<Integer, Integer> mapOneTime;  //保存进行到那一步
    public int exitQuizOrCutOut;// 退出作答类型  1 正常操作， 2 切屏
//  暂存需要 ↓
    Map<String, String> uploadWavMap;                 //上传音频地址
    Map<String, String> checkUploadWavMap;            //获取上传音频状态是否成功
    Map<String, String[]> audioShengTongInfo;         //存储音评结果
    public Map<Integer, String> map_RecordingAudio;   //保存录音 分数
    private Dialog_CloseTask dialogCloseTask;//退出弹窗
    private int soundRecordingStatus; //示范音频状态
    private int listenAndHearStatus; //听一听状态
    OnRecorderListener mOnRecorderListener;//18题录音
    int task18Num;//第18题 角色切换
    Map<Integer, List<TaskInfoBean.Task18>> task18ListMap;
    private int audio18CompletionStatus;//第18题 录音按钮状态

    Map<Integer, Boolean> loadRoleMap;//第18题 是否已经切换角色 true 已经切换角色 加载另一套布局 false 第一次进入
    //恢复暂存的作答进度
    private void getContinue() {
        // This is the same condition that exit() uses to decide whether to save progress. Only
        // that case has a cache to restore.
        if (homeworkBean.getBusyworkStatus().equals("1") && typeTaskHistory.equals("1")) {
            if (homeworkBean.getCacheContext() != null) {
                SaveTaskBean saveTaskBean = new Gson().fromJson(homeworkBean.getCacheContext(), SaveTaskBean.class);
                if (saveTaskBean == null || saveTaskBean.getTaskNum() == null) {
                    return;
                }
                // Integer.parseInt throws NumberFormatException if the saved count is not numeric.
                // A count beyond the loaded question list is ignored.
                if (Integer.parseInt(saveTaskBean.getTaskNum()) > listTaskJsonObject.size()) {//保存作答题目数
                    return;
                }
                // Any null part aborts the restore before a single field is replaced, so progress
                // is never half restored.
                if (saveTaskBean.getTaskNum() == null
                        || saveTaskBean.getSend_startTime() == null
                        || saveTaskBean.getMapOneTime() == null
                        || saveTaskBean.getUploadWavMap() == null
                        || saveTaskBean.getCheckUploadWavMap() == null
                        || saveTaskBean.getAudioShengTongInfo() == null
                        || saveTaskBean.getAnswerMap() == null
                        || saveTaskBean.getAnswerAudioMap() == null
                        || saveTaskBean.getAnswerListMap() == null
                        || saveTaskBean.getAnswerListMap03_11_10_08_14() == null
                        || saveTaskBean.getScoreMap() == null
                        || saveTaskBean.getMap_RecordingAudio() == null
                ) {
                    return;
                }

                // The saved number is one past the count of finished questions, so position is
                // that count. Both scoreMap and mapOneTime must hold exactly that many entries or
                // the restore is dropped. For example, "4" gives position 3, and both maps need 3
                // entries.
                int position = Integer.parseInt(saveTaskBean.getTaskNum()) - 1;
                if (saveTaskBean.scoreMap.size() != position || saveTaskBean.getMapOneTime().size() != position) {
                    Tools.infoLog("获取暂存", "获取暂存失败");
                    return;
                }
                send_startTime = saveTaskBean.getSend_startTime();
                mapOneTime = saveTaskBean.getMapOneTime();
                uploadWavMap = saveTaskBean.getUploadWavMap();
                checkUploadWavMap = saveTaskBean.getCheckUploadWavMap();
                audioShengTongInfo = saveTaskBean.getAudioShengTongInfo();
                answerMap = saveTaskBean.getAnswerMap();
                answerAudioMap = saveTaskBean.getAnswerAudioMap();
                answerListMap = saveTaskBean.getAnswerListMap();
                answerListMap03_11_10_08_14 = saveTaskBean.getAnswerListMap03_11_10_08_14();
                map_RecordingAudio = saveTaskBean.getMap_RecordingAudio();
                scoreMap = saveTaskBean.getScoreMap();
                Tools.infoLog("获取暂存数据answerMap", answerMap.toString());
                Tools.infoLog("获取暂存数据answerListMap", answerListMap.toString());
                Tools.infoLog("获取暂存数据answerListMap03_11_10_08_14", answerListMap03_11_10_08_14.toString());
                Tools.infoLog("获取暂存数据saveTaskBean", saveTaskBean.toString());
                exNum = 0;
                // Replays one step per finished question. exNumFixed only moves when it equals
                // exNum, so the two indexes end on the same question. exNumFixedSave is rebuilt
                // here so that a later exit saves the right count.
                for (int i = 0; i < Integer.parseInt(saveTaskBean.getTaskNum()) - 1; i++) {
                    if (exNum == exNumFixed) {
                        exNumFixed++;
                    }
                    ++exNum;
                    ++exNumFixedSave;
                    Log.i("是否继续作答 真实位置", exNumFixed + "");
                    Log.i("是否继续作答 记录位置", exNum + "");
                    if (exNum == exNumFixed) {
                        Log.i("位置", exNum + "加载布局");
                        Jzvd.releaseAllVideos();
                        TaskInfoBean taskInfoBean = listTaskJsonObject.get(exNum);
                        // A layout is built only for an index that has no entry in map_Task yet.
                        if (map_Task.get(exNum) == null) {
                             sendView(taskInfoBean);
                        }
                    } else {
                        pauseStarAudio();
                    }
                    binding.recycleView.getLayoutManager().scrollToPosition(exNum);
                    getMainUi();
                }
                // Scrolls again after the loop so that a saved "1", which runs the loop zero
                // times, still lands on question 0.
                binding.recycleView.getLayoutManager().scrollToPosition(exNum);

                getMainUi();

                    Log.i("跳转到 mapTaskView", exNum + "");

//                    跳转到答题的题目 数字
                    binding.txtTaskNum.setText(String.valueOf(exNum + 1));
//                        跳上一题位置 开启
                    binding.btnUpper.setVisibility(View.VISIBLE);


            }
        }
    }

    public void sendInit() {
        // A fixed entry is appended before the paper is requested.
        listTaskJsonObject.add(new TaskInfoBean("500", "4", "", "一个音频多个问题",
                "副标题",
                "{\"titleSound\":\"http://media.example/1730861142911.mp3\",\"titleSoundId\":\"1d65806226d50066397cc963f0873dca\",\"sortDirection\":1,\"contentList\":[{\"num\":1,\"titleSound\":\"\",\"titleSoundId\":\"\",\"titlePhoto\":\"http://media.example/photos/undefined81b81281155146f19ff08301956a13b9.jpg\",\"titlePhotoId\":\"0fd5e0721a6fd7269bc3eb7092a3da1f\",\"stem\":\"题目的题干是我apple\",\"answerSoundType\":\"word\",\"answerSound\":\"https://media.example/sounds/b253c27ba9c64bbab25de75503f75dc2.mp3\",\"answerSoundId\":\"888105380e6811ef98b7f02f74326c19\",\"answerText\":\"apple\"},{\"num\":2,\"titleSound\":\"\",\"titleSoundId\":\"\",\"titlePhoto\":\"\",\"titlePhotoId\":\"\",\"stem\":\"我是题干It is an apple.\",\"answerSoundType\":\"sentence\",\"answerSound\":\"https://media.example/sounds/4c4a77567d6a47598b0c3d0bd96bd7cc.mp3\",\"answerSoundId\":\"888106000e6811ef98b7f02f74326c19\",\"answerText\":\"It is an apple.\"}]}",
                "",
                "{\"answer\":{\"list\":[{\"sound\":\"https://media.example/sounds/b253c27ba9c64bbab25de75503f75dc2.mp3\",\"text\":\"apple\",\"type\":\"word\"},{\"sound\":\"https://media.example/sounds/4c4a77567d6a47598b0c3d0bd96bd7cc.mp3\",\"text\":\"It is an apple.\",\"type\":\"sentence\"}]}}",
                "", "", "", ""));
        getTaskVolley(homeworkBean.getPaperId(), homeworkBean.getTextbookId(), homeworkBean.getVolumeId());
    }

    //获取未授予的权限
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> deniedList = new ArrayList<>();
        // The runtime permission methods exist only from API 23, so they are looked up by
        // reflection. Below that, or with an older target, the list stays empty.
        if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
            try {
                for (String permission : permissions) {
                    java.lang.reflect.Method checkMethod = getClass().getMethod("checkSelfPermission", String.class);
                    java.lang.reflect.Method rationaleMethod = getClass()
                            .getMethod("shouldShowRequestPermissionRationale", String.class);
                    // A permission is listed if it is not granted (0 means granted) or if a
                    // rationale should be shown. Any Throwable returns the list as built so far.
                    if (((Integer) checkMethod.invoke(this, permission)).intValue() != 0
                            || (Boolean) rationaleMethod.invoke(this, permission)) {
                        deniedList.add(permission);
                    }
                }
            } catch (Throwable e) {
            }
        }
        return deniedList;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the exit dialog instead of reaching super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //退出作答，需要时暂存作答进度
    public void exit() {
        // Any exit dialog that is still showing is cancelled, so only one is ever open.
        if (dialogCloseTask != null && dialogCloseTask.isShowing()) {
            dialogCloseTask.cancel();
        }
        dialogCloseTask = new Dialog_CloseTask(this, s -> {
            if (s.equals("ok")) {
                if (homeworkBean.getBusyworkStatus().equals("1") && typeTaskHistory.equals("1")) {
                    Log.i("看看exNumFixedSave", "" + exNumFixedSave);
                    // No question was finished, so the activity closes without saving anything.
                    if (exNumFixedSave == 0) {
                        setResult(RESULT_OK);
                        finish();
                        return;
                    }
                    // The loading dialog shows first. The save runs 2000 ms later on this thread's
                    // Handler.
                    createLoadingDialog();
                    new Handler().postDelayed(() -> {
                        // The count is stored plus one to match the minus one in getContinue().
                        // With 3 finished questions this saves "4", and a restore replays 3 steps.
                        SaveTaskBean saveTaskBean = new SaveTaskBean(String.valueOf(exNumFixedSave + 1), send_startTime,
                                mapOneTime, uploadWavMap, checkUploadWavMap, audioShengTongInfo, answerMap,
                                answerAudioMap, answerListMap, answerListMap03_11_10_08_14, scoreMap,
                                map_RecordingAudio);
                        String json = new Gson().toJson(saveTaskBean);
                        Log.i("暂存数据", json);
                        TeamAnswerVolley(json);
                    }, 2000L);
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        dialogCloseTask.show();
    }

    private boolean verifyPermissions(int[] grantResults) {
        // An empty result array counts as granted, so no toast is shown.
        for (int result : grantResults) {
            if (result != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 动态申请权限
     */
    private void checkPermissions(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
                List<String> deniedList = findDeniedPermissions(permissions);
                if (deniedList != null && deniedList.size() > 0) {
                    String[] array = deniedList.toArray(new String[deniedList.size()]);
                    // Request code 0 is the one onRequestPermissionsResult checks.
                    getClass().getMethod("requestPermissions", String[].class, int.class).invoke(this, array, 0);
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0 && !verifyPermissions(grantResults)) {
            Tools.toast("未开权限会导致部分功能异常！");
        }
    }

    public class ExercisesIndexAdapter extends RecyclerView.Adapter<ExercisesIndexAdapter.ViewHolder> {

        private BaseActivity context;

        private Map<Integer, View> list;

        public ExercisesIndexAdapter(Map<Integer, View> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exercises, parent, false);
                return new ViewHolder(view, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {

            View view = list.get(i);
            // A recycled holder may still hold another question's view, so its body is cleared
            // before the view for this position is added.
            viewHolder.body.removeAllViews();
            viewHolder.body.addView(view);

        }

        @Override
        public int getItemCount() {
            // Item count follows the map size, so the keys are expected to run 0..size-1.
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.body)
            RelativeLayout body;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }


    }

    /**
     * 获取Audio 时长
     *
     * @param head 路径
     * @return 时长
     */
    public static long getAudioDurationFromUrl(String head) {

        // Returns -1 on any failure, including missing duration metadata, which makes parseLong
        // throw. Otherwise the value is in milliseconds.
        long duration = -1;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(head, new HashMap<String, String>());
            String duration_str = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = Long.parseLong(duration_str);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The retriever is released on every path.
            mmr.release();
        }

        return duration;
    }

    public void restorativeAudioState() {
//      恢复默认
        binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
        // Both status flags go back to 0, with their default icons.
        soundRecordingStatus = 0;
        binding.btnAnswer.setImageResource(R.mipmap.imghear);
        listenAndHearStatus = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset to 1 (normal) on every resume.
        exitQuizOrCutOut = 1;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Recording animation and audio are stopped whenever the activity leaves the foreground.
        stopMyBtnAnimation();
        stopAudioAll();
    }

    private int scoreFinal(int score) {
        // Clamps the score to 0..100. A score of 99 is also raised to 100: 99 and 120 become 100,
        // -5 becomes 0, and 98 stays 98.
        if (score == 99 || score > 100) {
            score = 100;
        }
        if (score < 0) {
            score = 0;
        }

        return score;
    }

    public void initScore(){
    }

    //第18题 跟读录音弹窗
    public class Dialog_TaskAiAnswer extends Dialog {
        private TextView tvGendu;
        boolean isBtn = false;//是否正在录音

        public Dialog_TaskAiAnswer() {
            super(ExercisesActivity.this, R.style.bottomdialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Window window = getWindow();
            // requestFeature has to come before setContentView or the window rejects it.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_taskaianswer);
            // Zero padding plus MATCH_PARENT width and BOTTOM gravity pin the dialog edge to edge
            // at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(attributes);
            init();
        }

        private void init() {
            // "word.eval" stays the core type only if the JSON read fails before either branch
            // sets it.
            RecordSetting setting = new RecordSetting();
            setting.setCoreProvideType("cloud");
            setting.setCoreType("word.eval");
//          背景变暗
            WindowManager.LayoutParams attributes = ExercisesActivity.this.getWindow().getAttributes();
            // Dims the activity while the dialog is open. The dismiss listener below puts alpha
            // back to 1.0.
            attributes.alpha = 0.8F;
            ExercisesActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ExercisesActivity.this.getWindow().setAttributes(attributes);
            setOnDismissListener(dialogInterface -> {
                WindowManager.LayoutParams dismissAttributes = ExercisesActivity.this.getWindow().getAttributes();
                dismissAttributes.alpha = 1.0F;
                ExercisesActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                ExercisesActivity.this.getWindow().setAttributes(dismissAttributes);
            });
            tvGendu = (TextView) findViewById(R.id.tvGendu);
            try {
                JSONArray contentList = ExercisesActivity.this.getQuestionContent().getJSONArray("contentList");
                if (loadRoleMap.get(exNum) != null && loadRoleMap.get(exNum).booleanValue()) {
                    // After the roles switch, task18Num keeps counting past contentList, so it is
                    // shifted into task18List. For example, a length of 4 with task18Num 5 gives
                    // index 2.
                    int index = task18Num - contentList.length() + 1;
                    Log.i("角色已经互换", "" + index);
                    List<TaskInfoBean.Task18> task18List = task18ListMap.get(exNum);
                    // Throws NullPointerException when no Task18 list was stored for this
                    // question.
                    Objects.requireNonNull(task18List);
                    TaskInfoBean.Task18 task = task18List.get(index);
                    tvGendu.setText(task.getQuestionText());
                    setting.setCoreType(answerSoundTypeLable(task.getQuestionSoundType()));
                    setting.setRefText(task.getQuestionText());
                    ImageView btnListen = (ImageView) findViewById(R.id.btnDialogTingyiting);
                    btnListen.setOnClickListener(v -> {
                        if (isBtn) {
                            BaseActivity.toast("录音结束后在进行播放");
                            return;
                        }
                        btnListen.setImageResource(R.mipmap.listen_and_hear_pause_pic);
                        myAudioStartTask18(task.getQuestionSound(), btnListen);
                    });
                } else {
                    // Before a switch, task18Num indexes contentList directly.
                    JSONObject content = contentList.getJSONObject(task18Num);
                    String answerText = content.getString("answerText");
                    String answerSound = content.getString("answerSound");
                    String answerSoundType = content.getString("answerSoundType");
                    setting.setCoreType(answerSoundTypeLable(answerSoundType));
                    tvGendu.setText(answerText);
                    setting.setRefText(answerText);
                    ImageView btnListen = (ImageView) findViewById(R.id.btnDialogTingyiting);
                    btnListen.setOnClickListener(v -> {
                        if (isBtn) {
                            BaseActivity.toast("录音结束后在进行播放");
                            return;
                        }
                        btnListen.setImageResource(R.mipmap.listen_and_hear_pause_pic);
                        myAudioStartTask18(answerSound, btnListen);
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            findViewById(R.id.quxiao).setOnClickListener(v -> {
                // Closing is refused while a recording is running.
                if (isBtn) {
                    BaseActivity.toast("录音结束后在进行关闭");
                    return;
                }
                cancel();
                dismiss();
            });
            ImageView btnRecording = (ImageView) findViewById(R.id.dialogBtnRecording);
            // The first tap starts recording and the second stops it. Stopping resets
            // audio18CompletionStatus to 0 and closes the dialog.
            btnRecording.setOnClickListener(v -> {
                if (!isBtn) {
                    ((AnimationDrawable) btnRecording.getBackground()).start();
                    SkEgnManager.getInstance(ExercisesActivity.this).startRecord(setting, mOnRecorderListener);
                    isBtn = true;
                } else {
                    isBtn = false;
                    audio18CompletionStatus = 0;
                    SkEgnManager.getInstance(ExercisesActivity.this).stopRecord();
                    cancel();
                    dismiss();
                }
            });
        }
    }

}
