package com.tt.education.pad.activity.exercises.cont;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import cn.jzvd.JzvdStd;
import com.alibaba.sdk.android.oss.OSSClient;
import com.stkouyu.listener.OnRecorderListener;
import com.tt.education.pad.activity.exercises.ExercisesActivity;
import com.tt.education.pad.activity.exercises.LineMatchingView;
import com.tt.education.pad.activity.exercises.TaskInfoBean;
import com.tt.education.pad.activity.exercises.TaskMainUiBean;
import com.tt.education.pad.databinding.ActivityExercisesCorrectBinding;
import com.tt.education.pad.dialog.Dialog_CloseTask;
import com.tt.education.pad.dialog.Dialog_CorrectTask;
import com.tt.education.pad.javabean.ExercisesScoreRulesBean;
import com.tt.education.pad.utils.PaintView;
import com.tt.education.pad.view.GestureViewListener;
import com.tt.education.pad.widge.player.SPlayer;
import com.tt.education.service.InnerReceiver;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import android.Manifest;
import android.os.Message;
import android.util.Log;
import com.stkouyu.SkEgnManager;
import com.tt.education.pad.activity.BaseActivity;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONException;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tt.education.pad.R;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.TimeUtils;
import com.tt.education.pad.utils.Tools;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;
import org.json.JSONObject;
import androidx.recyclerview.widget.DefaultItemAnimator;
import cn.jzvd.Jzvd;
import com.tt.education.pad.activity.exercises.TaskScoreBean;
import android.view.MotionEvent;
import com.stkouyu.setting.RecordSetting;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.TextView;
import com.tt.education.pad.activity.exercises.ExercisesIndexInterface;
import com.tt.education.pad.activity.exercises.ExercisesStartAudioInterface;
import com.tt.education.pad.widge.SpringScaleInterpolator;
import android.media.AudioManager;
import android.widget.SeekBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import com.tt.education.pad.fragment.Task06Fragment;
import com.tt.education.pad.widge.CustomViewPager;
import java.io.IOException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.tt.education.pad.activity.exercises.ExercisesMapInterface;
import com.tt.education.pad.activity.exercises.LineEvenItemInfoBean;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;
import com.tt.education.pad.view.GestureView;
import com.tt.education.pad.view.PointCloudMatchResult;
import android.view.WindowManager;
import com.tt.education.pad.widge.player.PlayerListener;
import com.tt.education.pad.widge.player.SMediaPlayer;
import android.graphics.Matrix;
import com.xy.basics.annex.BitmapCompare;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import butterknife.BindView;
import butterknife.ButterKnife;
import java.lang.reflect.Method;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import android.content.ClipData;
import android.view.DragEvent;
import java.util.Set;

/**
 * Most fields below start as null and are filled in later, so any code that runs before they are
 * set must check for null.
 * Exercise screen that records spoken answers through SkEgnManager and keeps per-question state in
 * maps keyed by exNum.
 * 练习题批改页面
 * 作业练习纠错
 * Activity that shows the exercise kinds handled by baseTask06 and baseTask07. Per-exercise state
 * is kept in maps keyed by exNum, so each exercise keeps its own pager, index list and selected
 * num.
 * Builds the views for several question types and receives gesture recognition results. State for
 * each exercise is kept in maps keyed by exNum.
 * 说明：作业_批改
 * Hosts the correction exercises; the AI follow-read dialog here reads exNum, task18Num,
 * task18ListMap and loadRoleMap from this activity.
 * Correction screen for exercises. The inner adapters share state through the outer fields, keyed
 * by exNum: the current sub-question index, each sub-question's chosen option, and the handwritten
 * value for each label.
 */
public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {

    /**
     * This tag is public, static and not final, so any code can reassign it.
     */
    public static String TAG = "声通";

    /**
     * The same code must be matched when the permission result comes back, or the grant is never
     * recognised.
     */
    private static final int PERMISSON_REQUESTCODE = 0;//请求获取手机录音、麦克风权限
    private int maxDuration = 20;                     //录音最大时长

    //播放器内容
    public SPlayer sPlayer = SPlayer.instance();
    private Dialog_CorrectTask dialogCorrectTask;
    private boolean isExit; // 用于判断退出程序
    private RelativeLayout exemain;
    public static ExercisesCorrectActivity instance;

    //角标个数
    ExercisesIndexAdapter exercisesIndexAdapter;
    private ImageView iv_activity_exercises_correct_amend_success_pic;
    private String mediaPath;
    private Dialog_TaskAiAnswer dialog_taskAiAnswer;
    private InnerReceiver innerReceiver;
    private CountDownTimer sendTimerCheck;
    TimerTask timerTask;
    private OSSClient oss;

    //口语错几次
    public int audioWrong;

    //其他错几次
    public int otherWrong;

    //开始播放音频
    boolean btnStartAudioBoolean;
    MediaPlayer mediaPlayerTask07;

    //听和说
    //听的播放状态
    private int listenAndHearStatus;
    AnimationDrawable audioAnimation;

    //当前题目
    //当前习题
    /**
     * Key into paintViewMap, paintViewMapBitmap and lineMatchingViewMap for the view that is
     * currently shown.
     */
    private int exNum;

    //订正成功的 数量
    private int dingzhengNum;
    int scoreFinal;
    int task18NumNew;
    private int timerTaskNum;
    int loadRoleTimeNum;

    /**
     * Prefix of the audioTimeMap keys, while task18OneStart keys use exNum.
     */
    int task18Num;
    int task18Ms;
    MediaPlayer myAudioMediaPlayer;

    /**
     * This timer's tasks also run off the main thread.
     */
    private Timer countDownTimerTask07;

    //播放器定时器
    /**
     * This timer's tasks also run off the main thread.
     */
    private Timer countDownTimerplaySoundTaskMp3;
    boolean task07start1;
    private int maxPos;

    //评分规则
    /**
     * Source of the score weights for each sound type.
     */
    private ExercisesScoreRulesBean exercisesScoreRulesBean;

    //布局 变量
    ActivityExercisesCorrectBinding binding;

    //播放器进度条是否可以拖动
    boolean seekbarAudioBoolean = true;
    boolean seekbarAudioBooleanTask07 = true;

    //题目列表
    //存储所有试题json
    //存储每道题的信息
    /**
     * Keyed by the question index exNum.
     */
    public Map<Integer, TaskInfoBean> map_Task = new HashMap<>();

    //我的录音路径
    public Map<Integer, String> map_RecordingAudio = new HashMap<>();
    public Map<Integer, TaskMainUiBean> map_MainUi = new HashMap<>();

    //当前题号的key值
    //题型4每题当前小题序号
    //存储每道题的index
    /**
     * Maps exNum to the current sub-question number, which is matched against the num field of
     * contentList items.
     * Selected item num per exercise. task06 and task07 set it to the first content item's num on
     * first build, and the task07 audio button reads it back.
     */
    public Map<Integer, String> map_speech_questions_index = new HashMap<>();

    /**
     * Boxed, so it must be assigned before a score arrives or the check in setResultScore throws.
     */
    private Boolean autoNextBoolean = false;

    //口语特需
    //口语占比
    /**
     * The audio share and the other share add up to 1.0.
     * Double fields start as null; doing arithmetic on them before they are assigned throws a
     */
    public Double audioSocrePercentage = 0.3;

    //其他占比
    public Double otherScorePercentage = 0.7;
    public int taskNumMax = 0;
    private int exNumFixed = 1;
    private int pronunciation = 20;
    private int phoneme = 30;
    private int accent = 50;
    private int Integrity = 10;
    private int fluency = 10;
    private int rhythm = 10;
    private int grammar = 40;

    //下一题
    private Boolean btnNextBoolean = true;

    //获取到的list 数据对象
    List<TaskInfoBean> listTaskJsonObject = new ArrayList<>();
    Map<Integer, View> mapTaskView = new HashMap<>();

    // 保存任务04当前的索引值
    /**
     * 区分练习纠错 04 09
     * One entry per type-4 question, holding its item list and adapter.
     */
    Map<Integer, TaskNextIndexCorrectBean.Task04Index> map_index_next04 = new HashMap<>();

    //09需要
    Map<Integer, TaskNextIndexCorrectBean.Task09Index> map_index_next09 = new HashMap<>();
    Map<Integer, TaskNextIndexCorrectBean.Task06Index> map_index_next06 = new HashMap<>();

    //07需要
    Map<Integer, TaskNextIndexCorrectBean.Task07Index> map_index_next07 = new HashMap<>();
    Map<Integer, ViewPager> map_task06Viewpage = new HashMap<>();

    //09每道题的答案
    Map<Integer, Map<String, String>> task09Map = new HashMap<>();
    Map<Integer, JzvdStd> mapJzvdStd = new HashMap<>();

    /**
     * These maps are keyed by exNum and hold one entry per exercise.
     * Keyed by exNum, the same key used for the reference bitmaps in paintViewMapBitmap.
     */
    Map<Integer, PaintView> paintViewMap = new HashMap<>();
    Map<Integer, Bitmap> paintViewMapBitmap = new HashMap<>();

    //录音的状态
    //播放我的录音
    //播放录音状态
    private int soundRecordingStatus = 0;
    private Map<Integer, Integer> mapOneTime = new HashMap<>();

    //    为 0 时评分后不再显示结果或跳转
    //0时不展示评分
    public int exitQuizOrCutOut = 1;
    Map<String, String> uploadWavMap = new HashMap<>();
    Map<String, String> checkUploadWavMap = new HashMap<>();

    //    存储音频评分
    Map<String, String[]> audioShengTongInfo = new HashMap<>();

    //保存动画集合
    /**
     * Drawable does not override equals or hashCode, so lookups only match the exact Drawable
     * instance used as the key.
     */
    Map<Drawable, AnimationDrawable> myAudioType = new HashMap<>();
    private Boolean sendWav = true;
    private Integer oneTimeNum = 0;
    private Handler handlerTime = new Handler();

    /**
     * Counts seconds. Each run adds one and reposts itself after 1000 ms, so it keeps ticking
     * until it is removed from handlerTime.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            oneTimeNum++;
            handlerTime.postDelayed(this, 1000);
        }
    };

    //错题ids
    private String falseIds = "";
    private String textbookId = "";
    private String volumeId = "";

    //开始录音的时间
    private String send_startTime = "";

    //结束录音的时间
    private String send_endTime = "";

    //    声通录音监听
    /**
     * Recorder callbacks. Only onRecordEnd and onScore change state; the others just log.
     */
    OnRecorderListener mOnRecorderListener = new OnRecorderListener() {

        @Override
        public void onStart() {
            Log.i(TAG, "开始录制");
        }

        @Override
        public void onRecordEnd() {
            String path = SkEgnManager.getInstance(ExercisesCorrectActivity.this).getLastRecordPath();
            // Resets the base delay before the staged items below are posted.
            task18Ms = 1000;

            TaskInfoBean tasksBean = getTaskBean();
            // The type-18 staging runs only when exitQuizOrCutOut is 1. The upload bookkeeping
            // after this block runs in every case.
            if (exitQuizOrCutOut == 1) {

                if (tasksBean.getQuestionTypeId().equals("18")) {
                    autoNextBoolean = false;
                    task18NumNew++;
                    Log.i("出题", "" + task18NumNew);
                    // Per-page recording count, stored as the suffix of the upload key below. It
                    // keeps growing across both passes and is not reset here.
                    map_speech_questions_index.put(exNum, String.valueOf(task18NumNew));

                    Map<Integer, String> audioMap_18 = new HashMap<>();
                    // Each recording stores its path under its position before task18Num is
                    // advanced. A fresh map replaces the page's previous one every time, so
                    // task18MapAudio keeps only the latest recording per page.
                    audioMap_18.put(task18Num, path);
                    task18MapAudio.put(exNum, audioMap_18);
                    task18Num = task18Num + 1;
                    JSONArray contentList = null;
                    try {
                        contentList = getQuestionContent().getJSONArray("contentList");
                        if (task18Num < contentList.length()) {
                            getTask18MsReste();
                            // After the increment, task18Num - 1 is the item whose answer was just
                            // recorded. The item fetched at task18Num further down is the next
                            // one, and the check above keeps it in range.
                            TaskInfoBean.Task18 task18 = task18ListMap.get(exNum).get(task18Num - 1);
                            // Each delay takes task18Ms as it stands after getTask18MsReste, read
                            // at posting time. The lambda reads exNum and listInfoTask18Map when
                            // it runs, so it does nothing if the entry for exNum is gone by then.
                            // The new Handler binds to the looper of the thread delivering
                            // onRecordEnd.
                            new Handler().postDelayed(() -> {
                                if (listInfoTask18Map.get(exNum) == null) {
                                    return;
                                }
                                listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2", "4", path, task18.getAnswerText()));
                                task18SendAdapterNotify();
                            }, task18Ms);
                            if (task18.getAfterPhoto().length() != 0) {
                                getTask18MsReste();
                                new Handler().postDelayed(() -> {
                                    if (listInfoTask18Map.get(exNum) == null) {
                                        return;
                                    }
                                    listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "5", task18.getAfterPhoto(), ""));
                                    task18SendAdapterNotify();
                                }, task18Ms);
                            }


                            TaskInfoBean.Task18 task18_1 = task18ListMap.get(exNum).get(task18Num);
                            if (!task18_1.getVideo().equals("")) {
                                getTask18MsReste();
                                new Handler().postDelayed(() -> {
                                    if (listInfoTask18Map.get(exNum) == null) {
                                        return;
                                    }
                                    listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "1", task18_1.getVideo(), ""));
                                    task18SendAdapterNotify();
                                }, task18Ms);
                            }

                            if (task18_1.getBeforePhoto().length() != 0) {
                                getTask18MsReste();
                                new Handler().postDelayed(() -> {
                                    if (listInfoTask18Map.get(exNum) == null) {
                                        return;
                                    }
                                    listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "2", task18_1.getBeforePhoto(), ""));
                                    task18SendAdapterNotify();
                                }, task18Ms);
                            }

                            if (!task18_1.getQuestionSound().equals("")) {
                                getTask18MsReste();
                                new Handler().postDelayed(() -> {
                                    if (listInfoTask18Map.get(exNum) == null) {
                                        return;
                                    }
                                    listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "4", task18_1.getQuestionSound(), task18_1.getQuestionText()));
                                    task18SendAdapterNotify();
                                }, task18Ms);
                            }

                            if (task18_1.getMiddlePhoto().length() != 0) {
                                getTask18MsReste();
                                new Handler().postDelayed(() -> {
                                    if (listInfoTask18Map.get(exNum) == null) {
                                        return;
                                    }
                                    listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "3", task18_1.getMiddlePhoto(), ""));
                                    task18SendAdapterNotify();
                                }, task18Ms);
                            }
                        } else {
                            // Once task18Num reaches the list length, the count is reused as an
                            // index from the start of the list. With 3 items, the third recording
                            // gives 3 - 3 = 0. After the next-button decrement, the following
                            // recordings give 0, 1 and 2 again.
                            int Task18NumFixed = task18Num - contentList.length();
                            if (Task18NumFixed < contentList.length()) {
                                TaskInfoBean.Task18 task18 = task18ListMap.get(exNum).get(Task18NumFixed);
                                // With no loadRoleMap entry for this page, the first pass has just
                                // ended. The last answer and its after photo are shown at once,
                                // recording is hidden, and the next button restarts the list.
                                if (loadRoleMap.get(exNum) == null) {
                                    binding.btnRecording.setVisibility(View.INVISIBLE);
                                    TaskInfoBean.Task18 task18_1 = task18ListMap.get(exNum).get(task18Num - 1);
                                    listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2", "4", path, task18_1.getAnswerText()));
                                    if (task18_1.getAfterPhoto().length() > 0) {
                                        listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "5", task18_1.getAfterPhoto(), ""));
                                    }
                                    task18SendAdapterNotify();
                                    binding.btnTask18Next.setVisibility(View.VISIBLE);
                                    // Starts the second pass. It sets audio18CompletionStatus,
                                    // calls loadRole, empties the page's item list, then shows the
                                    // first item's video and before photo before recording
                                    // resumes.
                                    binding.btnTask18Next.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            audio18CompletionStatus = 1;
                                            binding.btnRecording.setVisibility(View.VISIBLE);
                                            binding.btnTask18Next.setVisibility(View.GONE);
                                            loadRole();
                                            listInfoTask18Map.get(exNum).clear();
                                            task18Adapter.get(exNum).notifyDataSetChanged();
                                            if (!task18.getVideo().equals("")) {
                                                listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2", "1", task18.getVideo(), ""));
                                                task18SendAdapterNotify();
                                            }
                                            if (task18.getBeforePhoto().length() != 0) {
                                                listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2", "2", task18.getBeforePhoto(), ""));
                                                task18SendAdapterNotify();
                                            }
                                            // Undoes the increment made for the recording that
                                            // opened this branch. The next recording then yields
                                            // index 0 again and is handled from the first item,
                                            // once loadRoleMap has an entry for this page.
                                            task18Num--;
                                        }
                                    });
                                } else {
                                    // Second pass: the recorded item appears immediately. Its
                                    // middle photo, answer sound and after photo follow on delays,
                                    // then the next item's video and before photo.
                                    task18Ms = 1000;
                                    listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2", "4", path, task18.getQuestionText()));
                                    task18SendAdapterNotify();
                                    if (task18.getMiddlePhoto().length() > 0) {
                                        getTask18MsReste();
                                        new Handler().postDelayed(() -> {
                                            if (listInfoTask18Map.get(exNum) == null) {
                                                return;
                                            }
                                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2", "3", task18.getMiddlePhoto(), ""));
                                        }, task18Ms);
                                    }
                                    getTask18MsReste();
                                    new Handler().postDelayed(() -> {
                                        if (listInfoTask18Map.get(exNum) == null) {
                                            return;
                                        }
                                        listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "4", task18.getAnswerSound(), task18.getAnswerText()));
                                        task18SendAdapterNotify();
                                    }, task18Ms);
                                    if (task18.getAfterPhoto().length() > 0) {
                                        getTask18MsReste();
                                        new Handler().postDelayed(() -> {
                                            if (listInfoTask18Map.get(exNum) == null) {
                                                return;
                                            }
                                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2", "5", task18.getAfterPhoto(), ""));
                                            task18SendAdapterNotify();
                                        }, task18Ms);
                                    }


                                    // Last item of the second pass: recording is hidden, and
                                    // autoNextBoolean marks the page as finished.
                                    if (Task18NumFixed + 1 == contentList.length()) {
                                        autoNextBoolean = true;
                                        binding.btnRecording.setVisibility(View.INVISIBLE);
                                    } else {
                                        TaskInfoBean.Task18 task18_1 = task18ListMap.get(exNum).get(Task18NumFixed + 1);
                                        if (!task18_1.getVideo().equals("")) {
                                            getTask18MsReste();
                                            new Handler().postDelayed(() -> {
                                                if (listInfoTask18Map.get(exNum) == null) {
                                                    return;
                                                }
                                                listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2", "1", task18_1.getVideo(), ""));
                                                task18SendAdapterNotify();
                                            }, task18Ms);
                                        }
                                        if (task18_1.getBeforePhoto().length() != 0) {
                                            getTask18MsReste();
                                            new Handler().postDelayed(() -> {
                                                if (listInfoTask18Map.get(exNum) == null) {
                                                    return;
                                                }
                                                listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2", "2", task18_1.getBeforePhoto(), ""));
                                                task18SendAdapterNotify();
                                            }, task18Ms);
                                        }
                                    }
                                }
                            } else {
                                // Past both passes nothing more is staged; only a toast is shown.
                                BaseActivity.toast("结束了");
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Types 4, 6 and 18 key each recording by question id, a hyphen and the stored index,
            // so they keep one entry per index. Other types keep one path per question, and a new
            // recording replaces the old one. If no index was stored for exNum, the key ends in
            // "-null".
            if (tasksBean.getQuestionTypeId().equals("4") || tasksBean.getQuestionTypeId().equals("6") || tasksBean.getQuestionTypeId().equals("18")) {
                String taskNum = map_speech_questions_index.get(exNum);
                uploadWavMap.put(getquestionId() + "-" + taskNum, path);
                checkUploadWavMap.put(getquestionId() + "-" + taskNum, path);
            } else {
                uploadWavMap.put(getquestionId(), path);
                checkUploadWavMap.put(getquestionId(), path);
            }
            // Holds the latest recording path for the page, whatever the question type.
            map_RecordingAudio.put(exNum, path);

            Log.i(TAG, "声通 录制结束 路径" + path);

        }

        @Override
        public void onScore(String result) {
            Log.i(TAG, "声通 评分结果" + result);
            setResultScore(result);
        }

        @Override
        public void onPause() {
            Log.i(TAG, "暂停录制");
        }

        @Override
        public void onRecording(int vadStatus, int volume) {
            Log.i(TAG, "录制中");
        }

        @Override
        public void onTick(long millisUntilFinished, double progress) {
            Log.i(TAG, "剩余时间" + millisUntilFinished + "-----百分比" + progress);
        }

        @Override
        public void onStartRecordFail(String errorType) {
            Log.i(TAG, "录制失败");
        }
    };

    /**
     * Maps exNum to the answer sound type chosen when recording started. It is read back when the
     * score arrives.
     */
    private Map<Integer, String> answerSoundTypeLableMap = new HashMap<>();

    //    题型：6   题型：4  音频评分存储   外部key:exNum   内部key:小题序号
    Map<Integer, Map<String, String>> startRecordMap = new HashMap<>();

    //录音按钮
    //录音按钮点击判断
    boolean btnRecordingBoolean = false;
    Boolean task04Boolean = false;

    /**
     * Page count per exercise for the pager built under answerRule "1". It only grows through
     * next06, and getCount falls back to 1 when no entry exists.
     */
    Map<Integer, Integer> map_next06ViewPageIndex = new HashMap<>();

    // 07
    /**
     * Keyed by exNum, then by sub-question index, then by option name to its selected flag.
     */
    public Map<Integer, Map<Integer, Map<String, Boolean>>> baseTask07AdapterMap = new HashMap<>();
    public Map<Integer, LineMatchingView> lineMatchingViewMap = new HashMap<>();

    //存储每道连线题的答案
    public Map<Integer, Map<String, String>> lineMatchingViewMapAnswer = new HashMap<>();

    /**
     * Gesture answers per exercise number, each mapping a blank's position string to its text.
     * Keyed by exNum, then by label to its handwritten text. An empty string marks a cleared
     * label.
     */
    public Map<Integer, Map<String, String>> task10GestureViewMap = new HashMap<>();
    public Map<Integer, baseTask10LableAdapter> task10AdapterMap = new HashMap<>();
    public Map<Integer, baseTask12LableAdapter> task12AdapterMap = new HashMap<>();

    // 滑动轨迹
    /**
     * Position string of the blank currently open on the gesture board.
     */
    public String gestureIndex = "0";
    Map<Integer, List<TaskInfoBean.Task18Info>> listInfoTask18Map = new HashMap<>();
    Map<Integer, List<TaskInfoBean.Task18>> task18ListMap = new HashMap<>();
    Map<Integer, Map<Integer, String>> task18MapAudio = new HashMap<>();
    List<TaskInfoBean.Task18> task18List = new ArrayList<>();
    Map<Integer, AianswerAdapter> task18Adapter = new HashMap<>();
    Map<Integer, RecyclerView> task18RecyclerView = new HashMap<>();

    //标记是否是第一次播放录音机的语音
    private Map<String, String> task18OneStart = new HashMap<>();

    //音频时长记录
    private Map<String, String> audioTimeMap = new HashMap<>();

    //计时器
    /**
     * java.util.Timer runs its tasks on a background thread, so view updates from its tasks must
     * be posted to the main thread.
     */
    Timer timer = new Timer();
    Map<Integer, Boolean> loadRoleMap = new HashMap<>();

    // 重置退出标记
    Handler closeHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    //题目自带的 音频图片
    private AnimationDrawable animationDrawable;

    //退出弹出框
    private Dialog_CloseTask dialogCloseTask;

    //评测类型
    /**
     * Last sound type passed to answerSoundTypeLable; it defaults to word.
     */
    private String recordingTypeFlag = "word";

    //录音完成状态（0-未完成，1-已完成）
    //记录录音一次播放状态
    //    题型：18 音频是否加载完成，1 为完成
    private int audio18CompletionStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The picture pages are built anew once the questions load; saved ones can't be re-created (their data
        // comes through constructors).
        super.onCreate(null);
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
        // The setting "school.server" (a base URL) points the upload at the server of a test machine.
        String endpoint = System.getProperty("school.server", "https://oss-cn-zhangjiakou.aliyuncs.com");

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

    // 按题型决定是否显示播放器 / 录音按钮
    private void sendViewTopTask(TaskInfoBean tbean) {
        // The type 7 label and row are hidden first so that only case "7" leaves them visible.
        try {
            binding.task07lable.setVisibility(View.GONE);
            binding.linTask07.setVisibility(View.GONE);
            // titleSound and layout are read from getQuestionContent(), while isNeedAnswer comes
            // from the bean passed in.
            JSONObject questionContent = getQuestionContent();
            JSONObject object = new JSONObject(tbean.getQuestionContent());
            switch (tbean.getQuestionTypeId()) {
                case "1":
                    sendMainUiMap(tbean, true, false);
                    break;
                case "2":
                    // A type 2 question that needs no answer sets the auto-advance flag, so
                    // nextTask moves on without scoring it.
                    if (object.getString("isNeedAnswer").equals("1")) {
                        sendMainUiMap(tbean, false, true);
                        break;
                    }
                    sendMainUiMap(tbean, false, false);
                    autoNextBoolean = true;
                    break;
                case "3":
                    sendMainUiMap(tbean, true, false);
                    break;
                case "4":
                    sendMainUiMap(tbean, true, true);
                    break;
                case "5":
                    if (!questionContent.getString("titleSound").equals("")) {
                        sendMainUiMap(tbean, true, true);
                        break;
                    }
                    sendMainUiMap(tbean, false, true);
                    break;
                case "6":
                    sendMainUiMap(tbean, false, true);
                    break;
                case "7":
                    binding.task07lable.setVisibility(View.VISIBLE);
                    binding.linTask07.setVisibility(View.VISIBLE);
                    sendMainUiMap(tbean, true, false);
                    break;
                case "8":
                    if (!questionContent.getString("titleSound").equals("")) {
                        sendMainUiMap(tbean, true, false);
                        break;
                    }
                    sendMainUiMap(tbean, false, false);
                    break;
                case "9":
                    if (questionContent.getString("layout").equals("1")) {
                        sendMainUiMap(tbean, true, false);
                        break;
                    }
                    sendMainUiMap(tbean, false, false);
                    break;
                case "10":
                    if (questionContent.getString("titleSound").equals("")) {
                        sendMainUiMap(tbean, false, false);
                        break;
                    }
                    sendMainUiMap(tbean, true, false);
                    break;
                case "11":
                    sendMainUiMap(tbean, true, false);
                    break;
                case "12":
                    sendMainUiMap(tbean, true, false);
                    break;
                case "13":
                    sendMainUiMap(tbean, true, false, true);
                    break;
                case "14":
                    sendMainUiMap(tbean, true, false);
                    break;
                case "15":
                    if (questionContent.getString("titleSound").equals("")) {
                        sendMainUiMap(tbean, false, false, true);
                        break;
                    }
                    sendMainUiMap(tbean, true, false, true);
                    break;
                case "16":
                    sendMainUiMap(tbean, true, true);
                    break;
                case "17":
                    sendMainUiMap(tbean, true, false);
                    break;
                case "18":
                    // Type 18 clears the flag so nextTask scores it.
                    autoNextBoolean = false;
                    sendMainUiMap(tbean, false, true);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables or disables every playback, recording and navigation control together.
     */
    private void enabledBtn(boolean b) {
        binding.btnNext.setEnabled(b);
        binding.btnRecording.setEnabled(b);
        binding.btnStartMyAudio.setEnabled(b);
        binding.btnAnswer.setEnabled(b);
        binding.btnStartAudio.setEnabled(b);
        binding.tvTimeDouble.setEnabled(b);
        binding.seekbarAudio.setEnabled(b);
        binding.seekbarAudioTask07.setEnabled(b);
        binding.btnStartAudioTask07.setEnabled(b);
        binding.tvTimeDoubleTask07.setEnabled(b);
    }

    public void nextTask() throws JSONException {
        int nextAnimaTime=0;
        // Buttons stay disabled until the delayed switch has run, so a second tap cannot start
        // another move during the delay.
        enabledBtn(false);
        binding.gestureBoard.setVisibility(View.GONE);
        stopAudioAll();
        Log.i("答案", "" + answerMap.get(listTaskJsonObject.get(exNum).getId()));
        Boolean scoreNextBoolean = false;

        Boolean scoreNextWrong;
        Log.i("语音题自动下一题的不需要评分", "" + autoNextBoolean);
        // A question flagged for auto-advance skips scoring and switches with no delay. The flag
        // is cleared here so it applies to one move only.
        if (autoNextBoolean) {
            scoreNextWrong = true;
            autoNextBoolean = false;
        } else {
            scoreNextWrong = scoreNext();
            // Gives the scoring animation 1600 ms before the view moves on.
            nextAnimaTime = 1600;
        }
        // The posted Runnable can only capture an effectively final local, so the result is copied
        // here.
        Boolean finalScoreNextBoolean = scoreNextWrong;
        //切换下一题
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (finalScoreNextBoolean) {
                    stopMyBtnAnimation();
                    if (exNum == listTaskJsonObject.size() - 1) {
                        TaskScoreBean taskS = scoreMap.get(exNum);
                        Boolean speechCan = taskS.isSpeechCan();
                        int wrongNum;
                        if (speechCan) {
                            wrongNum = audioWrong;
                        } else {
                            wrongNum = otherWrong;
                        }
                        // A score below the threshold opens the confirm dialog, and an image
                        // animation is shown otherwise. Speech-capable questions use audioWrong as
                        // the threshold, others use otherWrong.
                        if (taskS.getScore() < wrongNum) {
                            dialogCorrectTask = new Dialog_CorrectTask(ExercisesCorrectActivity.this, new Dialog_CorrectTask.OnSignOut() {
                                @Override
                                public void onClick(String str) {
                                    if (str.equals("ok")) {
                                        //完成订正
                                        if(dingzhengNum == 0) {
                                        	setResult(RESULT_OK);
                                            finish();
                                        }else {
                                        	Log.i("完成订正",""+dingzhengNum);
                                        	
                                            Intent intent = new Intent(ExercisesCorrectActivity.this, ExercisesCorrectOverActivity.class);
                                            intent.putExtra("taskNum", dingzhengNum);
                                            startActivity(intent);
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    }
                                }
                            });
                            dialogCorrectTask.show();
                        } else {
                            showImageWithAnimation(2);
                        }
                    } else {
                        TaskScoreBean taskS = scoreMap.get(exNum);
                        Boolean speechCan = taskS.isSpeechCan();
                        int wrongNum;
                        if (speechCan) {
                            wrongNum = audioWrong;
                        } else {
                            wrongNum = otherWrong;
                        }
                        if (taskS.getScore() < wrongNum) {
                            dialogCorrectTask = new Dialog_CorrectTask(ExercisesCorrectActivity.this, new Dialog_CorrectTask.OnSignOut() {
                                @Override
                                public void onClick(String str) {
                                    if (str.equals("ok")) {
                                        // exNumFixed marks the furthest question reached. It only
                                        // advances when the user is standing on it, so revisiting
                                        // earlier questions leaves it unchanged.
                                        if (exNum == exNumFixed) {
                                            exNumFixed++;
                                        }
                                        exNum++;
                                        Log.i("真实位置", "" + exNumFixed);
                                        Log.i("记录位置", "" + exNum);
                                        // A question's view is built only when the furthest
                                        // position reaches it and map_Task has no entry for it.
                                        // Positions behind the furthest one are only scrolled to,
                                        // not rebuilt.
                                        if (exNum == exNumFixed) {
                                            Log.i("位置", exNum + "加载布局");
                                            Jzvd.releaseAllVideos();
                                            TaskInfoBean taskInfoBean = listTaskJsonObject.get(exNum);
                                            if (map_Task.get(exNum) == null) {
                                                sendView(taskInfoBean);
                                            }
                                        }

                                        binding.recycleView.getLayoutManager().scrollToPosition(exNum);
                                        getMainUi();

                                        // 跳过已订正完成的题
                                        if (exNum < listTaskJsonObject.size() - 1 && getquestionId().equals("DINGZHENGOK")) {
                                            exNum++;
                                            binding.recycleView.getLayoutManager().scrollToPosition(exNum);
                                        }
                                    }
                                    // The dialog is closed whatever the choice. On anything but
                                    // "ok" the user stays on the current question.
                                    dialogCorrectTask.cancel();
                                    dialogCorrectTask.dismiss();
                                }
                            });


                            dialogCorrectTask.show();
                        } else {
                            // 显示图像，然后显示下一道题
                            showImageWithAnimation(1);
                            if (exNum == exNumFixed) {
                                exNumFixed++;
                            }
                            exNum++;
                            // exNum already points at the next question here, so this tests the
                            // type of the question being moved to.
                            if (!getquestionTypeId().isEmpty() && getquestionTypeId().equals("18")) {
                                try {

                                    // A type 18 question is rebuilt on each visit. Its per-index
                                    // caches are dropped, a fresh view from task18() replaces the
                                    // cached one, and the shared timing and start maps are
                                    // emptied.
                                    task18NumNew = 0;
                                    task18Num = 0;
                                    loadRoleMap.remove(exNum);
                                    map_speech_questions_index.remove(exNum);
                                    listInfoTask18Map.remove(exNum);
                                    task18ListMap.remove(exNum);
                                    task18MapAudio.remove(exNum);
                                    task18Adapter.remove(exNum);
                                    task18RecyclerView.remove(exNum);


                                    mapTaskView.remove(exNum);
                                    mapTaskView.put(exNum, task18());

                                    audioTimeMap.clear();
                                    task18OneStart.clear();

                                    // Change animations are turned off so notifyItemChanged swaps
                                    // in the rebuilt view without a cross-fade.
                                    binding.recycleView.setItemAnimator(new DefaultItemAnimator() {
                                        @Override
                                        public boolean getSupportsChangeAnimations() {
                                            return false;
                                        }
                                    });
                                    exercisesIndexAdapter.notifyItemChanged(exNum);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The type 7 label and row are set to match the question now shown,
                            // since they may still be visible from the previous one.
                            if (getTaskBean() != null) {
                                if ("7".equals(getTaskBean().getQuestionTypeId())) {
                                    binding.task07lable.setVisibility(View.VISIBLE);
                                    binding.linTask07.setVisibility(View.VISIBLE);
                                } else {
                                    binding.task07lable.setVisibility(View.GONE);
                                    binding.linTask07.setVisibility(View.GONE);
                                }
                            }

                            Log.i("真实位置", "" + exNumFixed);
                            Log.i("记录位置", "" + exNum);
                            if (exNum == exNumFixed) {
                                Log.i("位置", exNum + "加载布局");
                                Jzvd.releaseAllVideos();
                                TaskInfoBean taskInfoBean = listTaskJsonObject.get(exNum);
                                if (map_Task.get(exNum) == null) {
                                    sendView(taskInfoBean);
                                }
                            }

                            binding.recycleView.getLayoutManager().scrollToPosition(exNum);
                            getMainUi();
                        }
                    }
                }
                enabledBtn(true);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalScoreNextBoolean) {
                        }
                    }
                });
            }
        }, nextAnimaTime);

        // 跳过已订正完成的题
        if (exNum < listTaskJsonObject.size() - 1 && getquestionId().equals("DINGZHENGOK")) {
            exNum++;
            binding.recycleView.getLayoutManager().scrollToPosition(exNum);
        }
    }

    public String getquestionTypeId() {
        // List.get throws for an index outside the list. Only a null entry yields the empty
        // string.
        if (listTaskJsonObject.get(exNum)!=null) {
            return listTaskJsonObject.get(exNum).getQuestionTypeId();
        }
        return "";
    }

    public void topTask() {
        // Nothing happens on the first question. This guard also ends the recursive skip below at
        // index 0.
        if (exNum > 0) {
            stopMyBtnAnimation();
            binding.btnNext.setVisibility(View.VISIBLE);

            stopAudioAll();
            Jzvd.releaseAllVideos();
            exNum--;
            Log.i("题号", getTaskBean().getQuestionTypeId());
            // Stepping back onto a type 18 question rebuilds it the same way as moving forward
            // does.
            if (getTaskBean().getQuestionTypeId().equals("18")){
                try {

                    task18NumNew=0;
                    task18Num = 0;
                    loadRoleMap.remove(exNum);
                    map_speech_questions_index.remove(exNum);
                    listInfoTask18Map.remove(exNum);
                    task18ListMap.remove(exNum);
                    task18MapAudio.remove(exNum);
                    task18Adapter.remove(exNum);
                    task18RecyclerView.remove(exNum);

                    audioTimeMap.clear();
                    task18OneStart.clear();
                    mapTaskView.remove(exNum);
                    mapTaskView.put(exNum, task18());

                    exercisesIndexAdapter.notifyItemChanged(exNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if ("7".equals(getTaskBean().getQuestionTypeId())) {
                binding.task07lable.setVisibility(View.VISIBLE);
                binding.linTask07.setVisibility(View.VISIBLE);
            } else {
                binding.task07lable.setVisibility(View.GONE);
                binding.linTask07.setVisibility(View.GONE);
            }
            Log.i("真实位置", "" + exNumFixed);
            Log.i("记录位置", "" + exNum);

            binding.recycleView.getLayoutManager().scrollToPosition(exNum);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

            getMainUi();
            // Keeps stepping back until it reaches a question not marked DINGZHENGOK or hits the
            // first one.
            if (getquestionId().equals("DINGZHENGOK")) {
                topTask();
            }
        }
    }

    public void taskTypeState(int num) {
        // 1 selects the recording layout. Any other value hides recording and shows the next
        // button.
        if (num == 1) {
            binding.btnRecording.setVisibility(View.VISIBLE);
            // Next stays hidden until a recording exists for this question. For type 18 it stays
            // hidden even then.
            if (map_RecordingAudio.get(exNum) == null) {
                binding.btnNext.setVisibility(View.GONE);
            } else {
                if(getquestionTypeId().equals("18")) {
                    binding.btnNext.setVisibility(View.GONE);
                }
            }
            // Type 18 never shows the next row.
            if (getTaskBean().getQuestionTypeId().equals("18")) {
                binding.linearLayoutTaskNext.setVisibility(View.GONE);
            } else {
                binding.linearLayoutTaskNext.setVisibility(View.VISIBLE);
            }
        } else {
            binding.btnRecording.setVisibility(View.INVISIBLE);
            binding.linearLayoutTaskNext.setVisibility(View.GONE);
            binding.btnNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 音频对应的点击事件
     */
    public void audioOperation() {
        //播放倍数的设置
        binding.tvTimeDouble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.showWindow1(v, ExercisesCorrectActivity.this, new Tools.AudioOperation() {
                    @Override
                    public void getlable(String lable) {
                        binding.tvTimeDouble.setText("x" + lable);
                        if (btnStartAudioBoolean) {
                            if (sPlayer.getMediaPlayer() != null) {
                                // The chosen label, such as "1.5", is shown as "x1.5". It changes
                                // the speed only while audio is playing; otherwise only the text
                                // changes.
                                setPlaySpeed(sPlayer.getMediaPlayer(), Float.parseFloat(lable));
                            }
                        }
                    }
                });
            }
        });


        //听力课后播放倍数设置
        binding.tvTimeDoubleTask07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.showWindow1(v, ExercisesCorrectActivity.this, new Tools.AudioOperation() {
                    @Override
                    public void getlable(String lable) {
                        binding.tvTimeDoubleTask07.setText("x" + lable);
                        if (task07start1) {
                            if (mediaPlayerTask07 != null) {
                                setPlaySpeed(mediaPlayerTask07, Float.parseFloat(lable));
                            }
                        }
                    }
                });
            }
        });

        //播放器进度条的拖动控制
        binding.seekbarAudio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //true：禁止拖动    false：允许拖动
                return seekbarAudioBoolean;
            }
        });
        binding.seekbarAudioTask07.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return seekbarAudioBooleanTask07;
            }
        });


        //开始播放音频（课后练习音频）
        binding.btnStartAudio.setOnClickListener(new View.OnClickListener() {
            // Other sounds and animations are stopped before the play/pause toggle, so that only
            // the exercise audio is heard.
            @Override
            public void onClick(View view) {
                //听力课后音频的停止
                if ("7".equals(getquestionTypeId())) {
                    //停止播放之前播放的声音
                    myAudioStop07();
                }
                //停止结束语播放
                speechStop();

                //停止所有的动画
                stopMyBtnAnimation();

                //开始或暂停播放音频
                startPlayerTaskAudio();

                //恢复播放音频的状态
                restorativeAudioState();
            }
        });
    }

    /**
     * 开始播放音频和暂停播放音频
     */
    public void startPlayerTaskAudio() {
        //如果没开始播放就开始播放音频
        if (!btnStartAudioBoolean) {
            //先停止其他音频
            myAudioStop();

            binding.btnStartAudio.setImageResource(R.mipmap.soundstop);
            btnStartAudioBoolean = true;

            //如果没开始播放就执行（暂停后恢复播不执行）
            if (binding.seekbarAudio.getProgress() == 0 && countDownTimerplaySoundTaskMp3 == null) {
                try {
                    //题型4且sortDirection为2时，按当前题号从contentList中取音频
                    if (map_Task.get(exNum).getQuestionTypeId().equals("4")) {
                        JSONObject questionContent = getQuestionContent();
                        if (questionContent.getString("sortDirection").equals("2")) {
                            JSONArray jsonArray = questionContent.getJSONArray("contentList");
                            String s = map_speech_questions_index.get(exNum);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Every contentList entry whose num equals the current question's
                                // key is played. If none matches, nothing plays.
                                if (s.equals(jsonObject.getString("num"))) {
                                    //拿出当前题号，进行音频播放
                                    playSoundTaskMp3(jsonObject.getString("titleSound"));
                                }
                            }
                        } else {
                            playSoundTaskMp3(getQuestionContent().getString("titleSound"));
                        }
                    } else {
                        playSoundTaskMp3(getQuestionContent().getString("titleSound"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                //播放器开始播放音频
                sPlayer.start();
                Log.i("恢复进度", "恢复");

                //没有定时器时新建一个，用来刷新播放进度
                if (countDownTimerplaySoundTaskMp3 == null) {
                    countDownTimerplaySoundTaskMp3 = new Timer();
                }
                // The timer refreshes the display every 500 ms, starting at once. The seekbar
                // takes milliseconds, while the time label gets whole seconds: 65300 ms shows as
                // 65 s.
                countDownTimerplaySoundTaskMp3.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (sPlayer.getMediaPlayer() != null) {
                            // TimerTask runs on the timer's own thread, so views are only touched
                            // on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String s = TimeUtils.timeConversion(sPlayer.getMediaPlayer().getCurrentPosition() / 1000);
                                    binding.tvTimeStart.setText(s);
                                    binding.seekbarAudio.setProgress(sPlayer.getMediaPlayer().getCurrentPosition());
                                }
                            });
                        }
                    }
                }, 0, 500);
            }
        } else {
            //只有在已经开始播放了，才可以点击暂停
            pauseStarAudio();
        }
    }

    /**
     * 点击暂停播放
     */
    public void pauseStarAudio() {
        //只有定时器不为空的时候才可以取消
        if (countDownTimerplaySoundTaskMp3 != null) {
            //暂停时把定时器删除
            countDownTimerplaySoundTaskMp3.cancel();
            // A cancelled java.util.Timer cannot be scheduled again. Clearing it makes the resume
            // branch build a new one, and lets the check above tell the states apart.
            countDownTimerplaySoundTaskMp3 = null;
        }
        binding.btnStartAudio.setImageResource(R.mipmap.soundstar);
        btnStartAudioBoolean = false;
        //播放器暂停播放
        sPlayer.pause();
    }

    /**
     * Turns a speech engine result into a weighted score and stores it per question or
     * sub-question. It then advances or shows stars.
     */
    private void setResultScore(String result) {
        // 参数 JSON 结果
        try {
            // Every failure in here, including JSON and number parsing, is caught by the outer
            // catch and only printed. A bad result leaves the earlier scores untouched.
            JSONObject jObject = new JSONObject(result);
            // Error 53001 only shows a toast: no score is stored and no navigation happens.
            if (jObject.has("errId") && jObject.getString("errId").equals("53001")) {
                toast("识别错误，单词超过最大数量，请联系管理员");
            } else {
                // 获取评分结果
                JSONObject aObject = jObject.getJSONObject("result");
                Log.i("声通语音评分结果分", aObject.toString());

//                答案语音类型
                String answerSoundTypeLable = answerSoundTypeLableMap.get(exNum);
                Log.i("答题状态是句子还是单词", answerSoundTypeLable);
                ExercisesScoreRulesBean.SoundStandardBean soundStandard = exercisesScoreRulesBean.getSoundStandard();
                String pronunciation;
                String integrity;
                String fluency;
                String stress;
                String rhythm;
                String overall;
                String scoreAdd = "";
//                单词评分
                if (answerSoundTypeLable.equals("word")) {

                    //容器内 发音评分权重
                    double pronunciationPercentage_word = Double.parseDouble(divideNum(soundStandard.getWord().getPronunciation(), 100, true));
                    Log.i("发音得分", pronunciationPercentage_word + "");
                    //容器内 音素评分权重
                    double phonemePercentage_word = Double.parseDouble(divideNum(soundStandard.getWord().getPhoneme(), 100, true));
                    //容器内 重音评分权重
                    double accentPercentage_word = Double.parseDouble(divideNum(soundStandard.getWord().getAccent(), 100, true));
//                单词评分参数
                    pronunciation = aObject.getString("pronunciation");
                    Log.i("声通发音得分", pronunciation + "---");
                    stress = aObject.getString("stress");
                    Log.i("声通重音得分", stress + "---");

                    //容器内 发音评分
                    int pronunciation_word = multiply(Integer.parseInt(pronunciation), pronunciationPercentage_word);
                    //容器内 重音评分
                    int stress_word = multiply(Integer.parseInt(stress), accentPercentage_word);
//                    声通发音的得分和
                    int integers = 0;
//                    声通因素细节的解析
                    JSONArray words = aObject.getJSONArray("words");
                    // Only the first word's phonemes are averaged. An empty words array makes
                    // getJSONObject(0) throw, and the outer catch then drops the whole result with
                    // nothing stored.
                    JSONObject itemObject = words.getJSONObject(0);
                    JSONArray phonemes = itemObject.getJSONArray("phonemes");
                    for (int j = 0; j < phonemes.length(); j++) {
                        JSONObject jsonObject = phonemes.getJSONObject(j);
                        // This loop reuses pronunciation for each phoneme, so the word-level
                        // pronunciation score has to be weighted above, before the loop. After the
                        // loop the variable holds the last phoneme's score.
                        pronunciation = jsonObject.getString("pronunciation");
                        integers += Integer.parseInt(pronunciation);
                    }
                    // Average of the phoneme scores before weighting; for example, 90, 70 and 80
                    // give 80.
                    int fpronunciation_word = divideNum(integers, phonemes.length());
                    Log.i("声通因素细节得分", fpronunciation_word + "---");

                    //容器内 音素评分
                    int phoneme_word = multiply(fpronunciation_word, phonemePercentage_word);
                    TaskInfoBean task = getTaskBean();
                    if (task.getQuestionTypeId().equals("4") || task.getQuestionTypeId().equals("6") || task.getQuestionTypeId().equals("18")) {
                        String indexNum = map_speech_questions_index.get(exNum);
                        // Types 4, 6 and 18 key the score by question id plus "-" plus the
                        // sub-question number, so each sub-question keeps its own entry. Other
                        // types use the question id alone. Slot order is pronunciation, phoneme,
                        // stress, then four sentence-level slots, and the word branch fills only
                        // the first three.
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{(pronunciation_word + ""), (phoneme_word + ""), (stress_word + ""), "", "", "", ""});
                    } else {
                        audioShengTongInfo.put(getquestionId(), new String[]{(pronunciation_word + ""), (phoneme_word + ""), (stress_word + ""), "", "", "", ""});
                    }

                    Log.i("最终得分1", pronunciation_word + "");
                    Log.i("最终得分2", phoneme_word + "");
                    Log.i("最终得分3", stress_word + "");
                    scoreAdd = String.valueOf((additionNum(additionNum(pronunciation_word, stress_word), phoneme_word)));
                    Log.i("单词-最终得分 ", scoreAdd + "");
                } else if (answerSoundTypeLable.equals("sentence")) {
                    //                句子评分
                    ExercisesScoreRulesBean.SoundStandardBean.SentenceBean sentence = soundStandard.getSentence();
                    //容器内 发音评分权重
                    double pronunciationPercentage_sentence = Double.parseDouble(divideNum(sentence.getPronunciation(), 100, true));
                    //容器内 完整度评分权重
                    double integrityPercentage_sentence = Double.parseDouble(divideNum(sentence.getIntegrity(), 100, true));
                    //容器内 流利度评分权重
                    double fluencyPercentage_sentence = Double.parseDouble(divideNum(sentence.getFluency(), 100, true));
                    //容器内 韵律评分权重
                    double rhythmPercentage_sentence = Double.parseDouble(divideNum(sentence.getRhythm(), 100, true));
                    //容器内 语法评分权重
                    double aodermePercentage_sentence = Double.parseDouble(divideNum(sentence.getGrammar(), 100, true));

//                声通评分参数
                    pronunciation = aObject.getString("pronunciation");
                    integrity = aObject.getString("integrity");
                    fluency = aObject.getString("fluency");
                    rhythm = aObject.getString("rhythm");
                    overall = aObject.getString("overall");
                    //容器内 发音评分
                    int pronunciation_sentence = multiply(Integer.parseInt(pronunciation), pronunciationPercentage_sentence);
                    //容器内 完整度评分
                    int tone_sentence = multiply(Integer.parseInt(integrity), integrityPercentage_sentence);
                    //容器内 流利度评分
                    int integrit_sentence = multiply(Integer.parseInt(fluency), fluencyPercentage_sentence);
                    //容器内 韵律评分
                    int fluency_sentence = multiply(Integer.parseInt(rhythm), rhythmPercentage_sentence);
                    //容器内 总分评分
                    int accent_sentence = multiply(Integer.parseInt(overall), aodermePercentage_sentence);
                    Log.i("句子-句子发音得分a ", pronunciation_sentence + "");
                    Log.i("句子-句子发音得分b ", tone_sentence + "");
                    Log.i("句子-句子发音得分c ", integrit_sentence + "");
                    Log.i("句子-句子发音得分d ", fluency_sentence + "");
                    Log.i("句子-句子发音得分e ", accent_sentence + "");
                    TaskInfoBean task = getTaskBean();
                    if (task.getQuestionTypeId().equals("4") || task.getQuestionTypeId().equals("6") || task.getQuestionTypeId().equals("18")) {
                        String indexNum = map_speech_questions_index.get(exNum);
                        // Sentence and paragraph results fill slot 0 and slots 3 to 6 with the
                        // weighted pronunciation, integrity, fluency, rhythm and overall scores,
                        // in that order, whatever the local variable names say.
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{(pronunciation_sentence + ""), "", "", (tone_sentence + ""), (integrit_sentence + ""), (fluency_sentence + ""), (accent_sentence + "")});
                        Log.i("句子-声通角色扮演评分 indexNum", "" + indexNum);
                        Log.i("句子-声通角色扮演评分 indexNum", "" + audioShengTongInfo.toString());
                    } else {
                        audioShengTongInfo.put(getquestionId(), new String[]{(pronunciation_sentence + ""), "", "", (tone_sentence + ""), (integrit_sentence + ""), (fluency_sentence + ""), (accent_sentence + "")});
                    }
                    scoreAdd = String.valueOf((additionNum(additionNum(additionNum(pronunciation_sentence, tone_sentence), additionNum(integrit_sentence, fluency_sentence)), accent_sentence)));
                    Log.i("句子-最终得分 ", scoreAdd + "");
                } else if (answerSoundTypeLable.equals("paragraph")) {
                    //                段落评分
                    ExercisesScoreRulesBean.SoundStandardBean.ParagraphBean paragraph = soundStandard.getParagraph();
                    //容器内 发音评分权重
                    double pronunciation_power_sentence = Double.parseDouble(divideNum(paragraph.getPronunciation(), 100, true));
                    //容器内 完整度评分权重
                    double integrity_power_sentence = Double.parseDouble(divideNum(paragraph.getIntegrity(), 100, true));
                    //容器内 流利度评分权重
                    double fluency_power_sentence = Double.parseDouble(divideNum(paragraph.getFluency(), 100, true));
                    //容器内 韵律评分权重
                    double rhythm_power_sentence = Double.parseDouble(divideNum(paragraph.getRhythm(), 100, true));
                    //容器内 语法评分权重
                    double grammar_power_sentence = Double.parseDouble(divideNum(paragraph.getGrammar(), 100, true));
                    Log.i("段落pronunciation_power_sentence", pronunciation_power_sentence + "");
                    Log.i("段落integrity_power_sentence", integrity_power_sentence + "");
                    Log.i("段落fluency_power_sentence", fluency_power_sentence + "");
                    Log.i("段落rhythm_power_sentence", rhythm_power_sentence + "");
                    Log.i("段落grammar_power_sentence", grammar_power_sentence + "");
//                声通评分参数
                    pronunciation = aObject.getString("pronunciation");
                    integrity = aObject.getString("integrity");
                    fluency = aObject.getString("fluency");
                    rhythm = aObject.getString("rhythm");
                    overall = aObject.getString("overall");
                    //容器内 发音评分
                    int pronunciation_sentence = multiply(Integer.parseInt(pronunciation), pronunciation_power_sentence);
                    //容器内 完整度评分
                    int tone_sentence = multiply(Integer.parseInt(integrity), integrity_power_sentence);
                    //容器内 流利度评分
                    int integrit_sentence = multiply(Integer.parseInt(fluency), fluency_power_sentence);
                    //容器内 韵律评分
                    int fluency_sentence = multiply(Integer.parseInt(rhythm), rhythm_power_sentence);
                    //容器内 总分评分
                    int accent_sentence = multiply(Integer.parseInt(overall), grammar_power_sentence);
                    Log.i("段落和其他-得分a ", pronunciation_sentence + "");
                    Log.i("段落和其他-得分b ", tone_sentence + "");
                    Log.i("段落和其他-得分c ", integrit_sentence + "");
                    Log.i("段落和其他-得分d ", fluency_sentence + "");
                    Log.i("段落和其他-得分e ", accent_sentence + "");
                    TaskInfoBean task = getTaskBean();
                    if (task.getQuestionTypeId().equals("4") || task.getQuestionTypeId().equals("6") || task.getQuestionTypeId().equals("18")) {
                        String indexNum = map_speech_questions_index.get(exNum);
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{(pronunciation_sentence + ""), "", "", (tone_sentence + ""), (integrit_sentence + ""), (fluency_sentence + ""), (accent_sentence + "")});
                    } else {
                        audioShengTongInfo.put(getquestionId(), new String[]{(pronunciation_sentence + ""), "", "", (tone_sentence + ""), (integrit_sentence + ""), (fluency_sentence + ""), (accent_sentence + "")});
                    }
                    scoreAdd = String.valueOf((additionNum(additionNum(additionNum(pronunciation_sentence, tone_sentence), additionNum(integrit_sentence, fluency_sentence)), accent_sentence)));
                    Log.i("段落和其他-最终得分 ", scoreAdd + "");
                } else if (answerSoundTypeLable.equals("expand")) {
                    //                开放题评分
                    ExercisesScoreRulesBean.SoundStandardBean.ExpandBean expand = soundStandard.getExpand();
                    //容器内 发音评分权重
                    double pronunciation_power_sentence = Double.parseDouble(divideNum(expand.getPronunciation(), 100, true));
                    //容器内 完整度评分权重
                    double integrity_power_sentence = Double.parseDouble(divideNum(expand.getIntegrity(), 100, true));
                    //容器内 流利度评分权重
                    double fluency_power_sentence = Double.parseDouble(divideNum(expand.getFluency(), 100, true));
                    double grammar_power_sentence = Double.parseDouble(divideNum(expand.getGrammar(), 100, true));
                    Log.i("段落pronunciation_power_sentence", pronunciation_power_sentence + "");
                    Log.i("段落integrity_power_sentence", integrity_power_sentence + "");
                    Log.i("段落fluency_power_sentence", fluency_power_sentence + "");
                    Log.i("段落grammar_power_sentence", grammar_power_sentence + "");
//                声通评分参数
                    pronunciation = aObject.getString("pronunciation");
                    integrity = aObject.getString("integrity");
                    fluency = aObject.getString("fluency");
                    overall = aObject.getString("overall");
                    //容器内 发音评分
                    int pronunciation_sentence = multiply(Integer.parseInt(pronunciation), pronunciation_power_sentence);
                    //容器内 完整度评分
                    int tone_sentence = multiply(Integer.parseInt(integrity), integrity_power_sentence);
                    //容器内 流利度评分
                    int integrit_sentence = multiply(Integer.parseInt(fluency), fluency_power_sentence);
                    //容器内 总分评分
                    int accent_sentence = multiply(Integer.parseInt(overall), grammar_power_sentence);
                    Log.i("段落和其他-得分a ", pronunciation_sentence + "");
                    Log.i("段落和其他-得分b ", tone_sentence + "");
                    Log.i("段落和其他-得分c ", integrit_sentence + "");
                    Log.i("段落和其他-得分e ", accent_sentence + "");

                    TaskInfoBean task = getTaskBean();
                    if (task.getQuestionTypeId().equals("4") || task.getQuestionTypeId().equals("6") || task.getQuestionTypeId().equals("18")) {
                        String indexNum = map_speech_questions_index.get(exNum);
                        // Open answers leave slot 5 empty because no rhythm score is read for
                        // them.
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{(pronunciation_sentence + ""), "", "", (tone_sentence + ""), integrit_sentence + "", "", (accent_sentence + "")});
                    } else {
                        audioShengTongInfo.put(getquestionId(), new String[]{(pronunciation_sentence + ""), "", "", tone_sentence + "", integrit_sentence + "", "", (accent_sentence + "")});
                    }
                    // Open answers sum four weighted parts, while sentence and paragraph answers
                    // sum five.
                    scoreAdd = String.valueOf((additionNum(additionNum(pronunciation_sentence, tone_sentence), additionNum(integrit_sentence, accent_sentence))));
                    Log.i("段落-最终得分 ", scoreAdd + "");
                }

                TaskInfoBean bean = getTaskBean();
                if (bean.getQuestionTypeId().equals("4") || bean.getQuestionTypeId().equals("6") || bean.getQuestionTypeId().equals("18")) {
                    String indexNum = map_speech_questions_index.get(exNum);
                    if (startRecordMap.get(exNum) != null) {
                        startRecordMap.get(exNum).put(indexNum, scoreAdd);
                    } else {
                        Map<String, String> messagemap = new HashMap<>();
                        messagemap.put(indexNum, scoreAdd);
                        startRecordMap.put(exNum, messagemap);
                    }
                    List<String> array = new ArrayList<String>();
                    // The list is rebuilt from every score recorded so far for this exercise. It
                    // comes out in HashMap iteration order, which need not follow the sub-question
                    // numbers. Recording the same sub-question again replaces its earlier score
                    // instead of adding another.
                    for (Map.Entry<String, String> entry : startRecordMap.get(exNum).entrySet()) {
                        String key = entry.getKey();
                        array.add(entry.getValue());
                    }
                    answerListMap.put(getquestionId(), array);
                    if (bean.getQuestionTypeId().equals("6")) {
                        // For type 6 with an answerRule other than "1", the latest score also goes
                        // into answerAudioMap.
                        if (!getQuestionContent().getString("answerRule").equals("1")) {
                            answerAudioMap.put(getquestionId(), scoreAdd);
                        }
                    }
                } else {
                    answerAudioMap.put(getquestionId(), scoreAdd);
                }

                TaskInfoBean filter = map_Task.get(exNum);
                JSONObject jsonObject = getQuestionContent();
//                题型：4  音频索引
                if (filter.getQuestionTypeId().equals("4")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("contentList");
                    String indexNum = map_speech_questions_index.get(exNum);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemObject = jsonArray.getJSONObject(i);
                        // Only the contentList item whose num matches the current sub-question can
                        // trigger a jump. If none matches, nothing advances.
                        if (indexNum.equals(itemObject.getString("num"))) {
                            Log.i("录音答案", itemObject.getString("answerText"));
                            if (exitQuizOrCutOut == 1) {
                                next04(indexNum, jsonArray.length());
                            }
                        }
                    }
                    //                题型：6
                } else if (filter.getQuestionTypeId().equals("6")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("contentList");
                    String indexNum = map_speech_questions_index.get(exNum);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemObject = jsonArray.getJSONObject(i);
                        if (indexNum.equals(itemObject.getString("num"))) {
                            Log.i("录音答案", itemObject.getString("answerText"));
//                            1与其它类型不一样，需要跳自己的
                            if (jsonObject.getString("answerRule").equals("1")) {
                                if (exitQuizOrCutOut == 1) {
                                    next06(indexNum, jsonArray.length());
                                }
                            } else {
                                autoNextBoolean = true;

                            }
                        }
                    }
                }

                // Scores are already in the answer maps by this point, so with exitQuizOrCutOut at
                // 0 the result still counts. Only the jump or the star display is skipped.
                if (exitQuizOrCutOut == 0) {
                    return;
                }

                // autoNextBoolean is a Boolean. If it is still null here, unboxing throws and the
                // outer catch silently ends the method.
                if (autoNextBoolean) {
                    try {
                        scoreNext();
//                        存在录音情况下，在此显示图标
                        binding.btnNext.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // If the label matched none of the four branches, scoreAdd is still empty, so
                    // parseInt throws here and no star is shown.
                    showStar(Integer.parseInt(scoreAdd), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 跟据语音类型，请求声通不同参数
    private String answerSoundTypeLable(String answerSoundType) {
        Log.i("语音题类型", answerSoundType);
//        按当前题目索引记录答题的声音类型
        answerSoundTypeLableMap.put(exNum, answerSoundType);
        if (answerSoundType.equals("word")) {
            recordingTypeFlag = "word";
//            单字词语
            return "word.eval";
        } else if (answerSoundType.equals("sentence")) {
//            句子评分
            recordingTypeFlag = "sentence";
            return "sent.eval.pro";
        } else if (answerSoundType.equals("paragraph")) {
//            段落评分
            recordingTypeFlag = "paragraph";
            return "para.eval";
        } else if (answerSoundType.equals("expand")) {
//            开放性范读
            recordingTypeFlag = "expand";
            return "open.eval";
        }
        // Unknown types are evaluated as paragraphs, but the raw type is what goes into the map.
        // Their result therefore matches no scoring branch in setResultScore.
        return "para.eval";

    }

    /**
     * Builds the recorder settings from the current question and starts recording with
     * mOnRecorderListener.
     */
    private void startRecord() {
        // Playback is paused first so it does not run during the recording.
        pauseStarAudio();
        RecordSetting recordSetting = new RecordSetting();
        recordSetting.setCoreProvideType("cloud");
        // word.eval remains the core type, and no reference text is set, when no contentList item
        // matches the current sub-question.
        recordSetting.setCoreType("word.eval");
        TaskInfoBean filter = map_Task.get(exNum);
        try {
            JSONObject jsonObject = getQuestionContent();
//                题型：4  音频索引
            if (filter.getQuestionTypeId().equals("4")) {
                JSONArray jsonArray = jsonObject.getJSONArray("contentList");
                String indexNum = map_speech_questions_index.get(exNum);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    if (indexNum.equals(itemObject.getString("num"))) {
                        Log.i("录音答案", itemObject.getString("answerText"));
//                        设置当前评测类型，根据评测类型选择对应的录音模式
                        recordSetting.setCoreType(answerSoundTypeLable(itemObject.getString("answerSoundType")));
//                        设置当前待评测的文本
                        recordSetting.setRefText(itemObject.getString("answerText"));
                    }
                }
                //                题型：6
            } else if (filter.getQuestionTypeId().equals("6")) {
                JSONArray jsonArray = jsonObject.getJSONArray("contentList");
                String indexNum = map_speech_questions_index.get(exNum);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    if (indexNum.equals(itemObject.getString("num"))) {
                        Log.i("录音答案", itemObject.getString("answerText"));
                        //                        设置当前评测类型，根据评测类型选择对应的录音模式
                        recordSetting.setCoreType(answerSoundTypeLable(itemObject.getString("answerSoundType")));
                        //                        设置当前待评测的文本
                        recordSetting.setRefText(itemObject.getString("answerText"));
//                            1与其它类型不一样，需要跳自己的
                        if (!jsonObject.getString("answerRule").equals("1")) {
                            autoNextBoolean = true;
                        }
                    }
                }
            } else {
                Log.i("单语音题", autoNextBoolean + "-----");
                // Single-voice questions always advance through scoreNext after scoring. The flag
                // is set before answerText is read, so it stays set even if that read fails.
                autoNextBoolean = true;
                String answerText = jsonObject.getString("answerText");
//                        设置当前评测类型，根据评测类型选择对应的录音模式
                recordSetting.setCoreType(answerSoundTypeLable(jsonObject.getString("answerSoundType")));
                Log.i("录音答案-单语音题", answerText);
//                        设置当前待评测的文本
                recordSetting.setRefText(answerText);
            }

            // A JSONException while building the settings skips this call, so no recording starts.
            SkEgnManager.getInstance(this).startRecord(recordSetting, mOnRecorderListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs the record button handler: it checks the question type's preconditions, then opens
     * the type 18 dialog or toggles recording.
     */
    public void btnRecording() {
        binding.btnRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores repeated taps that arrive too quickly.
                if (Tools.isFastDoubleClicklong()) {
                    return;
                }
                restorativeAudioState();
                stopAudioAll();
//                题型：5 需先完成选项作答才能录音
                if (getTaskBean().getQuestionTypeId().equals("5")) {
                    String answerTextMap = answerMap.get(getquestionId());
                    // A null selection and an empty selection both count as unanswered.
                    if (answerTextMap == null || answerTextMap.length() == 0) {
                        BaseActivity.toast("请完成选项作答后，在进行录音");
                        return;
                    }
                }
//                录音前结束正在播放的视频
                if (Jzvd.CURRENT_JZVD != null && !Jzvd.CURRENT_JZVD.video_url.equals("")) {
                    Jzvd.CURRENT_JZVD.onCompletion();
                }
                TaskInfoBean trainingWhiteboard = getTaskBean();
//                题型：18  打开 AI 答题弹窗
                if (Objects.requireNonNull(trainingWhiteboard).getQuestionTypeId().equals("18")) {
                    // The dialog opens only after the type 18 audio has finished loading, that is,
                    // status 1.
                    if (audio18CompletionStatus == 1) {
                        stopMyBtnAnimation();
                        dialog_taskAiAnswer = new Dialog_TaskAiAnswer();
                        dialog_taskAiAnswer.show();
                    } else {
                        BaseActivity.toast("正在加载，请等待...");
                    }
                } else {
//录音
                    if (!btnRecordingBoolean) {
                        speechStart();
                        btnRecordingBoolean = true;
                    } else {
                        speechStop();
                    }
                }
            }
        });
    }

    //显示分数
    public void showStar(int score) {
        // When this is 0 nothing is corrected or stored, so scoreMap gets no entry for this
        // question.
        if (exitQuizOrCutOut == 0) //exitQuizOrCutOut==0 不需要展示
            return;
        if (exercisesScoreRulesBean.getPaperStandard() == null) {
            toast("评分接口获取失败");
            return;
        }
        ExercisesScoreRulesBean.PaperStandardBean paperStandard = exercisesScoreRulesBean.getPaperStandard();
        //分数矫正
        score = scoreFinal(score);
        Log.i("得分", score + "");
        // Whether the recording button is visible is saved together with the score.
        boolean hasRecording = binding.btnRecording.getVisibility() == View.VISIBLE;
        // Keyed by exNum, so a second score for the same question replaces the first.
        scoreMap.put(exNum, new TaskScoreBean(hasRecording, score));
        Log.i("储存单题评分", scoreMap.toString());
        //-1和0分播放答错音效
        if (score == 0 || score == -1)
            playSound(R.raw.audiooops);
        else
            playSound(R.raw.audiogood);
        // Thresholds are tested from five stars downward and the first match wins, so they must
        // not increase going down for every level to be reachable. A score below halfStar shows
        // imgstart0.
        if (score >= paperStandard.getFiveStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart10);
        } else {
            if (score >= paperStandard.getHalfFourStar()) {
                binding.guliIv.setImageResource(R.mipmap.imgstart9);
            } else {
                if (score >= paperStandard.getFourStar()) {
                    binding.guliIv.setImageResource(R.mipmap.imgstart8);
                } else {
                    if (score >= paperStandard.getHalfThreeStar()) {
                        binding.guliIv.setImageResource(R.mipmap.imgstart7);
                    } else {
                        if (score >= paperStandard.getThreeStar()) {
                            binding.guliIv.setImageResource(R.mipmap.imgstart6);
                        } else {
                            if (score >= paperStandard.getHalfTwoStar()) {
                                binding.guliIv.setImageResource(R.mipmap.imgstart5);
                            } else {
                                if (score >= paperStandard.getTwoStar()) {
                                    binding.guliIv.setImageResource(R.mipmap.imgstart4);
                                } else {
                                    if (score >= paperStandard.getHalfOneStar()) {
                                        binding.guliIv.setImageResource(R.mipmap.imgstart3);
                                    } else {
                                        if (score >= paperStandard.getOneStar()) {
                                            binding.guliIv.setImageResource(R.mipmap.imgstart2);
                                        } else {
                                            if (score >= paperStandard.getHalfStar()) {
                                                binding.guliIv.setImageResource(R.mipmap.imgstart1);
                                            } else {
                                                if (score < paperStandard.getHalfStar()) {
                                                    binding.guliIv.setImageResource(R.mipmap.imgstart0);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        binding.guliIv.setVisibility(View.VISIBLE);
        // The image grows from 30% to full size over 500 ms and is hidden 1600 ms after this
        // point.
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(binding.guliIv, "scaleX", 0.3f, 1f);
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(binding.guliIv, "scaleY", 0.3f, 1f);
        AnimatorSet mAnimatorSets = new AnimatorSet();
        mAnimatorSets.setDuration(500L);
        mAnimatorSets.setInterpolator(new SpringScaleInterpolator(0.4f));
        mAnimatorSets.playTogether(scaleX1, scaleY1);
        mAnimatorSets.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.guliIv.setVisibility(View.GONE);
            }
        }, 1600);
    }

    /**
     * Shows the same star image and sound, but the score is neither corrected nor stored in
     * scoreMap.
     */
    public void showStar(int score, boolean baudio) {
        if (exitQuizOrCutOut == 0) //exitQuizOrCutOut==0 不需要展示
            return;

        if (exercisesScoreRulesBean.getPaperStandard() == null) {
            toast("评分接口获取失败");
            return;
        }
        ExercisesScoreRulesBean.PaperStandardBean paperStandard = exercisesScoreRulesBean.getPaperStandard();

        // 0 and -1 both count as wrong and play the oops sound; every other value plays the good
        // sound.
        if (score == 0 || score == -1)
            playSound(R.raw.audiooops);
        else
            playSound(R.raw.audiogood);
        if (score >= paperStandard.getFiveStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart10);
        } else {
            if (score >= paperStandard.getHalfFourStar()) {
                binding.guliIv.setImageResource(R.mipmap.imgstart9);
            } else {
                if (score >= paperStandard.getFourStar()) {
                    binding.guliIv.setImageResource(R.mipmap.imgstart8);
                } else {
                    if (score >= paperStandard.getHalfThreeStar()) {
                        binding.guliIv.setImageResource(R.mipmap.imgstart7);
                    } else {
                        if (score >= paperStandard.getThreeStar()) {
                            binding.guliIv.setImageResource(R.mipmap.imgstart6);
                        } else {
                            if (score >= paperStandard.getHalfTwoStar()) {
                                binding.guliIv.setImageResource(R.mipmap.imgstart5);
                            } else {
                                if (score >= paperStandard.getTwoStar()) {
                                    binding.guliIv.setImageResource(R.mipmap.imgstart4);
                                } else {
                                    if (score >= paperStandard.getHalfOneStar()) {
                                        binding.guliIv.setImageResource(R.mipmap.imgstart3);
                                    } else {
                                        if (score >= paperStandard.getOneStar()) {
                                            binding.guliIv.setImageResource(R.mipmap.imgstart2);
                                        } else {
                                            if (score >= paperStandard.getHalfStar()) {
                                                binding.guliIv.setImageResource(R.mipmap.imgstart1);
                                            } else {
                                                if (score < paperStandard.getHalfStar()) {
                                                    binding.guliIv.setImageResource(R.mipmap.imgstart0);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        binding.guliIv.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(binding.guliIv, "scaleX", 0.3f, 1f);
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(binding.guliIv, "scaleY", 0.3f, 1f);
        AnimatorSet mAnimatorSets = new AnimatorSet();
        mAnimatorSets.setDuration(500L);
        mAnimatorSets.setInterpolator(new SpringScaleInterpolator(0.4f));
        mAnimatorSets.playTogether(scaleX1, scaleY1);
        mAnimatorSets.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.guliIv.setVisibility(View.GONE);
            }
        }, 1600);
    }

    //当前题目id
    public String getquestionId() {
        String questionId = "";
        // Returns an empty string when the entry at exNum is null; get still throws if exNum is
        // out of range.
        if (listTaskJsonObject.get(exNum) != null) {
            questionId = listTaskJsonObject.get(exNum).getId();
        }
        return questionId;
    }

    //得到当前题目的questionContent json
    private JSONObject getQuestionContent() {
        // Stays null when questionContent is not valid JSON.
        JSONObject jsonObject = null;
        try {
            TaskInfoBean taskBean = map_Task.get(exNum);
            String questionSort = taskBean.getQuestionContent();
            Log.i("题干信息", questionSort);
            Log.i("题干信息 题型", getTaskBean().toString());
            jsonObject = new JSONObject(questionSort);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //得到当前题目的TaskInfoBean
    private TaskInfoBean getTaskBean() {
        // Returns null when there is no entry for exNum or the lookup throws.
        try {
            if ((map_Task.get(exNum)) != null) {
                return map_Task.get(exNum);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private View task01() throws JSONException {
        JSONObject questionSort = getQuestionContent();
        Log.i("task01", questionSort.toString());
        // arrange "2" selects baseTask1; any other value uses the arrange1 layout.
        if (questionSort.getString("arrange").equals("2")) {
            return baseTask1(questionSort.getString("layout"), questionSort, new ExercisesStartAudioInterface() {
                @Override
                public void audioOnClick(String audioText) {
                    // The previous audio state is reset before the new clip starts.
                    restorativeAudioState();
                    myAudioStart(audioText);
                }

                @Override
                public void audioOnClick(String audioText, ImageView imageView) {
                    restorativeAudioState();
                    startMyBtnAudio_AnimationDrawable(imageView);
                    myAudioStart(audioText);
                }

                @Override
                public void indexOnClick(String answer) {
                    // Each tap overwrites the stored answer for the current question id.
                    answerMap.put(getquestionId(), answer);
                }
            });
        } else {
            return baseTask1arrange1(questionSort.getString("layout"), questionSort, new ExercisesStartAudioInterface() {
                @Override
                public void audioOnClick(String audioText) {
                    restorativeAudioState();
                    myAudioStart(audioText);
                }

                @Override
                public void audioOnClick(String audioText, ImageView imageView) {
                    restorativeAudioState();
                    startMyBtnAudio_AnimationDrawable(imageView);
                    myAudioStart(audioText);
                }

                @Override
                public void indexOnClick(String answer) {
                    answerMap.put(getquestionId(), answer);
                }
            });
        }
    }

    //视频题
    private View task02() throws JSONException {
        View view22 = View.inflate(ExercisesCorrectActivity.this, R.layout.task_02, null);
        String titleVideo = new JSONObject(map_Task.get(exNum).getQuestionContent()).getString("titleVideo");
        JzvdStd jcVideoPlayerStandard = view22.findViewById(R.id.jcvideoView);
        ((TextView) view22.findViewById(R.id.txt_title)).setText(getQuestionContent().getString("stem"));
        // Registered under exNum so the player for this question can be found later.
        mapJzvdStd.put(exNum, jcVideoPlayerStandard);
        jcVideoPlayerStandard.setUp(titleVideo, "");
        jcVideoPlayerStandard.startVideo();
        jcVideoPlayerStandard.onVideoStartListener = state -> {
            // Both start and pause silence speech and the button animation so they do not play
            // over the video.
            if ("video_start".equals(state)) {//播放视频就停止动画所有音频
                speechStop();
                stopMyBtnAnimation();
            } else if ("video_pause".equals(state)) {
                speechStop();
                stopMyBtnAnimation();
            }
        };
        ((TextView) view22.findViewById(R.id.txt_title)).setText(getQuestionContent().getString("stem"));
        return view22;
    }

    private View task03() throws JSONException {
        // Reads listTaskJsonObject while the other builders read map_Task; both are indexed by
        // exNum.
        TaskInfoBean task = listTaskJsonObject.get(exNum);
        View view33 = baseTask03(task);
        return view33;
    }

    //题型4：多小题切换
    private View task04() throws JSONException {
        // The next button stays hidden while this question's sub-questions are shown.
        binding.btnNext.setVisibility(View.GONE);
        TaskInfoBean task = map_Task.get(exNum);
        JSONObject questionContent = getQuestionContent();
        // contentList must hold at least one entry, because org.json throws JSONException on an
        // empty array here.
        JSONObject jsonObject = (JSONObject) questionContent.getJSONArray("contentList").get(0);
        // Seeded only when absent, so coming back to this question keeps the sub-question chosen
        // earlier.
        if (map_speech_questions_index.get(exNum) == null) {
            map_speech_questions_index.put(exNum, jsonObject.getString("num"));
        }
        View view44 = baseTask04(task, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String num) {
                TaskNextIndexCorrectBean.Task04Index task04Index = map_index_next04.get(exNum);
                // num is compared as a string against the list size; a match sets task04Boolean.
                if (num.equals(task04Index.getList().size() + "")) {//最后一小题
                    task04Boolean = true;
                    Log.i("task04 最后一题了", num + "---" + task04Index.getList().size());
                }
                Log.i("task04切换", "切换" + num + "---" + task04Index.getList().size());
                try {
                    // sortDirection "1" only stops playback. Any other value records num as the
                    // current sub-question and restarts the task audio.
                    if (getQuestionContent().getString("sortDirection").equals("1")) {
                        myAudioStop();
                        pauseStarAudio();
                    } else {
                        restorativeAudioState();
                        map_speech_questions_index.put(exNum, num);
                        stopAudioAll();
                        startPlayerTaskAudio();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return view44;
    }

    public View baseTask04(TaskInfoBean task04, ExercisesIndexInterface shiji2) throws JSONException {
        View viewbaseTask04 = View.inflate(ExercisesCorrectActivity.this, R.layout.task_04, null);
        ImageView img = viewbaseTask04.findViewById(R.id.img);
        TextView tvTitle = viewbaseTask04.findViewById(R.id.tvTitle);
        //最外层的questionContent对象
        JSONObject questionContent = new JSONObject(task04.getQuestionContent());
        JSONArray jsonArray = questionContent.getJSONArray("contentList");//保存小题信息的json
        List<TaskInfoBean.Task04> listTask04 = new ArrayList<>();//保存item信息
        List<TaskNextIndexCorrectBean> list = new ArrayList<>();
        Boolean b = false;
        for (int i = 0; i < jsonArray.length(); i++) {
            Log.i("循环题", i + "---");
            listTask04.add(gson.fromJson(jsonArray.getString(i), TaskInfoBean.Task04.class));
            if (i == 0) {
                // Only the first entry starts with its third flag true. Ids are the 0-based
                // positions as strings, which next04 relies on when it reselects items.
                list.add(new TaskNextIndexCorrectBean(i + "", b, true));
            } else {
                list.add(new TaskNextIndexCorrectBean(i + "", b, b));
            }
            // The image and title start from the first sub-question; a null or empty titlePhoto
            // hides the image.
            if (i == 0) {//对img和title的初始
                if (!(listTask04.get(i).getTitlePhoto() == null || listTask04.get(i).getTitlePhoto().isEmpty())) {
                    img.setVisibility(View.VISIBLE);
                    Tools.setImageViewSize(ExercisesCorrectActivity.this, img);
                    Tools.loadImg(ExercisesCorrectActivity.this, listTask04.get(i).getTitlePhoto(), img);
                } else {
                    img.setVisibility(View.GONE);
                }
                tvTitle.setText(listTask04.get(i).getStem());
            }
        }
        RecyclerView recyclerView = viewbaseTask04.findViewById(R.id.recyclerView);
        Tools.recLineBreakLoad(recyclerView);
        // The three callbacks are, in order: an item tap that updates the image and title, the
        // caller's handler passed through unchanged, and audio playback for a sub-question.
        MyAdapterbaseTask04 MyAdapterbaseTask04 = new MyAdapterbaseTask04(ExercisesCorrectActivity.this, listTask04, img, tvTitle, R.layout.item_task04,
                list, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String num) {
                restorativeAudioState();
                speechStop();//点击停止停止对讲音频
                stopMyBtnAnimation();
                if (("").equals(listTask04.get(Integer.parseInt(num)).getTitlePhoto())) {
                    img.setVisibility(View.GONE);
                } else {
                    img.setVisibility(View.VISIBLE);
                    Tools.setImageViewSize(ExercisesCorrectActivity.this, img);
                    Tools.loadImg(ExercisesCorrectActivity.this, listTask04.get(Integer.parseInt(num)).getTitlePhoto(), img);
                }
                tvTitle.setText(listTask04.get(Integer.parseInt(num)).getStem());
            }
        }, shiji2, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String audioText) {
                restorativeAudioState();
                speechStop();//点击停止停止对讲音频
                stopMyBtnAnimation();
                // Everything else is stopped first so only this sub-question's audio plays.
                stopAudioAll();//停止所有音频
                startPlayerTaskAudioTask04(audioText);//开启音频播放
            }
        });
        recyclerView.setAdapter(MyAdapterbaseTask04);
        // Kept per question so next04 can move the selection later without a tap.
        map_index_next04.put(exNum, new TaskNextIndexCorrectBean.Task04Index(list, MyAdapterbaseTask04));//存下来适配器和list集合（纠错）
        return viewbaseTask04;
    }

    /**
     * 播放下一首
     */
    public void next04(String id, int num) {
        Log.i("task04自动下一小题", id + "---" + num);
        // Treats id as the 1-based number of the sub-question just finished, which is also the
        // 0-based list position of the next one. With id "2" and num 4, currentindex becomes 3,
        // list position 2 is selected, the callbacks receive "2", and "3" is stored as the current
        // number.
        int currentindex = Integer.parseInt(id);
        TaskNextIndexCorrectBean.Task04Index task04Index = map_index_next04.get(exNum);
        List<TaskNextIndexCorrectBean> list = task04Index.getList();
        if (currentindex < num) {
            autoNextBoolean = false;
            currentindex++;// 下一首
            list.set(currentindex - 1, new TaskNextIndexCorrectBean(id + "", false, true));
            MyAdapterbaseTask04 myAdapterTask04 = task04Index.getMyAdapterbaseTask04();
            // Clears every item's flag before setting the next one, so exactly one item ends up
            // marked.
            for (int i = 0; i < list.size(); i++) {
                myAdapterTask04.map.put(list.get(i).getId(), false);
            }
            myAdapterTask04.map.put(list.get(currentindex - 1).getId(), true);
            // Drives the same three callbacks a tap would, so the image, title, outer handler and
            // audio all follow the automatic step.
            myAdapterTask04.exercisesIndexInterface.taskIndexOnClick(currentindex - 1 + "");
            myAdapterTask04.shiji.taskIndexOnClick(currentindex - 1 + "");
            myAdapterTask04.exercisesIndexInterface1.taskIndexOnClick(currentindex - 1 + "");
            // Stored as a 1-based number; startPlayerTaskAudioTask04 subtracts 1 from it to pick
            // the contentList entry.
            map_speech_questions_index.put(exNum, (currentindex + "")); //存音频信息
            // Reset to the not-playing state before the next sub-question's audio starts.
            btnStartAudioBoolean = false;
            startPlayerTaskAudio();
        } else {
            Log.i("最后一题，录音完自动下一题", "最后一题，录音完自动下一题");
            // At or past the last sub-question nothing is reselected; only autoNextBoolean is set
            // and the selection stays as it is.
            autoNextBoolean = true;
        }
        // Refreshes the list in both branches so the item highlights match the adapter map.
        task04Index.getMyAdapterbaseTask04().notifyDataSetChanged();

    }

    public void startPlayerTaskAudioTask04(String audioText) {
        // btnStartAudioBoolean true means audio is playing, so a tap while it is true pauses
        // instead of playing.
        if (!btnStartAudioBoolean) {//播放
            myAudioStop();//停止音频动画
            binding.btnStartAudio.setImageResource(R.mipmap.soundstop);
            btnStartAudioBoolean = true;
            // A fresh start happens only when the seek bar is at 0 and no progress timer exists.
            // Otherwise playback resumes from the current position.
            if (binding.seekbarAudio.getProgress() == 0 && countDownTimerplaySoundTaskMp3 == null) {
                try {
                    if (map_Task.get(exNum).getQuestionTypeId().equals("4")) {
                        // For question type "4", the stored sub-question number minus 1 picks the
                        // entry. For example, a stored "3" plays the answerSound of
                        // contentList[2].
                        myAudioStart(getQuestionContent().getJSONArray("contentList").getJSONObject(Integer.parseInt(map_speech_questions_index.get(exNum)) - 1).getString("answerSound"));
                    } else {
                        playSoundTaskMp3(getQuestionContent().getString("titleSound"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                sPlayer.start();
                Log.i("恢复进度", "恢复");
                // The timer is created once and reused, so each resume adds another 500 ms task to
                // the same timer.
                if (countDownTimerplaySoundTaskMp3==null){
                    countDownTimerplaySoundTaskMp3 = new Timer();
                }
                countDownTimerplaySoundTaskMp3.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Updates are posted to the UI thread because a TimerTask runs on the
                        // timer's own thread.
                        if (sPlayer.getMediaPlayer() != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The position is in milliseconds. Dividing by 1000 gives
                                    // whole seconds for the text, while the seek bar takes the raw
                                    // milliseconds.
                                    String playTime = TimeUtils.timeConversion(sPlayer.getMediaPlayer().getCurrentPosition() / 1000);
                                    binding.tvTimeStart.setText(playTime);
                                    binding.seekbarAudio.setProgress(sPlayer.getMediaPlayer().getCurrentPosition());
                                }
                            });
                        }
                    }
                }, 0L, 500);
            }
        } else {//停止播放
            pauseStarAudio();
        }
    }

    private View task05() throws JSONException {
        TaskInfoBean task = map_Task.get(exNum);
        JSONObject questionContent = getQuestionContent();
        Log.i("task05", questionContent.toString());
        // The same arrange rule as in task01: "2" uses baseTask05, anything else uses
        // baseTask05arrange.
        if (questionContent.getString("arrange").equals("2")) {
            return baseTask05(task,
                    new ExercisesStartAudioInterface() {
                        @Override
                        public void audioOnClick(String audioText) {
                            restorativeAudioState();
                            myAudioStart(audioText);
                        }

                        @Override
                        public void audioOnClick(String audioText, ImageView imageView) {
                            restorativeAudioState();
                            startMyBtnAudio_AnimationDrawable(imageView);
                            myAudioStart(audioText);
                        }

                        @Override
                        public void indexOnClick(String answerText) {
                            answerMap.put(getquestionId(), answerText);
                        }
                    });
        } else {
            return baseTask05arrange(task,
                    new ExercisesStartAudioInterface() {
                        @Override
                        public void audioOnClick(String audioText) {
                            restorativeAudioState();
                            myAudioStart(audioText);
                        }

                        @Override
                        public void audioOnClick(String audioText, ImageView imageView) {
                            restorativeAudioState();
                            startMyBtnAudio_AnimationDrawable(imageView);
                            myAudioStart(audioText);
                        }

                        @Override
                        public void indexOnClick(String answerText) {
                            answerMap.put(getquestionId(), answerText);
                        }
                    });
        }

    }

    /**
     * Builds the view for the current exercise and records which item is selected whenever the
     * pager changes page.
     */
    private View task06() throws JSONException {
        TaskInfoBean taskBean = map_Task.get(exNum);
        JSONObject questionContent = getQuestionContent();
        Objects.requireNonNull(questionContent);
        JSONObject contentA = (JSONObject) questionContent.getJSONArray("contentList").get(0);
        String answerRule = questionContent.getString("answerRule");
        if (questionContent.getString("answerRule").equals("1")){

        }
        // Only set when absent, so rebuilding the view keeps the num chosen earlier instead of
        // going back to the first item.
        if(map_speech_questions_index.get(exNum)==null){
            map_speech_questions_index.put(exNum,contentA.getString("num"));
        }
        return baseTask06(taskBean,answerRule, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String index) {

            }
        },new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String index) {
                Log.i("切换", "切换" + index);
                TaskNextIndexCorrectBean.Task06Index task06Index = map_index_next06.get(exNum);
                // Compares the num with the item count, so with 3 items only num "3" sets
                // task04Boolean.
                if (index.equals(task06Index.getList().size() + "")) {
                    task04Boolean = true;

                    Log.i("最后一题了", "" + index + "---" + task06Index.getList().size());
                }

                Log.i("切换", index + "---" + task06Index.getList().size());
                // Audio is stopped and reset before the new num is stored, so nothing keeps
                // playing for the item being left.
                stopAudioAll();
                restorativeAudioState();
                map_speech_questions_index.put(exNum, index);
            }
        });
    }

    /**
     * Inflates the layout and registers the pager and the index list for exNum. Index items are
     * named "0" to n-1 by position, not by the content's num.
     */
    public View baseTask06(TaskInfoBean taskInfoBean, String answerRule, ExercisesIndexInterface pageListener,ExercisesIndexInterface exercisesIndexInterface1) throws JSONException {
        View view = View.inflate(this, R.layout.task_06, null);
        CustomViewPager viewpager = view.findViewById(R.id.viewpager);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        JSONArray contentList_showImg = new JSONObject(taskInfoBean.getQuestionContent()).getJSONArray("contentList");
        List<TaskNextIndexCorrectBean> indexItems = new ArrayList<>();
        map_task06Viewpage.put(exNum, viewpager);
        List<TaskInfoBean.Task04> listImgUrl = new ArrayList<>();

        for (int i = 0; i < contentList_showImg.length(); i++) {
            Log.i("循环题", i + "---");
            listImgUrl.add(gson.fromJson(contentList_showImg.getString(i), TaskInfoBean.Task04.class));
            // Under answerRule "1" only item 0 is created with its last flag true. Every other
            // rule creates all items with both flags true.
            if (answerRule.equals("1")) {
                if (i == 0) {
                    indexItems.add(new TaskNextIndexCorrectBean(i + "", false, true));
                } else {
                    indexItems.add(new TaskNextIndexCorrectBean(i + "", false, false));

                }
            } else {
                indexItems.add(new TaskNextIndexCorrectBean(i + "", true, true));

            }
        }
        // Shared with viewpage06, which keeps exactly one entry: the selected page position.
        Map<String, Boolean> booleanMap = new HashMap<String, Boolean>();

        // With a single item the index list is hidden.
        if (indexItems.size() == 1) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        MyAdapterbaseTask06 profileEditAdapter = new MyAdapterbaseTask06(booleanMap, indexItems, listImgUrl, viewpager, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String index) {

            }
        }, pageListener);
        Tools.recLoad(this, recyclerView, 1);
        recyclerView.setAdapter(profileEditAdapter);
        viewpage06(viewpager, answerRule, listImgUrl, booleanMap, profileEditAdapter,exercisesIndexInterface1);
        // Stored after viewpage06 so next06 can find the list and adapter for this exercise.
        map_index_next06.put(exNum, new TaskNextIndexCorrectBean.Task06Index(indexItems, profileEditAdapter));
        return view;
    }

    /**
     * Opens the next page under answerRule "1". With nummax 3, index "1" sets item 1 and raises
     * the page count to 2. An index of 3 or more keeps the count at index and sets
     * autoNextBoolean.
     */
    public void next06(String indexString, int nummax) {
        int index = Integer.parseInt(indexString);
        TaskNextIndexCorrectBean.Task06Index task06Index = map_index_next06.get(exNum);
        List<TaskNextIndexCorrectBean> list = task06Index.getList();
        if (index < nummax) {
            autoNextBoolean = false;
            list.set(index, new TaskNextIndexCorrectBean(indexString + "", false, true));
            map_next06ViewPageIndex.put(exNum, index + 1);
        } else {
            autoNextBoolean = true;
            map_next06ViewPageIndex.put(exNum, index);
        }
        // The count is written to the map before the pager is told its data changed, because
        // getCount reads it from there.
        task06Index.getMyAdapterbaseTask06().notifyDataSetChanged();
        Log.i("滑动数量", map_next06ViewPageIndex.toString());
        ViewPager viewPager = map_task06Viewpage.get(exNum);
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(map_next06ViewPageIndex.get(exNum));
    }

    /**
     * Builds one Task06Fragment per image. reviewResult is the answerRule string.
     */
    public void viewpage06(CustomViewPager viewpager,
                           String reviewResult,
                           List<TaskInfoBean.Task04> listImgUrl,
                           Map mapA,
                           MyAdapterbaseTask06 profileEditAdapter,
                           ExercisesIndexInterface exercisesIndexInterface1
    ) {
        Log.i("主题", listImgUrl.toString());
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < listImgUrl.size(); i++) {
            String paymentPath = listImgUrl.get(i).getTitlePhoto();
            Task06Fragment fragment = new Task06Fragment(paymentPath);
            fragmentList.add(fragment);
        }

        //设置ViewPager的适配器
        FragmentStatePagerAdapter fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                // Under rule "1" only the pages opened so far can be swiped to. Other rules expose
                // every page.
                if (reviewResult.equals("1")) {
                    Log.i("最大滑动 数量", "" + map_next06ViewPageIndex.get(exNum));
                    if (map_next06ViewPageIndex.get(exNum) != null) {
                        return map_next06ViewPageIndex.get(exNum);
                    } else {
                        return 1;
                    }
                } else {
                    return listImgUrl.size();
                }


            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        };
        viewpager.setAdapter(fragmentStatePagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.i("位置", position + "");
                // Cleared first so only the newly selected position is marked in the index list.
                mapA.clear();
                mapA.put(String.valueOf(position), true);
                profileEditAdapter.notifyDataSetChanged();
                // Passes the page's own num, not its position, to the caller's listener.
                exercisesIndexInterface1.taskIndexOnClick(listImgUrl.get(position).getNum());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Same first-num setup as task06. getTaskBean must not return null here.
     */
    private View task07() throws JSONException {
        JSONObject questionContent = getQuestionContent();
        Objects.requireNonNull(questionContent);
        JSONObject contentA = (JSONObject) questionContent.getJSONArray("contentList").get(0);
        if(map_speech_questions_index.get(exNum)==null){
            map_speech_questions_index.put(exNum,contentA.getString("num"));
        }
        TaskInfoBean taskBean = getTaskBean();
        Objects.requireNonNull(taskBean);
        return baseTask07(taskBean);
    }

    /**
     * Starts or resumes task07 audio. A fresh player is built only when the seek bar is at 0 and
     * no timer exists. Otherwise only the 500 ms progress polling is scheduled again on the
     * existing player.
     */
    public void mediaPlayerTask07Start(String audioUrl) {
        try {
            Log.i("播放地址07", audioUrl);
            pauseStarAudio();
            myAudioStop();
            if (binding.seekbarAudioTask07.getProgress() == 0 && countDownTimerTask07 == null) {
                // Any previous player is stopped and released before a new one is made, so two
                // players never hold the source at once.
                if (mediaPlayerTask07 == null) {
                    mediaPlayerTask07 = new MediaPlayer();
                } else {
                    if (mediaPlayerTask07.isPlaying()) {
                        mediaPlayerTask07.stop();
                    }
                    mediaPlayerTask07.release();
                    mediaPlayerTask07 = null;
                    mediaPlayerTask07 = new MediaPlayer();
                }
                mediaPlayerTask07.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayerTask07.setDataSource(audioUrl);
                // prepare() runs synchronously and blocks until the source is ready.
                mediaPlayerTask07.prepare();
            } else {
                if (countDownTimerTask07 == null) {
                    countDownTimerTask07 = new Timer();
                }
                countDownTimerTask07.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (mediaPlayerTask07 != null) {
                            // TimerTask runs on the timer's own thread, so view updates are posted
                            // to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    int currentPosition = mediaPlayerTask07.getCurrentPosition();
                                    String formatDuringExercises = TimeUtils.timeConversion(currentPosition / 1000);
                                    binding.tvTimeStartTask07.setText(formatDuringExercises);
                                    binding.seekbarAudioTask07.setProgress(mediaPlayerTask07.getCurrentPosition());
                                }
                            });
                        }
                    }
                }, 0, 500);
            }

            mediaPlayerTask07.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The duration is in milliseconds and becomes the seek bar max, so progress
                    // values are positions in milliseconds.
                    int duration = mediaPlayerTask07.getDuration();
                    binding.seekbarAudioTask07.setMax(duration);
                    String formatDuringExercises = TimeUtils.formatDuringExercises(duration);
                    binding.tvTimeEndTask07.setText("/" + formatDuringExercises);
                    mp.start();
                    seekbarAudioBooleanTask07 = false;
                    if (mediaPlayerTask07 != null) {
                        if (countDownTimerTask07 == null) {
                            countDownTimerTask07 = new Timer();
                        }
                        countDownTimerTask07.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mediaPlayerTask07 != null) {
                                            int currentPosition = mediaPlayerTask07.getCurrentPosition();
                                            String formatDuringExercises = TimeUtils.timeConversion(currentPosition / 1000);
                                            binding.tvTimeStartTask07.setText(formatDuringExercises);
                                            binding.seekbarAudioTask07.setProgress(mediaPlayerTask07.getCurrentPosition());
                                        }
                                    }
                                });
                            }
                        }, 0, 500);
                    }
                }
            });
            // Drops the first character of the speed label and parses the rest. A one-character
            // prefix followed by "1.5" gives 1.5.
            setPlaySpeed(mediaPlayerTask07, Float.parseFloat(binding.tvTimeDoubleTask07.getText().toString().substring(1)));
            binding.seekbarAudioTask07.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        // Dragging to the very end does not seek. It cancels polling and resets
                        // the display and button to the start state.
                        if (progress == seekBar.getMax()) {

                            if (countDownTimerTask07 != null) {
                                countDownTimerTask07.cancel();
                                countDownTimerTask07 = null;
                            }
                            binding.tvTimeStartTask07.setText("00:00");
                            seekBar.setProgress(0);
                            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
                            task07start1 = false;
                        } else if (mediaPlayerTask07 != null) {
                            mediaPlayerTask07.seekTo(progress);
                            // Progress is in milliseconds. 65000 is passed on as 65 seconds.
                            String formatDuringExercises = TimeUtils.timeConversion(progress / 1000);
                            binding.tvTimeStartTask07.setText(formatDuringExercises);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

        // On completion the bar goes back to 0 and the timer to null, so the next start takes the
        // fresh-player branch.
        mediaPlayerTask07.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (countDownTimerTask07 != null) {
                    countDownTimerTask07.cancel();
                    countDownTimerTask07 = null;
                }
                binding.tvTimeStartTask07.setText("00:00");
                binding.seekbarAudioTask07.setProgress(0);
                binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
                task07start1 = false;
            }
        });
    }

    /**
     * Pauses and keeps the player and the bar position, so the next start takes the resume branch.
     */
    public void myAudioPuase07() {
        try {
            if (countDownTimerTask07 != null) {
                // A cancelled Timer cannot be scheduled again, so it is set to null and a new one
                // is created on the next start.
                countDownTimerTask07.cancel();
                countDownTimerTask07 = null;
            }
            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
            task07start1 = false;
            if (mediaPlayerTask07 != null)
                mediaPlayerTask07.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike pause, this releases the player and resets the bar to 0, so the next start builds and
     * prepares a new player.
     */
    public void myAudioStop07() {
        try {
            if (countDownTimerTask07 != null) {
                countDownTimerTask07.cancel();
                countDownTimerTask07 = null;
            }
            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
            task07start1 = false;
            if (mediaPlayerTask07 != null) {
                mediaPlayerTask07.stop();
                mediaPlayerTask07.release();
                mediaPlayerTask07 = null;
            }
            binding.tvTimeStartTask07.setText("00:00");
            binding.seekbarAudioTask07.setProgress(0);
            seekbarAudioBooleanTask07 = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View baseTask07(TaskInfoBean taskInfoBean) throws JSONException {
        View view = View.inflate(this, R.layout.task_07, null);
        TextView tv_07_description = view.findViewById(R.id.tv_07_description);
        JSONObject contentObject = new JSONObject(taskInfoBean.getQuestionContent());
        String layout = contentObject.getString("layout");
        RecyclerView recyclerView_index_item = view.findViewById(R.id.recycleView);
        // Layout "1" uses a grid. Any other value uses recLoad.
        if (layout.equals("1")) {
            Tools.recLoadGrid(this, recyclerView_index_item, 2);
        } else {
            Tools.recLoad(this, recyclerView_index_item, 2);
        }

        RecyclerView recyclerView_index = view.findViewById(R.id.recycleViewIndex);
        Tools.recLoad(this, recyclerView_index, 1);
        List<TaskNextIndexCorrectBean> indexItems = new ArrayList<>();
        List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> optionItems = new ArrayList<>();
        JSONArray contentList = contentObject.getJSONArray("contentList");
        for (int i = 0; i < contentList.length(); i++) {
            JSONObject o = contentList.getJSONObject(i);
            if (i == 0) {
                String optionText = o.getString("optionText");
                // An empty optionText hides the description.
                if ("".equals(optionText)) {
                    tv_07_description.setVisibility(View.GONE);
                } else {
                    tv_07_description.setVisibility(View.VISIBLE);
                    tv_07_description.setText(o.getString("optionText"));
                }

                indexItems.add(new TaskNextIndexCorrectBean(o.getString("num"), false, true));
                JSONArray options = o.getJSONArray("options");
                for (int a = 0; a < options.length(); a++) {
                    TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO task01Bean = gson.fromJson(options.getString(a), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class);
                    optionItems.add(task01Bean);
                }

            } else {
                indexItems.add(new TaskNextIndexCorrectBean(o.getString("num"), false, false));
            }
        }

        // Replaced with an empty map every time the view is built, so entries from an earlier
        // build of this exercise are dropped.
        baseTask07AdapterMap.put(exNum,new HashMap<>());
        binding.btnStartAudioTask07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The other audio is stopped first, so only the task07 player sounds.
                stopMyBtnAnimation();
                myAudioStop();
                if (task07start1) {
                    myAudioPuase07();
                    binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
                    task07start1 = false;
                } else {
                    String index = map_speech_questions_index.get(exNum);
                    try {
                        // Assumes nums are 1-based positions in contentList: num "2" reads
                        // contentList[1].
                        JSONObject jsonObjectAudio = contentList.getJSONObject(Integer.parseInt(index) - 1);
                        String optionSound = jsonObjectAudio.getString("optionSound");
                        mediaPlayerTask07Start(optionSound);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstop);
                    task07start1 = true;
                }
            }
        });

        if (indexItems.size() == 1) {
            recyclerView_index.setVisibility(View.GONE);
        } else {
            recyclerView_index.setVisibility(View.VISIBLE);
        }
        // optionItems is passed by reference and refilled in place by the index listener, followed
        // by notifyDataSetChanged.
        baseTask07Adapter baseTask07Adapter = new baseTask07Adapter(optionItems, taskInfoBean.getId(), contentList.length(), layout, new ExercisesStartAudioInterface() {
            @Override
            public void audioOnClick(String path, ImageView imgAudio) {
                stopMyBtnAnimation();
                myAudioStop();
                restorativeAudioState();
                startMyBtnAudio_AnimationDrawable(imgAudio);
                myAudioStart(path);
            }

            @Override
            public void indexOnClick(String version) {

            }

            @Override
            public void audioOnClick(String audioUrl) {
                restorativeAudioState();
                myAudioStart(audioUrl);
            }
        });

        recyclerView_index_item.setAdapter(baseTask07Adapter);

        baseTask07IndexAdapter baseTask07IndexAdapter = new baseTask07IndexAdapter(indexItems,new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String num) {
                try {
                    // The current item's audio is stopped and released before switching, so the
                    // next start prepares the new item's optionSound.
                    myAudioStop07();
                    stopMyBtnAnimation();
                    optionItems.clear();


                    // Same 1-based mapping as the audio button. Any exception here is only logged
                    // and leaves the list as it was at that point.
                    JSONObject o = contentList.getJSONObject(Integer.parseInt(num) - 1);
                    String optionText = o.getString("optionText");
                    if ("".equals(optionText)) {
                        tv_07_description.setVisibility(View.GONE);
                    } else {
                        tv_07_description.setVisibility(View.VISIBLE);
                        tv_07_description.setText(o.getString("optionText"));
                    }
                    Log.i("加载数据07 ", o.toString());
                    JSONArray options = o.getJSONArray("options");
                    for (int a = 0; a < options.length(); a++) {
                        TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO task01Bean = gson.fromJson(options.getString(a), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class);
                        optionItems.add(task01Bean);
                    }
                    baseTask07Adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView_index.setAdapter(baseTask07IndexAdapter);

        // Stored so other code can reach this exercise's index list and adapter by exNum.
        map_index_next07.put(exNum, new TaskNextIndexCorrectBean.Task07Index(indexItems, baseTask07IndexAdapter));

        return view;
    }

    /**
     * 停止动画
     */
    public void stopMyBtnAnimation() {
        for (Map.Entry<Drawable, AnimationDrawable> entry : myAudioType.entrySet()) {
            AnimationDrawable animation = entry.getValue();
            if (animation.isRunning()) {
                animation.stop();
                // Going back to frame 0 keeps a stopped button from staying on a mid-animation
                // frame.
                animation.selectDrawable(0);
            }
        }
    }

    /**
     * 开启动画
     *
     * @param img 播放的按钮
     */
    public void startMyBtnAudio_AnimationDrawable(ImageView img) {
        // The cast requires the button's drawable to be an AnimationDrawable. It is registered
        // before everything is stopped, so a running copy is also stopped and then restarted from
        // its first frame.
        audioAnimation = (AnimationDrawable) img.getDrawable();
        myAudioType.put(img.getDrawable(), audioAnimation);
        stopMyBtnAnimation();
        myAudioType.get(img.getDrawable()).start();
    }

    /**
     * When pos is below nummax, the entry at pos is relabelled pos+1, the adapter's selection is
     * reset to hold only pos+1, and the index callback always receives "2". Example: pos 0 and
     * nummax 3 give label "1" and selection {"1": true}. At nummax or beyond, only the refresh
     * runs. indexNum must parse as an int, or NumberFormatException is thrown.
     */
    public void next07(String indexNum, int nummax) {
        int pos = Integer.parseInt(indexNum);
        TaskNextIndexCorrectBean.Task07Index next07 = map_index_next07.get(exNum);
        List<TaskNextIndexCorrectBean> list = next07.getList();
        if (pos < nummax) {
            //下一题  index 01
            autoNextBoolean = false;
            list.set(pos, new TaskNextIndexCorrectBean(pos + 1 + "", false, true));
            int i = pos + 1;
            map_speech_questions_index.put(exNum, "" + i);
            
            next07.getBaseTask07IndexAdapter().map.clear();
            next07.getBaseTask07IndexAdapter().map.put(String.valueOf(i), true);
            next07.getBaseTask07IndexAdapter().exindex.taskIndexOnClick(i + "");
        }
        next07.getBaseTask07IndexAdapter().notifyDataSetChanged();
    }

    private View task08() throws JSONException {
        //配置情况
        JSONObject object = getQuestionContent();
        //配置id
        String questionId = getTaskBean().getId();
        // The speech index is only seeded when absent, so returning to an exercise keeps its last
        // value.
        if (map_speech_questions_index.get(exNum) == null) {
            map_speech_questions_index.put(exNum, object.getString("titleSound"));
        }
        return baseTask08(object, questionId, new ExercisesStartAudioInterface() {
            @Override
            public void audioOnClick(String url) {
                myAudioStart(url);
            }
            
            @Override
            public void audioOnClick(String url, ImageView imgAudio) {
                restorativeAudioState();
                startMyBtnAudio_AnimationDrawable(imgAudio);
                myAudioStart(url);
            }
            
            @Override
            public void indexOnClick(String index) {
//没用
            }
        });
    }

    /**
     * 判断题：layout 为 1 时横向分页，否则竖排
     */
    private View task09() throws JSONException {
        TaskInfoBean bean = map_Task.get(exNum);
        View view = null;
        JSONObject object = getQuestionContent();
        // getString throws JSONException if "layout" is missing. Any value other than "1" uses the
        // vertical layout.
        if (object.getString("layout").equals("1")) {
            object = getQuestionContent();
            object= Objects.requireNonNull(object);
            JSONArray datas = object.getJSONArray("contentList");
            JSONObject jsonObject1 = (JSONObject) datas.get(0);
            // Seeded from the first item's "num" only when nothing is stored yet for this
            // exercise.
            if (map_speech_questions_index.get(exNum) == null) {
                //             默认界面给值
                map_speech_questions_index.put(exNum, jsonObject1.getString("num"));
            }
            view = baseTask09(bean, new ExercisesIndexInterface() {
                @Override
                public void taskIndexOnClick(String index) {
                    TaskNextIndexCorrectBean.Task09Index task09Index = map_index_next09.get(exNum);
                    List<TaskNextIndexCorrectBean> list = task09Index.getList();
                    index.equals(list.size() + "");
                    Log.i("切换", index + "---" + list.size());
                    restorativeAudioState();
                    map_speech_questions_index.put(exNum, index);
                }
            });
        } else {
            view = baseTask09Ver(bean, new ExercisesMapInterface() {
                @Override
                public void taskMap(Map<String, Boolean> map) {
                    // One entry per map entry, "1" for true and "0" for false, in the map's
                    // iteration order.
                    List<String> list = new ArrayList();
                    for (Map.Entry<String, Boolean> m : map.entrySet()) {
                        if (m.getValue()) {
                            list.add("1");
                        } else {
                            list.add("0");
                        }
                    }
                    Log.i("竖排判断题答案", list.toString());
                    answerListMap.put(getquestionId(), list);
                }
            });
        }
        return view;
    }

    public View baseTask09(TaskInfoBean taskInfoBean, ExercisesIndexInterface exercisesIndexInterface) throws JSONException {
        // A single answer map is shared by both buttons of this view. Answering the same number
        // again overwrites its earlier "0" or "1".
        Map<String, String> map = new HashMap<>();
        
        View view = View.inflate(this, R.layout.task_09, null);
        ImageView btnno = view.findViewById(R.id.btnno);
        ImageView btnyes = view.findViewById(R.id.btnyes);
        ImageView img = view.findViewById(R.id.img);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        JSONObject jsonObject = new JSONObject(taskInfoBean.getQuestionContent());
        JSONArray contentList = jsonObject.getJSONArray("contentList");
        List<TaskNextIndexCorrectBean> list = new ArrayList<>();
        List<TaskInfoBean.Task09> listTask09 = new ArrayList<>();
        for (int i = 0; i < contentList.length(); i++) {
            Log.i("循环题", i + "---");
            TaskInfoBean.Task09 task09 = gson.fromJson(contentList.getString(i), TaskInfoBean.Task09.class);
            listTask09.add(task09);
            if (i == 0) {
                list.add(new TaskNextIndexCorrectBean(i + "", false, true));
            } else {
                list.add(new TaskNextIndexCorrectBean(i + "", false, false));
            }
            // Only the first statement is shown at build time. The adapter callback swaps in the
            // others.
            if (i == 0) {
                //  默认选择的是第0道题
                if ("".equals(listTask09.get(i).getPhoto())) {
                    img.setVisibility(View.GONE);
                } else {
                    img.setVisibility(View.VISIBLE);
                    Tools.setImageViewSize(this, img);
                    Tools.loadImg(this, listTask09.get(i).getPhoto(), img);
                }
                tvTitle.setText(listTask09.get(i).getText());
            }
        }
        
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //0 no 1yes
                final String indexNum = map_speech_questions_index.get(exNum);
                btnno.setImageResource(R.mipmap.taskno1);
                btnyes.setImageResource(R.mipmap.taskyes);
                map.put(indexNum, "0");
                task09Map.put(exNum, map);
                Map<String, String> task09AnswerMap = task09Map.get(exNum);
                // The list is built from HashMap values, so its order follows hash order rather
                // than statement number.
                List<String> list = new ArrayList();
                for (Map.Entry<String, String> m : task09AnswerMap.entrySet()) {
                    list.add(m.getValue());
                }
                answerListMap.put(getquestionId(), list);
                Log.i("判断题", answerListMap.toString());
                // The 500 ms delay leaves the pressed image visible before advancing. indexNum is
                // captured at click time, so the item that advances is the one that was answered.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        //execute the task
                        next09(indexNum, contentList.length());
                    }
                }, 500);
            }
        });
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String indexNum = map_speech_questions_index.get(exNum);
                btnno.setImageResource(R.mipmap.taskno);
                btnyes.setImageResource(R.mipmap.taskyes1);
                map.put(indexNum, "1");
                task09Map.put(exNum, map);
                Map<String, String> task09AnswerMap = task09Map.get(exNum);
                List<String> list = new ArrayList();
                for (Map.Entry<String, String> m : task09AnswerMap.entrySet()) {
                    list.add(m.getValue());
                }
                answerListMap.put(getquestionId(), list);
                Log.i("判断题", answerListMap.toString());
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        //execute the task
                        next09(indexNum, contentList.length());
                    }
                }, 500);
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        Tools.recLineBreakLoad(recyclerView);
        MyAdapterbaseTask09 task09 = new MyAdapterbaseTask09(this, listTask09, img, tvTitle, R.layout.item_task09_index, list, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String index) {
                int pos = Integer.parseInt(index);
                Map<String, String> task09AnswerMap = task09Map.get(exNum);
                btnno.setImageResource(R.mipmap.taskno);
                btnyes.setImageResource(R.mipmap.taskyes);
                // Stored answers are keyed by the 1-based number while adapter positions are
                // 0-based, hence pos + 1. task09Map may hold no map for exNum yet, since only the
                // yes/no clicks put one there.
                if (task09AnswerMap != null && task09AnswerMap.get(String.valueOf(pos + 1)) != null) {
                    if (task09AnswerMap.get(String.valueOf(pos + 1)).equals("0")) {
                        btnno.setImageResource(R.mipmap.taskno1);
                    } else if (task09AnswerMap.get(String.valueOf(pos + 1)).equals("1")) {
                        btnyes.setImageResource(R.mipmap.taskyes1);
                    }
                }
                if ("".equals(listTask09.get(Integer.parseInt(index)).getPhoto())) {
                    img.setVisibility(View.GONE);
                } else {
                    img.setVisibility(View.VISIBLE);
                    Tools.setImageViewSize(ExercisesCorrectActivity.this, img);
                    Tools.loadImg(ExercisesCorrectActivity.this, listTask09.get(Integer.parseInt(index)).getPhoto(), img);
                }
                tvTitle.setText(listTask09.get(Integer.parseInt(index)).getText());
            }
        }, exercisesIndexInterface);
        recyclerView.setAdapter(task09);
        // next09 looks this entry up by exNum, so it must be stored before any answer click can
        // fire.
        map_index_next09.put(exNum, new TaskNextIndexCorrectBean.Task09Index(list, task09));
        return view;
    }

    /**
     * indexNum is the number of the statement just answered, and it is used unchanged as the
     * position of the next one. Example with nummax 3: answering "1" selects position 1 and stores
     * "2". Answering "3" skips to the else branch and enables the next button.
     */
    public void next09(String indexNum, int nummax) {
        int i2 = Integer.parseInt(indexNum);
        TaskNextIndexCorrectBean.Task09Index task09Index = map_index_next09.get(exNum);
        List<TaskNextIndexCorrectBean> list = task09Index.getList();
        if (i2 < nummax) {
            //下一题  index 01
            autoNextBoolean = false;
            btnNextBoolean = false;
            task09Index.getMyAdapterbaseTask04().map.clear();
            task09Index.getMyAdapterbaseTask04().map.put(String.valueOf(i2), true);
            // Both callbacks are fired. The inner one restores the yes/no images, photo and title
            // for position i2. The outer one from task09 stores i2 as the speech index, which the
            // put below then overwrites with i2+1.
            task09Index.getMyAdapterbaseTask04().exercisesIndexInterface.taskIndexOnClick(i2 + "");
            task09Index.getMyAdapterbaseTask04().exercisesIndexInterface1.taskIndexOnClick(i2 + "");
            // Once maxPos has reached the last position, the next button stays enabled. Otherwise
            // maxPos follows i2. With nummax 3 and maxPos starting at 0, answering "1" then "2"
            // leaves maxPos at 2.
            if (maxPos == nummax - 1) {
                btnNextBoolean = true;
            } else {
                maxPos = i2;
            }
            list.set(i2, new TaskNextIndexCorrectBean(indexNum + "", false, true));
            map_speech_questions_index.put(exNum, i2 + 1 + "");
        } else {
            btnNextBoolean = true;
            autoNextBoolean = false;
        }
        task09Index.getMyAdapterbaseTask04().notifyDataSetChanged();
    }

    /**
     * 标签连线题
     */
    private View task15() throws JSONException {
        JSONObject object = getQuestionContent();
        object= Objects.requireNonNull(object);
        View view = baseTask15(object, new ExercisesStartAudioInterface() {
            @Override
            public void audioOnClick(String url) {
                myAudioStart(url);
            }
            
            @Override
            public void audioOnClick(String url, ImageView imgAudio) {
                restorativeAudioState();
                startMyBtnAudio_AnimationDrawable(imgAudio);
                myAudioStart(url);
            }
            
            @Override
            public void indexOnClick(String index) {
            
            }
        });
        return view;
    }

    public View baseTask15(final JSONObject contentList, final ExercisesStartAudioInterface exercisesIndexInterface) throws JSONException {
        Map<String, String> map = new HashMap<>();
        // Each build replaces this exercise's answer map with an empty one, so pairs from an
        // earlier build are no longer used.
        lineMatchingViewMapAnswer.put(exNum, map);
        View view = View.inflate(this, R.layout.task_15, null);
        LineMatchingView lineMatchingView = view.findViewById(R.id.lineMatchingView);
        // The view is stored per exercise and fetched back just below for init.
        lineMatchingViewMap.put(exNum, lineMatchingView);
        final List<LineEvenItemInfoBean> listLeft = new ArrayList<>();
        JSONArray leftContent = contentList.getJSONArray("leftContent");
        for (int i = 0; i < leftContent.length(); i++) {
            JSONObject leftContentJSONObject = leftContent.getJSONObject(i);
            String leftContentId = leftContentJSONObject.getString("id");
            String leftContentPhoto = leftContentJSONObject.getString("photo");
            String leftContentSound = leftContentJSONObject.getString("sound");
            String leftContentTest = leftContentJSONObject.getString("text");
            String answer = leftContentJSONObject.getString("answer");
            listLeft.add(new LineEvenItemInfoBean(answer, leftContentId, leftContentPhoto, leftContentSound, leftContentTest));
        }
        final List<LineEvenItemInfoBean> listRight = new ArrayList<>();
        JSONArray rightContent = contentList.getJSONArray("rightContent");
        for (int i = 0; i < rightContent.length(); i++) {
            JSONObject leftContentJSONObject = rightContent.getJSONObject(i);
            String leftContentId = leftContentJSONObject.getString("id");
            String leftContentPhoto = leftContentJSONObject.getString("photo");
            String leftContentSound = leftContentJSONObject.getString("sound");
            String leftContentTest = leftContentJSONObject.getString("text");
            // Right-hand items pass their own id as the first argument, where left-hand items pass
            // their "answer" field.
            listRight.add(new LineEvenItemInfoBean(leftContentId, leftContentId, leftContentPhoto, leftContentSound, leftContentTest));
        }
        
        lineMatchingViewMap.get(exNum).init(new LineMatchingView.LinkableAdapter<LineEvenItemInfoBean>() {
            @Override
            public View getView(final LineEvenItemInfoBean item, ViewGroup parent, int itemType, int position) {
                //创建连线项的视图
                final View viewText = LayoutInflater.from(parent.getContext()).inflate(R.layout.linematching_item_text, null);
                final TextView tvName = viewText.findViewById(R.id.tvName);
                final ImageView btnImgAudio = viewText.findViewById(R.id.btnImgAudio);
                final ImageView btnImgAudioCenter = viewText.findViewById(R.id.btnImgAudioCenter);
                final ImageView img = viewText.findViewById(R.id.img);
                //展示不同的图片
                viewText.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("加载完控件", "加载完毕");
                        if (item.getText().length() != 0) {
                            tvName.setVisibility(View.VISIBLE);
                            // The first condition is a subset of the second, so in effect text is
                            // 16dp when there is no photo and 13dp when there is one.
                            if (item.getSound().length() == 0 && item.getPhoto().length() == 0) {
                                float textSize = Tools.dpToPx(ExercisesCorrectActivity.this, 16);
                                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the value already
                                // converted from dp is applied as pixels.
                                tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                            } else if (item.getText().length() != 0 && item.getPhoto().length() == 0) {
                                float textSize = Tools.dpToPx(ExercisesCorrectActivity.this, 16);
                                tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                            } else {
                                float textSize = Tools.dpToPx(ExercisesCorrectActivity.this, 13);
                                tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                            }
                        } else {
                            tvName.setVisibility(View.GONE);
                        }
                        if (item.getSound().length() != 0) {
                            btnImgAudioCenter.setVisibility(View.VISIBLE);
                        } else {
                            btnImgAudioCenter.setVisibility(View.GONE);
                        }
                        // With both a photo and a sound, the button beside the image replaces the
                        // centred one. With sound alone, only the centred button shows.
                        if (item.getPhoto().length() != 0) {
                            if (item.getSound().length() != 0) {
                                btnImgAudio.setVisibility(View.VISIBLE);
                                btnImgAudioCenter.setVisibility(View.GONE);
                            }
                            img.setVisibility(View.VISIBLE);
                        } else {
                            img.setVisibility(View.GONE);
                        }
                    }
                });
                tvName.setText(item.getText());
                Tools.loadImg(ExercisesCorrectActivity.this, item.getPhoto(), img);
                btnImgAudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exercisesIndexInterface.audioOnClick(item.getSound(), btnImgAudio);
                    }
                });
                btnImgAudioCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exercisesIndexInterface.audioOnClick(item.getSound(), btnImgAudioCenter);
                    }
                });
                
                //传递view
                return viewText;
            }
            
            // These two fields belong to the adapter object, so they persist across calls and pair
            // up consecutive 103/104 events. The first event's item id is held as the key, and the
            // second event's id becomes its value. This relies on both ends of one line being
            // reported back to back.
            int i = 0;
            String key = "";
            
            @Override
            public void onItemStateChanged(LineEvenItemInfoBean item, View viewBg, int state, int position) {
                switch (state) {
                    case 100:
                        //正常无动作
                        viewBg.setBackgroundResource(0);
                        break;
                    case 101:
                        //选中
                        viewBg.setBackgroundResource(R.drawable.line_even_exercises_blue);
                        break;
                    case 102:
                        //错误
                        viewBg.setBackgroundResource(0);
                        break;
                    case 103:
                        //主动连线正确
                        Log.i("view连线", viewBg + "");
                        Log.i("连线正确", item.getId());
                        // Example: events for ids A then B store A→B and reset the counter to 0,
                        // so a following C then D stores C→D.
                        i++;
                        if (i == 1) {
                            key = item.getId();
                        } else if (i == 2) {
                            i = 0;
                            Log.i("保存key", key + item.getId());
                            // Pairs are keyed by the first reported id, so a new line reported
                            // with the same first id replaces the earlier pair instead of adding
                            // one.
                            lineMatchingViewMapAnswer.get(exNum).put(key, item.getId());
                            Map<String, String> task15AnswerMap = lineMatchingViewMapAnswer.get(exNum);
                            // The submitted list holds only the values, in left-list order.
                            List<String> list = new ArrayList();
                            for (LineEvenItemInfoBean left : listLeft) {
                                if (task15AnswerMap.get(left.getId()) != null) {
                                    list.add(task15AnswerMap.get(left.getId()));
                                }
                            }
                            answerListMap.put(getTaskBean().getId(), list);
                            // Both maps receive the same list instance.
                            answerListMap03_11_10_08_14.put(getTaskBean().getId(), list);
                            i = 0;
                        }
                        break;
                    case 104:
                        //主动连线错误
                        Log.i("连线失败", item.getId());
                        Log.i("view连线", viewBg + "");
                        i++;
                        if (i == 1) {
                            key = item.getId();
                        } else if (i == 2) {
                            i = 0;
                            Log.i("保存key", key + item.getId());
                            lineMatchingViewMapAnswer.get(exNum).put(key, item.getId());
                            Map<String, String> task15AnswerMap = lineMatchingViewMapAnswer.get(exNum);
                            List<String> list = new ArrayList();
                            for (LineEvenItemInfoBean left : listLeft) {
                                if (task15AnswerMap.get(left.getId()) != null) {
                                    list.add(task15AnswerMap.get(left.getId()));
                                }
                            }
                            answerListMap.put(getTaskBean().getId(), list);
                            answerListMap03_11_10_08_14.put(getTaskBean().getId(), list);
                            i = 0;
                        }
                        break;
                    default:
                        break;
                }
            }
            
            @Override
            public boolean isCorrect(LineEvenItemInfoBean left, LineEvenItemInfoBean right, int l, int r) {
                // A pair counts as correct when both desc values are equal. TextUtils.equals
                // treats two nulls as equal and one null as unequal.
                return TextUtils.equals(left.desc, right.desc);
            }
            
            @Override
            public void onBindView(LineEvenItemInfoBean item, View convertView, int position) {
                
            }
            
            @Override
            public int getItemType(LineEvenItemInfoBean item, int position) {
                return 0;
            }
            
        }).setItems(listLeft, listRight);
        view.invalidate();
        return view;
    }

    private View task16() throws JSONException {
        JSONObject object = getQuestionContent();
        View view = baseTask16(object);
        return view;
    }

    private View task10() throws JSONException {
        TaskInfoBean taskInfoBean = getTaskBean();
        JSONObject object = getQuestionContent();
        View view = null;
        // Only "2" uses baseTask10. Every other value takes the arranged layout.
        if ((object.getString("arrange")).equals("2")) {
            view = baseTask10(taskInfoBean);
        } else {
            //排列
            view = baseTask10arrange(taskInfoBean);
        }
        return view;
    }

    /**
     * Shows one button per match result. Clicking one stores its text in task10GestureViewMap
     * under the current exNum and gestureIndex, then refreshes that question's label adapter.
     */
    @Override
    public void recognitionResults(GestureView gestureView, List<PointCloudMatchResult> list) {

        try {
            Log.i("list数据", list.toString());
            // Old candidates are removed so only the latest recognition's matches are offered.
            binding.gestureText.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                Log.i("list数据", list.get(i).getName());


                // MATCH_PARENT with weight 1 on every button makes the candidates share the row
                // evenly.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1F);
                Button btn = new Button(this);
                btn.setLayoutParams(linearParams);
                btn.setBackgroundResource(R.drawable.border_thin);
                btn.setPadding(0, 0, 0, 0);
                btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F);
                btn.setText(list.get(i).getName());

                btn.setAllCaps(false);
                btn.setTextColor(Color.BLACK);

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Map<String, String> item = new HashMap<>();
                        // Picking a candidate removes all candidate buttons, so the next pick
                        // needs a new gesture.
                        binding.gestureText.removeAllViews();
                        TaskInfoBean taskInfoBean = getTaskBean();

                        // Type 10 appends the picked text to the value already at gestureIndex, so
                        // picking "a" then "b" stores "ab". Type 12 below replaces the value.
                        if (taskInfoBean.getQuestionTypeId().equals("10")) {

                            if (task10GestureViewMap.get(exNum) != null) {
                                if (task10GestureViewMap.get(exNum).get(gestureIndex) != null) {


                                    String key = task10GestureViewMap.get(exNum).get(gestureIndex) + btn.getText().toString();
                                    task10GestureViewMap.get(exNum).put(gestureIndex, key);
                                } else {
                                    task10GestureViewMap.get(exNum).put(gestureIndex, btn.getText().toString());
                                }

                            } else {
                                item.put(gestureIndex, btn.getText().toString());
                                task10GestureViewMap.put(exNum, item);
                            }

                            // Needs the adapter registered under exNum by baseTask10 or
                            // baseTask10arrange. The click runs after recognitionResults has
                            // returned, so the surrounding try does not cover it.
                            task10AdapterMap.get(exNum).notifyDataSetChanged();
                        }
                        if (taskInfoBean.getQuestionTypeId().equals("12")) {
                            if (task10GestureViewMap.get(exNum) != null) {
                                Map<String, String> stringMap = task10GestureViewMap.get(exNum);
                                stringMap.put(gestureIndex, btn.getText().toString());
                                task10GestureViewMap.put(exNum, stringMap);
                            } else {
                                item.put(gestureIndex, btn.getText().toString());
                                task10GestureViewMap.put(exNum, item);
                            }
                            // Type 12 answers are also kept in task10GestureViewMap, and the
                            // adapter must have been registered under exNum by baseTask12.
                            task12AdapterMap.get(exNum).notifyDataSetChanged();

                        }


                    }


                });

                binding.gestureText.addView(btn);
            }


            // Clears the drawn strokes once candidates are shown, so the next gesture starts
            // empty.
            binding.gestureView.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View task11() throws JSONException {

        return baseTask11(getTaskBean());
    }

    /**
     * 任务类型 12
     */
    private View task12() throws JSONException {
        return baseTask12(getTaskBean());
    }

    public View baseTask12(TaskInfoBean item) throws JSONException {

        JSONObject jsonObject = getQuestionContent();
        View view = View.inflate(this, R.layout.task_12, null);
        ImageView imgTitlePhoto = view.findViewById(R.id.img);

        //判断是否需要陪创图片
        if ("".equals(jsonObject.getString("titlePhoto"))) {
            imgTitlePhoto.setVisibility(View.GONE);
        } else {
            imgTitlePhoto.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, imgTitlePhoto);

            Tools.loadImg(this, jsonObject.getString("titlePhoto"), imgTitlePhoto);
        }


        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        Tools.recLineBreakLoad(recyclerView);
        String spellContent = jsonObject.getString("spellContent");
        List<String> list = new ArrayList<>();
        // One label per char, so "cat" gives ["c","a","t"].
        for (int i = 0; i < spellContent.length(); i++) {
            list.add(String.valueOf(spellContent.charAt(i)));
        }

        Log.i("数据12", list.toString());

        baseTask12LableAdapter lableAdapter = new baseTask12LableAdapter(list, item.getId());

        // Registered under exNum so type 12 gesture picks can refresh it.
        task12AdapterMap.put(exNum,lableAdapter);
        recyclerView.setAdapter(task12AdapterMap.get(exNum));

        return view;
    }

    private View task13() throws JSONException {

        return baseTask13();
    }

    /**
     * 任务类型 13
     */
    public View baseTask13() throws JSONException {
        JSONObject jb = getQuestionContent();
        //笔画内容
        String writeContent = jb.getString("writeContent");

        View view = View.inflate(this, R.layout.task_13, null);
        ImageView img = view.findViewById(R.id.img);

        PaintView paintView = view.findViewById(R.id.painview);
        // The tag is exNum followed by "tag", so exNum 3 gives "3tag".
        paintView.setTag(exNum+"tag");
        paintViewMap.put(exNum,paintView);

        Log.i("绑定控件",paintViewMap.get(exNum).toString());
        // The gray bitmap of writeContent is kept per exNum. The ImageView gets a second bitmap
        // drawn from the same text.
        Bitmap bitmap = textAsBitmap(paintViewMap.get(exNum), writeContent, Color.GRAY);
        paintViewMapBitmap.put(exNum,bitmap);

        paintView.setDrawingCacheEnabled(true);
        paintView.buildDrawingCache();
        img.setImageBitmap(textAsBitmap(paintViewMap.get(exNum), writeContent, Color.GRAY));

        return view;
    }

    private View task14() throws JSONException {

        String id = getTaskBean().getId();
        return baseTask14(getQuestionContent(), id);
    }

    /**
     * 任务类型 17
     */
    private View task17() throws JSONException {

        return baseTask17(getTaskBean());
    }

//    获取Task18的时间累加
private void getTask18MsReste() {
    // Task 18 items are spaced out in time. The first one waits 100 ms and each later one waits
    // 1000 ms more. If video, before photo, sound and middle photo are all present, the delays are
    // 100, 1100, 2100 and 3100 ms. Without a video, the before photo comes at 100 ms.
    if (task18Ms == 0) {
        task18Ms = 100;
    } else {
        task18Ms += 1000;
    }

}

    /**
     * 人物扮演
     */
    private View task18() throws JSONException {


        View view = View.inflate(this, R.layout.task_18, null);


        // Reset so the first item of each newly built question waits 100 ms, instead of carrying
        // on from the last question's delays.
        task18Ms = 0;
        ArrayList<TaskInfoBean.Task18Info> list1 = new ArrayList<>();
        // A fresh empty list for this exNum. The delayed runnables add to it and return early once
        // the entry is gone.
        listInfoTask18Map.put(exNum, list1);


        JSONArray contentList = getQuestionContent().getJSONArray("contentList");
        task18List.clear();
        for (int i = 0; i < contentList.length(); i++) {
            contentList.getString(i);

            TaskInfoBean.Task18 task18 = gson.fromJson(contentList.getString(i), TaskInfoBean.Task18.class);


            // Only the first contentList entry produces timed items. Every entry, the first
            // included, is still parsed and added to task18List.
            if (i == 0) {
                Log.i("角色扮演数据string", task18.toString());

                RecyclerView aiRecyclerView = view.findViewById(R.id.recycleView);

                task18RecyclerView.put(exNum, aiRecyclerView);
                Tools.recLoad(this, task18RecyclerView.get(exNum), 2);

//    题目视频


                if (!task18.getVideo().equals("")) {
                    getTask18MsReste();
                    // The delay is read from task18Ms when the runnable is posted, so later
                    // getTask18MsReste calls do not move runnables already queued. Posting order
                    // is video, before photo, sound, then middle photo.
                    new Handler().postDelayed(() -> {

//                判空检验，若用户直接退出将不画图,返回
                        if (listInfoTask18Map.get(exNum)==null){
                            return;
                        }

                        if (listInfoTask18Map.get(exNum) != null) {
                            // Each item is appended to the list for exNum, and then a new
                            // AianswerAdapter over that list is installed and scrolled to its last
                            // row.
                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "1", task18.getVideo(), ""));
                            AianswerAdapter aianswerAdapter = new AianswerAdapter(listInfoTask18Map.get(exNum));
                            task18Adapter.put(exNum,aianswerAdapter);
                            task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
//                保持消息容器在最下面
                            task18RecyclerView.get(exNum).scrollToPosition(task18Adapter.get(exNum).getItemCount() - 1);
                        }

                    }, task18Ms);
                }


//     前置图
                if (task18.getBeforePhoto().length() != 0) {
                    getTask18MsReste();

                    new Handler().postDelayed(() -> {
                        if (listInfoTask18Map.get(exNum)==null){
                            return;
                        }
                        if (listInfoTask18Map.get(exNum) != null) {
                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "2", task18.getBeforePhoto(), ""));
                            AianswerAdapter aianswerAdapter = new AianswerAdapter(listInfoTask18Map.get(exNum));
                            task18Adapter.put(exNum,aianswerAdapter);
                            task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
//                保持消息容器在最下面
                            task18RecyclerView.get(exNum).scrollToPosition(task18Adapter.get(exNum).getItemCount() - 1);
                        }
                    }, task18Ms);


                }

//                题目音频部分
                if (!task18.getQuestionSound().equals("")) {

                    getTask18MsReste();
                    new Handler().postDelayed(() -> {
                        if (listInfoTask18Map.get(exNum)==null){
                            return;
                        }
                        if (listInfoTask18Map.get(exNum) != null) {
                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "4", task18.getQuestionSound(), task18.getQuestionText()));
                            AianswerAdapter aianswerAdapter = new AianswerAdapter(listInfoTask18Map.get(exNum));
                            task18Adapter.put(exNum,aianswerAdapter);
                            task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
//                保持消息容器在最下面
                            task18RecyclerView.get(exNum).scrollToPosition(task18Adapter.get(exNum).getItemCount() - 1);
                        }
                    }, task18Ms);

                }


//                中间图
                if (task18.getMiddlePhoto().length() != 0) {
                    getTask18MsReste();
                    new Handler().postDelayed(() -> {
                        if (listInfoTask18Map.get(exNum)==null){
                            return;
                        }
                        if (listInfoTask18Map.get(exNum) != null) {

                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "3", task18.getMiddlePhoto(), ""));
                            AianswerAdapter aianswerAdapter = new AianswerAdapter(listInfoTask18Map.get(exNum));
                            task18Adapter.put(exNum,aianswerAdapter);

                            task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
//                保持消息容器在最下面
                            task18RecyclerView.get(exNum).scrollToPosition(task18Adapter.get(exNum).getItemCount() - 1);
                        }
                    }, task18Ms);


                }


            }


            task18List.add(task18);
        }


        task18ListMap.put(exNum, task18List);

        return view;
    }

    /**
     * Requires task18() and at least one delayed item to have run for the current exNum, since
     * before that task18Adapter.get(exNum) is null.
     */
    public void task18SendAdapterNotify() {

        task18Adapter.get(exNum).notifyItemInserted(listInfoTask18Map.get(exNum).size() - 0);
        task18Adapter.get(exNum).notifyItemRangeChanged(listInfoTask18Map.get(exNum).size(), listInfoTask18Map.get(exNum).size());
        //    保持消息容器在最下面
        task18RecyclerView.get(exNum).scrollToPosition(task18Adapter.get(exNum).getItemCount() - 1);

    }

    /**
     * 任务类型 10
     */
    public View baseTask10(TaskInfoBean baseTaskBean) throws JSONException {

        JSONObject jsonObject = new JSONObject(baseTaskBean.getQuestionContent());
        //        标签类型

        String answerMode = jsonObject.getString("answerMode");

        JSONArray contentList = jsonObject.getJSONArray("contentList");
        List<TaskInfoBean.Task10> task10s = new ArrayList<>();
        List<String> label = new ArrayList<>();
        List<TaskInfoBean.Task10.AnswerDTO> label2 = new ArrayList<>();
        for (int i = 0; i < contentList.length(); i++) {

            TaskInfoBean.Task10 task10 = gson.fromJson(contentList.getString(i), TaskInfoBean.Task10.class);

            task10s.add(task10);


            // Labels are the sort values of every answer in every content entry, flattened in
            // order. Sorts 1 and 2 in the first entry and 3 in the second give ["1","2","3"].
            List<TaskInfoBean.Task10.AnswerDTO> answer = task10.getAnswer();
            for (int j = 0; j < answer.size(); j++) {
                label.add(answer.get(j).getSort() + "");
            }

        }

        View view = View.inflate(this, R.layout.task_10, null);
//        Images
        ImageView imgTitlePhoto = view.findViewById(R.id.img);
        //判断是否需要陪创图片
        if ("".equals(jsonObject.getString("titlePhoto"))) {
            imgTitlePhoto.setVisibility(View.GONE);
        } else {
            imgTitlePhoto.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, imgTitlePhoto);

            Tools.loadImg(this, jsonObject.getString("titlePhoto"), imgTitlePhoto);
        }
//问题
        TextView tvStem = view.findViewById(R.id.tv_tigan);
        tvStem.setText(jsonObject.getString("stem"));

//body  可填写的表头 数据
        RecyclerView recyclerView = view.findViewById(R.id.recycleViewBody);
        Tools.recLoad(this, recyclerView, 2);
//          标签
        RecyclerView popRecyclerView = view.findViewById(R.id.recyclerLableView);
        Tools.recLoadGrid(this, popRecyclerView, 2);
//题号区
        RecyclerView popRecyclerIndexView = view.findViewById(R.id.indexRecyclerView);
        coverInit(view);


        // Mode "2" shows the index area built from answerDis and leaves gestureIndex as it was.
        // Any other mode hides that area and sets gestureIndex to "0", so gesture picks still have
        // a key.
        if (answerMode.equals("2")) {
//            展示
            JSONArray answerDis = jsonObject.getJSONArray("answerDis");

            for (int j = 0; j < answerDis.length(); j++) {
                label2.add(gson.fromJson(answerDis.getString(j), TaskInfoBean.Task10.AnswerDTO.class));
            }
            baseTask10IndexAdapter popAdapterIndex = new baseTask10IndexAdapter(label2);
            Tools.recLineBreakLoad(popRecyclerIndexView);
            popRecyclerIndexView.setAdapter(popAdapterIndex);

            popRecyclerIndexView.setVisibility(View.VISIBLE);

        } else {
//            没有展示样式的话，默认是 0序号
            gestureIndex = "0";
            popRecyclerIndexView.setVisibility(View.GONE);
        }
//        body加载
        baseTask10BodyAdapter baseTask10BodyAdapter = new baseTask10BodyAdapter(task10s);
        recyclerView.setAdapter(baseTask10BodyAdapter);
        baseTask10LableAdapter bb = new baseTask10LableAdapter(label, baseTaskBean.getId(), answerMode);
        // Registered under exNum so recognitionResults can refresh the labels after a gesture
        // pick.
        task10AdapterMap.put(exNum,bb);
//            Label加载
        popRecyclerView.setAdapter(task10AdapterMap.get(exNum));


        return view;
    }

    /**
     * 任务类型 排列组合
     */
    public View baseTask10arrange(TaskInfoBean baseTaskBean) throws JSONException {
        JSONObject jsonObject = new JSONObject(baseTaskBean.getQuestionContent());
        //        标签类型
        String answerMode = jsonObject.getString("answerMode");

        JSONArray contentList = jsonObject.getJSONArray("contentList");
        List<TaskInfoBean.Task10> task10s = new ArrayList<>();
        List<String> label = new ArrayList<>();
        List<TaskInfoBean.Task10.AnswerDTO> label2 = new ArrayList<>();
        for (int i = 0; i < contentList.length(); i++) {

            TaskInfoBean.Task10 task10 = gson.fromJson(contentList.getString(i), TaskInfoBean.Task10.class);

            task10s.add(task10);


            List<TaskInfoBean.Task10.AnswerDTO> answer = task10.getAnswer();
            for (int j = 0; j < answer.size(); j++) {
                label.add(answer.get(j).getSort() + "");
            }

        }

        View view = View.inflate(this, R.layout.task_10arrange, null);
//        Images
        ImageView imgTitlePhoto = view.findViewById(R.id.img);
        //判断是否需要陪创图片
        if ("".equals(jsonObject.getString("titlePhoto"))) {
            imgTitlePhoto.setVisibility(View.GONE);
        } else {
            imgTitlePhoto.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, imgTitlePhoto);

            Tools.loadImg(this, jsonObject.getString("titlePhoto"), imgTitlePhoto);
        }
//问题
        TextView tvStem = view.findViewById(R.id.tv_tigan);
        tvStem.setText(jsonObject.getString("stem"));

//body  可填写的表头 数据
        RecyclerView recyclerView = view.findViewById(R.id.recycleViewBody);
        Tools.recLoad(this, recyclerView, 2);
//          标签
        RecyclerView popRecyclerView = view.findViewById(R.id.recyclerLableView);
        Tools.recLoadGrid(this, popRecyclerView, 2);
//题号区
        RecyclerView popRecyclerIndexView = view.findViewById(R.id.indexRecyclerView);


        // The same mode rule as baseTask10. This layout does not call coverInit.
        if (answerMode.equals("2")) {
//            展示
            JSONArray answerDis = jsonObject.getJSONArray("answerDis");

            for (int j = 0; j < answerDis.length(); j++) {
                label2.add(gson.fromJson(answerDis.getString(j), TaskInfoBean.Task10.AnswerDTO.class));
            }
            baseTask10IndexAdapter popAdapterIndex = new baseTask10IndexAdapter(label2);
            Tools.recLineBreakLoad(popRecyclerIndexView);
            popRecyclerIndexView.setAdapter(popAdapterIndex);

            popRecyclerIndexView.setVisibility(View.VISIBLE);

        } else {
//            没有展示样式的话，默认是 0序号
            gestureIndex = "0";
            popRecyclerIndexView.setVisibility(View.GONE);
        }
//        body加载
        baseTask10BodyAdapter baseTask10BodyAdapter = new baseTask10BodyAdapter(task10s);
        recyclerView.setAdapter(baseTask10BodyAdapter);

        baseTask10LableAdapter bb = new baseTask10LableAdapter(label, baseTaskBean.getId(), answerMode);
        task10AdapterMap.put(exNum,bb);
//            Label加载
        popRecyclerView.setAdapter(task10AdapterMap.get(exNum));
        return view;
    }

    public void speechStart() {
        binding.btnNext.setVisibility(View.GONE);

        // Animation, recording and countdown start together, and speechStop stops all three.
        animationDrawable.start();

        startRecord();


        // Any other flag keeps the previous maxDuration, which starts at 20.
        if (recordingTypeFlag.equals("word")) {
            maxDuration = 19;
        } else if (recordingTypeFlag.equals("sentence")) {
            maxDuration = 89;
        } else if (recordingTypeFlag.equals("paragraph")) {
            maxDuration = 299;
        }else if (recordingTypeFlag.equals("expand")) {
            maxDuration = 189;
        }

        timerTaskNum = maxDuration;


        // The daemon timer is created once and reused. speechStop cancels only the task, so each
        // start schedules a new task on the same timer.
        if (timer == null) {
            timer = new Timer(true);
        }


        timerTask = new TimerTask() {
            @Override
            public void run() {


                // The count goes down on the timer thread, and the zero check runs on the UI
                // thread because speechStop touches the animation.
                timerTaskNum--;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (timerTaskNum == 0){
                            BaseActivity.toast("录音结束 已到最大录音时间");
                            speechStop();
                        }
                    }
                });
            }
        };

        // Runs with no initial delay, so the first decrement is immediate. For "word" the count
        // goes from 19 to 0 on the tick at 18 s, which ends recording about 18 s after start.
        timer.schedule(timerTask, 0, 1000);


    }

    public void speechStop() {

        // Stops the recorder first, then the countdown task, then the animation.
        SkEgnManager.getInstance(this).stopRecord();
        btnRecordingBoolean = false;
//        停止录音，停止定时任务
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        animationDrawable.stop();

        // Returns the animation to its first frame so the indicator shows its idle image after
        // stopping.
        animationDrawable.selectDrawable(0);
    }

    /**
     * Plays a recording and swaps the given image back to the hear icon when playback ends. The
     * animation is also returned to its first frame.
     */
    public void myAudioStartTask18(String url, final ImageView img){
        try {
            Log.i("播放录音",url);

            // Star audio is paused and any playing recording stopped first, so only one recording
            // sounds at a time.
            pauseStarAudio();
            myAudioStop();
            // A fresh MediaPlayer is built on every call; any earlier one is stopped if playing
            // and then released.
            if (myAudioMediaPlayer == null) {
                myAudioMediaPlayer = new MediaPlayer();
            } else {
                if (myAudioMediaPlayer.isPlaying()) {
                    myAudioMediaPlayer.stop();
                }
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
                myAudioMediaPlayer = new MediaPlayer();
            }
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // reset leaves the new player in the Idle state, which setDataSource needs.
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(url);
            // prepare() is synchronous and blocks the calling thread until the source at url is
            // ready.
            myAudioMediaPlayer.prepare();
            myAudioMediaPlayer.start();//开始或恢复播放
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The completion listener releases the player and clears the field, so a later myAudioStop
        // finds null and does nothing.
        myAudioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if(audioAnimation!=null){
                    audioAnimation.stop();
                    audioAnimation.selectDrawable(0);
                }
                img.setImageResource(R.mipmap.imghear);
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        });
    }

    public void myAudioStart(String url) {
        try {
            Log.i("播放录音", url);
            pauseStarAudio();
            myAudioStop();
            if (myAudioMediaPlayer == null) {
                myAudioMediaPlayer = new MediaPlayer();
            } else {
                if (myAudioMediaPlayer.isPlaying()) {
                    myAudioMediaPlayer.stop();
                }
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
                myAudioMediaPlayer = new MediaPlayer();
            }
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(url);
            myAudioMediaPlayer.prepare();
            myAudioMediaPlayer.start();//开始或恢复播放
        } catch (IOException e) {
            e.printStackTrace();
        }
        myAudioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if(audioAnimation!=null){
                    audioAnimation.stop();
                    audioAnimation.selectDrawable(0);
                }
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        });
    }

    /**
     * Starts playback and the button animation together; the completion listener stops the
     * animation and releases the player.
     */
    public void myAudioStart(String url,ImageView imgAudio) {
        try {
            pauseStarAudio();
            myAudioStop();
            if (myAudioMediaPlayer == null) {
                myAudioMediaPlayer = new MediaPlayer();
            } else {
                if (myAudioMediaPlayer.isPlaying()) {
                    myAudioMediaPlayer.stop();
                }
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
                myAudioMediaPlayer = new MediaPlayer();
            }
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(url);
            myAudioMediaPlayer.prepare();
            myAudioMediaPlayer.start();//开始或恢复播放
            // Set once playback has started.
            audio18CompletionStatus=1;
            // Only the seconds within the current minute are logged: a 125000 ms clip gives
            // 125000/1000 = 125, and 125 % 60 = 5.
            Log.i("我说的音频时长----系统AI的音频时长",myAudioMediaPlayer.getDuration()/1000%60+"");
            startMyBtnAudio_AnimationDrawable(imgAudio);
        } catch (IOException e) {
            e.printStackTrace();
        }
        myAudioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stopMyBtnAnimation();
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        });
    }

    /*准备录音，按需启动图片波动动画（不开始播放）*/
    public void myAudioStart(String url,ImageView imgAudio,Boolean start) {
        try {
            pauseStarAudio();
            myAudioStop();
            if (myAudioMediaPlayer == null) {
                myAudioMediaPlayer = new MediaPlayer();
            } else {
                if (myAudioMediaPlayer.isPlaying()) {
                    myAudioMediaPlayer.stop();
                }
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
                myAudioMediaPlayer = new MediaPlayer();
            }
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(url);
            myAudioMediaPlayer.prepare();
            Log.i("我说的音频时长",myAudioMediaPlayer.getDuration()/1000%60+"");
            if(start){
                startMyBtnAudio_AnimationDrawable(imgAudio);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        myAudioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stopMyBtnAnimation();
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        });
    }

    /*我录音播放的音频时长*/
    public String getMyAudioMediaPlayerTime(){
        // Returns the duration in whole seconds, e.g. 90500 ms gives "90". Returns "0" when no
        // player is held, for example after completion released it.
        if(myAudioMediaPlayer!=null){
            return myAudioMediaPlayer.getDuration()/1000+"";
        }
        return "0";
    }

    public void myAudioStop(){
        try {
            // Only a player that is playing is stopped and released; a paused or
            // prepared-but-not-started player stays in the field.
            if (myAudioMediaPlayer != null && myAudioMediaPlayer.isPlaying()) {
                myAudioMediaPlayer.stop();
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stops every audio source in order: own recording, type "7" audio, star audio, then the
     * shared player. The shared seek bar and start time are then reset to zero.
     */
    public void stopAudioAll(){
        myAudioStop();
        myAudioStop07();
        pauseStarAudio();
        SPlayer.instance().stop();
        SPlayer.instance().reset();
        binding.seekbarAudio.setProgress(0);
        binding.tvTimeStart.setText("00:00");
    }

    /****************************播放器 开始*********************************************************/
    public void playSoundTaskMp3(String soundUrl){
        Log.i("系统答题音频播放",soundUrl+"------------");
        // An empty or null url hides the player bar. INVISIBLE keeps its layout space.
        if (soundUrl==null||soundUrl.isEmpty()||soundUrl.equals("")||soundUrl.length()==0){
            binding.linBofangqi.setVisibility(View.INVISIBLE);

        }else {
            binding.linBofangqi.setVisibility(View.VISIBLE);
            // For question type "7", the recording is paused so it does not overlap the question
            // audio.
            if(getTaskBean().getQuestionTypeId().equals("7")){
                //暂停题型7的录音
                myAudioPuase07();
            }
            // Loading runs on a new thread so the activity does not wait on playByUrl.
            new Thread() {
                @Override
                public void run() {
                    try {
                        sPlayer.setUseCache(true).playByUrl(soundUrl, new PlayerListener(){
                            @Override
                            public void LoadSuccess(SMediaPlayer sMediaPlayer) {
                                Log.e("LoadSuccess","LoadSuccess");
                                sMediaPlayer.start();//开始或恢复播放
                                // The speed, duration and seek bar setup runs only while the start
                                // button is in its playing state.
                                if(btnStartAudioBoolean){
                                    // The speed comes from the speed label with its first
                                    // character dropped, so a label like "x1.5" becomes 1.5.
                                    setPlaySpeed(sMediaPlayer,Float.parseFloat(binding.tvTimeDouble.getText().toString().substring(1)));
                                    //获取音频时长
                                    int duration = sMediaPlayer.getDuration();
                                    String AudioTime = TimeUtils.formatDuringExercises(duration);
                                    binding.tvTimeEnd.setText("/"+AudioTime);
                                    //进度条设置时间
                                    binding.seekbarAudio.setMax(duration);

                                    binding.seekbarAudio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                        @Override
                                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                            if (fromUser) {//判断是否手动拖动
                                                // Dragging to the very end counts as completion: the
                                                // timer is cancelled and the bar, time label and
                                                // button reset, and no seek is made.
                                                if(progress==binding.seekbarAudio.getMax()){
                                                    //播放完成
                                                    if(countDownTimerplaySoundTaskMp3!=null){
                                                        countDownTimerplaySoundTaskMp3.cancel();
                                                        countDownTimerplaySoundTaskMp3=null;
                                                    }
                                                    binding.tvTimeStart.setText("00:00");
                                                    binding.seekbarAudio.setProgress(0);
                                                    binding.btnStartAudio.setImageResource(R.mipmap.soundstar);
                                                    btnStartAudioBoolean=false;
                                                }else {
                                                    //拖动进度条 修改播怖进度
                                                    sMediaPlayer.seekTo(progress);
                                                    //更改时间
                                                    String progressTime=TimeUtils.timeConversion(progress/1000);
                                                    binding.tvTimeStart.setText(progressTime);
                                                }


                                            }
                                        }

                                        @Override
                                        public void onStartTrackingTouch(SeekBar seekBar) {

                                        }

                                        @Override
                                        public void onStopTrackingTouch(SeekBar seekBar) {

                                        }
                                    });
                                    seekbarAudioBoolean=false;
                                    // A cancelled Timer cannot schedule again, so every cancel
                                    // path also sets this field to null and a new Timer is built
                                    // here.
                                    if (countDownTimerplaySoundTaskMp3 == null) {
                                        countDownTimerplaySoundTaskMp3 = new Timer();
                                    }
                                    // With no delay and a 500 ms period, the time label and seek
                                    // bar refresh twice a second; the view updates are posted to
                                    // the UI thread.
                                    countDownTimerplaySoundTaskMp3.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            if (sPlayer.getMediaPlayer() != null) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        //播放转换时间
                                                        String progressTime=TimeUtils.timeConversion(sPlayer.getMediaPlayer().getCurrentPosition()/1000);
                                                        binding.tvTimeStart.setText(progressTime);
                                                        //不分格式播放时间
                                                        binding.seekbarAudio.setProgress(sPlayer.getMediaPlayer().getCurrentPosition());
                                                    }
                                                });
                                            }
                                        }
                                    },0,500);
                                    Log.e("LoadSuccess","LoadSuccess"+duration);
                                }
                            }

                            @Override
                            public void Loading(SMediaPlayer sMediaPlayer, int i) {
                            }

                            @Override
                            public void onCompletion(SMediaPlayer sMediaPlayer) {

                                // The reset and the type "7" follow-up run only when playback was
                                // started from the start button.
                                if(btnStartAudioBoolean){
                                    Log.e("onCompletion","播放完成");
                                    //播放完成
                                    if(countDownTimerplaySoundTaskMp3!=null){
                                        countDownTimerplaySoundTaskMp3.cancel();
                                        countDownTimerplaySoundTaskMp3=null;
                                    }
                                    binding.tvTimeStart.setText("00:00");
                                    binding.seekbarAudio.setProgress(0);
                                    binding.btnStartAudio.setImageResource(R.mipmap.soundstar);
                                    btnStartAudioBoolean=false;
                                    /*题型七，播放完成音频*/
                                    try {
                                        // For question type "7", the option sound of the current
                                        // item plays once the question audio ends. The stored
                                        // index is 1-based, so "3" reads contentList entry 2.
                                        if(getTaskBean().getQuestionTypeId().equals("7")){
                                            JSONObject json = getQuestionContent();
                                            JSONArray jsonArray = json.getJSONArray("contentList");
                                            String index = map_speech_questions_index.get(exNum);
                                            String optionSound="";
                                            try {
                                                JSONObject jsonObject=jsonArray.getJSONObject(Integer.parseInt(index)-1);
                                                optionSound = jsonObject.getString("optionSound");
                                                mediaPlayerTask07Start(optionSound);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            //换图片
                                            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstop);
                                            // Marks that type "7" audio has started, matching the
                                            // stop icon set above.
                                            task07start1=true;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            }

                            @Override
                            public void onError(Exception e) {
                                Log.e("onError","播放异常"+e.toString());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                        });
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /****************************播放器 结束*********************************************************/


    /***** 进入答题倒计时---角色处理 更换-------------------------start*/
    public void loadRole(){
        // Records that the role overlay has been shown for the current exercise number.
        loadRoleMap.put(exNum,true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // The bar starts at zero width over a 600 wide background that it fills as the countdown
        // ticks.
        params.width=0;
        binding.imgRoleProgressBar.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        params1.width=600;
        binding.imgRoleProgressBarBac.setLayoutParams(params1);
        binding.linRoleLoad.setVisibility(View.VISIBLE);
        // Each tick widens the bar by 200, so after three ticks the bar matches the 600 width of
        // its background; the overlay hides on finish.
        new CountDownTimer(3000,500) {
            @Override
            public void onTick(long millisUntilFinished) {
                loadRoleTimeNum=loadRoleTimeNum+200;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                params.width=loadRoleTimeNum;
                binding.imgRoleProgressBar.setLayoutParams(params);
            }
            @Override
            public void onFinish() {
                // The counter is reset so the next loadRole starts the bar from zero width.
                loadRoleTimeNum=0;
                binding.linRoleLoad.setVisibility(View.GONE);
            }
        }.start();

    }

    /**
     * 答题评分
     */
    public Boolean scoreNext() throws JSONException {

        Log.i("答题评分 answerListMap", answerListMap.toString());
        TaskInfoBean dataBean = getTaskBean();
        JSONObject task = getQuestionContent();
        JSONObject answerContent = new JSONObject(getTaskBean().getAnswerContent());
        JSONObject answer = null;
        if (answerContent.has("answer")) {
            answer = answerContent.getJSONObject("answer");
        }
        // Stays empty when nothing was answered for this question. Type 5 treats empty as
        // unfinished.
        String option = "";
        if (answerMap.get(getquestionId()) != null) {
            option = answerMap.get(getquestionId());
        }
        int Grade = 0;
        // The stored audio grade must be a decimal integer string, or parseInt throws
        // NumberFormatException.
        if (answerAudioMap.get(getquestionId()) != null) {
            Grade = Integer.parseInt(answerAudioMap.get(getquestionId()));
        }

        List<String> answerList = null;
        if (answerListMap.get(getquestionId()) != null) {
            answerList = answerListMap.get(getquestionId());
            Log.i("answerList getquestionId", answerList.toString());
            Log.i("answerList getquestionId", getquestionId());
        }

        int pointsAll = 0;

        // Returning false means the answer is incomplete: a toast is shown and no star is given.
        // Unknown types fall through to true with nothing shown.
        switch (dataBean.getQuestionTypeId()) {
            case "1":
                if (answerMap.get(getquestionId()) == null) {
                    toast("请选择完成后在进行下一题");
                    return false;
                }
                String optionNormal = answer.getString("text");
                Log.i("我的做题答案 ", option);
                if (option.equals(optionNormal)) {
                    pointsAll = 100;
                    showStar(pointsAll);
                } else {
                    pointsAll = 0;
                    showStar(pointsAll);
                }
                break;
            case "2":
                // With isNeedAnswer "1" the audio grade is shown. Otherwise the question is given
                // full marks.
                if (task.getString("isNeedAnswer").equals("1")) {
                    showStar(Grade);
                } else {
                    pointsAll = 100;
                    showStar(pointsAll);

                }
                break;
            case "3":
                JSONArray taskArray = task.getJSONObject("content").getJSONArray("answer");
                JSONArray answerArray = answer.getJSONArray("sort");
                // The comma-separated "text" must hold at least as many entries as "sort", because
                // the loop reads it by the index of "sort".
                List<String> optionList = Arrays.asList(answer.getString("text").trim().split(","));
                /**计算一道题的分值
                 * */
                if (answerList != null && answerList.size() >= taskArray.length()) {
                    int score = 0;
                    for (int i = 0; i < answerArray.length(); i++) {
                        String rightAnswer = optionList.get(i);
                        String myAnwer = answerList.get(i);
                        if (rightAnswer.equals(myAnwer)) {
                            // divideNum rounds half up per part, e.g. four parts give 25 each and
                            // three parts give 33 each.
                            score += divideNum(100, taskArray.length());
                        }
                    }
                    // Each part adds its rounded share, so a full answer can sum to 99 (three
                    // parts of 33) or past 100 (six parts of 17, giving 102), and both are set to
                    // 100.
                    if (score == 99 || score > 100) {
                        score = 100;
                    }
                    pointsAll = score;
                    showStar(pointsAll);
                    Log.i("task03题分", pointsAll + "");
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "4":
                if (answerList == null) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                Log.i("4题多语音总评分", answerList.toString());
                JSONArray content = task.getJSONArray("contentList");
                int contentPoint = 0;
                for (int i = 0; i < answerList.size(); i++) {
                    contentPoint += Integer.parseInt(answerList.get(i));
                }
                Log.i("4题多语音总评分 相加", contentPoint + "");
                // The sum is divided by the number of items in contentList, not by the number of
                // answers. For example, scores 80 and 90 with three items give 170 / 3 = 56.67,
                // rounded to 57.
                contentPoint = divideNum(contentPoint, content.length());
                Log.i("4题多语音总评分 除以小题数后", contentPoint + "");
                showStar(contentPoint);

                break;
            case "5":
                Log.i("myAnswer", option);
                if (option == null || option.length() == 0) {
                    toast("请完成选项作答后，在进行录音");
                    return false;
                }
                // The audio grade only counts when the chosen option matches. A wrong option
                // scores 0 whatever was recorded.
                if (answer.getString("option").equals(option)) {
                    pointsAll = Grade;
                    showStar(pointsAll);
                } else {
                    pointsAll = 0;
                    showStar(pointsAll);
                }
                break;
            case "6"://多语音评分
                if (answerList == null) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                Log.i("6题多语音总评分", answerList.toString());
                content = task.getJSONArray("contentList");
                // With answerRule "1" the per-item recordings are averaged over contentList.
                // Otherwise the single audio grade is used.
                if (task.getString("answerRule").equals("1")) {
                    contentPoint = 0;
                    for (int i = 0; i < answerList.size(); i++) {
                        contentPoint += Integer.parseInt(answerList.get(i));
                    }
                    Log.i("6题多语音总评分 相加", contentPoint + "");
                    contentPoint = divideNum(contentPoint, content.length());
                    Log.i("6题多语音总评分 除以小题数后", contentPoint + "");
                    showStar(contentPoint);
                } else {
                    showStar(Grade);
                }
                break;
            case "7":
                JSONArray arrays7 = answerContent.getJSONArray("list");//正确答案list数组
                /**计算一道题的分值
                 * */
                if (answerList != null && answerList.size() >= arrays7.length()) {
                    int score = 0;
                    for (int i = 0; i < arrays7.length(); i++) {
                        JSONObject rightAnswer = arrays7.getJSONObject(i);
                        String rightOption = rightAnswer.getString("option");
                        String myAnwer = answerList.get(i);
                        if (rightOption.equals(myAnwer)) {
                            score += divideNum(100, arrays7.length());
                        }
                    }
                    if (score == 99 || score > 100) {
                        score = 100;
                    }
                    pointsAll = score;
                    showStar(pointsAll);
                    Log.i("task07题分", pointsAll + "");
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "8":
                JSONArray arrays81 = answer.getJSONArray("sort");//正确答案list数组
                /**计算一道题的分值
                 * */
                if (answerList != null && answerList.size() >= arrays81.length()) {
                    Log.i("题目答案：task08", answerList.toString());
                    int score = 0;
                    for (int i = 0; i < arrays81.length(); i++) {
                        String rightAnswer = arrays81.getString(i);
                        String myAnwer = answerList.get(i);
                        if (rightAnswer.equals(myAnwer)) {
                            score += divideNum(100, arrays81.length());
                        }
                    }
                    if (score == 99 || score > 100) {
                        score = 100;
                    }
                    pointsAll = score;
                    showStar(pointsAll);
                    Log.i("task08题分", pointsAll + "");
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;

                }
                break;
            case "9":
                JSONArray arrays9 = answer.getJSONArray("list");//正确答案list数组
                /**计算一道题的分值
                 * */
                if (answerList != null && answerList.size() >= arrays9.length()) {
                    Log.i("题目答案：task09答案", answerList.toString());

                    int score = 0;
                    for (int i = 0; i < arrays9.length(); i++) {
                        JSONObject rightAnswer = arrays9.getJSONObject(i);
                        String rightOption = rightAnswer.getString("result");
                        String myAnwer = answerList.get(i);
                        if (rightOption.equals(myAnwer)) {
                            score += divideNum(100, arrays9.length());
                        }
                    }
                    if (score == 99 || score > 100) {
                        score = 100;
                    }
                    pointsAll = score;
                    showStar(pointsAll);
                    Log.i("task09题分", pointsAll + "");
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "10":
                JSONArray arraysT10;
                JSONArray optionListT10;
                int score;
                // With answerMode "1" each blank is compared against "hand". Otherwise the number
                // of blanks comes from "sort" while answers are still compared against "hand" by
                // position, so "hand" must be at least as long as "sort".
                if (task.getString("answerMode").equals("1")) {
                    arraysT10 = answer.getJSONArray("hand");
                    if (answerList == null || answerList.size() < arraysT10.length()) {
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }
                    /**计算一道题的分值
                     * */
                    score = 0;
                    for (int i = 0; i < arraysT10.length(); i++) {
                        String rightAnswer = arraysT10.getString(i);
                        String myAnwer = answerList.get(i);
                        if (rightAnswer.equals(myAnwer)) {
                            //每填完填空题的一空后进行评分
                            score += divideNum(100, arraysT10.length());//此种计算返回int
                        }
                    }
                    Log.i("填空题10 拖拽", answerList.toString());
                } else {
                    arraysT10 = answer.getJSONArray("sort");//正确答案list数组
                    optionListT10 = answer.getJSONArray("hand");
                    if (answerList == null || answerList.size() < arraysT10.length()) {
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }
                    /**计算一道题的分值
                     * */
                    score = 0;
                    for (int i = 0; i < arraysT10.length(); i++) {
                        String myAnwer = answerList.get(i);
                        if (optionListT10.getString(i).equals(myAnwer)) {
                            //每填完填空题的一空后进行评分
                            score += divideNum(100, arraysT10.length());//此种计算返回int
                        }
                    }
                    Log.i("填空题10 拖拽", answerList.toString());
                }
                pointsAll = score;
                Log.i("tas10题分", pointsAll + "");
                Log.i("题目答案：填空题task10答案", answerList.toString());
                showStar(pointsAll);
                break;
            case "11":
                JSONArray answerArray11 = answer.getJSONArray("sort");//正确答案list数组
                List<String> optionList11 = Arrays.asList(answer.getString("text").trim().split(","));
                /**计算一道题的分值
                 * */
                if (answerList != null && answerList.size() >= answerArray11.length()) {
                    int score2 = 0;
                    for (int i = 0; i < answerArray11.length(); i++) {
                        String rightAnswer = optionList11.get(i);
                        String myAnwer = answerList.get(i);
                        if (rightAnswer.equals(myAnwer)) {
                            score2 += divideNum(100, answerArray11.length());
                        }
                    }
                    pointsAll = score2;
                    Log.i("tas11题分", pointsAll + "");
                    Log.i("题目答案 tas11题分 answerList11", answerArray11 + "");
                    Log.i("题目答案：填空题task11答案", answerList.toString());
                    showStar(pointsAll);
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "12":
                String optionFillBlank = answer.getString("text");
                // An answer shorter than the expected text counts as unfinished and gets no score,
                // rather than counting as wrong.
                if (answerMap.get(getquestionId()) == null || answerMap.get(getquestionId()).length() == 0 || answerMap.get(getquestionId()).length() < optionFillBlank.length()) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }

                if (optionFillBlank.equals(answerMap.get(getquestionId()))) {
                    pointsAll = 100;
                    showStar(pointsAll);
                } else {
                    pointsAll = 0;
                    showStar(pointsAll);

                }
                break;
            case "13":
                Bitmap bitmap = Bitmap.createBitmap(paintViewMap.get(exNum).getDrawingCache());
                Matrix matrix = new Matrix();  //矩阵对象
                // The drawing is scaled to bitmapWidth by bitmapHeight so it matches the size of
                // the reference bitmap it is compared against.
                matrix.postScale((bitmapWidth * 1.0f / bitmap.getWidth() * 1.0f), (bitmapHeight * 1.0f / bitmap.getHeight() * 1.0f));
                Bitmap sysBitmap123 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                float diff123 = BitmapCompare.similarity(paintViewMapBitmap.get(exNum), sysBitmap123);
                Log.i("得分", diff123 + "");
                // The similarity value maps to three bands: 0.05 or less scores 0, up to 0.15
                // scores 50, and anything higher scores 100.
                if (diff123 <= 0.05) {
                    pointsAll = 0;
                } else if (diff123 <= 0.15) {
                    pointsAll = 50;
                } else {
                    pointsAll = 100;
                }
                showStar(pointsAll);
                // The drawing cache read above is released only after the score has been shown.
                paintViewMap.get(exNum).destroyDrawingCache();//释放资源
                break;
            case "14":
                if (answerList == null || answerList.size() == 0) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                JSONArray optionListT14 = answer.getJSONArray("sort");
                // 每个正确选项的分数
                int fenshu = divideNum(100, optionListT14.length());
                score = 0;
                // A correct pick adds one share and any other pick subtracts one. With three
                // correct options, picking two of them and one wrong option gives 33 + 33 - 33 =
                // 33, and the total can fall below zero.
                for (int i = 0; i < answerList.size(); i++) {
                    // 选中的是正确选项则加分，否则扣分
                    boolean flag = false;
                    for (int j = 0; j < optionListT14.length(); j++) {
                        if (optionListT14.getString(j).equals(answerList.get(i))) {
                            flag = true;
                            score += fenshu;
                            break;
                        }
                    }
                    if (flag == false) {
                        score -= fenshu;
                    }
                }
                Log.i("题目答案：点选task14答案", answerList.toString());
                pointsAll = score;
                showStar(pointsAll);

                break;
            case "15":
                // The view must report the matching as finished before it is scored. answerList
                // must then hold one entry per element of "result".
                if (lineMatchingViewMap.get(exNum).isFinished()) {
                    lineMatchingViewMap.get(exNum).LineColor();
                    Log.i("连线答案---我做的", answerList.toString());
                    JSONArray answer15 = answer.getJSONArray("result");
                    score = 0;
                    for (int i = 0; i < answer15.length(); i++) {
                        String rightAnswer = answer15.getString(i);
                        String myAnwer = answerList.get(i);
                        Log.i("连线答案", rightAnswer);
                        Log.i("连线答案---我做的", myAnwer);
                        if (rightAnswer.equals(myAnwer)) {
                            score += divideNum(100, answer15.length());//此种计算返回int
                        }
                    }
                    pointsAll = score;
                    showStar(pointsAll);
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "16":
                pointsAll = Grade;
                showStar(pointsAll);
                break;
            case "17":
                if (!(answerMap.get(getquestionId()) == null || answerMap.get(getquestionId()).length() == 0)) {
                    pointsAll = 100;
                    showStar(pointsAll);
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "18":
                if (answerList == null) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                Log.i("角色扮演评分", answerList.toString());
                int contentPoint18 = 0;
                for (int i = 0; i < answerList.size(); i++) {
                    contentPoint18 += Integer.parseInt(answerList.get(i));
                }
                // The average uses the number of recorded scores. For example, 70 and 85 give 155
                // / 2 = 77.5, rounded half up to 78.
                contentPoint18 = divideNum(contentPoint18, answerList.size());
                Log.i("角色扮演最终评分", contentPoint18 + "");
                showStar(contentPoint18);
                break;
            default:
                break;
        }
        return true;
    }

    //四舍五入  整除
    public static int divideNum(int a, int b) {
        // Rounds half up to a whole number, e.g. 100 / 3 = 33 and 100 / 6 = 17. A divisor of 0
        // makes BigDecimal throw ArithmeticException.
        BigDecimal num = new BigDecimal(a);
        BigDecimal num2 = new BigDecimal(b);
        return num.divide(num2, 0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double divDouble(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Going through Double.toString makes 0.1 exactly 0.1 instead of its full binary
        // expansion. For example, divDouble(10, 3, 2) = 3.33.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));

        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    //不整除
    public static String divideNum(int a, int b, boolean falg) {
        // Keeps two decimals rounded half up, e.g. 100 / 3 gives "33.33". The boolean only picks
        // this overload over the int one.
        BigDecimal num = new BigDecimal(a);
        BigDecimal num2 = new BigDecimal(b);
        return num.divide(num2, 2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public int multiply(double d1, double d2) {
        // new BigDecimal(double) takes the exact binary value of each factor. The product is then
        // rounded half up to an int, e.g. 0.5 * 3 = 1.5 gives 2.
        BigDecimal bigDecimal1 = new BigDecimal(d1);
        BigDecimal bigDecimal2 = new BigDecimal(d2);
        return bigDecimal1.multiply(bigDecimal2).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    ///加法
    public int additionNum(int a, int b) {
        BigDecimal num = new BigDecimal(a);
        BigDecimal num2 = new BigDecimal(b);

        return num.add(num2).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销
        unregisterReceiver(innerReceiver);
        stopAudioAll();
        // Completes the video that is playing before all players are released below.
        if (Jzvd.CURRENT_JZVD != null) {
            Jzvd.CURRENT_JZVD.onCompletion();
        }
        stopOneTimer();
        JzvdStd.releaseAllVideos();
        // The check timer may never have been started, so it is only cancelled when present.
        if (sendTimerCheck != null) {
            sendTimerCheck.cancel();
        }
        speechStop();
    }

    /**
     * 获取任务
     */
    private void getTaskVolley(String questionIds) {
        final String url = "https://www.edu-service.example/student/homeworkstudentbusywork/getWrongQuestionContent";
        Tools.logLook("作业数据 获取错题", url);
        Map map = new HashMap();
        map.put("questionIds", questionIds);
        map.put("textbookId", textbookId);
        map.put("volumeId", volumeId);

        JsonObjectRequest objRequest = new JsonObjectRequest(Request.Method.POST, url,
                Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject objJson) {
                Tools.logLook("作业数据 获取错题", objJson.toString());
                //json转基本数据
                Gson gson = new Gson();
                // The dialog is dismissed before parsing, so a parse failure does not leave it on
                // screen.
                dismisProgressDialog();
                try {
                    JSONObject jsonObject = objJson.getJSONObject("data");
                    //获取扣分规则
                    exercisesScoreRulesBean = gson.fromJson(jsonObject.getString("scoreRule"), ExercisesScoreRulesBean.class);


                    ExercisesScoreRulesBean.ScoreDistributeBean scoreDistributeBean = exercisesScoreRulesBean.getScoreDistribute();
                    // 口语占比
                    audioSocrePercentage = divDouble(scoreDistributeBean.getSpeech(), 100, 2);
                    otherScorePercentage = divDouble(scoreDistributeBean.getNonSpeech(), 100, 2);

                    Log.i("评分规则 总分占比", "" + exercisesScoreRulesBean.toString());
                    //是否朗读作为判错标准
                    JSONArray jsonArray = jsonObject.getJSONArray("ifVoice");
                    // Index 0 of "ifVoice" holds the speech wrong count and index 1 the non-speech
                    // count. Both must be present and numeric. Otherwise parseInt or getJSONObject
                    // throws, the catch at the end is reached, and none of the button listeners
                    // below get set.
                    audioWrong = Integer.parseInt(jsonArray.getJSONObject(0).getString("value"));
                    otherWrong = Integer.parseInt(jsonArray.getJSONObject(1).getString("value"));

                    //获取题
                    JSONArray jsonArray1 = jsonObject.getJSONArray("homeworkQuestionDtos");

                    // finish() does not return from this method, so the rest of the parsing still
                    // runs on the empty list. The size check before sendView keeps that path from
                    // reading index 0.
                    if (jsonArray1.length() == 0) {
                        BaseActivity.toast("未找到任何可作答题型");
                        finish();
                    }
                    Tools.logLook("答题数据", jsonArray1.toString());
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        //获取题目内容
                        TaskInfoBean taskInfoBean = gson.fromJson(jsonArray1.getString(i),
                                TaskInfoBean.class);
                        listTaskJsonObject.add(taskInfoBean);
                        //是否平均评分
                        if (jsonArray1.getJSONObject(0).has("paperScoreType")) {
                            //该字段有值，并且为 1  代表平均评分
                            if (taskInfoBean.getPaperScoreType() != null &&
                                    taskInfoBean.getPaperScoreType().equals("1")) {
                                // Equal scoring overrides the speech/non-speech split read from
                                // the score rule just above.
                                audioSocrePercentage = 1.0;
                                otherScorePercentage = 1.0;
                            }
                        }
                    }
                    Tools.recLoadNoSlide(ExercisesCorrectActivity.this, binding.recycleView, 1);

                    // The total shown is the number of questions received, before any corrections.
                    binding.txtNumMax.setText(listTaskJsonObject.size() + "");
                    if (listTaskJsonObject.size() != 0) {
                        TaskInfoBean taskInfoBean1 = listTaskJsonObject.get(0);
                        binding.tvTitle.setText(taskInfoBean1.getTitle());
                        binding.tvTitle2.setText(taskInfoBean1.getSubTitle());
                        sendView(taskInfoBean1);
                        getMainUi();
                    }

                    exercisesIndexAdapter = new ExercisesIndexAdapter(mapTaskView);
                    binding.recycleView.setAdapter(exercisesIndexAdapter);

                    //下一道题
                    binding.btnNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The longer double-click guard keeps one tap from skipping two
                            // questions.
                            if (Tools.isFastDoubleClicklong()) {
                                return;
                            }
                            // Navigation is blocked while recording so a recording is not left
                            // attached to the wrong question.
                            if (btnRecordingBoolean) {
                                BaseActivity.toast("请录音结束后在进行下一题操作");
                                return;
                            }
                            if (btnNextBoolean) {
                                try {
                                    // Video and the per-question timer are stopped before
                                    // switching so they do not run on into the next question.
                                    Jzvd.releaseAllVideos();
                                    stopOneTimer();
                                    nextTask();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                BaseActivity.toast("请完成作答后，再点击下一题");
                            }
                        }
                    });
                    //上一道题
                    binding.btnUpper.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Tools.isFastDoubleClicklong()) {
                                return;
                            }
                            if (btnRecordingBoolean) {
                                BaseActivity.toast("请录音结束后在进行上一题操作");
                                return;
                            }
                            // exNum 0 is the first question, so there is nothing before it to go
                            // back to.
                            if (exNum > 0) {
                                //结束计时器
                                stopOneTimer();
                                topTask();
                            }
                        }
                    });

                    btnRecording();

                    //播放我的录音
                    binding.btnStartMyAudio.setOnClickListener(view -> {
                        if (btnRecordingBoolean) {
                            BaseActivity.toast("请录音结束后在进行播放");
                            return;
                        }
                        // Pausing happens before the double-click check, so even a rejected fast
                        // second tap still pauses playback.
                        pauseStarAudio();
                        if (Tools.isFastDoubleClick()) {
                            return;
                        }
                        //停止播放视频
                        if (getquestionTypeId().equals("2")) {
                            Jzvd.releaseAllVideos();
                        }
                        if (soundRecordingStatus == 0) {
                            binding.btnStartMyAudio.setImageResource(R.mipmap.sound_recording_pause_pic);
                            binding.btnAnswer.setImageResource(R.mipmap.imghear);

                            // Both buttons share one MediaPlayer. Starting one resets the other's
                            // state and icon, so the two never both show as playing.
                            listenAndHearStatus = 0;
                            soundRecordingStatus++;
                            // The ++ and %2 pair toggles the state between 0 and 1: 0 becomes 1
                            // and 1 becomes 0.
                            soundRecordingStatus = soundRecordingStatus % 2;

                            // Recordings are looked up by the current question number. With no
                            // entry, the play icon is restored and nothing is played.
                            String myAudioPath = map_RecordingAudio.get(exNum);
                            Log.i("录制 回放音频路径 ", "" + myAudioPath);
                            if (myAudioPath != null) {
                                myAudioStart(myAudioPath);
                            } else {
                                BaseActivity.toast("您还没有录制音频");
                                binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
                            }
                        } else if (soundRecordingStatus == 1) {
                            binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
                            soundRecordingStatus++;
                            soundRecordingStatus = soundRecordingStatus % 2;
                            if (myAudioMediaPlayer == null) {
                                myAudioMediaPlayer = new MediaPlayer();
                            } else {
                                myAudioMediaPlayer.pause();
                            }
                        }
                        // The completion listener below releases the player and sets it to null. A
                        // fresh player must therefore exist before attaching the listener on every
                        // click.
                        if (myAudioMediaPlayer == null) {
                            myAudioMediaPlayer = new MediaPlayer();
                        }

                        myAudioMediaPlayer.setOnCompletionListener(mp -> {
                            if (soundRecordingStatus == 1) {
                                soundRecordingStatus = 0;
                                binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
                            }
                            // Releasing here means the next play always works on a new MediaPlayer
                            // instance.
                            myAudioMediaPlayer.release();
                            myAudioMediaPlayer = null;
                        });
                    });
                    //听和说 我关闭、我打开
                    //也直接播放
                    binding.btnAnswer.setOnClickListener(view -> {
                        if (btnRecordingBoolean) {
                            BaseActivity.toast("请录音结束后在进行播放");
                            return;
                        }
                        if (Tools.isFastDoubleClick()) {
                            return;
                        }
                        //音频
                        speechStop();
                        stopMyBtnAnimation();//我的录音 停止动画
                        if (listenAndHearStatus == 0) {
                            binding.btnAnswer.setImageResource(R.mipmap.listen_and_hear_pause_pic);
                            binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
                            soundRecordingStatus = 0;
                            listenAndHearStatus++;
                            listenAndHearStatus = listenAndHearStatus % 2;

                            try {
                                //先判断 口语
                                TaskInfoBean bean = map_Task.get(exNum);
                                if (bean.getQuestionTypeId().equals("4")) {
                                    JSONObject jsonObject1 = getQuestionContent();
                                    JSONArray jsonArrayVoice = jsonObject1.getJSONArray("contentList");
                                    //获取当前试图的 几   index
                                    String mainVoiceIndex = map_speech_questions_index.get(exNum);
                                    int listenVoiceIndex = Integer.parseInt(mainVoiceIndex);
                                    // For type "4" the stored index is 1-based, so index "3" reads
                                    // the third entry (position 2). An index of 0 or above the
                                    // list length throws and is only logged.
                                    JSONObject jsonObjectListen = jsonArrayVoice.getJSONObject(listenVoiceIndex - 1);
                                    String voiceUrl = jsonObjectListen.getString("answerSound");
                                    myAudioStart(voiceUrl);
                                } else if (bean.getQuestionTypeId().equals("6")) {
                                    JSONObject jsonObject1 = getQuestionContent();
                                    JSONArray jsonArrayVoice = jsonObject1.getJSONArray("contentList");
                                    String mainVoiceIndex = map_speech_questions_index.get(exNum);
                                    for (int i = 0; i < jsonArrayVoice.length(); i++) {
                                        JSONObject mainVoice = jsonArrayVoice.getJSONObject(i);
                                        // For type "6" the stored index is matched against each
                                        // entry's "num" field instead of its position. Every
                                        // matching entry is started.
                                        if (mainVoiceIndex.equals(mainVoice.getString("num")))
                                            myAudioStart(mainVoice.getString("answerSound"));
                                    }
                                } else {
                                    //停止播放视频
                                    if (getquestionTypeId().equals("2")) {
                                        Jzvd.releaseAllVideos();
                                    }
                                    // 直接 播放该题的 答题音频
                                    String questionAnswerSound = getQuestionContent().getString("answerSound");
                                    Log.i("播放教我答音频", questionAnswerSound);

                                    myAudioStart(questionAnswerSound);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            //获取音频地址
                            JSONObject questionJson = getQuestionContent();
                            try {
                                String audioAnswerSound = questionJson.getString("answerSound");
                                myAudioStart(audioAnswerSound);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (listenAndHearStatus == 1) {
                            binding.btnAnswer.setImageResource(R.mipmap.imghear);
                            listenAndHearStatus++;
                            listenAndHearStatus = listenAndHearStatus % 2;
                            if (myAudioMediaPlayer == null) {
                                myAudioMediaPlayer = new MediaPlayer();
                            } else {
                                myAudioMediaPlayer.pause();
                            }
                        }
                        if (myAudioMediaPlayer == null) {
                            myAudioMediaPlayer = new MediaPlayer();
                        }
                        myAudioMediaPlayer.setOnCompletionListener(mp -> {
                            if (listenAndHearStatus == 1) {
                                listenAndHearStatus = 0;
                                binding.btnAnswer.setImageResource(R.mipmap.imghear);
                            }
                            myAudioMediaPlayer.release();
                            myAudioMediaPlayer = null;

                        });
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // Every request carries the device id header, merged by Tools.sendVolleyMap.
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(ExercisesCorrectActivity.this).addToRequestQueue(objRequest);
    }

    private void showImageWithAnimation(int i) {
        String questionId = getquestionId();
        // 加载动画
        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.image_fade_in);
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.image_fade_out);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The submit starts when the fade-out begins, about 1.6 s after the image appears.
                // A value of 1 submits and stays on the screen, 2 submits and finishes the screen,
                // and any other value submits nothing.
                if (i == 1) {
                    sendTaskVolley(questionId, false);
                } else if (i == 2) {
                    sendTaskVolley(questionId, true);
                }

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The image is hidden only when the fade-out ends. Until then it stays laid out
                // over the screen.
                iv_activity_exercises_correct_amend_success_pic.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        iv_activity_exercises_correct_amend_success_pic.setImageResource(R.mipmap.amend_success_pic);
        // 显示图片
        iv_activity_exercises_correct_amend_success_pic.setVisibility(View.VISIBLE);
        iv_activity_exercises_correct_amend_success_pic.startAnimation(fadeInAnimation);

        // 延迟一段时间后开始淡出动画
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 开始淡出动画
                iv_activity_exercises_correct_amend_success_pic.startAnimation(fadeOutAnimation);
            }
        }, 1600); // 延迟1.6秒
    }

    //提交订正
    private void sendTaskVolley(String questionId, Boolean isOver) {
        String url = "https://www.edu-service.example/student/homeworkstudentbusywork/updateWrongQuestionRecommend";
        Log.i("提交订正", url);
        Log.i("订正成功", listTaskJsonObject.toString());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("提交订正", response);
                try {
                    if (Tools.getJsonData(new JSONObject(response))) {
                        // Counted only when the server reply passes Tools.getJsonData. A failed or
                        // rejected submit leaves the tally unchanged.
                        dingzhengNum++;
                        if (listTaskJsonObject.size() > 1) {
                            Log.i("删除题exNum", "" + (exNum - 1));
                            // The corrected question is marked in place rather than removed, so
                            // list positions and the list size stay the same. The remaining count
                            // is size minus corrections, e.g. 5 questions with 2 corrected shows
                            // 3. With only one question, nothing is marked and the count is left
                            // as is.
                            for (TaskInfoBean t : listTaskJsonObject) {
                                if (t.getId().equals(questionId)) t.setId("DINGZHENGOK");
                            }
                            binding.txtNumMax.setText((listTaskJsonObject.size() - dingzhengNum) + "");
                        }
                        if (isOver) {
                            Log.i("完成订正", dingzhengNum + "");
                            Intent intent = new Intent(ExercisesCorrectActivity.this, ExercisesCorrectOverActivity.class);
                            intent.putExtra("taskNum", dingzhengNum);
                            startActivity(intent);
                            // The result is set before finish() so the calling screen receives
                            // RESULT_OK. taskNum carries the number of successful corrections.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                checkError(error);
                BaseActivity.toast("提交失败," + error);
                dismisProgressDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("studentId", BcUtils.getStudentId());
                hashMap.put("schoolId", BcUtils.getStudentInfo().getSchId());
                hashMap.put("questionId", questionId);
                Log.i("提交订正", hashMap.toString());
                return hashMap;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(ExercisesCorrectActivity.this).addToRequestQueue(stringRequest);
    }

    /**
     * The wrong-question ids held in falseIds are sent as questionIds to load the questions to
     * correct.
     */
    public void sendInit() {
        getTaskVolley(falseIds);
    }

    /**
     * Builds the list to request. A permission is included when it is not granted, or when it is
     * granted but the system still reports a rationale should be shown. Below API 23 or target 23
     * the list is always empty; any reflection error returns whatever was collected so far.
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = this.getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = this.getClass().getMethod("shouldShowRequestPermissionRationale", String.class);
                    if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {
                        needRequestPermissionList.add(perm);
                    }
                }
            } catch (Throwable e) {
            }
        }
        return needRequestPermissionList;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back never reaches super here; leaving goes only through the confirm dialog.
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancels a confirm dialog that is still showing before creating a new one, so repeated back
     * presses never stack dialogs. Only "ok" sets RESULT_OK and finishes; any other answer leaves
     * the activity open.
     */
    public void exit() {
        if (dialogCloseTask != null && dialogCloseTask.isShowing()) {
            dialogCloseTask.cancel();
        }

        dialogCloseTask = new Dialog_CloseTask(this, new Dialog_CloseTask.OnSignOut() {
            @Override
            public void onClick(String str) {
                if (str.equals("ok")) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        dialogCloseTask.show();
    }

    /**
     * An empty result array counts as all granted.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void checkPermissions(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});

                    // Request code 0 is the one onRequestPermissionsResult checks.
                    method.invoke(this, array, 0);
                }
            }
        } catch (Throwable e) {
        }
    }

    public void task18CloseAudio() {
        Log.i("走结束18题",""+dialog_taskAiAnswer);
        // Only acts while the dialog is recording; an idle dialog is left open.
        if (dialog_taskAiAnswer != null && dialog_taskAiAnswer.isBtn) {
            Log.i("走结束18题1",""+dialog_taskAiAnswer);
            SkEgnManager.getInstance(this).stopRecord();
            dialog_taskAiAnswer.cancel();
            dialog_taskAiAnswer.dismiss();
        }
    }

    /**
     * Puts both audio buttons back to their idle icons and states, 0 meaning idle.
     */
    public void restorativeAudioState() {
        binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
        soundRecordingStatus = 0;
        binding.btnAnswer.setImageResource(R.mipmap.imghear);
        listenAndHearStatus = 0;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            if (!verifyPermissions(grantResults)) {
                Tools.toast("未开权限会导致部分功能异常！");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        exitQuizOrCutOut = 1;
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopMyBtnAnimation();
        stopAudioAll();
    }

    /**
     * Clamps to 0..100 and lifts 99 to full marks: 99 gives 100, 120 gives 100, -5 gives 0, 98
     * stays 98.
     */
    private int scoreFinal(int score) {
        if (score == 99 || score > 100)
            score = 100;
        if (score < 0) score = 0;
        return score;
    }

    public void initScore() {
    }

    /**
     * Bottom follow-read dialog. isBtn is true while a recording runs; listening and closing are
     * refused until it ends.
     */
    public class Dialog_TaskAiAnswer extends Dialog {
        private TextView tvGendu;
        boolean isBtn = false;
        public Dialog_TaskAiAnswer() {
            super(ExercisesCorrectActivity.this, R.style.bottomdialog);
        }
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Window window = getWindow();
            // requestFeature has to come before setContentView, or Android throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_taskaianswer);
            window.getDecorView().setPadding(0, 0, 0, 0);  //消除边距
            setCanceledOnTouchOutside(false);  //点击边界外不关闭
            // Back and outside taps cannot dismiss it, so a running recording is only ended
            // through the buttons.
            setCancelable(false);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(attributes);
            init();
        }
        private void init() {
            RecordSetting recordSetting = new RecordSetting();
            // word.eval is the default; both branches below replace it with the type of the
            // sentence shown.
            recordSetting.setCoreProvideType("cloud");
            recordSetting.setCoreType("word.eval");
            WindowManager.LayoutParams attributes = ExercisesCorrectActivity.this.getWindow().getAttributes();
            //弹窗显示时页面背景变为半透明
            attributes.alpha = (float) 0.8;
            ExercisesCorrectActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ExercisesCorrectActivity.this.getWindow().setAttributes(attributes);
            // 弹窗关闭时恢复页面背景
            setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    WindowManager.LayoutParams attributes = ExercisesCorrectActivity.this.getWindow().getAttributes();
                    attributes.alpha = 1;
                    ExercisesCorrectActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    ExercisesCorrectActivity.this.getWindow().setAttributes(attributes);
                }
            });
            tvGendu = findViewById(R.id.tvGendu);
            try {
                JSONObject object = getQuestionContent();
                JSONArray jsonArray = object.getJSONArray("contentList");
                //判断是否已经切换角色
                if (loadRoleMap.get(exNum) != null && loadRoleMap.get(exNum)) {
                    // Converts the running count into an index in the swapped-role list: task18Num
                    // 5 with 4 entries in contentList gives index 2.
                    int taskIndex = task18Num - jsonArray.length() + 1;//切换角色的时候获取题目数
                    Log.i("角色已经互换",""+taskIndex);
                    List<TaskInfoBean.Task18> list = task18ListMap.get(exNum);
                    // A missing list throws NullPointerException, which the JSONException handler
                    // below does not catch.
                    Objects.requireNonNull(list);
                    TaskInfoBean.Task18 task18 = list.get(taskIndex);
                    tvGendu.setText(task18.getQuestionText());
                    recordSetting.setCoreType(answerSoundTypeLable(task18.getQuestionSoundType()));
                    recordSetting.setRefText(task18.getQuestionText());
                    ImageView imageView = findViewById(R.id.btnDialogTingyiting);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isBtn) {
                                BaseActivity.toast("录音结束后在进行播放");
                                return;
                            }
                            imageView.setImageResource(R.mipmap.listen_and_hear_pause_pic);
                            myAudioStartTask18(task18.getQuestionSound(), imageView);
                        }
                    });
                } else {
                    // An index past the end throws JSONException; the dialog then opens with no
                    // text, no listen handler and the default reference text.
                    JSONObject jsonObject = jsonArray.getJSONObject(task18Num);
                    String answerText = jsonObject.getString("answerText");
                    String answerSound = jsonObject.getString("answerSound");
                    String answerSoundType = jsonObject.getString("answerSoundType");
                    recordSetting.setCoreType(answerSoundTypeLable(answerSoundType));
                    tvGendu.setText(answerText);
                    recordSetting.setRefText(answerText);
                    ImageView imageView = findViewById(R.id.btnDialogTingyiting);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isBtn) {
                                BaseActivity.toast("录音结束后在进行播放");
                                return;
                            }
                            imageView.setImageResource(R.mipmap.listen_and_hear_pause_pic);
                            myAudioStartTask18(answerSound, imageView);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isBtn) {
                        BaseActivity.toast("录音结束后在进行关闭");
                        return;
                    }
                    cancel();
                    dismiss();
                }
            });
            ImageView dialogBtnRecording = findViewById(R.id.dialogBtnRecording);
            dialogBtnRecording.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // First tap starts the animation and recording, second tap stops recording,
                    // resets the completion state and closes the dialog.
                    if (!isBtn) {
                        AnimationDrawable background = (AnimationDrawable) dialogBtnRecording.getBackground();
                        background.start();
                        SkEgnManager.getInstance(ExercisesCorrectActivity.this).startRecord(recordSetting, mOnRecorderListener);
                        isBtn = true;
                    }else{
                        isBtn = false;
                        audio18CompletionStatus = 0;
                        SkEgnManager.getInstance(ExercisesCorrectActivity.this).stopRecord();
                        cancel();
                        dismiss();
                    }
                }
            });
        }
    }

    public class ExercisesIndexAdapter extends RecyclerView.Adapter<ExercisesIndexAdapter.ViewHolder> {

        private Map<Integer, View> list;
        private BaseActivity context;

        public ExercisesIndexAdapter(Map<Integer, View> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_exercises, parent, false);
                return new ViewHolder(v, context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Items come from a map keyed by position, so its keys must run 0 to size minus 1.
            View exView = list.get(position);
            // A recycled holder may still hold another position's view, so it is emptied first;
            // the added view must have no other parent, or addView throws.
            holder.body.removeAllViews();
            holder.body.addView(exView);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.body)
            RelativeLayout body;

            ViewHolder(View itemView, final Activity context) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 作答18题[录音]列表适配器
     */
    public class AianswerAdapter extends RecyclerView.Adapter<AianswerAdapter.ViewHolder> {

        private List<TaskInfoBean.Task18Info> list;

        private static final int TEXTVIEW_VIEWTYPE = 1;
        private static final int IMAGEVIEW_VIEWTYPE = 2;

        public AianswerAdapter(List<TaskInfoBean.Task18Info> list){
            this.list=list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try{
                return getViewHolderByViewType(viewType);

            }catch (Exception e){
                e.printStackTrace();
            }
            return null;

        }


        @Override
        public int getItemViewType(int position) {
            // Only typeUser "1" and "2" map to a view type; any other value yields -1, and no
            // holder is built for -1.
            int type=-1;
            String typeUser=list.get(position).getTypeUser();
            switch (typeUser){
                case "1":
                    type=TEXTVIEW_VIEWTYPE;
                    break;
                case "2":
                    type=IMAGEVIEW_VIEWTYPE;
                    break;
            }
            return type;
        }

        /**
         * Builds the holder for one row type and looks up only that layout's views. The other
         * group of fields stays null, so onBindViewHolder must use the group matching typeUser.
         */
        private ViewHolder getViewHolderByViewType(int viewType) {
            ViewHolder viewHolder = null;
            View view=View.inflate(ExercisesCorrectActivity.this, R.layout.item_task18aianswer,null);
            View view_my=View.inflate(ExercisesCorrectActivity.this, R.layout.item_task18aianswer_my,null);
            switch (viewType) {
                case TEXTVIEW_VIEWTYPE:
                    viewHolder = new ViewHolder(view,ExercisesCorrectActivity.this);

                    //初始话控件
                    viewHolder.linAudio=(LinearLayout) view.findViewById(R.id.linAudio);
                    viewHolder.linVideo=(LinearLayout) view.findViewById(R.id.linVideo);
                    viewHolder.linImg=(LinearLayout) view.findViewById(R.id.linImg);
                    viewHolder.img=(ImageView) view.findViewById(R.id.img);
                    viewHolder.task18video=(JzvdStd) view.findViewById(R.id.task18video);
                    viewHolder.imgAudio=(ImageView) view.findViewById(R.id.imgAudio);
                    viewHolder.tvAudioTime=(TextView) view.findViewById(R.id.tvAudioTime);
                    viewHolder.tvPrimary=(TextView) view.findViewById(R.id.tvPrimary);
                    viewHolder.linYuanwen=(LinearLayout) view.findViewById(R.id.linYuanwen);
                    viewHolder.btnYuanwen=(ImageButton) view.findViewById(R.id.btnYuanwen);
                    viewHolder.btnAudio=(LinearLayout) view.findViewById(R.id.btnAudio);

                    break;
                case IMAGEVIEW_VIEWTYPE:
                    viewHolder = new ViewHolder(view_my,ExercisesCorrectActivity.this);
                    //初始话控件
                    viewHolder.linMyYuanwen=(LinearLayout) view_my.findViewById(R.id.linMyYuanwen);
                    viewHolder.tvMyYuanwen=(TextView) view_my.findViewById(R.id.tvMyYuanwen);
                    viewHolder.btnMyAudio=(LinearLayout) view_my.findViewById(R.id.btnMyAudio);
                    viewHolder.tvMyTime=(TextView) view_my.findViewById(R.id.tvMyTime);
                    viewHolder.imgMyAudio=(ImageView) view_my.findViewById(R.id.imgMyAudio);
                    viewHolder.linImgMy=(LinearLayout) view_my.findViewById(R.id.linImgMy);
                    viewHolder.imgMy=(ImageView) view_my.findViewById(R.id.imgMy);
                    viewHolder.linVideoMy=(LinearLayout) view_my.findViewById(R.id.linVideoMy);
                    viewHolder.task18videoMy=(JzvdStd) view_my.findViewById(R.id.task18videoMy);
                    viewHolder.btnMyYuanwen=(LinearLayout) view_my.findViewById(R.id.btnMyYuanwen);
                    viewHolder.imgMYyuanwen=(ImageView) view_my.findViewById(R.id.imgMYyuanwen);
                    viewHolder.linAudioMy=(LinearLayout) view_my.findViewById(R.id.linAudioMy);

                    break;

            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {


            final TaskInfoBean.Task18Info task18Info=list.get(position);
            Log.i("数据num",position+"");
            String typeUser=task18Info.getTypeUser();
            switch (typeUser){
                case "1":
                    // Holders are recycled, so all three sections are hidden first and only the
                    // one matching type is shown again.
                    holder.linAudio.setVisibility(View.GONE);
                    holder.linVideo.setVisibility(View.GONE);
                    holder.linImg.setVisibility(View.GONE);

                    String type=task18Info.getType();
                    // Type "1" is video, "2", "3" and "5" are image, and "4" is audio. Any other
                    // type leaves every section hidden.
                    switch (type){
                        case "1":
                            holder.linVideo.setVisibility(View.VISIBLE);
                            Tools.loadCover01(ExercisesCorrectActivity.this,task18Info.getUrlInfo(),holder.task18video.thumbImageView);
                            holder.task18video.setUp(task18Info.getUrlInfo(), "");
                            // Stops any video still playing in another player whenever this row
                            // binds.
                            JzvdStd.releaseAllVideos();

                            break;
                        case "2":
                        case "3":
                        case "5":
                            holder.linImg.setVisibility(View.VISIBLE);
                            String imgUrr=task18Info.getUrlInfo();
                            Tools.loadImgYuanjiao(ExercisesCorrectActivity.this,imgUrr,holder.img);
                            break;
                        case "4":
                            holder.linAudio.setVisibility(View.VISIBLE);
                            // Keyed by "exNum-position", so exercise 3 row 2 is "3-2". Autoplay
                            // happens only on the first bind of that key, so scrolling the row
                            // back into view does not replay it.
                            if(task18OneStart.get(exNum+"-"+position)==null){
                                task18OneStart.put(exNum+"-"+position,"1");
                                //第一次播放重置动画
                                stopMyBtnAnimation();
                                Log.i("记录播放一次语音","播放"+task18OneStart.get(exNum+"-"+position));
                                audio18CompletionStatus=0;//记录录音一次播放状态
                                myAudioStart(task18Info.getUrlInfo(),holder.imgAudio);
                            }
                            //记录录音时间
                            if(audioTimeMap.get(task18Num+"-"+position)==null){
                                // Read once from the player and cached under "task18Num-position".
                                // Later binds reuse the cached text, whatever the player holds by
                                // then.
                                String musicProgressTime=getMyAudioMediaPlayerTime();
                                audioTimeMap.put(task18Num+"-"+position,musicProgressTime);
                            }
                            // Shows the cached duration followed by "’’", so a cached "12" shows
                            // as "12’’".
                            holder.tvAudioTime.setText(audioTimeMap.get(task18Num+"-"+position)+"’’");
                            holder.tvPrimary.setText(task18Info.getTextAnswer());
                            // Listeners are set on every bind because holders are reused, and each
                            // click must act on this row's holder and task18Info.
                            holder.btnYuanwen.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The icon follows the panel: the "top" image while the text
                                    // is shown, the plain one while it is hidden.
                                    if(holder.linYuanwen.getVisibility()==View.GONE){
                                        holder.btnYuanwen.setImageResource(R.mipmap.taskyuanwentop);
                                        holder.linYuanwen.setVisibility(View.VISIBLE);
                                    }else{
                                        holder.btnYuanwen.setImageResource(R.mipmap.taskyuanwen);
                                        holder.linYuanwen.setVisibility(View.GONE);
                                    }
                                }
                            });
                            holder.btnAudio.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Any playing video is completed first so video and recording
                                    // never sound together. A player with an empty url is left
                                    // alone.
                                    if(Jzvd.CURRENT_JZVD!=null){
                                        if(!Jzvd.CURRENT_JZVD.video_url.equals("")){
                                            Jzvd.CURRENT_JZVD.onCompletion();
                                        }
                                    }

                                    //其他地方有地方播放的时候，停止播放
                                    stopMyBtnAnimation();
                                    audio18CompletionStatus=0;//记录录音一次播放状态
                                    myAudioStart(task18Info.getUrlInfo(),holder.imgAudio);

                                }
                            });
                            break;
                    }
                    break;
                case "2":
                    // Holders are recycled, so every section of this layout is hidden before the
                    // matching one is shown.
                    holder.linMyYuanwen.setVisibility(View.GONE);
                    holder.linVideoMy.setVisibility(View.GONE);
                    holder.linImgMy.setVisibility(View.GONE);
                    holder.linAudioMy.setVisibility(View.GONE);

                    String type2=task18Info.getType();
                    switch (type2){
                        case "1":
                            holder.linVideoMy.setVisibility(View.VISIBLE);
                            holder.task18videoMy.setUp(task18Info.getUrlInfo(), "");
                            Tools.loadCover01(ExercisesCorrectActivity.this,task18Info.getUrlInfo(),holder.task18videoMy.thumbImageView);
                            JzvdStd.releaseAllVideos();

                            break;
                        case "2":
                        case "3":
                        case "5":
                            holder.linImgMy.setVisibility(View.VISIBLE);
                            String imgUrr=task18Info.getUrlInfo();
                            Tools.loadImgYuanjiao(ExercisesCorrectActivity.this,imgUrr,holder.imgMy);
                            break;
                        case "4":
                            // Unlike typeUser "1", nothing is played here; the duration is read
                            // from the file itself, so the shared player is left alone.
                            holder.linAudioMy.setVisibility(View.VISIBLE);

                            //记录录音时间
                            if(audioTimeMap.get(task18Num+"-"+position)==null){
                                String musicProgressTime=ExercisesActivity.getAudioDurationFromUrl(task18Info.getUrlInfo())/1000+"";
                                audioTimeMap.put(task18Num+"-"+position,musicProgressTime);
                            }
                            holder.tvMyTime.setText(audioTimeMap.get(task18Num+"-"+position)+"’’");

                            holder.tvMyYuanwen.setText(task18Info.getTextAnswer());
                            holder.btnMyYuanwen.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if(holder.linMyYuanwen.getVisibility()==View.GONE){
                                        holder.imgMYyuanwen.setImageResource(R.mipmap.taskuseryuanwentop);
                                        holder.linMyYuanwen.setVisibility(View.VISIBLE);
                                    }else{
                                        holder.imgMYyuanwen.setImageResource(R.mipmap.taskuseryuanwen);
                                        holder.linMyYuanwen.setVisibility(View.GONE);
                                    }
                                }
                            });
                            holder.btnMyAudio.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if(Jzvd.CURRENT_JZVD!=null){
                                        if(!Jzvd.CURRENT_JZVD.video_url.equals("")){
                                            Jzvd.CURRENT_JZVD.onCompletion();
                                        }
                                    }

                                    stopMyBtnAnimation();

                                    // Clicks here do not reset audio18CompletionStatus, unlike the
                                    // typeUser "1" button.
                                    myAudioStart(task18Info.getUrlInfo(),holder.imgMyAudio);
                                }
                            });
                            break;
                    }
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds the views of both row layouts. A given holder fills only one group, chosen by its
         * view type.
         */
        class ViewHolder extends RecyclerView.ViewHolder {


            LinearLayout linAudio,linVideo,linImg;
            ImageView img;
            JzvdStd task18video;
            ImageView imgAudio;
            TextView tvAudioTime,tvPrimary;
            LinearLayout linYuanwen;
            ImageButton btnYuanwen;
            LinearLayout btnAudio;


            LinearLayout linMyYuanwen;
            TextView tvMyYuanwen;
            LinearLayout btnMyAudio;
            TextView tvMyTime;
            ImageView imgMyAudio;
            LinearLayout linImgMy;
            ImageView imgMy;
            LinearLayout linVideoMy;
            JzvdStd task18videoMy;
            LinearLayout btnMyYuanwen;
            ImageView imgMYyuanwen;
            LinearLayout linAudioMy;


            ViewHolder(View itemView,Activity context) {
                super(itemView);
            }
        }
    }

    /**
     * 12题 题标适配器
     */
    public class baseTask12LableAdapter extends RecyclerView.Adapter<baseTask12LableAdapter.ViewHolder> {

        /**
         * Each entry is either fixed label text or "*", which marks a blank the user fills through
         * the gesture board.
         */
        private List<String> list;
        private String taskid;



        /**
         * Selection state of the blanks, read by position string. After a click at most one entry
         * is true.
         */
        Map<String,Boolean> map = new HashMap<>();
        Map<String,String> mapIndex = new HashMap<>();


        public baseTask12LableAdapter(List<String> list,String taskid) {

            this.list = list;
            this.taskid=taskid;
            for (int i = 0; i <list.size() ; i++) {
                map.put(list.get(i), false);
            }



        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try{
                View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task12, parent, false);
                return new ViewHolder(view,ExercisesCorrectActivity.this);

            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

            String type =  list.get(position);

            // A "*" entry shows the input slot in place of a label.
            if(type.equals("*")){
                holder.tvIndex.setVisibility(View.GONE);
                holder.lin.setVisibility(View.VISIBLE);
            }else{
                holder.tvIndex.setText(type);
                holder.tvIndex.setVisibility(View.VISIBLE);
                holder.lin.setVisibility(View.GONE);
            }
            // Gesture input is stored per exercise number, then per position string.
            if(task10GestureViewMap.get(exNum)!=null){
                Map<String, String> task8aianswer=task10GestureViewMap.get(exNum);
                Log.i("加载数据12题",task8aianswer.toString()+"========="+position);

                if(task8aianswer.get(String.valueOf(position))!=null) {
                    holder.tvValue.setText(task8aianswer.get(String.valueOf(position)));
                }else{
                    holder.tvValue.setText("");
                }

                // Rebuilds the full answer in list order. Fixed labels are kept as they are,
                // filled blanks use their input, and unfilled blanks are skipped. For
                // ["3","*","+","*"] with {"1":"5"} the result is "35+".
                String strIndex="";
                for (int i = 0; i < list.size(); i++) {
                    String typetemp =  list.get(i);
                    if(typetemp.equals("*")){
                        if(task8aianswer.get(String.valueOf(i))!=null){
                            strIndex+=task8aianswer.get(String.valueOf(i));
                        }

                    }else{
                        strIndex+=typetemp;
                    }
                }
                // Runs on every bind, so once any input exists for this exercise, answerMap under
                // taskid holds the latest full answer.
                answerMap.put(taskid,strIndex);
            }else{
                holder.tvValue.setText("");
            }



            // A missing entry counts as unselected.
            if(map.get(String.valueOf(position))!=null){
                if(Boolean.TRUE.equals(map.get(String.valueOf(position)))){
                    holder.imgLine.setBackgroundResource(R.color.red);
                }else {
                    holder.imgLine.setBackgroundResource(R.color.lable);
                }
            }else{
                holder.imgLine.setBackgroundResource(R.color.lable);
            }


            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cleared first so only the tapped blank is highlighted. notifyDataSetChanged
                    // then repaints the underline of every row.
                    map.clear();
                    map.put(String.valueOf(position),true);
                    notifyDataSetChanged();
                    binding.gestureBoard.setVisibility(View.VISIBLE);
                    // Records which blank the next recognized gesture text belongs to, using the
                    // position captured at bind time.
                    gestureIndex=String.valueOf(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tvIndex)
            TextView tvIndex;
            @BindView(R.id.imgLine)
            ImageView imgLine;
            @BindView(R.id.tvValue)
            TextView tvValue;
            @BindView(R.id.lin)
            LinearLayout lin;

            ViewHolder(View itemView,Activity context) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }

    public class baseTask07Adapter extends RecyclerView.Adapter<baseTask07Adapter.ViewHolder> {
        String taskid;
        private List<String> answerListMapList = new ArrayList<>();
        private List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list;
        private String layout;
        ExercisesStartAudioInterface exercisesStartAudioInterface;
        Map<String, Boolean> map = new HashMap<>();
        private int maxNum;

        public baseTask07Adapter(List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list, String taskid, int maxNum, String layout, ExercisesStartAudioInterface exercisesStartAudioInterface) {
            this.list = list;
            this.taskid = taskid;
            this.layout = layout;
            this.maxNum = maxNum;
            this.exercisesStartAudioInterface = exercisesStartAudioInterface;
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i).getName(), false); //A:false B:falseC:false
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                ViewHolder holder;
                // Layout "1" uses the horizontal item layout, and any other value uses the default
                // one.
                View view = LayoutInflater.from(parent.getContext()).inflate(layout.equals("1") ? R.layout.item_task07hor : R.layout.item_task07, parent, false);
                holder = new ViewHolder(view, ExercisesCorrectActivity.this);
                return holder;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO optionsDTO = list.get(position);
            Log.i("task07详情", optionsDTO.toString());
            if (!optionsDTO.getText().equals("")) {
                //解决文字太大
                if (optionsDTO.getSound().length() == 0 && optionsDTO.getPhoto().length() == 0) {
                    // Tools.dpToPx returns pixels and the size is set in COMPLEX_UNIT_PX, so text
                    // scales with screen density but not with the system font-size setting. Text
                    // without a photo gets 16dp, and text with a photo gets 13dp.
                    float sp = Tools.dpToPx(ExercisesCorrectActivity.this, 16.0F);
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
                    if (holder.tvTitle1 != null) {
                        holder.tvTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
                    }
                } else {
                    if (optionsDTO.getText().length() != 0 && optionsDTO.getPhoto().length() == 0) {
                        float sp = Tools.dpToPx(ExercisesCorrectActivity.this, 16.0F);
                        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
                        if (holder.tvTitle1 != null) {
                            holder.tvTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
                        }
                    } else {
                        float sp = Tools.dpToPx(ExercisesCorrectActivity.this, 13.0F);
                        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
                        if (holder.tvTitle1 != null) {
                            holder.tvTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
                        }
                    }
                }

                if (holder.tvTitle1 != null) {
                    holder.tvTitle1.setText(optionsDTO.getText());
                }

                holder.tvTitle.setText(optionsDTO.getText());
                if (layout.equals("2")) {
                    if (holder.tvTitle1 != null) {
                        holder.tvTitle1.setVisibility(View.VISIBLE);
                    }
                    holder.tvTitle.setVisibility(View.GONE);
                } else {
                    holder.tvTitle.setText(optionsDTO.getText());
                    holder.tvTitle.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tvTitle.setVisibility(View.GONE);
            }

            if (optionsDTO.getSound().equals("")) {
                holder.btnAudio.setVisibility(View.GONE);

            } else {
                holder.btnAudio.setVisibility(View.VISIBLE);
                if (layout.equals("1") && optionsDTO.getPhoto().equals("") && optionsDTO.getText().equals("")) {
                    RelativeLayout.LayoutParams rule = (RelativeLayout.LayoutParams) holder.btnAudio.getLayoutParams();
                    rule.addRule(RelativeLayout.CENTER_VERTICAL);
                    rule.addRule(RelativeLayout.CENTER_HORIZONTAL);
                }


            }


            // This block runs after the text block and overrides it for layout "2". With a photo,
            // tvTitle1 becomes INVISIBLE, keeping its space, and tvTitle shows the text instead.
            if (!optionsDTO.getPhoto().equals("")) {
                holder.img.setVisibility(View.VISIBLE);
                Tools.loadImg(ExercisesCorrectActivity.this, optionsDTO.getPhoto(), holder.img);
                if (layout.equals("2")) {
                    if (holder.tvTitle1 != null) {
                        holder.tvTitle1.setVisibility(View.INVISIBLE);
                    }
                    holder.tvTitle.setVisibility(View.VISIBLE);
                }

            } else {
                holder.img.setVisibility(View.GONE);
                if (optionsDTO.getText().equals("")) {
                    if (layout.equals("2")) {
                        if (holder.tvTitle1 != null) {
                            holder.tvTitle1.setVisibility(View.GONE);
                        }

                    }
                } else {
                    if (layout.equals("2")) {
                        if (holder.tvTitle1 != null) {
                            holder.tvTitle1.setVisibility(View.VISIBLE);
                        }


                    }
                }

            }
            if (optionsDTO.getPhoto().equals("") && optionsDTO.getSound().equals("")) {
                if (holder.tvTitle != null) {
                    RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    para.addRule(RelativeLayout.CENTER_VERTICAL);
                    para.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    holder.tvTitle.setLayoutParams(para);
                }
            }


            holder.btnAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A playing video is finished before the option audio starts, so the two do
                    // not overlap.
                    if (Jzvd.CURRENT_JZVD != null && !Jzvd.CURRENT_JZVD.video_url.equals(""))
                        Jzvd.CURRENT_JZVD.onCompletion();
                    exercisesStartAudioInterface.audioOnClick(optionsDTO.getSound(), holder.btnAudio);
                }
            });
            if (baseTask07AdapterMap.get(exNum) != null) {
                String indexNum = map_speech_questions_index.get(exNum);//7题当前
                Map<Integer, Map<String, Boolean>> integerMapMap03 = baseTask07AdapterMap.get(exNum);
                // map_speech_questions_index must hold a numeric string for exNum whenever this
                // exercise has stored selections, or parseInt throws.
                Map<String, Boolean> xuanzhong = integerMapMap03.get(Integer.parseInt(indexNum));
                if (xuanzhong != null) {
                    if (Boolean.TRUE.equals(xuanzhong.get(list.get(position).getName()))) {
                        holder.lin.setBackgroundResource(R.drawable.exercises_blue);
                        Log.i("选中07题", integerMapMap03.toString());
                        // This local list shadows the adapter's option list for the rest of the
                        // block. It gathers one option name per answered sub-question of exNum,
                        // and that becomes the whole answer for taskid.
                        List<String> list = new ArrayList<>();
                        for (Map.Entry<Integer, Map<String, Boolean>> entry : integerMapMap03.entrySet()) {
                            Integer key = entry.getKey();
                            Map<String, Boolean> value = entry.getValue();

                            for (Map.Entry<String, Boolean> entrys : value.entrySet()) {
                                String key1 = entrys.getKey();//ABC
                                list.add(key1);
                            }
                        }

                        Log.i("选中07题 最终答案", list.toString());
                        answerListMap.put(taskid, list);

                    } else {
                        holder.lin.setBackgroundResource(R.drawable.line_oval_grey3);
                    }
                } else {
                    holder.lin.setBackgroundResource(R.drawable.line_oval_grey3);
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.clear();
                    map.put(list.get(position).getName(), true);
                    String indexNum = map_speech_questions_index.get(exNum);
                    Map<Integer, Map<String, Boolean>> getMap = baseTask07AdapterMap.get(exNum);
                    Map<String, Boolean> map1 = new HashMap<>();
                    map1.put(list.get(position).getName(), true);
                    // A fresh single-entry map replaces this sub-question's earlier choice, so at
                    // most one option per sub-question is true. getMap must already exist for
                    // exNum, or this throws NullPointerException.
                    getMap.put(Integer.valueOf(indexNum), map1);
                    baseTask07AdapterMap.put(exNum, getMap);
                    Log.i("07ti", "" + baseTask07AdapterMap.toString());
                    Log.i("7题当前---id", "" + indexNum);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // exitQuizOrCutOut is read when the delay ends, not at click time, so
                            // changing it within the 500 ms stops the automatic move to the next
                            // sub-question.
                            if (exitQuizOrCutOut == 1) {
                                next07(indexNum, maxNum);
                            }
                        }
                    }, 500);
                    // Rebinding every row refreshes the highlight and, through onBindViewHolder,
                    // rewrites answerListMap for taskid.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle1;
            LinearLayout lin;
            TextView tvTitle;
            ImageView btnAudio;
            ImageView img;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                btnAudio = itemView.findViewById(R.id.btnAudio);
                lin = itemView.findViewById(R.id.lin);
                img = itemView.findViewById(R.id.img);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                // tvTitle1 is looked up only for layout "2", so every other use must check it for
                // null.
                if (layout.equals("2")) {
                    tvTitle1 = itemView.findViewById(R.id.tvTitle1);
                }
            }
        }
    }

    //第7题 index
    public class baseTask07IndexAdapter extends RecyclerView.Adapter<baseTask07IndexAdapter.ViewHolder> {

        ExercisesIndexInterface exindex;
        private List<TaskNextIndexCorrectBean> list;
        Map<String, Boolean> map = new HashMap<>();

        public baseTask07IndexAdapter(List<TaskNextIndexCorrectBean> list, ExercisesIndexInterface exindex) {
            this.list = list;
            this.exindex = exindex;

            // Only the first index starts selected. An empty list leaves nothing selected.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    map.put(list.get(i).getId(), true);
                }
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                ViewHolder holder;
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task04, parent, false);
                holder = new ViewHolder(view, ExercisesCorrectActivity.this);

                return holder;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TaskNextIndexCorrectBean TaskNextIndexCorrectBean = list.get(position);
            holder.tvIndex.setText(TaskNextIndexCorrectBean.getId());
            // Items that are neither ready nor done are greyed and disabled, so their click
            // listener does not fire.
            if (list.get(position).getOkTask() == false && list.get(position).getReadyTask() == false) {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_grey3);
                holder.tvIndex.setEnabled(false);
            } else if (list.get(position).getReadyTask() == true || list.get(position).getOkTask() == true) {
                holder.tvIndex.setBackgroundResource(R.drawable.line_oval_grey3);
                holder.tvIndex.setEnabled(true);
            }
            //选中背景
            if (Boolean.TRUE.equals(map.get(list.get(position).getId()))) {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_yellow3);
            }
            holder.tvIndex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击index交互
                    for (int i = 0; i < list.size(); i++) {
                        map.put(list.get(i).getId(), false);
                    }
                    map.put(list.get(position).getId(), true);
                    notifyDataSetChanged();
                    // The callback runs before the new index is stored in
                    // map_speech_questions_index, so during taskIndexOnClick that map still holds
                    // the previous index for exNum.
                    exindex.taskIndexOnClick(TaskNextIndexCorrectBean.getId());
                    map_speech_questions_index.put(exNum, TaskNextIndexCorrectBean.getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvIndex)
            TextView tvIndex;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public class baseTask10LableAdapter extends RecyclerView.Adapter<baseTask10LableAdapter.ViewHolder> {
        /**
         * map holds the drag highlight per label. mapIndex holds the dropped answer per slot
         * position, where null means the slot was emptied.
         */
        Map<String, Boolean> map = new HashMap<>();  //填空 lable
        Map<Integer, TaskInfoBean.Task10.AnswerDTO> mapIndex = new HashMap<>();  //填空 字
        private List<String> list;
        private String taskid;
        private String answerMode;

        public baseTask10LableAdapter(List<String> list, String taskid, String answerMode) {
            this.list = list;
            this.taskid = taskid;
            this.answerMode = answerMode;
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i), false); //A:false B:falseC:false
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                ViewHolder holder;
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task10index, parent, false);
                holder = new ViewHolder(view, ExercisesCorrectActivity.this);
                return holder;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            String lable = list.get(position);
            Log.i("更新手写板", lable);
            // Answer mode "2" fills slots by drag and drop. Any other mode fills each label by
            // handwriting on the gesture board.
            if (answerMode.equals("2")) {
                // Slots are numbered from 1, so position 0 shows "1.".
                holder.tvIndex.setText(position + 1 + ".");
                if (Boolean.TRUE.equals(map.get(list.get(position)))) {
                    holder.lin.setBackgroundResource(R.drawable.exercises_blue);
                } else {
                    holder.lin.setBackgroundResource(0);
                }
                if (mapIndex.get(position) == null) {
                    holder.tvValue.setText("");
                } else {
                    holder.tvValue.setText(mapIndex.get(position).getText());
                }
                // This is rewritten on every bind, so the stored string reflects mapIndex as of
                // the last bind.
                answerMap.put(taskid, mapIndex.toString());
                holder.itemView.setOnDragListener(new View.OnDragListener() {
                    @Override
                    public boolean onDrag(View v, DragEvent event) {
                        int action = event.getAction();
                        switch (action) {
                            case DragEvent.ACTION_DRAG_STARTED:
                                break;
                            // Only the slot under the drag stays highlighted.
                            case DragEvent.ACTION_DRAG_ENTERED: //移到目标开始
                                System.out.println("进入区域");
                                for (int i = 0; i < list.size(); i++) {
                                    map.put(list.get(i), false); //A:false B:false C:false
                                }
                                map.put(list.get(position), true);
                                notifyDataSetChanged();
                                break;
                            case DragEvent.ACTION_DRAG_EXITED://移开目标
                                Log.i("离开目标", event.getResult() + "");
                                for (int i = 0; i < list.size(); i++) {
                                    map.put(list.get(i), false); //A:false B:falseC:false
                                }
                                notifyDataSetChanged();
                                break;
                            case DragEvent.ACTION_DROP: //落下
                                ClipData data = event.getClipData();
                                if (data != null) {
                                    String fromLable = data.getDescription().getLabel().toString();
                                    // Only drags whose ClipData label is
                                    // "mybaseTask10IndexAdapter" are accepted. Their first item's
                                    // text is the JSON of one AnswerDTO.
                                    if (fromLable.equals("mybaseTask10IndexAdapter")) {
                                        String s = data.getItemAt(0).getText().toString();
                                        TaskInfoBean.Task10.AnswerDTO answerDTO = gson.fromJson(s, TaskInfoBean.Task10.AnswerDTO.class);
                                        //遍历
                                        //如果相同 清空
                                        for (Map.Entry<Integer, TaskInfoBean.Task10.AnswerDTO> entry : mapIndex.entrySet()) {
                                            Integer key = entry.getKey();
                                            if (mapIndex.get(key) != null && mapIndex.get(key).getSort().equals(answerDTO.getSort())) {
                                                mapIndex.put(key, null);
                                            }
                                        }
                                        mapIndex.put(position, answerDTO);
                                        List<String> answerListMapListIDD = new ArrayList<>();
                                        List<String> answerListMapListIDD10 = new ArrayList<>();
                                        // Null slots are skipped, so both lists hold only filled
                                        // slots and an index in them is not a slot position. They
                                        // follow HashMap iteration order, not drop order. Sort and
                                        // text are added together, so the two lists stay the same
                                        // length and aligned.
                                        for (Map.Entry<Integer, TaskInfoBean.Task10.AnswerDTO> entrys : mapIndex.entrySet()) {
                                            if (entrys.getValue() != null) {
                                                answerListMapListIDD.add(entrys.getValue().getSort());
                                                answerListMapListIDD10.add(entrys.getValue().getText());
                                            }
                                        }
                                        answerListMap.put(taskid, answerListMapListIDD10);
                                        answerListMap03_11_10_08_14.put(taskid, answerListMapListIDD);
                                        // Clearing removes the drop highlight, because a missing
                                        // key reads as not selected.
                                        map.clear();
                                        notifyDataSetChanged();
                                    }
                                }
                                break;
                        }
                        // Returning true for every action, ACTION_DRAG_STARTED included, keeps
                        // this slot receiving the later ENTERED, EXITED and DROP events of the
                        // same drag.
                        return true;
                    }
                });
            } else {
                holder.tvIndex.setText(lable);
                //获取当前
                if (task10GestureViewMap.get(exNum) != null) {
                    Map<String, String> integerStringMap = task10GestureViewMap.get(exNum);
                    if (integerStringMap.get(lable) != null) {
                        holder.tvValue.setText(integerStringMap.get(lable));
                    } else {
                        holder.tvValue.setText("");
                    }

                    List<String> answerListMapList = new ArrayList<>();
                    // Only non-empty values count as answers. A null value would throw here, so
                    // cleared labels must hold "" rather than null.
                    for (Map.Entry<String, String> entry : integerStringMap.entrySet()) {
                        if (entry.getValue().length() > 0) {
                            answerListMapList.add(entry.getValue());
                        }
                    }

                    answerListMap.put(taskid, answerListMapList);
                } else {
                    holder.tvValue.setText("");
                }
                // gestureIndex must parse as an integer. It marks the current slot by its 1-based
                // position.
                if (position + 1 == Integer.parseInt(gestureIndex)) {
                    //当前题目
                    holder.iv_bottom_line.setBackgroundColor(getResources().getColor(com.tt.education.pad.R.color.red_f52e33));

                } else {
                    holder.iv_bottom_line.setBackgroundColor(getResources().getColor(com.tt.education.pad.R.color.lable));

                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (exNum == Integer.parseInt(gestureIndex)) {
                            //当前题目
                            holder.iv_bottom_line.setBackgroundColor(getResources().getColor(com.tt.education.pad.R.color.red_f52e33));

                        } else {
                            holder.iv_bottom_line.setBackgroundColor(getResources().getColor(com.tt.education.pad.R.color.lable));

                        }
                        notifyDataSetChanged();
                        //取当前index
                        Map<String, String> integerStringMap = task10GestureViewMap.get(exNum);
                        if (integerStringMap != null) {
                            //当前题的A
                            Set<String> strings = integerStringMap.keySet();
                            for (String key : strings) {
                                if (key.equals(lable)) {
                                    integerStringMap.put(lable, "");
                                }
                            }

                        }
                        holder.tvValue.setText("");
                        if (answerListMap.get(taskid) != null) {
                            // This empties the whole answer list for taskid, not only this label's
                            // value. The next bind rebuilds it when task10GestureViewMap has an
                            // entry for exNum.
                            answerListMap.get(taskid).clear();
                        }
                        // This runs after notifyDataSetChanged is called but before the rebind
                        // happens, so the rebind underlines the clicked slot. Labels must be
                        // numeric strings, because binding parses gestureIndex and compares it
                        // with position + 1.
                        gestureIndex = lable;
                        binding.gestureBoard.setVisibility(View.VISIBLE);
                    }
                });


            }


        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvIndex)
            TextView tvIndex;
            @BindView(R.id.lin)
            LinearLayout lin;
            @BindView(R.id.tvValue)
            TextView tvValue;
            ImageView iv_bottom_line;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                iv_bottom_line = itemView.findViewById(R.id.iv_bottom_line);
            }
        }
    }
}
