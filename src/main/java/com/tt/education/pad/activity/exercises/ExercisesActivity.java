package com.tt.education.pad.activity.exercises;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import cn.jzvd.JzvdStd;
import com.alibaba.sdk.android.oss.OSSClient;
import com.stkouyu.listener.OnRecorderListener;
import com.tt.education.pad.databinding.ActivityExercisesBinding;
import com.tt.education.pad.dialog.Dialog_CloseTask;
import com.tt.education.pad.javabean.ExercisesScoreRulesBean;
import com.tt.education.pad.javabean.MainTaskNewBean;
import com.tt.education.pad.utils.PaintView;
import com.tt.education.pad.view.GestureViewListener;
import com.tt.education.pad.widge.player.SPlayer;
import com.tt.education.service.InnerReceiver;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Message;
import android.util.Log;
import com.stkouyu.SkEgnManager;
import com.tt.education.pad.activity.BaseActivity;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONException;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tt.education.pad.R;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.TimeUtils;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;
import org.json.JSONObject;
import androidx.recyclerview.widget.DefaultItemAnimator;
import cn.jzvd.Jzvd;
import com.google.gson.Gson;
import com.tt.education.pad.dialog.Dialog_over;
import com.tt.education.pad.utils.Tools;
import com.stkouyu.setting.RecordSetting;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.ImageView;
import android.widget.TextView;
import com.tt.education.pad.widge.SpringScaleInterpolator;
import android.media.AudioManager;
import android.widget.SeekBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import com.tt.education.pad.fragment.Task06Fragment;
import com.tt.education.pad.widge.CustomViewPager;
import java.io.IOException;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import com.tt.education.pad.view.GestureView;
import com.tt.education.pad.view.PointCloudMatchResult;
import com.tt.education.pad.widge.player.PlayerListener;
import com.tt.education.pad.widge.player.SMediaPlayer;
import android.graphics.Matrix;
import com.xy.basics.annex.BitmapCompare;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;
import android.app.Activity;
import android.app.Dialog;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import butterknife.BindView;
import butterknife.ButterKnife;
import android.widget.ImageButton;
import android.content.ClipData;
import android.view.DragEvent;

/**
 * Holds the exercise screen's state, mostly in maps keyed by exNum, and receives recording and
 * scoring callbacks from SkEgnManager.
 * Each question is keyed by its index exNum across mapTaskView, map_Task, map_MainUi, mapOneTime
 * and the per-type view maps, so all of them must be read with the same exNum.
 * Runs one homework session. It shows questions one at a time and scores each when next is
 * pressed. On the last question, it builds and sends the submission.
 * @desc 答题业务逻辑页面
 * Exercise screen: builds one view per question type, handles the record button, and shows the
 * star rating. exNum is the index used for both map_Task and listTaskJsonObject, so both must hold
 * an entry for the current question.
 * Exercise screen for the picture and audio question types. Most per-exercise state is held in
 * maps keyed by exNum, so each exercise keeps its own pager, index list and current sub-question.
 * Builds the views for several exercise types and keeps per-exercise state in maps keyed by exNum.
 * Builds the view for each question type. Per-exercise state is kept in maps keyed by exNum.
 * Exercise screen that plays the learner's recordings and the system answer audio. Only one
 * recording MediaPlayer is kept, in myAudioMediaPlayer, and every play call replaces it with a
 * fresh instance.
 */
public class ExercisesActivity extends BaseExercises implements GestureViewListener {

    /**
     * Static, so one value is shared by every ExercisesActivity object and outlives any single
     * one; it is null until assigned.
     * Set in onCreate, so it always points at the most recently created instance.
     */
    public static ExercisesActivity instance = null;
    ActivityExercisesBinding binding;

    //---------公共--------
    public static String TAG = "声通";
    private boolean isExit;//是否退出

    // 录音按钮的动画
    private AnimationDrawable animationDrawable;
    private InnerReceiver innerReceiver;

    //退出弹窗
    private Dialog_CloseTask dialogCloseTask;

    //作业数据
    MainTaskNewBean homeworkBean;
    ExercisesIndexAdapter exercisesIndexAdapter;
    private RelativeLayout exemain;

    //保存当前做的第几道题
    // 这是固定不变的题号
    //保存试卷做完题目数
    int exNumFixedSave;

    /**
     * Static, so the score rules are shared across all instances rather than held per screen.
     * This field is static, so every instance of the activity shares the same score rules.
     */
    public static ExercisesScoreRulesBean exercisesScoreRulesBean;
    MediaPlayer mediaPlayerTask07;

    //音频动画
    AnimationDrawable audioAnimation;
    private int maxDuration = 20;

    // 录音类型标识
    /**
     * 语音分析-声通
     */
    private String recordingTypeFlag = "word";

    //    音频相关
    //-------------播放器------------
    public SPlayer sPlayer = SPlayer.instance();

    //最终得分
    // 最终分数
    /**
     * 最后得分
     */
    int scoreFinal;
    boolean task07start1;

    /**
     * Last position switched to by next09. It is compared with nummax - 1 to decide when to set
     * the next-batch flag.
     */
    private int maxPos;
    CountDownTimer sendTimerCheck;
    CountDownTimer task18CountDownTimer;
    private String mediaPath;

    //任务18 定时器 计算Ms
    int task18Ms;
    MediaPlayer myAudioMediaPlayer;
    private int timerTaskNum;
    private Timer countDownTimerplaySoundTaskMp3;

    //第18题 录音按钮状态
    private int audio18CompletionStatus;
    private Dialog_TaskAiAnswer dialog_taskAiAnswer;
    int loadRoleTimeNum;
    private OSSClient oss;
    boolean btnRecordingBoolean;
    TimerTask timerTask;
    private static final int PERMISSON_REQUESTCODE = 0;

    //为true时拦截进度条的触摸
    boolean seekbarAudioBoolean = true;

    //为true时拦截进度条的触摸
    boolean seekbarAudioBooleanTask07 = true;

    /** 题号对应题目 */
    //保存考试系统的题目
    /**
     * Keyed by 0-based question index. An entry means that question's layout was already built.
     * Key is the tab number, the same exNum used to index the other per-tab maps.
     */
    public Map<Integer, TaskInfoBean> map_Task = new HashMap<>();

    //录音音频地址集合
    //保存录音 分数
    /**
     * Keyed by question index exNum.
     */
    public Map<Integer, String> map_RecordingAudio = new HashMap<>();

    //任务UI
    //刷新Ui
    public Map<Integer, TaskMainUiBean> map_MainUi = new HashMap<>();

    //每道题对应的语音小题序号（从1开始）
    //语音评测题号
    /** 每题当前的音频或下标 */
    //判断当前页 选中了哪一个题号
    /**
     * Values are sub-question numbers compared with the "num" field of contentList.
     * 语音评测界面分批传递答案- key为题目编号，value为题目的第几个问题
     */
    public Map<Integer, String> map_speech_questions_index = new HashMap<>();

    //是否自动下一题（不需要评分）
    //是否允许自动跳转
    //是否自动下一题标识
    //自动切换
    private Boolean autoNextBoolean = false;

    //语音题分数占比
    /**
     * The audio and other shares add up to 1.0.
     */
    public Double audioSocrePercentage = 0.3;

    //非语音题分数占比
    public Double otherScorePercentage = 0.7;

    //语音题判定错误的分数线
    public int audioWrong = 0;

    //非语音题判定错误的分数线
    public int otherWrong = 0;
    public int taskNumMax = 0;

    //真实的当前做的第几道题
    //题目的真实位置
    // 真实位置
    private int exNumFixed = 1;

    // 加权分数
    /**
     * 评分精度
     **/
    private int pronunciation = 20;

    // 加权分数
    private int phoneme = 30;

    // 加权分数
    private int accent = 50;

    // 加权分数
    private int Integrity = 10;

    // 加权分数
    private int fluency = 10;

    // 加权分数
    private int rhythm = 10;

    // 加权分数
    private int grammar = 40;

    //下一批按钮切换
    /**
     * Both flags are only set in next09: cleared while switching within a batch, and the
     * next-batch flag is set once the last position is passed.
     */
    private boolean btnNextBoolean = true;

    //  页面数据
    /**
     * 组织任务的信息
     * Questions in display order. exNum and every index-keyed map refer to positions in this list.
     **/
    List<TaskInfoBean> listTaskJsonObject = new ArrayList<>();
    Map<Integer, View> mapTaskView = new HashMap<>();

    /**
     * 任务04的下一条
     **/
    Map<Integer, TaskNextIndexBean.Task04Index> map_index_next04 = new HashMap<>();

    /**
     * 任务09的下一条
     * Index list and adapter of each batched true/false exercise, so next09 can reach them by
     * exNum.
     **/
    Map<Integer, TaskNextIndexBean.Task09Index> map_index_next09 = new HashMap<>();

    /**
     * 任务06的下一条
     **/
    Map<Integer, TaskNextIndexBean.Task06Index> map_index_next06 = new HashMap<>();

    /**
     * 任务07的下一条
     **/
    Map<Integer, TaskNextIndexBean.Task07Index> map_index_next07 = new HashMap<>();
    Map<Integer, ViewPager> map_task06Viewpage = new HashMap<>();

    /** 判断题存储集合 */
    Map<Integer, Map<String, String>> task09Map = new HashMap<>();
    Map<Integer, JzvdStd> mapJzvdStd = new HashMap<>();

    //----------------草稿--------------------
    Map<Integer, PaintView> paintViewMap = new HashMap<>();

    //给线条填充图片
    Map<Integer, Bitmap> paintViewMapBitmap = new HashMap<>();

    //录音回放状态 0未播放,1正在播放
    //示范音频状态
    private int soundRecordingStatus = 0;

    //听一听状态
    private int listenAndHearStatus = 0;

    //单题计时
    //每道小题的答题时间
    //保存进行到那一步
    Map<Integer, Integer> mapOneTime = new HashMap<>();

    //做题开始时间
    //开始时间
    //答题开始时间
    String send_startTime = "";

    //提交时间
    private String send_endTime = "";

    // 退出作答类型  1 正常操作， 2 切屏
    /**
     * 各种原因退出答题界面代表
     * While this is 0, showStar(int) returns at once: no score is stored and no star is shown.
     */
    public int exitQuizOrCutOut = 1;

    //上传后音频[ID+地址]
    //上传语音用的
//  暂存需要 ↓
    //上传音频地址
    Map<String, String> uploadWavMap = new HashMap<>();

    //待上传音频[ID+本地路径]
    //获取上传音频状态是否成功
    /**
     * Values are recording file paths, passed to upOssWav on every nextTask call unless
     * typeTaskHistory is "2".
     */
    Map<String, String> checkUploadWavMap = new HashMap<>();

    //语音评测的各项分数
    //存储音评结果
    /**
     * 语音评测结果，键为题目id
     */
    Map<String, String[]> audioShengTongInfo = new HashMap<>();

    /**
     * Drawable does not override equals, so a lookup here only hits with the very same Drawable
     * object that was stored as the key.
     */
    Map<Drawable, AnimationDrawable> myAudioType = new HashMap<>();
    private Boolean sendWav = true;
    private Integer oneTimeNum = 0;
    private Handler handlerTime = new Handler();

    /**
     * 每秒累加一次 oneTimeNum
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            oneTimeNum++;
            handlerTime.postDelayed(this, 1000L);
        }
    };

    //----------------历史答题--------------------
    //是否继续作答
    /**
     * "2" turns off audio uploads and audio URLs and submits only the final score, through
     * sendHistoryVolley.
     */
    String typeTaskHistory = "1";

    @SuppressLint("HandlerLeak")
    Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    //18题录音
    /**
     * 录音回调函数
     */
    OnRecorderListener mOnRecorderListener = new OnRecorderListener() {
        @Override
        public void onStart() {
            Log.i(TAG, "开始录制");
        }

        @Override
        public void onStartRecordFail(String msg) {
            Log.i(TAG, "录制失败");
        }

        @Override
        public void onPause() {
            Log.i(TAG, "暂停录制");
        }

        @Override
        public void onTick(long time, double equ) {
            Log.i(TAG, "剩余时间" + time + "-----百分比" + equ);
        }

        @Override
        public void onRecordEnd() {
            // Read first: every branch below stores this path, and the delayed posts capture it in
            // their lambdas, so they still show this recording even if a newer one ends before
            // they fire.
            String lastRecordPath = SkEgnManager.getInstance(ExercisesActivity.this).getLastRecordPath();
            // Every recording end starts its queued delays from a 1000 ms base.
            task18Ms = 1000;
            TaskInfoBean taskBean = getTaskBean();
            // Per the inline note, 1 means answering; only then does a type 18 recording advance
            // the role-play.
            if (exitQuizOrCutOut == 1 && taskBean.getQuestionTypeId().equals("18")) {//退出/答题/切题  1 答题；角色扮演
                autoNextBoolean = false;
                task18NumNew++;
                Log.i("出题", task18NumNew + "");
                // For type 18 this count becomes the index in the upload key built below.
                map_speech_questions_index.put(exNum, String.valueOf(task18NumNew));
                Map<Integer, String> mapAudio = new HashMap<>();
                mapAudio.put(task18Num, lastRecordPath);
                task18MapAudio.put(exNum, mapAudio);
                task18Num++;
                try {
                    JSONArray contentListJson = getQuestionContent().getJSONArray("contentList");
                    if (task18Num < contentListJson.length()) {
                        getTask18MsReste();
                        // task18Num was just incremented, so task18Num - 1 is the line that was
                        // answered and task18Num is the line to show next.
                        TaskInfoBean.Task18 task18Before = task18ListMap.get(exNum).get(task18Num - 1);
                        Log.i("角色扮演下一题数据", task18Before.toString());
                        Log.i("角色扮演下一题数据task18ListMap.get(exNum)", task18ListMap.get(exNum).toString());
                        Log.i("角色扮演下一题数据exNum", exNum + "");

                        // Each post uses task18Ms as it stands after the getTask18MsReste() call
                        // just before it, so the order of these blocks is the order of the delays
                        // they get.
                        new Handler().postDelayed(() -> {
                            // exNum is read when the post fires, not when it is queued. A switch
                            // to another exercise in the meantime sends this entry to that
                            // exercise's list; the null check only covers an exercise with no
                            // list.
                            if (listInfoTask18Map.get(exNum) == null) {
                                return;
                            }
                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2", "4", lastRecordPath, task18Before.getAnswerText()));
                            task18SendAdapterNotify();
                        }, task18Ms);

                        if (task18Before.getAfterPhoto().length() != 0) {
                            getTask18MsReste();
                            new Handler().postDelayed(() -> {
                                if (listInfoTask18Map.get(exNum) == null) {
                                    return;
                                }
                                listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "5", task18Before.getAfterPhoto(), ""));
                                task18SendAdapterNotify();
                            }, task18Ms);
                        }
                        TaskInfoBean.Task18 task18Next = task18ListMap.get(exNum).get(task18Num);
                        if (!task18Next.getVideo().equals("")) {
                            getTask18MsReste();
                            new Handler().postDelayed(() -> {
                                if (listInfoTask18Map.get(exNum) == null) {
                                    return;
                                }
                                listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "1", task18Next.getVideo(), ""));
                                task18SendAdapterNotify();
                            }, task18Ms);
                        }
                        if (task18Next.getBeforePhoto().length() != 0) {
                            getTask18MsReste();
                            new Handler().postDelayed(() -> {
                                if (listInfoTask18Map.get(exNum) == null) {
                                    return;
                                }
                                listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "2", task18Next.getBeforePhoto(), ""));
                                task18SendAdapterNotify();
                            }, task18Ms);
                        }
                        if (!task18Next.getQuestionSound().equals("")) {
                            getTask18MsReste();
                            new Handler().postDelayed(() -> {
                                if (listInfoTask18Map.get(exNum) == null) {
                                    return;
                                }
                                listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "4", task18Next.getQuestionSound(), task18Next.getQuestionText()));
                                task18SendAdapterNotify();
                            }, task18Ms);
                        }
                        if (task18Next.getMiddlePhoto().length() != 0) {
                            getTask18MsReste();
                            new Handler().postDelayed(() -> {
                                if (listInfoTask18Map.get(exNum) == null) {
                                    return;
                                }
                                listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "3", task18Next.getMiddlePhoto(), ""));
                                task18SendAdapterNotify();
                            }, task18Ms);
                        }

                    } else {
                        // Once the first pass through contentList is done, task18Num keeps
                        // counting and the excess is the role index. With 3 entries, task18Num 4
                        // gives role index 1, and task18Num 6 or more reaches the toast.
                        int task18RoleNum = task18Num - contentListJson.length();
                        if (task18RoleNum < contentListJson.length()) {
                            TaskInfoBean.Task18 task18 = task18ListMap.get(exNum).get(task18RoleNum);
                            // No entry in loadRoleMap for this exercise means the first pass has
                            // just finished. The last answer is shown at once without delay, and
                            // the next step waits for btnTask18Next.
                            if (loadRoleMap.get(exNum) == null) {
                                binding.btnRecording.setVisibility(View.INVISIBLE);
                                TaskInfoBean.Task18 task18Before = task18ListMap.get(exNum).get(task18Num - 1);
                                listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2", "4", lastRecordPath, task18Before.getAnswerText()));
                                if (task18Before.getAfterPhoto().length() > 0) {
                                    listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "5", task18Before.getAfterPhoto(), ""));
                                }

                                task18SendAdapterNotify();
                                binding.btnTask18Next.setVisibility(View.VISIBLE);
                                binding.btnTask18Next.setOnClickListener(view -> {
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
                                    // Undo the count so the next recording end lands on the same
                                    // task18Num again. With 3 entries, 3 becomes 2 here, and the
                                    // next onRecordEnd makes it 3, which is role index 0.
                                    task18Num--;
                                });


                            } else {
                                // The role branch starts from the same 1000 ms base; its answer
                                // bubble is added at once, ahead of the queued ones.
                                task18Ms = 1000;
                                listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2", "4", lastRecordPath, task18.getQuestionText()));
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
                                // On the last role line, autoNextBoolean is set and the record
                                // button is hidden instead of queuing another line.
                                if (task18RoleNum + 1 == contentListJson.length()) {
                                    autoNextBoolean = true;
                                    binding.btnRecording.setVisibility(View.INVISIBLE);
                                } else {
                                    TaskInfoBean.Task18 task18Next = task18ListMap.get(exNum).get(task18RoleNum + 1);
                                    if (!task18Next.getVideo().equals("")) {
                                        getTask18MsReste();
                                        new Handler().postDelayed(() -> {
                                            if (listInfoTask18Map.get(exNum) == null) {
                                                return;
                                            }
                                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2", "1", task18Next.getVideo(), ""));
                                            task18SendAdapterNotify();
                                        }, task18Ms);
                                    }
                                    if (task18Next.getBeforePhoto().length() != 0) {
                                        getTask18MsReste();
                                        new Handler().postDelayed(() -> {
                                            if (listInfoTask18Map.get(exNum) == null) {
                                                return;
                                            }
                                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2", "2", task18Next.getBeforePhoto(), ""));
                                            task18SendAdapterNotify();
                                        }, task18Ms);
                                    }
                                }
                            }
                        } else {
                            BaseActivity.toast("结束了");
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (taskBean.getQuestionTypeId().equals("4") || taskBean.getQuestionTypeId().equals("6") || taskBean.getQuestionTypeId().equals("18")) {
                String myindex = map_speech_questions_index.get(exNum);
                try {
                    // Type 6 with answerRule "2" keys the recording by question id alone, so each
                    // new recording replaces the previous one. Types 4, 6 and 18 otherwise append
                    // "-" and the index from map_speech_questions_index, which gives "-null" when
                    // no index was stored for exNum.
                    if (taskBean.getQuestionTypeId().equals("6") && getQuestionContent().getString("answerRule").equals("2")) {
                        Log.i("是任意作答题", "是" + checkUploadWavMap.get(getquestionId()));
                        checkUploadWavMap.put(getquestionId(), lastRecordPath);
                    } else {
                        checkUploadWavMap.put(getquestionId() + "-" + myindex, lastRecordPath);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            } else {
                // All other question types keep one recording per question id; a repeat recording
                // overwrites it.
                checkUploadWavMap.put(getquestionId(), lastRecordPath);
            }
            // The field is public and may be reassigned, so it is rebuilt here rather than assumed
            // present.
            if (map_RecordingAudio == null) {
                map_RecordingAudio = new HashMap<>();
            }
            // Only the latest recording per exNum is kept here.
            map_RecordingAudio.put(exNum, lastRecordPath);
            Log.i(TAG, "声通 录制结束 路径" + lastRecordPath);
        }

        @Override
        public void onRecording(int vad_status, int sound_intensity) {
            Log.i(TAG, "录制中");
        }


        /**
         * 评分结果回调函数
         */
        @Override
        public void onScore(String result) {
            Log.i(TAG, "声通 评分结果" + result);
            // The result string is passed on as received; setResultScore does the scoring.
            setResultScore(result);

        }
    };

    /**
     * Key is the tab number. The value is the raw sound type, one of word, sentence, paragraph or
     * expand, as given by the question.
     */
    private Map<Integer, String> answerSoundTypeLableMap = new HashMap<>();

    /**
     * 语音评测界面分批传递答案临时数据,里面存储的是map，key表示题目编号
     */
    Map<Integer, Map<String, String>> startRecordMap = new HashMap<>();
    Boolean task04Boolean = false;
    Map<Integer, Integer> map_next06ViewPageIndex = new HashMap<>();

    //音频播放计时器
    /**
     * java.util.Timer runs its tasks on its own background thread, so any view change made from
     * them has to be posted back to the main thread.
     */
    private Timer countDownTimerTask07 = null;

    /**
     * Maps exNum to sub-question id to option name to selected flag.
     */
    public Map<Integer, Map<Integer, Map<String, Boolean>>> baseTask07AdapterMap = new HashMap<>();

    /** 连线存储集合 */
    public Map<Integer, LineMatchingView> lineMatchingViewMap = new HashMap<>();

    /**
     * Per exercise, the id of the first item of each link mapped to the id of the second.
     */
    public Map<Integer, Map<String, String>> lineMatchingViewMapAnswer = new HashMap<>();

    //任务10
    // 需要渲染的12题的数据
    /**
     * Maps exNum to slot label to handwritten text.
     */
    public Map<Integer, Map<String, String>> task10GestureViewMap = new HashMap<>();

    /** 10重组存储集合 */
    public Map<Integer, baseTask10LableAdapter> task10AdapterMap = new HashMap<>();
    public Map<Integer, baseTask12LableAdapter> task12AdapterMap = new HashMap<>();

    /**
     * Set to "0" when a question-answer exercise shows no index row.
	 * Position, as a string, of the blank whose handwriting board is open. The label adapter sets
	 * it when a blank is tapped.
     */
    public String gestureIndex = "0";

    /**
     * These type 18 maps are keyed by question index and cleared per question in topTask.
     */
    Map<Integer, List<TaskInfoBean.Task18Info>> listInfoTask18Map = new HashMap<>();
    Map<Integer, List<TaskInfoBean.Task18>> task18ListMap = new HashMap<>();
    Map<Integer, Map<Integer, String>> task18MapAudio = new HashMap<>();
    List<TaskInfoBean.Task18> task18List = new ArrayList<>();

    //AI对话列表Adapter
    Map<Integer, AianswerAdapter> task18Adapter = new HashMap<>();
    Map<Integer, RecyclerView> task18RecyclerView = new HashMap<>();

	/**
	 * Keys are "exNum-position" for audio rows that have already played automatically. A row is
	 * played by itself only the first time it is bound in an exercise.
	 */
    private Map<String, String> task18OneStart = new HashMap<>();

	/**
	 * Caches each audio row's duration under "task18Num-position", so rebinding a scrolled row
	 * shows the same value without asking the player again.
	 */
    private Map<String, String> audioTimeMap = new HashMap<>();

    /**
     * Runs on a background thread of its own, like the other java.util.Timer fields.
     */
    Timer timer = new Timer();

    //第18题 是否已经切换角色 true 已经切换角色 加载另一套布局 false 第一次进入
    Map<Integer, Boolean> loadRoleMap = new HashMap<>();

    /**
     * RECORD_AUDIO has to be granted before the microphone can be recorded. INTERNET is granted at
     * install and never prompts.
     */
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    //题目编号
    //做题计数
    //当前是做第几道题
    //定义本地全局变量的数据
    //试卷游标
    /**
     * 答题tab卡标签
     * Key into paintViewMap, lineMatchingViewMap and paintViewMapBitmap for the current exercise.
     */
    private int exNum;

    /*****************************任务18************************************/
    int task18NumNew;

    //第18题 角色切换
    /**
     * The role-play state below is keyed by question index. It is reset whenever nextTask moves
     * onto a type "18" question, with both counters restarting at 0.
     */
    int task18Num;

    /**
     * 播放系统答题音频
     */
    boolean btnStartAudioBoolean;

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
        // The picture pages are built anew once the questions load; saved ones can't be re-created (their data
        // comes through constructors).
        super.onCreate(null);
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
        // The setting "school.server" (a base URL) points the upload at the server of a test machine.
        String endpoint = System.getProperty("school.server", "https://oss-cn-zhangjiakou.aliyuncs.com");
        Log.i("初始化oss", endpoint);
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(
                BcUtils.getOssId(), BcUtils.getOssKey());

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(this, endpoint, credentialProvider, conf);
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
                    stopAudioAll();

                }
            });
            dialogCloseTask.show();
        });

        // A static field, so this mode applies to every JzvdStd player, not only the ones on this
        // screen.
        JzvdStd.typeJzvdStd = "answer";
        exemain = findViewById(R.id.exemain);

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

    /**
     * Sends the main UI state (player / recorder visibility) for the task,
     * depending on its question type.
     */
    private void sendViewTopTask(TaskInfoBean tbean) {
        try {
            // Hidden first on every call so only a type "7" task shows these views; otherwise they
            // would stay visible from an earlier type "7" task.
            binding.task07lable.setVisibility(View.GONE);
            binding.linTask07.setVisibility(View.GONE);
            JSONObject objectValuesBean = getQuestionContent();
            // Parsed for every type, but only type "2" reads it. A malformed string, or any
            // missing key read below, throws JSONException, so no sendMainUiMap call is made at
            // all.
            JSONObject questionContentBean = new JSONObject(tbean.getQuestionContent());

            switch (tbean.getQuestionTypeId()) {
                case "1":
                case "3":
                    sendMainUiMap(tbean, true, false);
                    break;
                case "16":
                    sendMainUiMap(tbean, true, true);
                    break;
                case "17":
                    sendMainUiMap(tbean, true, false);
                    break;
                case "2":
                    // Only type "2" without a required answer turns autoNextBoolean on.
                    if (questionContentBean.getString("isNeedAnswer").equals("1")) {
                        sendMainUiMap(tbean, false, true);
                    } else {
                        sendMainUiMap(tbean, false, false);
                        autoNextBoolean = true;
                    }
                    break;
                case "18":
                    autoNextBoolean = false;
                    sendMainUiMap(tbean, false, true);
                    break;
                case "4":
                    sendMainUiMap(tbean, true, true);
                    break;
                case "5":
                    // Types 5, 8, 10 and 15 pass true as the second argument only when
                    // "titleSound" is non-empty.
                    if (!objectValuesBean.getString("titleSound").equals("")) {
                        sendMainUiMap(tbean, true, true);
                    } else {
                        sendMainUiMap(tbean, false, true);
                    }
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
                    if (!objectValuesBean.getString("titleSound").equals("")) {
                        sendMainUiMap(tbean, true, false);
                    } else {
                        sendMainUiMap(tbean, false, false);
                    }
                    break;
                case "10":
                    if (objectValuesBean.getString("titleSound").equals("")) {
                        sendMainUiMap(tbean, false, false);
                    } else {
                        sendMainUiMap(tbean, true, false);
                    }
                    break;
                case "11":
                case "12":
                    sendMainUiMap(tbean, true, false);
                    break;
                case "13":
                    // Only types 13 and 15 use the four-argument overload.
                    sendMainUiMap(tbean, true, false, true);
                    break;
                case "15":
                    if (objectValuesBean.getString("titleSound").equals("")) {
                        sendMainUiMap(tbean, false, false, true);
                    } else {
                        sendMainUiMap(tbean, true, false, true);
                    }
                    break;
                case "14":
                    sendMainUiMap(tbean, true, false);
                    break;
                case "9":
                    // Only type "9" branches on "layout", and only the exact string "1" passes
                    // true.
                    if (objectValuesBean.getString("layout").equals("1")) {
                        sendMainUiMap(tbean, true, false);
                    } else {
                        sendMainUiMap(tbean, false, false);
                    }
                    break;
                // Unknown type ids send nothing, and the type 07 views stay hidden.
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One flag toggles every playback, recording and navigation control, including the type 07
     * player.
     */
    private void enabledBtn(boolean enabledType) {
        binding.btnUpper.setEnabled(enabledType);
        binding.btnNext.setEnabled(enabledType);
        binding.btnRecording.setEnabled(enabledType);
        binding.btnStartMyAudio.setEnabled(enabledType);
        binding.btnAnswer.setEnabled(enabledType);
        binding.btnStartAudio.setEnabled(enabledType);
        binding.tvTimeDouble.setEnabled(enabledType);
        binding.seekbarAudio.setEnabled(enabledType);
        binding.seekbarAudioTask07.setEnabled(enabledType);
        binding.btnStartAudioTask07.setEnabled(enabledType);
        binding.tvTimeDoubleTask07.setEnabled(enabledType);
    }

    /**
     * @Describe: 下一题【批改之后】 --  停止录音 - 停止逐词聆听动画 - 上传录音文件 - 记录时间
     */
    public void nextTask() throws JSONException {

        // When typeTaskHistory is "2", nothing is uploaded and every audio URL below stays empty.
        // The map is not emptied here, so its entries are passed to upOssWav again on each call.
        if (!typeTaskHistory.equals("2")){
            if (checkUploadWavMap.size() != 0) {
                for (Map.Entry<String, String> entry : checkUploadWavMap.entrySet()) {
                    Log.i("上传音频ID", entry.getKey());
                    String keyPath = entry.getValue();
                    upOssWav(keyPath);
                }
            }
        }

        // Buttons stay disabled until the delayed block re-enables them.
        enabledBtn(false);
        //手势关闭
        binding.gestureBoard.setVisibility(View.GONE);
        //停止所有音频
        stopAudioAll();
        Log.i("答案", "" + answerMap.get(listTaskJsonObject.get(exNum).getId()));
        Log.i("语音题自动下一题的不需要评分", "" + autoNextBoolean);

        // Delay before the delayed block runs: 0 ms after an auto-advance and 1600 ms after
        // scoring.
        int[] nextTime = {0};
        if (!autoNextBoolean){
            nextTime[0] = 1600;
        }

        // autoNextBoolean is one-shot: it lets this call skip scoring, and it is reset so the next
        // call scores again. If scoreNext returns false, the delayed block does nothing except
        // re-enable the buttons.
        Boolean b = autoNextBoolean;
        if (autoNextBoolean) {
            autoNextBoolean = false; //自动下一题的不需要评分
        }  else {
            b = scoreNext();
        }

        //延迟上传评分
        Boolean B = b;
        new Handler().postDelayed(() -> {
            if (B) {
                //点击下一题后 - 停止按钮动画
                stopMyBtnAnimation();
                //停止时间计时
                stopOneTimer();
                // On the last question exNum does not move. Only an "ok" from the confirmation
                // dialog builds and sends the submission.
                if (exNum == listTaskJsonObject.size() - 1) {
                    //是否收卷确定框
                    new Dialog_over(ExercisesActivity.this,
                            (result) -> {
                                if (result.equals("ok")) {
                                    // The end time is taken when the submission is confirmed, not
                                    // when the last question was answered.
                                    send_endTime = TimeUtils.getTimeDay();
                                    List<TaskAddRecord.AnswerJsonBean> tasksList = new ArrayList<>();

                                    try {
                                            // Builds one AnswerJsonBean per question in list
                                            // order. scoreMap and mapOneTime are keyed by the
                                            // 0-based question index i. answerMap, answerListMap,
                                            // audioShengTongInfo and uploadWavMap are keyed by
                                            // question id.
                                            for (int i = 0; i < listTaskJsonObject.size(); i++) {

                                                JSONObject jsonObject;     //全部内容json
                                                TaskInfoBean t = listTaskJsonObject.get(i);
                                                jsonObject = new JSONObject(t.getQuestionContent());
                                                JSONObject answerJsonObject = new JSONObject(t.getAnswerContent());
                                                // Answer content either wraps the expected answer
                                                // under "answer" or is the answer object itself.
                                                // Both layouts are read the same way below.
                                                if (new JSONObject(t.getAnswerContent()).has("answer")) {
                                                    answerJsonObject = new JSONObject(t.getAnswerContent()).getJSONObject("answer");
                                                }
                                                Log.i("提交---jsonObject循环所有作业", t.toString());
                                                TaskScoreBean taskScoreBean = scoreMap.get(i);   //每道小题的评价集合
                                                Integer integer = mapOneTime.get(i);     //每道小题的答题时间
                                                List<TaskAddRecord.AnswerJsonBean.AnswerDetailBean> stuIdList = new ArrayList<TaskAddRecord.AnswerJsonBean.AnswerDetailBean>();     //答案集合
                                                //判断是否有多道小题
                                                Log.i("提交-------看看是否多小题", answerListMap.get(t.getId()) + "---");

                                                    // Questions with an entry in answerListMap have
                                                    // several sub-answers. All others are single
                                                    // answers, handled in the last else branch.
                                                    if (answerListMap.get(t.getId()) != null) {
                                                        //此题型存在多道小题
                                                        List<String> list = answerListMap.get(t.getId());
                                                        Log.i("提交---多道小题的答案 ", list.toString());
                                                        // Sub-answers are matched by index only when the
                                                        // question has contentList and the answer has list.
                                                        // Otherwise the question goes to the type "10" or
                                                        // joined-answer handling.
                                                        if (jsonObject.has("contentList") && answerJsonObject.has("list")) {
                                                            JSONArray array = answerJsonObject.getJSONArray("list");
                                                            if (t.getQuestionTypeId().equals("18")) {  //角色扮演
                                                                JSONArray contentListTask18 = jsonObject.getJSONArray("contentList");
                                                                for (int a = 0; a < list.size(); a++) {   //角色扮演 -- 音频上传地址
                                                                    //每一小题的语音地址
                                                                    String url = "";
                                                                    if (!typeTaskHistory.equals("2")){
                                                                        url = uploadWavMap.get(t.getId() + "-" + (a + 1));
                                                                        Log.i("提交----角色扮演的音频地址", url);
                                                                    }
                                                                    Log.i("角色扮演数据 a", a + "");
                                                                    Log.i("角色扮演数据 contentListTask18.length()", contentListTask18.length() + "");
                                                                    int position = a + 1;
                                                                    int index = a;
                                                                    // Role-play entries are read in two passes over
                                                                    // contentList. With a contentList of 3 and a list of
                                                                    // 6, a = 0..2 use index 0..2, and a = 3..5 wrap back
                                                                    // to index 0..2. A list more than twice as long as
                                                                    // contentList gives an index past the end, and the
                                                                    // outer catch rethrows that JSONException.
                                                                    if (position > contentListTask18.length()) { //超出 contentListTask18 的长度后从头取，取问题内容，否则取回答内容
                                                                        index = a - contentListTask18.length();
                                                                    }
                                                                    JSONObject contentList = contentListTask18.getJSONObject(index);
                                                                    Log.i("角色扮演数据", contentList.toString());
                                                                    int num = 0;
                                                                    // num interleaves the two passes. The first half of
                                                                    // list gets num*2 and the second half gets num*2-1,
                                                                    // so num 2 becomes 4 in the first half and 3 in the
                                                                    // second. This split uses half of list.size(), while
                                                                    // the index and the text choice use contentList
                                                                    // length. The two agree only when list has exactly
                                                                    // twice as many entries as contentList.
                                                                    if (position <= list.size() / 2) {
                                                                        num = contentList.getInt("num") * 2;
                                                                        Log.i("角色扮演提交 答", contentList.getString("num") + "");
                                                                    } else {
                                                                        num = contentList.getInt("num") * 2 - 1;
                                                                        Log.i("角色扮演提交 问", contentList.getString("num") + "");
                                                                    }

                                                                    String soundType = "";
                                                                    String answerKeyWord = "";

                                                                    // Entries past contentList length take the question
                                                                    // sound type and text. Entries within it take the
                                                                    // answer ones.
                                                                    if (position > contentListTask18.length()) {
                                                                        soundType = contentList.getString("questionSoundType");
                                                                        answerKeyWord = contentList.getString("questionText");
                                                                    } else {
                                                                        soundType = contentList.getString("answerSoundType");
                                                                        answerKeyWord = contentList.getString("answerText");
                                                                    }
                                                                    // Scores for each role-play line are keyed
                                                                    // "questionId-position" with a 1-based position. The
                                                                    // array is read at indexes 0 to 6, so it must hold
                                                                    // at least seven values.
                                                                    String[] map = audioShengTongInfo.get(t.getId() + "-" + position);
                                                                    stuIdList.add(new TaskAddRecord.AnswerJsonBean.AnswerDetailBean(num, soundType, answerKeyWord, "",
                                                                            url, map[0], map[1], map[2], map[3], map[4], map[5], map[6]));
                                                                }
                                                            } else if (t.getQuestionTypeId().equals("6")
                                                                    && jsonObject.getString("answerRule").equals("2")) {
                                                                    String url = "";
                                                                    if (taskScoreBean.isSpeechCan()) {
                                                                        if (!typeTaskHistory.equals("2")){
                                                                            url = uploadWavMap.get(t.getId());
                                                                        }
                                                                    }
                                                                    String soundType = "";
                                                                    if (taskScoreBean.isSpeechCan()) {
                                                                        JSONObject judge = jsonObject.getJSONArray("contentList")
                                                                                .getJSONObject(Integer.parseInt(map_speech_questions_index.get(i)) - 1);
                                                                        soundType = judge.getString("answerSoundType");
                                                                    }
                                                                    String answerKeyWord = "";
                                                                    if (taskScoreBean.isSpeechCan()) {
                                                                        answerKeyWord = array.getJSONObject(Integer.parseInt(map_speech_questions_index.get(i)) - 1).getString("text");
                                                                    } else {
                                                                        answerKeyWord = array.getJSONObject(Integer.parseInt(map_speech_questions_index.get(i)) - 1).getString("text");
                                                                    }
                                                                    //给单道小题添加分数信息
                                                                    String colloquial = "";
                                                                    String expression = "";
                                                                    String complete = "";
                                                                    String stress = "";
                                                                    String fluency = "";
                                                                    String tone = "";
                                                                    String total = "";
                                                                    if (taskScoreBean.isSpeechCan()) {
                                                                        String[] map = audioShengTongInfo.get(t.getId());
                                                                        colloquial = map[0];
                                                                        expression = map[1];
                                                                        complete = map[2];
                                                                        stress = map[3];
                                                                        fluency = map[4];
                                                                        tone = map[5];
                                                                        total = map[6];
                                                                    }
                                                                    stuIdList.add(new TaskAddRecord.AnswerJsonBean.AnswerDetailBean(
                                                                            1, soundType,
                                                                            answerKeyWord,
                                                                            "", url,
                                                                            colloquial,
                                                                            expression,
                                                                            complete,
                                                                            stress,
                                                                            fluency,
                                                                            tone,
                                                                            total
                                                                    ));
                                                            } else {
                                                                // Sends one entry per sub-answer, matched to
                                                                // contentList and list by the same index a. An index
                                                                // past either array throws JSONException. For speech
                                                                // questions, the typed answer is replaced by the
                                                                // recording URL and the score fields.
                                                                for (int a = 0; a < list.size(); a++) {
                                                                    //每一小题的语音地址
                                                                    String answerTest = list.get(a);
                                                                    Log.i("提交----小题的a", a + "");
                                                                    JSONObject contentList = jsonObject.getJSONArray("contentList")
                                                                            .getJSONObject(a);
                                                                    Log.i("提交----小题的contentList", contentList.toString());
                                                                    String url = "";
                                                                    if (taskScoreBean.isSpeechCan()) {
                                                                        if (!typeTaskHistory.equals("2")){
                                                                            url = uploadWavMap.get(t.getId() + "-" + (a + 1));
                                                                            Log.i("提交----小题的音频地址", url);
                                                                        }
                                                                    }
                                                                    // num comes from the content item, not from a.
                                                                    int num = contentList.getInt("num");
                                                                    String soundType = "";
                                                                    if (taskScoreBean.isSpeechCan()) {
                                                                        soundType = contentList.getString("answerSoundType");
                                                                    }
                                                                    String answerKeyWord = array.getJSONObject(a).getString("text");
                                                                    if (taskScoreBean.isSpeechCan()) {
                                                                        answerTest = "";
                                                                    }
                                                                    String answerAudioUrl = "";
                                                                    if (taskScoreBean.isSpeechCan()) {
                                                                        answerAudioUrl = url;
                                                                    }
                                                                    String colloquial = "";
                                                                    String expression = "";
                                                                    String complete = "";
                                                                    String stress = "";
                                                                    String fluency = "";
                                                                    String tone = "";
                                                                    String total = "";
                                                                    if (taskScoreBean.isSpeechCan()) {
                                                                        String[] map = audioShengTongInfo.get(t.getId() + "-" + (a + 1));
                                                                        colloquial = map[0];
                                                                        expression = map[1];
                                                                        complete = map[2];
                                                                        stress = map[3];
                                                                        fluency = map[4];
                                                                        tone = map[5];
                                                                        total = map[6];
                                                                    }
                                                                    stuIdList.add(new TaskAddRecord.AnswerJsonBean.AnswerDetailBean(
                                                                            num, soundType,
                                                                            answerKeyWord,
                                                                            answerTest, answerAudioUrl,
                                                                            colloquial,
                                                                            expression,
                                                                            complete,
                                                                            stress,
                                                                            fluency,
                                                                            tone,
                                                                            total
                                                                    ));
                                                                }
                                                            }
                                                        } else {
                                                            // Type "10" reads its expected answers from the
                                                            // "hand" array of the answer object. num is the
                                                            // 1-based position, and no sound type or audio URL
                                                            // is sent.
                                                            if (t.getQuestionTypeId().equals("10")) {
                                                                JSONArray work_signal_word = answerJsonObject.getJSONArray("hand");
                                                                for (int a = 0; a < list.size(); a++) {
                                                                    String answerTest = list.get(a);
                                                                    Log.i("提交----小题的a", a + "");
                                                                    int position = a + 1;
                                                                    String answerKeyWord = work_signal_word.getString(a);
                                                                    if (taskScoreBean.isSpeechCan()) {
                                                                        answerTest = "";
                                                                    }
                                                                    String colloquial = "";
                                                                    String expression = "";
                                                                    String complete = "";
                                                                    String stress = "";
                                                                    String fluency = "";
                                                                    String tone = "";
                                                                    String total = "";
                                                                    if (taskScoreBean.isSpeechCan()) {
                                                                        String[] map = audioShengTongInfo.get(t.getId() + "-" + position);
                                                                        colloquial = map[0];
                                                                        expression = map[1];
                                                                        complete = map[2];
                                                                        stress = map[3];
                                                                        fluency = map[4];
                                                                        tone = map[5];
                                                                        total = map[6];
                                                                    }
                                                                    stuIdList.add(new TaskAddRecord.AnswerJsonBean.AnswerDetailBean(
                                                                            position, "",
                                                                            answerKeyWord,
                                                                            answerTest, "",
                                                                            colloquial,
                                                                            expression,
                                                                            complete,
                                                                            stress,
                                                                            fluency,
                                                                            tone,
                                                                            total
                                                                    ));
                                                                }
                                                            } else {
                                                                // Sub-answers are joined into one string. Type "15"
                                                                // prefixes each with its 1-based number, types "11"
                                                                // and "8" use spaces, and all others use commas.
                                                                // ["A","B"] gives "1A,2B", "A B" or "A,B".
                                                                List<String> answerList = answerListMap03_11_10_08_14.get(t.getId());
                                                                String stuAnswer = "";
                                                                if (answerList != null) {
                                                                    for (int a = 0; a < answerList.size(); a++) {
                                                                        //15按顺序标序号
                                                                        if (t.getQuestionTypeId().equals("15")) {
                                                                            stuAnswer += (a + 1) + answerList.get(a) + ",";
                                                                        } else {
                                                                            //11和8空格分隔
                                                                            if (t.getQuestionTypeId().equals("11") || t.getQuestionTypeId().equals("8")) {
                                                                                stuAnswer += answerList.get(a) + " ";
                                                                            } else {
                                                                                //其他逗号分隔
                                                                                stuAnswer += answerList.get(a) + ",";
                                                                            }
                                                                        }
                                                                    }
                                                                    //去掉最后一个分隔符
                                                                    stuAnswer = stuAnswer.substring(0, stuAnswer.length() - 1);
                                                                }
                                                                // At this point the trailing separator is gone, so
                                                                // "A,B," has become "A,B". When no entry exists, the
                                                                // answer stays empty.
                                                                Log.i("听音选文本的最终答案", stuAnswer);
                                                                String soundType = "";
                                                                if (taskScoreBean.isSpeechCan()) {
                                                                    soundType = jsonObject.getString("answerSoundType");
                                                                }
                                                                String answerKeyWord = answerJsonObject.getString("text");
                                                                // Speech questions send no typed answer here. This
                                                                // branch never sends an audio URL.
                                                                if (taskScoreBean.isSpeechCan()) {
                                                                    stuAnswer = "";
                                                                } else {
                                                                    if (t.getQuestionTypeId().equals("8")) {
                                                                        // For type "8", all spaces are then removed,
                                                                        // including spaces inside an item, so "A B" is sent
                                                                        // as "AB".
                                                                        stuAnswer = stuAnswer.replace(" ", "");
                                                                    }
                                                                }
                                                                String answerAudioUrl = "";

                                                                String colloquial = "";
                                                                String expression = "";
                                                                String complete = "";
                                                                String stress = "";
                                                                String fluency = "";
                                                                String tone = "";
                                                                String total = "";
                                                                if (taskScoreBean.isSpeechCan()) {
                                                                    String[] map = audioShengTongInfo.get(t.getId());
                                                                    colloquial = map[0];
                                                                    expression = map[1];
                                                                    complete = map[2];
                                                                    stress = map[3];
                                                                    fluency = map[4];
                                                                    tone = map[5];
                                                                    total = map[6];
                                                                }
                                                                stuIdList.add(new TaskAddRecord.AnswerJsonBean.AnswerDetailBean(
                                                                        1, soundType,
                                                                        answerKeyWord,
                                                                        stuAnswer, answerAudioUrl,
                                                                        colloquial,
                                                                        expression,
                                                                        complete,
                                                                        stress,
                                                                        fluency,
                                                                        tone,
                                                                        total));
                                                            }
                                                        }

                                                    } else {
                                                        // Single-answer question. The recording URL and
                                                        // scores are keyed by the plain question id rather
                                                        // than "id-n".
                                                        String url = "";
                                                        if (!typeTaskHistory.equals("2")){
                                                            url = uploadWavMap.get(t.getId());
                                                            Log.i("提交----单语音题的语音地址", url + "-----");
                                                        }
                                                        Log.i("提交----单题", "单题");
                                                        //只是单道题 没有小题
                                                        //判断是单语音题还是单非语音题
                                                        String answerTest = "";
                                                        if (answerMap.get(t.getId()) != null) {
                                                            answerTest = answerMap.get(t.getId());
                                                            Log.i("我做的单选题答案", answerTest + "");
                                                        }
                                                        Integer score = 0;
                                                        if (answerAudioMap.get(t.getId()) != null) {
                                                            score = Integer.parseInt(answerAudioMap.get(t.getId()));
                                                        }
                                                        String soundType = "";
                                                        if (taskScoreBean.isSpeechCan()) {
                                                            soundType = jsonObject.getString("answerSoundType");
                                                        }
                                                        String answerKeyWord = answerJsonObject.getString("text");
                                                        String stuAnswer = "";
                                                        //语音题
                                                        if (taskScoreBean.isSpeechCan()) {
                                                            // Among speech questions, only type "5" keeps the
                                                            // typed answer alongside the recording.
                                                            if (t.getQuestionTypeId().equals("5")) {
                                                                stuAnswer = answerTest;
                                                            } else {
                                                                stuAnswer = "";
                                                            }
                                                        } else {
                                                            stuAnswer = answerTest;
                                                        }
                                                        String answerAudioUrl = "";
                                                        if (taskScoreBean.isSpeechCan()) {
                                                            answerAudioUrl = url;
                                                        }
                                                        String colloquial = "";
                                                        String expression = "";
                                                        String complete = "";
                                                        String stress = "";
                                                        String fluency = "";
                                                        String tone = "";
                                                        String total = "";
                                                        if (taskScoreBean.isSpeechCan()) {
                                                            String[] map = audioShengTongInfo.get(t.getId());
                                                            colloquial = map[0];
                                                            expression = map[1];
                                                            complete = map[2];
                                                            stress = map[3];
                                                            fluency = map[4];
                                                            tone = map[5];
                                                            total = map[6];
                                                        }
                                                        stuIdList.add(new TaskAddRecord.AnswerJsonBean.AnswerDetailBean(
                                                                1, soundType,
                                                                answerKeyWord,
                                                                stuAnswer, answerAudioUrl,
                                                                colloquial,
                                                                expression,
                                                                complete,
                                                                stress,
                                                                fluency,
                                                                tone,
                                                                total));
                                                    }
                                                    // The wrong flag is "1" when the score is below
                                                    // audioWrong for speech questions, or below
                                                    // otherWrong otherwise. The speech flag is also "1"
                                                    // for type "18", even when isSpeechCan is false.
                                                    TaskAddRecord.AnswerJsonBean answer = new TaskAddRecord.AnswerJsonBean(
                                                            t.getId(),
                                                            t.getQuestionTypeId(),
                                                            t.getAnswerType(),
                                                            t.getAnswerContent(),
                                                            taskScoreBean.getScore() + "",
                                                            integer + "",
                                                            taskScoreBean.isSpeechCan() ? (taskScoreBean.getScore() < audioWrong ? "1" : "0") :
                                                                    (taskScoreBean.getScore() < otherWrong ? "1" : "0"),
                                                            taskScoreBean.isSpeechCan() || t.getQuestionTypeId().equals("18") ? "1" : "0",
                                                            stuIdList);

                                                    tasksList.add(answer);
                                            }
                                    } catch (JSONException e) {
                                        // Any JSON parse failure ends the submission here as a
                                        // RuntimeException, and nothing is sent.
                                        throw new RuntimeException(e);
                                    }


                                    //将语音题和非语音题分开放
                                    List<Integer> speechCanTrue = new ArrayList<>();
                                    List<Integer> speechCanFalse = new ArrayList<>();
                                    int sumspeechCanTrue = 0;
                                    int sumspeechCanFalse = 0;
                                    // Scores are split by isSpeechCan across every entry in
                                    // scoreMap, independent of the question loop above.
                                    for (Map.Entry<Integer, TaskScoreBean> entry : scoreMap.entrySet()) {
                                        int key = entry.getKey();
                                        TaskScoreBean value = entry.getValue();
                                        if (value.isSpeechCan()) {
                                            speechCanTrue.add(value.getScore());
                                            sumspeechCanTrue += value.getScore();
                                        } else {
                                            speechCanFalse.add(value.getScore());
                                            sumspeechCanFalse += value.getScore();
                                        }
                                        Log.i("整体单题评分", key + "题---" + value.toString() + "分");
                                    }
                                    //两种题型都有则按权重计算总分
                                    if (speechCanTrue.size() != 0 && speechCanFalse.size() != 0) {
                                        //语音总分
                                        //平均分
                                        int sumAudio = divideNum(multiply(sumspeechCanTrue, audioSocrePercentage), speechCanTrue.size());
                                        Log.i("语音题总分", sumAudio + "");
                                        int sumOther = divideNum(multiply(sumspeechCanFalse, otherScorePercentage), speechCanFalse.size());
                                        Log.i("非语音题总分", sumOther + "");
                                        int countScore = additionNum(sumAudio, sumOther);
                                        scoreFinal = scoreFinal(countScore);
                                        Log.i("总分", scoreFinal + "");
                                    } else if (speechCanTrue.size() != 0) {
                                        //都是语音题 则是 平均分
                                        scoreFinal = scoreFinal(divideNum(sumspeechCanTrue, speechCanTrue.size()));
                                        Log.i("总分---只有语音题", scoreFinal + "");
                                    } else {
                                        // Used when scoreMap holds no speech score. The sum of the
                                        // other scores is divided by their count.
                                        scoreFinal = scoreFinal(divideNum(sumspeechCanFalse, speechCanFalse.size()));
                                        Log.i("总分---只有非语音题", scoreFinal + "");
                                    }

                                    //提交打印
                                    Log.i("最终回传答案-单选题答案", answerMap.toString());
                                    Log.i("最终回传答案-单选题答案num", answerMap.size() + "");
                                    Log.i("最终回传答案-单语音答案分数", answerAudioMap.toString());
                                    Log.i("最终回传答案-单语音答案分数num", answerAudioMap.size() + "");
                                    Log.i("最终回传答案-多选题答案", answerListMap.toString());
                                    Log.i("最终回传答案-多选题答案num", answerListMap.size() + "");

                                    //总用时
                                    int mapOneTimeSum = 0;
                                    // Total time is the sum of every per-question time recorded in
                                    // mapOneTime.
                                    for (Map.Entry<Integer, Integer> entry : mapOneTime.entrySet()) {
                                        Integer value = entry.getValue();
                                        mapOneTimeSum += value;
                                    }
                                    Log.i("总用时-秒", mapOneTimeSum+"");

                                    // The question count is the size of listTaskJsonObject, sent
                                    // as text like every other number here.
                                    TaskAddRecord data = new TaskAddRecord(
                                            BcUtils.getStudentId(),
                                            BcUtils.getStudentInfo().getSchId(),
                                            homeworkBean.getClassId(),
                                            homeworkBean.getBusyworkId(),
                                            listTaskJsonObject.size() + "",
                                            send_startTime,
                                            send_endTime,
                                            mapOneTimeSum + "",
                                            scoreFinal + "",
                                            homeworkBean.getClassId(),
                                            homeworkBean.getPaperId(),
                                            tasksList);
                                    Gson gson = new Gson();
                                    String json = gson.toJson(data);
                                    Tools.logLook("最终提交JSON", json);
                                    //提交
                                    try {

                                        // When typeTaskHistory is "2", only the final score is
                                        // sent. The JSON built above goes out only through
                                        // sendTaskVolley.
                                        if (typeTaskHistory.equals("2")){
                                            sendHistoryVolley(scoreFinal+"");
                                        }else {
                                            sendTaskVolley(json);
                                        }

                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }

                                }
                            },
                            "提示",
                            "是否确认提交？").show();
                } else {
                    binding.btnUpper.setVisibility(View.VISIBLE);
                    //进度
                    if (exNum == exNumFixed) {
                        exNumFixed++;
                    }
                    exNum++;
                    exNumFixedSave++;
                    // This check runs after exNum has moved on. Every role-play cache keyed by the
                    // new index is dropped and its view is rebuilt through task18(), so entering a
                    // role-play question starts from empty state each time, including on revisits.
                    // The per-line start and audio time maps are cleared as a whole.
                    if (getquestionTypeId().equals("18")) {
                        //清除当前数据
                        try {
                            //刷新角色扮演的数据
                            task18NumNew = 0;
                            task18Num = 0;
                            loadRoleMap.remove(exNum);
                            map_speech_questions_index.remove(exNum);
                            listInfoTask18Map.remove(exNum);
                            task18List.clear();
                            task18ListMap.remove(exNum);
                            task18MapAudio.remove(exNum);
                            task18Adapter.remove(exNum);
                            task18RecyclerView.remove(exNum);
                            mapTaskView.remove(exNum);
                            mapTaskView.put(exNum, task18());
                            audioTimeMap.clear();
                            task18OneStart.clear();
                            // Move animations take 0 ms, so items reposition without animating.
                            binding.recycleView.setItemAnimator(new DefaultItemAnimator() {
                                @Override
                                public long getMoveDuration() {
                                    return 0;
                                }
                            });
                            if ("7".equals(getTaskBean().getQuestionTypeId())) {
                                binding.task07lable.setVisibility(View.VISIBLE);
                                binding.linTask07.setVisibility(View.VISIBLE);
                            } else {
                                binding.task07lable.setVisibility(View.GONE);
                                binding.linTask07.setVisibility(View.GONE);
                            }
                            exercisesIndexAdapter.notifyItemChanged(exNum);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Log.i("真实位置", "" + exNumFixed);
                    Log.i("记录位置", "" + exNum);
                    // Layouts are built only on reaching the frontier, and only once per index as
                    // recorded in map_Task. Revisited questions reuse what was already built.
                    if (exNum == exNumFixed) {
                        Log.i("位置", exNum + "加载布局");
                        // Stops any playing video before a new question layout is loaded.
                        Jzvd.releaseAllVideos();
                        TaskInfoBean json = listTaskJsonObject.get(exNum);
                        if (map_Task.get(exNum) == null) {
                            sendView(json);
                        }
                    }
                    binding.recycleView.getLayoutManager().scrollToPosition(exNum);
                    getMainUi();
                }
            }
            // Buttons are re-enabled whether or not scoring passed. On the last question this runs
            // right after the dialog is shown, before the user answers it.
            enabledBtn(true);
            // Shows the 1-based number of the current question. It is only updated when B is true.
            runOnUiThread(() -> {
                if (B) {
                    binding.txtTaskNum.setText((exNum + 1) + "");
                }
            });
        }, nextTime[0]);
    }

    //    上一题
    public void topTask() {
        // On the first question this does nothing.
        if (exNum > 0) {
            stopMyBtnAnimation();
            binding.btnNext.setVisibility(View.VISIBLE);
            stopAudioAll();
            Jzvd.releaseAllVideos();
            exNum--;
            // Going back to the first question hides the previous button.
            if (exNum == 0) binding.btnUpper.setVisibility(View.INVISIBLE);
            Log.i("题号", getTaskBean().getQuestionTypeId());
            if (getTaskBean().getQuestionTypeId().equals("18")) {
                try {
                    // Type 18 state for this question is dropped and the view rebuilt by task18();
                    // audioTimeMap and task18OneStart are cleared for all questions, not just this
                    // one.
                    task18NumNew = 0;
                    task18Num = 0;
                    // 清除该题已记录的信息后重新生成题18视图
                    loadRoleMap.remove(exNum);
                    map_speech_questions_index.remove(exNum);

                    listInfoTask18Map.remove(exNum);
                    task18List.clear();
                    task18ListMap.remove(exNum);
                    task18MapAudio.remove(exNum);
                    task18Adapter.remove(exNum);
                    task18RecyclerView.remove(exNum);
                    audioTimeMap.clear();
                    task18OneStart.clear();

                    mapTaskView.remove(exNum);
                    mapTaskView.put(exNum, task18());
                    exercisesIndexAdapter.notifyItemChanged(exNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            //           题目为7时显示题7音频控件，否则隐藏
            if ("7".equals(getTaskBean().getQuestionTypeId())) {
                binding.task07lable.setVisibility(View.VISIBLE);
                binding.linTask07.setVisibility(View.VISIBLE);
            } else {
                binding.task07lable.setVisibility(View.GONE);
                binding.linTask07.setVisibility(View.GONE);
            }
            Log.i("真实位置", exNumFixed + "");
            Log.i("记录位置", exNum + "");
            binding.recycleView.getLayoutManager().scrollToPosition(exNum);//滑动到某个位置
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The counter is shown 1-based, so exNum 0 displays "1".
                    binding.txtTaskNum.setText(String.valueOf(exNum + 1));
                }
            });

            getMainUi();
        }
    }

    //    录音播放操作状态
    public void taskTypeState(int questionTypeId_num) {
        // Only type 1 allows recording; any other value hides recording and the type 18 next row
        // and shows Next.
        if (questionTypeId_num == 1) {//允许录音
            binding.btnRecording.setVisibility(View.VISIBLE);
            // Next stays hidden until this question has a recording.
            if (map_RecordingAudio.get(exNum) == null) {
                binding.btnNext.setVisibility(View.GONE);
            } else {
                // Once a recording exists auto-advance is allowed, but type 18 still keeps Next
                // hidden.
                autoNextBoolean = true;
                if (getquestionTypeId().equals("18")) {
                    binding.btnNext.setVisibility(View.GONE);
                }

            }
            if (getTaskBean() != null) {
                if (getTaskBean().getQuestionTypeId().equals("18")) {
                    binding.linearLayoutTaskNext.setVisibility(View.GONE);
                } else {
                    binding.linearLayoutTaskNext.setVisibility(View.VISIBLE);
                }
            }
        } else {
            binding.btnRecording.setVisibility(View.INVISIBLE);
            binding.linearLayoutTaskNext.setVisibility(View.GONE);
            binding.btnNext.setVisibility(View.VISIBLE);
        }

    }

    //    音频按键事件
    public void audioOperation() {
        // The label always changes; the chosen speed, e.g. "1.5" as 1.5f, is applied only while
        // question audio is playing.
        binding.tvTimeDouble.setOnClickListener(v -> Tools.showWindow1(v, ExercisesActivity.this, s -> {
            binding.tvTimeDouble.setText("x" + s);
            if (btnStartAudioBoolean) {
                if (sPlayer.getMediaPlayer() != null) {
                    setPlaySpeed(sPlayer.getMediaPlayer(), Float.parseFloat(s));
                }
            }
        }));
        binding.tvTimeDoubleTask07.setOnClickListener(v -> {
            Tools.showWindow1(v, ExercisesActivity.this, s -> {
                binding.tvTimeDoubleTask07.setText("x" + s);
                if (task07start1) {
                    if (mediaPlayerTask07 == null) {
                        return;
                    }
                    setPlaySpeed(mediaPlayerTask07, Float.parseFloat(s));
                }
            });
        });


        // Returning the flag from the touch listener consumes the touch while it is true, so the
        // user cannot drag the seek bar.
        binding.seekbarAudio.setOnTouchListener((v, event) -> seekbarAudioBoolean);
        binding.seekbarAudioTask07.setOnTouchListener((v, event) -> seekbarAudioBooleanTask07);

        // Type 7 audio, speech evaluation and the button animation are stopped first so only the
        // question audio plays.
        binding.btnStartAudio.setOnClickListener(v -> {//播放音频
            if ("7".equals(getquestionTypeId())) {
                myAudioStop07();
            }
            speechStop();
            stopMyBtnAnimation();
            startPlayerTaskAudio();
            restorativeAudioState();
        });
    }

    //开始播放题目音频
    public void startPlayerTaskAudio() {
        // The same button toggles: a second press while playing pauses.
        if (!btnStartAudioBoolean) {
            myAudioStop();
            binding.btnStartAudio.setImageResource(R.mipmap.soundstop);
            btnStartAudioBoolean = true;
//            恢复和重新播放操作
            if (binding.seekbarAudio.getProgress() == 0 && countDownTimerplaySoundTaskMp3 == null) {
                try {
//                    type4 区分是小题音频
                    if (map_Task.get(exNum).getQuestionTypeId().equals("4")) {
                        JSONObject jsonObject = getQuestionContent();
//                        按小题播放音频
                        if (jsonObject.getString("sortDirection").equals("2")) {
                            JSONArray contentList = jsonObject.getJSONArray("contentList");
                            String s = map_speech_questions_index.get(exNum);
                            Log.i("播放音频题号", s);
                            for (int i = 0; i < contentList.length(); i++) {
                                JSONObject jsonObject1 = contentList.getJSONObject(i);
                                if (s.equals(jsonObject1.getString("num"))) {
                                    playSoundTaskMp3(jsonObject1.getString("titleSound"));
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
                sPlayer.start();
                Log.i("恢复进度", "恢复");
                // A timer is reused only while it is live; pauseStarAudio cancels it and sets it
                // to null, because a cancelled Timer throws IllegalStateException if scheduled
                // again.
                if (countDownTimerplaySoundTaskMp3 == null)
                    countDownTimerplaySoundTaskMp3 = new Timer();
                // Every 500 ms, on the timer thread, the position is pushed to the UI thread;
                // 65000 ms shows as timeConversion(65) and sets progress to 65000.
                countDownTimerplaySoundTaskMp3.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (sPlayer.getMediaPlayer() != null) {
                            runOnUiThread(() -> {
                                String time = TimeUtils.timeConversion(sPlayer.getMediaPlayer().getCurrentPosition() / 1000);
                                binding.tvTimeStart.setText(time);
                                binding.seekbarAudio.setProgress(sPlayer.getMediaPlayer().getCurrentPosition());
                            });
                        }
                    }
                }, 0, 500);
            }

        } else {
            pauseStarAudio();
        }
    }

    //    按指定的小题下标播放音频
    public void startPlayerTaskAudioTask04(String index) {
        if (!btnStartAudioBoolean) {
            myAudioStop();
            binding.btnStartAudio.setImageResource(R.mipmap.soundstop);
            btnStartAudioBoolean = true;
//            恢复和重新播放操作
            if (binding.seekbarAudio.getProgress() == 0 && countDownTimerplaySoundTaskMp3 == null) {
                try {
//                    type4 区分是小题音频
                    if (map_Task.get(exNum).getQuestionTypeId().equals("4")) {
                        JSONObject jsonObject = getQuestionContent();

//                        按小题播放音频
                        if (jsonObject.getString("sortDirection").equals("2")) {
                            JSONArray contentList = jsonObject.getJSONArray("contentList");
                            Log.i("播放音频题号", index);
                            // Here index is a position in contentList, not a "num" value; it must
                            // be a decimal within range, and a non-number throws
                            // NumberFormatException, which the JSONException catch does not
                            // handle.
                            playSoundTaskMp3(contentList.getJSONObject(Integer.parseInt(index)).getString("titleSound"));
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
                sPlayer.start();
                Log.i("恢复进度", "恢复");
                if (countDownTimerplaySoundTaskMp3 == null)
                    countDownTimerplaySoundTaskMp3 = new Timer();
                countDownTimerplaySoundTaskMp3.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (sPlayer.getMediaPlayer() != null) {
                            runOnUiThread(() -> {
                                String time = TimeUtils.timeConversion(sPlayer.getMediaPlayer().getCurrentPosition() / 1000);
                                binding.tvTimeStart.setText(time);
                                binding.seekbarAudio.setProgress(sPlayer.getMediaPlayer().getCurrentPosition());
                            });
                        }
                    }
                }, 0, 500);
            }

        } else {
            pauseStarAudio();
        }
    }

    public void pauseStarAudio() {
        // Cancel and clear the timer so the next start builds a fresh one instead of scheduling on
        // a cancelled Timer.
        if (countDownTimerplaySoundTaskMp3 != null) {
            countDownTimerplaySoundTaskMp3.cancel();
            countDownTimerplaySoundTaskMp3 = null;
        }
        binding.btnStartAudio.setImageResource(R.mipmap.soundstar);
        btnStartAudioBoolean = false;
        sPlayer.pause();
    }

    /**
     * 对语音评测结果解析
     */
    private void setResultScore(final String result) {
        try {
            JSONObject json = new JSONObject(result);
            JSONObject result_json;
            // Only errId 53001 gets a message and an early return. Any other error falls through
            // to getJSONObject("result"), which throws when that key is missing. The outer catch
            // then logs it, and no score is stored.
            if (json.has("errId")) {
                String error = json.getString("errId");
                if (error.equals("53001")) {
                    toast("识别错误，单词超过最大数量，请联系管理员");
                    return;

                }
            }
            result_json = json.getJSONObject("result");
            Log.i("声通语音评分结果分", result_json.toString());
            // The type was stored for this tab by answerSoundTypeLable when recording started. If
            // no recording started for the tab, this is null, equals throws, and the outer catch
            // swallows it.
            String answerType = answerSoundTypeLableMap.get(exNum);
            Log.i("答题状态是句子还是单词", answerType);
            ExercisesScoreRulesBean.SoundStandardBean sound_standard = exercisesScoreRulesBean.getSoundStandard();
            //记录语音题的题目和模块（单题，对话题，角色扮演题）
            String exNumPower; //得分
            if (answerType.equals("word")) {
                int powerA = sound_standard.getWord().getPronunciation();
                // Each weight comes from the score rules as a percentage and is divided by 100
                // before it scales a raw engine score. With weights 50/30/20 and scores 80/70/90,
                // the parts come to about 40, 21 and 18, about 79 in all.
                double pronunciation_power_word = Double.parseDouble(divideNum(powerA, 100, true)); //发音得分所占权重
                Log.i("发音得分", pronunciation_power_word + "");
                powerA = sound_standard.getWord().getPhoneme();
                double phoneme_power_word = Double.parseDouble(divideNum(powerA, 100, true)); //音素得分所占权重
                powerA = sound_standard.getWord().getAccent();
                double accent_power_word = Double.parseDouble(divideNum(powerA, 100, true)); //重音得分所占权重
                //声通得分
                String pronunciation_word = result_json.getString("pronunciation");
                Log.i("声通发音得分", pronunciation_word + "---");
                String stress_word = result_json.getString("stress");
                Log.i("声通重音得分", stress_word + "---");
                // Only the phonemes of the first entry in "words" are averaged; any further words
                // in the result are ignored.
                JSONArray jsonArrays = result_json.getJSONArray("words").getJSONObject(0).getJSONArray("phonemes");
                int avergePhoneme = 0;
                for (int i = 0; i < jsonArrays.length(); i++) {
                    int phonemes_word = Integer.parseInt(jsonArrays.getJSONObject(i).getString("pronunciation"));
                    avergePhoneme += phonemes_word;
                }
                // The phoneme sum and the count are both ints, so the average is an integer.
                avergePhoneme = divideNum(avergePhoneme, jsonArrays.length());
                Log.i("声通因素细节得分", avergePhoneme + "---");
                int pronunciation_score = multiply(Integer.parseInt(pronunciation_word), pronunciation_power_word);
                int stress_score = multiply(Integer.parseInt(stress_word), accent_power_word);
                int phoneme_score = multiply(avergePhoneme, phoneme_power_word);
                if (getTaskBean().getQuestionTypeId().equals("4") || getTaskBean().getQuestionTypeId().equals("6") || getTaskBean().getQuestionTypeId().equals("18")) {
                    String indexNum = map_speech_questions_index.get(exNum);
                    if (getTaskBean().getQuestionTypeId().equals("6") && getQuestionContent().getString("answerRule").equals("2")) {
                        // The seven slots are fixed: pronunciation, phoneme average, stress,
                        // integrity, fluency, rhythm, overall. Word results fill only the first
                        // three and leave the rest empty.
                        audioShengTongInfo.put(getquestionId(), new String[]{pronunciation_word + "", avergePhoneme + "", stress_word + "", "", "", "", ""});
                    } else {
                        // For question types 4, 6 and 18 each sub-question gets its own key,
                        // question id plus "-" plus the sub-question number. Type 6 with
                        // answerRule "2" uses the bare id, so each new recording there replaces
                        // the previous one.
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{pronunciation_word + "", avergePhoneme + "", stress_word + "", "", "", "", ""});
                    }
                } else {
                    //记录本地声通分析结果
                    audioShengTongInfo.put(getquestionId(), new String[]{pronunciation_word + "", avergePhoneme + "", stress_word + "", "", "", "", ""});
                }
                Log.i("最终得分1", pronunciation_score + "");
                Log.i("最终得分2", phoneme_score + "");
                Log.i("最终得分3", stress_score + "");
                // The word score is the sum of the three weighted parts. It is an exact total only
                // if the three weights add up to 100.
                exNumPower = String.valueOf(additionNum(additionNum(pronunciation_score, stress_score), phoneme_score));
                Log.i("单词-最终得分 ", exNumPower + "");
            } else if (answerType.equals("sentence")) {
                ExercisesScoreRulesBean.SoundStandardBean.SentenceBean sentence = sound_standard.getSentence();
                int powerA = sentence.getPronunciation();
                double pronunciation_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                powerA = sentence.getIntegrity();
                double integrity_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                powerA = sentence.getFluency();
                double fluency_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                powerA = sentence.getRhythm();
                double rhythm_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                powerA = sentence.getGrammar();
                double grammar_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                //声通得分
                String pronunciation_sentence = result_json.getString("pronunciation");
                String integrity_sentence = result_json.getString("integrity");
                String fluency_sentence = result_json.getString("fluency");
                String rhythm_sentence = result_json.getString("rhythm");
                String grammar_sentence = result_json.getString("overall");

                int pronunciation_score = multiply(Integer.parseInt(pronunciation_sentence), pronunciation_power_sentence);
                int integrity_score = multiply(Integer.parseInt(integrity_sentence), integrity_power_sentence);
                int fluency_score = multiply(Integer.parseInt(fluency_sentence), fluency_power_sentence);
                int rhythm_score = multiply(Integer.parseInt(rhythm_sentence), rhythm_power_sentence);
                int grammar_score = multiply(Integer.parseInt(grammar_sentence), grammar_power_sentence);

                Log.i("句子-句子发音得分a ", pronunciation_score + "");
                Log.i("句子-句子发音得分b ", integrity_score + "");
                Log.i("句子-句子发音得分c ", fluency_score + "");
                Log.i("句子-句子发音得分d ", rhythm_score + "");
                Log.i("句子-句子发音得分e ", grammar_score + "");
                if (getTaskBean().getQuestionTypeId().equals("4") || getTaskBean().getQuestionTypeId().equals("6") || getTaskBean().getQuestionTypeId().equals("18")) {
                    String indexNum = map_speech_questions_index.get(exNum);
                    if (getTaskBean().getQuestionTypeId().equals("6") && getQuestionContent().getString("answerRule").equals("2")) {
                        // Sentence, paragraph and expand results leave the phoneme and stress
                        // slots empty. The last slot holds the engine's "overall" value, which
                        // this code treats as the grammar score.
                        audioShengTongInfo.put(getquestionId(), new String[]{pronunciation_sentence + "", "", "", integrity_sentence + "", fluency_sentence + "", rhythm_sentence + "", grammar_sentence + ""});
                    } else {
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{pronunciation_sentence + "", "", "", integrity_sentence + "", fluency_sentence + "", rhythm_sentence + "", grammar_sentence + ""});
                    }
                    Log.i("句子-声通角色扮演评分 indexNum", indexNum + "");
                    Log.i("句子-声通角色扮演评分 indexNum", audioShengTongInfo.toString());
                } else {
                    //记录本地声通分析结果
                    audioShengTongInfo.put(getquestionId(), new String[]{pronunciation_sentence + "", "", "", integrity_sentence + "", fluency_sentence + "", rhythm_sentence + "", grammar_sentence + ""});
                }
                // The sentence and paragraph score sums five weighted parts.
                exNumPower = String.valueOf(additionNum(additionNum(additionNum(pronunciation_score, integrity_score), additionNum(fluency_score, rhythm_score)), grammar_score));
                Log.i("句子-最终得分 ", exNumPower + "");
            } else if (answerType.equals("paragraph")) {
                ExercisesScoreRulesBean.SoundStandardBean.ParagraphBean paragraph = sound_standard.getParagraph();
                int powerA = paragraph.getPronunciation();
                double pronunciation_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                powerA = paragraph.getIntegrity();
                double integrity_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                powerA = paragraph.getFluency();
                double fluency_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                powerA = paragraph.getRhythm();
                double rhythm_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                powerA = paragraph.getGrammar();
                double grammar_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                Log.i("段落pronunciation_power_sentence", pronunciation_power_sentence + "");
                Log.i("段落integrity_power_sentence", integrity_power_sentence + "");
                Log.i("段落fluency_power_sentence", fluency_power_sentence + "");
                Log.i("段落rhythm_power_sentence", rhythm_power_sentence + "");
                Log.i("段落grammar_power_sentence", grammar_power_sentence + "");


                //声通得分
                String pronunciation_sentence = result_json.getString("pronunciation");
                String integrity_sentence = result_json.getString("integrity");
                String fluency_sentence = result_json.getString("fluency");
                String rhythm_sentence = result_json.getString("rhythm");
                String grammar_sentence = result_json.getString("overall");

                int pronunciation_score = multiply(Integer.parseInt(pronunciation_sentence), pronunciation_power_sentence);
                int integrity_score = multiply(Integer.parseInt(integrity_sentence), integrity_power_sentence);
                int fluency_score = multiply(Integer.parseInt(fluency_sentence), fluency_power_sentence);
                int rhythm_score = multiply(Integer.parseInt(rhythm_sentence), rhythm_power_sentence);
                int grammar_score = multiply(Integer.parseInt(grammar_sentence), grammar_power_sentence);

                Log.i("段落和其他-得分a ", pronunciation_score + "");
                Log.i("段落和其他-得分b ", integrity_score + "");
                Log.i("段落和其他-得分c ", fluency_score + "");
                Log.i("段落和其他-得分d ", rhythm_score + "");
                Log.i("段落和其他-得分e ", grammar_score + "");
                if (getTaskBean().getQuestionTypeId().equals("4") || getTaskBean().getQuestionTypeId().equals("6") || getTaskBean().getQuestionTypeId().equals("18")) {
                    String indexNum = map_speech_questions_index.get(exNum);
                    if (getTaskBean().getQuestionTypeId().equals("6") && getQuestionContent().getString("answerRule").equals("2")) {
                        audioShengTongInfo.put(getquestionId(), new String[]{pronunciation_sentence + "", "", "", integrity_sentence + "", fluency_sentence + "", rhythm_sentence + "", grammar_sentence + ""});
                    } else {
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{pronunciation_sentence + "", "", "", integrity_sentence + "", fluency_sentence + "", rhythm_sentence + "", grammar_sentence + ""});
                    }
                } else {
                    //记录本地声通分析结果
                    audioShengTongInfo.put(getquestionId(), new String[]{pronunciation_sentence + "", "", "", integrity_sentence + "", fluency_sentence + "", rhythm_sentence + "", grammar_sentence + ""});
                }
                exNumPower = String.valueOf(additionNum(additionNum(additionNum(pronunciation_score, integrity_score), additionNum(fluency_score, rhythm_score)), grammar_score));
                Log.i("段落和其他-最终得分 ", exNumPower + "");
            } else if (answerType.equals("expand")) {
                ExercisesScoreRulesBean.SoundStandardBean.ExpandBean expand = sound_standard.getExpand();
                int powerA = expand.getPronunciation();
                double pronunciation_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                powerA = expand.getIntegrity();
                double integrity_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                powerA = expand.getFluency();
                double fluency_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                powerA = expand.getGrammar();
                double grammar_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                Log.i("段落pronunciation_power_sentence", pronunciation_power_sentence + "");
                Log.i("段落integrity_power_sentence", integrity_power_sentence + "");
                Log.i("段落fluency_power_sentence", fluency_power_sentence + "");
                Log.i("段落grammar_power_sentence", grammar_power_sentence + "");


                //声通得分
                String pronunciation_sentence = result_json.getString("pronunciation");
                String integrity_sentence = result_json.getString("integrity");
                String fluency_sentence = result_json.getString("fluency");
                String grammar_sentence = result_json.getString("overall");

                int pronunciation_score = multiply(Integer.parseInt(pronunciation_sentence), pronunciation_power_sentence);
                int integrity_score = multiply(Integer.parseInt(integrity_sentence), integrity_power_sentence);
                int fluency_score = multiply(Integer.parseInt(fluency_sentence), fluency_power_sentence);
                int grammar_score = multiply(Integer.parseInt(grammar_sentence), grammar_power_sentence);

                Log.i("段落和其他-得分a ", pronunciation_score + "");
                Log.i("段落和其他-得分b ", integrity_score + "");
                Log.i("段落和其他-得分c ", fluency_score + "");
                Log.i("段落和其他-得分e ", grammar_score + "");
                if (getTaskBean().getQuestionTypeId().equals("4") || getTaskBean().getQuestionTypeId().equals("6") || getTaskBean().getQuestionTypeId().equals("18")) {
                    String indexNum = map_speech_questions_index.get(exNum);
                    if (getTaskBean().getQuestionTypeId().equals("6") && getQuestionContent().getString("answerRule").equals("2")) {
                        // Expand has no rhythm weight, so its rhythm slot stays empty.
                        audioShengTongInfo.put(getquestionId(), new String[]{pronunciation_sentence + "", "", "", integrity_sentence + "", fluency_sentence + "", "", grammar_sentence + ""});
                    } else {
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{pronunciation_sentence + "", "", "", integrity_sentence + "", fluency_sentence + "", "", grammar_sentence + ""});
                    }
                } else {
                    //记录本地声通分析结果
                    audioShengTongInfo.put(getquestionId(), new String[]{pronunciation_sentence + "", "", "", integrity_sentence + "", fluency_sentence + "", "", grammar_sentence + ""});
                }
                // The expand score sums four weighted parts.
                exNumPower = String.valueOf(additionNum(additionNum(pronunciation_score, integrity_score), additionNum(fluency_score, grammar_score)));
                Log.i("段落-最终得分 ", exNumPower + "");
            } else {
                // Any type other than the four handled above leaves the score empty. Maps below
                // then store "", and the parseInt before showStar throws into the outer catch, so
                // no star is shown.
                exNumPower = "";
            }


            TaskInfoBean exercises_answer_bean = getTaskBean();
            if (exercises_answer_bean.getQuestionTypeId().equals("4") || exercises_answer_bean.getQuestionTypeId().equals("6") || exercises_answer_bean.getQuestionTypeId().equals("18")) {
                String indexNum = map_speech_questions_index.get(exNum);
                // Scores build up per tab, keyed by sub-question number. Recording the same
                // sub-question again overwrites its earlier score.
                if (startRecordMap.get(exNum) != null) {
                    startRecordMap.get(exNum).put(indexNum, exNumPower + "");
                } else {
                    Map<String, String> recordMap = new HashMap<>();
                    recordMap.put(indexNum, exNumPower + "");
                    startRecordMap.put(exNum, recordMap);
                }
                List<String> scoreList = new ArrayList<>();
                // The list follows HashMap iteration order, not sub-question number order, so a
                // consumer cannot rely on position to tell sub-questions apart.
                for (Map.Entry<String, String> entry : startRecordMap.get(exNum).entrySet()) {
                    String mapKey = entry.getKey();
                    scoreList.add(entry.getValue());
                }
                answerListMap.put(getquestionId(), scoreList);
                // Type 6 writes to answerAudioMap as well, unless answerRule is "1". The value is
                // the score of the latest recording only.
                if (exercises_answer_bean.getQuestionTypeId().equals("6")) {
                    if (!getQuestionContent().getString("answerRule").equals("1")) {
                        answerAudioMap.put(getquestionId(), exNumPower + "");
                    }
                }


            } else {
                answerAudioMap.put(getquestionId(), exNumPower + "");
            }

            TaskInfoBean object = map_Task.get(exNum);
            JSONObject topic = null;

            topic = getQuestionContent();
            if (object.getQuestionTypeId().equals("4")) {
                JSONArray contentArray = topic.getJSONArray("contentList");
                String indexNum = map_speech_questions_index.get(exNum);
                for (int i = 0; i < contentArray.length(); i++) {
                    JSONObject question = contentArray.getJSONObject(i);
                    if (indexNum.equals(question.getString("num"))) {
                        Log.i("录音答案", question.getString("answerText"));
                        // Advancing to the next sub-question happens only when exitQuizOrCutOut is
                        // 1.
                        if (exitQuizOrCutOut == 1) {
                            next04(indexNum, contentArray.length());
                        }
                    }
                }

            } else if (object.getQuestionTypeId().equals("6")) {
                JSONArray contentArray = topic.getJSONArray("contentList");
                //indexNum就代表第几个子标签
                String indexNum = map_speech_questions_index.get(exNum);

                for (int i = 0; i < contentArray.length(); i++) {
                    JSONObject question = contentArray.getJSONObject(i);
                    if (indexNum.equals(question.getString("num"))) {
                        Log.i("录音答案", question.getString("answerText"));

                        if (topic.getString("answerRule").equals("1")) {
                            if (exitQuizOrCutOut == 1) {
                                next06(indexNum, contentArray.length());
                            }
                        } else {
                            // For type 6 with any answerRule other than "1", the result goes
                            // through the scoreNext path below instead of showing a star.
                            autoNextBoolean = true;
                        }
                    }
                }
            }
            // With exitQuizOrCutOut at 0 the score is stored but no star or next step follows.
            // Values other than 0 and 1 still reach the star or next step, but skip the type 4/6
            // advance above.
            if (exitQuizOrCutOut == 0) {
                return;
            }
            // autoNextBoolean is a boxed Boolean. If it is still null here, unboxing throws and
            // the outer catch swallows it. Within this code it is only ever set to true, never
            // back to false.
            if (autoNextBoolean) {
                try {
                    scoreNext();
                    binding.btnNext.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showStar(Integer.parseInt(exNumPower + ""), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the raw sound type for the current tab so setResultScore can pick the matching
     * weight set, and returns the engine core type.
     */
    private String answerSoundTypeLable(String resultText) {
        Log.i("语音题类型", resultText);
        answerSoundTypeLableMap.put(exNum, resultText);
        if (resultText.equals("word")) {
            recordingTypeFlag = "word";
            return "word.eval";
        } else if (resultText.equals("sentence")) {
            recordingTypeFlag = "sentence";
            return "sent.eval.pro";
        } else if (resultText.equals("paragraph")) {
            recordingTypeFlag = "paragraph";
            return "para.eval";
        } else if (resultText.equals("expand")) {
            recordingTypeFlag = "expand";
            return "open.eval";
        }
        // Unknown types are sent to the engine as paragraph evaluation. The map still holds the
        // raw text, though, so setResultScore matches no branch and leaves the score empty.
        return "para.eval";
    }

    private void startRecord() {
        // Any star audio is paused first, so it does not play during the recording.
        pauseStarAudio();
        RecordSetting setting = new RecordSetting();

        setting.setCoreProvideType("cloud");
        // This default core type stays in effect when no content entry's "num" matches the current
        // sub-question number.
        setting.setCoreType("word.eval");

        TaskInfoBean object = map_Task.get(exNum);
        try {
            JSONObject topic = null;

            topic = getQuestionContent();
            if (object.getQuestionTypeId().equals("4")) {
                JSONArray contentArray = topic.getJSONArray("contentList");
                // A missing entry for this tab makes indexNum null, and the equals call below
                // throws a NullPointerException. Only JSONException is caught here, so it
                // propagates to the caller.
                String indexNum = map_speech_questions_index.get(exNum);
                for (int i = 0; i < contentArray.length(); i++) {
                    JSONObject question = contentArray.getJSONObject(i);
                    if (indexNum.equals(question.getString("num"))) {
                        Log.i("录音答案", question.getString("answerText"));
                        setting.setCoreType(answerSoundTypeLable(question.getString("answerSoundType")));
                        setting.setRefText(question.getString("answerText"));
                    }
                }
            } else if (object.getQuestionTypeId().equals("6")) {
                JSONArray contentArray = topic.getJSONArray("contentList");
                //indexNum就代表第几个子标签
                String indexNum = map_speech_questions_index.get(exNum);

                for (int i = 0; i < contentArray.length(); i++) {
                    JSONObject question = contentArray.getJSONObject(i);
                    if (indexNum.equals(question.getString("num"))) {
                        Log.i("录音答案", question.getString("answerText"));
                        setting.setCoreType(answerSoundTypeLable(question.getString("answerSoundType")));
                        setting.setRefText(question.getString("answerText"));
                        // Setting the flag here, before the result arrives, decides whether
                        // setResultScore takes the scoreNext path.
                        if (!topic.getString("answerRule").equals("1")) {
                            autoNextBoolean = true;
                        }
                    }
                }
            } else {
                // Every type other than 4 and 6 lands here, including type 18. It reads answerText
                // and answerSoundType from the question itself rather than from contentList.
                Log.i("单语音题", autoNextBoolean + "-----");
                autoNextBoolean = true;
                String text = topic.getString("answerText");
                setting.setCoreType(answerSoundTypeLable(topic.getString("answerSoundType")));
                Log.i("录音答案-单语音题", text);
                setting.setRefText(text);
            }

            // The result comes back through mOnRecorderListener, which is expected to pass it to
            // setResultScore.
            SkEgnManager.getInstance(this).startRecord(setting, mOnRecorderListener);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public void btnRecording() {
        binding.btnRecording.setOnClickListener(v -> {
            // Repeated taps inside the fast-click window are ignored, so a start and a stop cannot
            // fire from one double tap.
            if (Tools.isFastDoubleClicklong()) return;
            // All playback is reset and stopped before anything else, so no earlier audio keeps
            // running once recording or the type 18 dialog starts.
            restorativeAudioState();
            stopAudioAll();
            //题型5需先选择答案才能录音
            if (getTaskBean().getQuestionTypeId().equals("5")) {
                String task05 = answerMap.get(getquestionId());
                // An empty string counts as no answer, the same as a missing entry.
                if (task05 == null || task05.length() == 0) {
                    toast("请完成选项作答后，在进行录音");
                    return;
                }
            }
            // The current video is finished through onCompletion before recording. A player with
            // an empty url is left alone.
            if (Jzvd.CURRENT_JZVD != null && !Jzvd.CURRENT_JZVD.video_url.equals("")) {
                Jzvd.CURRENT_JZVD.onCompletion();
            }
            // Type 18 never records here. It opens the answer dialog only when
            // audio18CompletionStatus is exactly 1, and any other value only shows the loading
            // toast.
            if (getTaskBean().getQuestionTypeId().equals("18")) {
                if (audio18CompletionStatus==1) {
                    stopMyBtnAnimation();
                    dialog_taskAiAnswer = new Dialog_TaskAiAnswer();
                    dialog_taskAiAnswer.show();
                }else {
                  toast("正在加载，请等待...");
                }
            } else {
                // The flag is set only after speechStart. While it is true, a tap calls speechStop
                // instead of starting again.
                if (btnRecordingBoolean == false) {
                    speechStart();
                    btnRecordingBoolean =true;
                } else {
                    speechStop();
                }
            }
        });
    }

    /**
     * Converts the raw score with scoreFinal, stores it in scoreMap under exNum along with whether
     * the record button was visible, then plays a sound and shows a star image.
     */
    public void showStar(int sorceTemp) {
        // Without a paper standard nothing is stored in scoreMap, and only the toast is shown.
        if (exercisesScoreRulesBean.getPaperStandard()==null){
            toast("评分接口获取失败");
            return;
        }
        ExercisesScoreRulesBean.PaperStandardBean paperStandard = exercisesScoreRulesBean.getPaperStandard();
        int sorce = scoreFinal(sorceTemp);
        Log.i("得分",""+sorce);

        boolean btnRecordingVis = (binding.btnRecording.getVisibility() == View.VISIBLE?true:false);
        scoreMap.put(exNum,new TaskScoreBean(btnRecordingVis,sorce));
        Log.i("储存单题评分", scoreMap.toString());
        if(exitQuizOrCutOut==0){
            return;
        }

        // Both 0 and -1 play the oops sound. Every other value, including other negatives, plays
        // the good sound.
        if (sorce ==0 || sorce==-1) {
            playSound(R.raw.audiooops);
        }else{
            playSound(R.raw.audiogood);
        }

        // Thresholds are checked from highest to lowest and the first match wins, so they must be
        // in descending order. For example, with fiveStar 90 and halfFourStar 80, a score of 85
        // gets imgstart9. The last branch is always true when reached, so every score gets an
        // image.
        if (sorce >= paperStandard.getFiveStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart10);
        } else if (sorce >= paperStandard.getHalfFourStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart9);
        } else if (sorce >= paperStandard.getFourStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart8);
        } else if (sorce >= paperStandard.getHalfThreeStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart7);
        } else if (sorce >= paperStandard.getThreeStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart6);
        } else if (sorce >= paperStandard.getHalfTwoStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart5);
        } else if (sorce >= paperStandard.getTwoStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart4);
        } else if (sorce >= paperStandard.getHalfOneStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart3);
        } else if (sorce >= paperStandard.getOneStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart2);
        } else if (sorce >= paperStandard.getHalfStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart1);
        }else if(sorce < paperStandard.getHalfStar()){
            binding.guliIv.setImageResource(R.mipmap.imgstart0);
        }

        binding.guliIv.setVisibility(View.VISIBLE);
        // The image grows from 30% to full size over 500 ms with a spring curve. It is hidden 1600
        // ms after the start, which is about 1.1 s after the animation ends.
        ObjectAnimator itemAnimtorX = ObjectAnimator.ofFloat(binding.guliIv, "scaleX", new float[]{.3F, 1F});
        ObjectAnimator itemAnimtorY = ObjectAnimator.ofFloat(binding.guliIv, "scaleY", new float[]{.3F, 1F});
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(500);
        animSet.setInterpolator(new SpringScaleInterpolator(0.4f));
        animSet.playTogether(itemAnimtorX, itemAnimtorY);
        animSet.start();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                binding.guliIv.setVisibility(View.GONE);
            }
        },1600);
    }

    /**
     * Shows the score as given. Unlike showStar(int), it does not apply scoreFinal, does not write
     * to scoreMap, and does not check exitQuizOrCutOut.
     */
    public void showStar(int sorce, boolean success) {
        if (exercisesScoreRulesBean.getPaperStandard()==null){
            toast("评分接口获取失败");
            return;
        }
        ExercisesScoreRulesBean.PaperStandardBean paperStandard = exercisesScoreRulesBean.getPaperStandard();
        if (sorce ==0 || sorce==-1) {
            playSound(R.raw.audiooops);
        }else{
            playSound(R.raw.audiogood);
        }
        if (sorce >= paperStandard.getFiveStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart10);
        } else if (sorce >= paperStandard.getHalfFourStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart9);
        } else if (sorce >= paperStandard.getFourStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart8);
        } else if (sorce >= paperStandard.getHalfThreeStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart7);
        } else if (sorce >= paperStandard.getThreeStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart6);
        } else if (sorce >= paperStandard.getHalfTwoStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart5);
        } else if (sorce >= paperStandard.getTwoStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart4);
        } else if (sorce >= paperStandard.getHalfOneStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart3);
        } else if (sorce >= paperStandard.getOneStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart2);
        } else if (sorce >= paperStandard.getHalfStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart1);
        }else if(sorce < paperStandard.getHalfStar()){
            binding.guliIv.setImageResource(R.mipmap.imgstart0);
        }
        binding.guliIv.setVisibility(View.VISIBLE);
        ObjectAnimator itemAnimtorX = ObjectAnimator.ofFloat(binding.guliIv, "scaleX", new float[]{.3F, 1F});
        ObjectAnimator itemAnimtorY = ObjectAnimator.ofFloat(binding.guliIv, "scaleY", new float[]{.3F, 1F});
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(500);
        animSet.setInterpolator(new SpringScaleInterpolator(0.4f));
        animSet.playTogether(itemAnimtorX, itemAnimtorY);
        animSet.start();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                binding.guliIv.setVisibility(View.GONE);
            }
        },1600);
    }

    /*------------------------*/
    public String getquestionId(){
        // An exNum outside the list throws IndexOutOfBoundsException. A null entry yields "",
        // which then becomes the answerMap key.
        if(listTaskJsonObject.get(exNum)!=null){
            return listTaskJsonObject.get(exNum).getId();
        }else{
            return "";
        }
    }

    public String getquestionTypeId(){
        if(listTaskJsonObject.get(exNum)!=null){
            return listTaskJsonObject.get(exNum).getQuestionTypeId();
        }else{
            return "";
        }
    }

    /*------------------------*/

    /**
     * 获取当前题的题干内容，解析失败返回null
     */
    private JSONObject getQuestionContent() {
        try {
            // Only JSON parse failures are caught and turned into null. A missing map_Task entry
            // throws NullPointerException out of this method.
            String questionContent = map_Task.get(exNum).getQuestionContent();
            Log.i("题干信息", questionContent);
            Log.i("题干信息 题型", getTaskBean().toString());
            return new JSONObject(questionContent);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null when map_Task has no entry for exNum.
     */
    private TaskInfoBean getTaskBean(){
        try {
            if (map_Task.get(exNum) != null) {
                TaskInfoBean taskInfoBean = map_Task.get(exNum);
                return taskInfoBean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*------------------------*/
    /*
     * main[1]
     * */
    private View task01() throws JSONException {
        JSONObject obj=getQuestionContent();
        Log.i("task01",obj.toString());
        // "2" selects the baseTask1 layout and any other value selects baseTask1arrange1. A
        // missing "arrange" key throws JSONException. Both listeners behave the same.
        if(obj.getString("arrange").equals("2")){
            return baseTask1(obj.getString("layout"), obj, new ExercisesStartAudioInterface() {
                @Override
                public void audioOnClick(String url) {
                    restorativeAudioState();
                    myAudioStart(url);
                }

                @Override
                public void audioOnClick(String url, ImageView img) {
                    restorativeAudioState();
                    startMyBtnAudio_AnimationDrawable(img);
                    myAudioStart(url);
                }

                @Override
                public void indexOnClick(String index) {
                    // Each choice overwrites the stored answer for this question id, so only the
                    // last tap counts.
                    answerMap.put(getquestionId(),index);
                }
            });
        }else{
            return baseTask1arrange1(obj.getString("layout"), obj, new ExercisesStartAudioInterface() {
                @Override
                public void audioOnClick(String url) {
                    restorativeAudioState();
                    myAudioStart(url);
                }

                @Override
                public void audioOnClick(String url, ImageView img) {
                    restorativeAudioState();
                    startMyBtnAudio_AnimationDrawable(img);
                    myAudioStart(url);
                }

                @Override
                public void indexOnClick(String index) {
                    answerMap.put(getquestionId(),index);
                }
            });
        }
    }

    /**
     * main[2]
     */
    private View task02() throws JSONException {
        String questionContent = map_Task.get(exNum).getQuestionContent();
        JSONObject obj = new JSONObject(questionContent);
        View view = View.inflate(this, R.layout.task_02, null);
        JzvdStd jcvideoView = view.findViewById(R.id.jcvideoView);
        String titleVideo = obj.getString("titleVideo");
        Tools.loadCover01(this,titleVideo,jcvideoView.thumbImageView);
        /*------------------------*/
        ((TextView) view.findViewById(R.id.txt_title)).setText(getQuestionContent().getString("stem"));
        // The player is kept per exNum so it can be found again after this view is built. Playback
        // starts immediately.
        mapJzvdStd.put(exNum, jcvideoView);
        jcvideoView.setUp(titleVideo, "");
        jcvideoView.startVideo();
        // Starting or pausing the video stops speech and the button animation, so recording and
        // video do not run together.
        jcvideoView.onVideoStartListener = (String state) -> {
            if ("video_start".equals(state)) {
                speechStop();
                stopMyBtnAnimation();
            } else if ("video_pause".equals(state)) {
                speechStop();
                stopMyBtnAnimation();
            }
        };

        /*------------------------*/
        ((TextView) view.findViewById(R.id.txt_title)).setText(getQuestionContent().getString("stem"));
        return view;
    }

    /**
     * main[3]
     */
    private View task03() throws JSONException {
        return baseTask03(listTaskJsonObject.get(exNum));
    }

    /**
     * main[4]
     */
    private View task04() throws JSONException {
        // Type 4 hides the next button; sub-questions advance through next04 instead.
        binding.btnNext.setVisibility(View.GONE);
        TaskInfoBean taskInfoBean = map_Task.get(exNum);
        JSONObject questionContentObject = getQuestionContent();
        JSONObject o = (JSONObject) questionContentObject.getJSONArray("contentList").get(0);
        // The first item's "num" is stored only if this exNum has no position yet, so rebuilding
        // the view keeps the last position.
        if (map_speech_questions_index.get(exNum) == null) {
            map_speech_questions_index.put(exNum, o.getString("num"));
        }
        return baseTask04(taskInfoBean, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String index) {
               TaskNextIndexBean.Task04Index task04Index = map_index_next04.get(exNum);
                // The last sub-question is detected when the index string equals the item count,
                // for example "3" with three items.
                if(index.equals(task04Index.getList().size() + "")){
                    task04Boolean=true;
                    Log.i("task04 最后一题了",index+"---"+task04Index.getList().size());
                }
                Log.i("task04切换",  "切换" + index+"---"+task04Index.getList().size());
                try {
                    // With sortDirection "1" a switch only stops playback. Otherwise the new index
                    // is stored and that sub-question's audio plays.
                    if(getQuestionContent().getString("sortDirection").equals("1")){
                        myAudioStop();
                        pauseStarAudio();
                    }else{
                        restorativeAudioState();
                        map_speech_questions_index.put(exNum,  index);
                        stopAudioAll();
                        startPlayerTaskAudio();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public View baseTask04(TaskInfoBean taskInfoBean, ExercisesIndexInterface indexInterface) throws JSONException {
        View view = View.inflate(this, R.layout.task_04, null);
        ImageView img = view.findViewById(R.id.img);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        JSONObject jsonObject = new JSONObject(taskInfoBean.getQuestionContent());
        JSONArray jsonArray = jsonObject.getJSONArray("contentList");
        List<TaskNextIndexBean> list = new ArrayList<>();
        Boolean color = false;
        List<TaskInfoBean.Task04> listTask04 = new ArrayList<>();
        // Each contentList item becomes a Task04 plus an index entry whose id is its position as a
        // string ("0", "1", ...). Only the first entry starts selected, and only its photo and
        // stem are shown. An empty contentList leaves the title and image as inflated.
        for (int i = 0; i < jsonArray.length(); i++) {
            Log.i("循环题",i+"---");
            listTask04.add(gson.fromJson(jsonArray.getString(i), TaskInfoBean.Task04.class));
            if (i==0){
                list.add(new TaskNextIndexBean(i+"",color,true));
            }else{
                list.add(new TaskNextIndexBean(i+"",color,false));
            }
            if (i == 0) {
                if (listTask04.get(i).getTitlePhoto() != null && !listTask04.get(i).getTitlePhoto().isEmpty()) {
                    img.setVisibility(View.VISIBLE);
                    Tools.setImageViewSize(this, img);
                    Tools.loadImg(this, listTask04.get(i).getTitlePhoto(), img);
                } else {
                    img.setVisibility(View.GONE);
                }
                tvTitle.setText(listTask04.get(i).getStem());
            }
        }
        RecyclerView recyclerView=view.findViewById(R.id.recyclerView);
        Tools.recLineBreakLoad(recyclerView);
        BaseExercises.MyAdapterbaseTask04 task = new BaseExercises.MyAdapterbaseTask04(this,
                listTask04,
                img,
                tvTitle,
                R.layout.item_task04,
                list,
                new ExercisesIndexInterface() {
                    @Override
                    public void taskIndexOnClick(String index) {
                        restorativeAudioState();
                        speechStop();
                        stopMyBtnAnimation();
                        // Only an exact empty string hides the image here. A null photo takes the
                        // load path, whereas the initial setup treats null as missing.
                        if ("".equals(listTask04.get(Integer.parseInt(index)).getTitlePhoto())) {
                            img.setVisibility(View.GONE);
                        } else {
                            img.setVisibility(View.VISIBLE);
                            Tools.setImageViewSize(ExercisesActivity.this, img);
                            Tools.loadImg(ExercisesActivity.this, listTask04.get(Integer.parseInt(index)).getTitlePhoto(), img);
                        }
                        tvTitle.setText(listTask04.get(Integer.parseInt(index)).getStem());
                    }
                },
                indexInterface,
                new ExercisesIndexInterface() {
                    @Override
                    public void taskIndexOnClick(String index) {
                        restorativeAudioState();
                        speechStop();
                        stopMyBtnAnimation();
                        map_speech_questions_index.put(exNum,  index);
                        stopAudioAll();
                        startPlayerTaskAudioTask04(index);
                    }
                });
        recyclerView.setAdapter(task);
        // The list and adapter are kept per exNum so next04 and the click handler can reach them.
        // Rebuilding replaces the earlier entry.
        map_index_next04.put(exNum, new TaskNextIndexBean.Task04Index(list, task));
        return view;
    }

    /**
     * s must parse as an int, and position s must exist in the list. For example, with s "1" and i
     * 3, the entry at position 1 is selected, the listeners receive "1", and the stored index
     * becomes "2". When s is not below i, nothing is selected and autoNextBoolean is set instead.
     */
    public void next04(String s, int i) {
        Log.i("task04自动下一小题",s+"---"+i);
        int indexTemp = Integer.parseInt(s);
        TaskNextIndexBean.Task04Index task04Index = map_index_next04.get(exNum);
        List<TaskNextIndexBean> list = task04Index.getList();
        if (indexTemp < i) {
            autoNextBoolean = false;
            indexTemp += 1;
            list.set(indexTemp -1, new TaskNextIndexBean(s + "", false,true));
            BaseExercises.MyAdapterbaseTask04 myAdapterbaseTask04 = task04Index.getMyAdapterbaseTask04();
            //先全部取消选中，再选中当前小题
            for (int j = 0; j < list.size(); j++) {
                myAdapterbaseTask04.map.put(list.get(j).getId(),false);
            }
            myAdapterbaseTask04.map.put(list.get(indexTemp -1).getId(),true);
            myAdapterbaseTask04.exercisesIndexInterface.taskIndexOnClick(indexTemp -1 + "");
            myAdapterbaseTask04.shiji.taskIndexOnClick(indexTemp -1 + "");
            myAdapterbaseTask04.exercisesIndexInterface1.taskIndexOnClick(indexTemp -1 + "");
            map_speech_questions_index.put(exNum,  indexTemp + "");

            /*----------*/
            btnStartAudioBoolean =false;
            startPlayerTaskAudio();
            /*----------*/
        } else {
            Log.i("最后一题，录音完自动下一题", "最后一题，录音完自动下一题");
            autoNextBoolean = true;
        }
        // Runs in both branches, so the list is redrawn even when no entry changed.
        task04Index.getMyAdapterbaseTask04().notifyDataSetChanged();
    }

    /**
     * main[5]
     */
    private View task05() throws JSONException {
        TaskInfoBean taskInfoBean = map_Task.get(exNum);
        JSONObject obj=getQuestionContent();
        Log.i("task05",obj.toString());
        if(obj.getString("arrange").equals("2")){
            return baseTask05(taskInfoBean, new ExercisesStartAudioInterface() {
                @Override
                public void audioOnClick(String url) {
                    restorativeAudioState();
                    myAudioStart(url);
                }

                @Override
                public void audioOnClick(String url, ImageView img) {
                    restorativeAudioState();
                    startMyBtnAudio_AnimationDrawable(img);
                    myAudioStart(url);
                }

                @Override
                public void indexOnClick(String index) {
                    answerMap.put(getquestionId(),index);
                }
            });
        }else{
            return baseTask05arrange(taskInfoBean, new ExercisesStartAudioInterface() {
                @Override
                public void audioOnClick(String url) {
                    restorativeAudioState();
                    myAudioStart(url);
                }

                @Override
                public void audioOnClick(String url, ImageView img) {
                    restorativeAudioState();
                    startMyBtnAudio_AnimationDrawable(img);
                    myAudioStart(url);
                }

                @Override
                public void indexOnClick(String index) {
                    answerMap.put(getquestionId(),index);
                }
            });
        }
    }

    /**
     * Builds the type 06 page. On each page switch it stops all audio, restores the audio buttons
     * and stores the new sub-question number for this exercise.
     */
    private View task06() throws JSONException {
        TaskInfoBean taskInfoBean = map_Task.get(exNum);
        final JSONObject jsonObject = getQuestionContent();
        JSONObject jsonObject_motherTask_0 = jsonObject.getJSONArray("contentList").getJSONObject(0);
        String answerRule = jsonObject.getString("answerRule");
        jsonObject.getString("answerRule").equals("1");
        //小索引处理
        if (map_speech_questions_index.get(exNum) == null) {//判断有没有数据
            map_speech_questions_index.put(exNum, jsonObject_motherTask_0.getString("num"));
        }
        return baseTask06(taskInfoBean, answerRule, s -> {
        }, s -> {
            Log.i("切换", "切换" + s);
            TaskNextIndexBean.Task06Index task06Index = map_index_next06.get(exNum);
            // Sub-question numbers are compared as strings against the list size. For example,
            // with 3 sub-questions the flag is set when s is "3".
            if (s.equals("" + task06Index.getList().size())) {//切换到最后一题
                task04Boolean = true;
                Log.i("最后一题了", s + "---" + task06Index.getList().size());
            }
            Log.i("切换", s + "---" + task06Index.getList().size());
            stopAudioAll();
            restorativeAudioState();
            map_speech_questions_index.put(exNum, s);
        });
    }

    /**
     * Parses contentList into one Task04 per sub-question and one index entry each. It registers
     * the pager and the index list under exNum so that next06 can find them later.
     */
    public View baseTask06(TaskInfoBean taskInfoBean, String answerRule,
            ExercisesIndexInterface exercisesIndexInterface1, ExercisesIndexInterface viewpage) throws JSONException {
        View view = View.inflate(this, R.layout.task_06, null);
        CustomViewPager viewPager = view.findViewById(R.id.viewpager);
        RecyclerView recyclerViewIndex = view.findViewById(R.id.recyclerView);
        JSONArray contentList = new JSONObject(taskInfoBean.getQuestionContent()).getJSONArray("contentList");
        List listSliderIndex = new ArrayList<>();
        map_task06Viewpage.put(exNum, viewPager);
        List<TaskInfoBean.Task04> listTask04 = new ArrayList<>();
        Boolean b = false;
        for (int i = 0; i < contentList.length(); i++) {
            Log.i("循环题", i + "---");
            listTask04.add(gson.fromJson(contentList.getString(i), TaskInfoBean.Task04.class));
            // With answerRule "1" only entry 0 starts open and the rest start locked. Any other
            // rule opens every entry.
            if (answerRule.equals("1")) {//按顺序作答，只开放第一题
                if (i == 0) {
                    listSliderIndex.add(new TaskNextIndexBean("" + i, b, true));
                } else {
                    listSliderIndex.add(new TaskNextIndexBean("" + i, b, b));
                }
            } else {
                listSliderIndex.add(new TaskNextIndexBean("" + i, true, true));
            }
        }
        Map map = new HashMap<>();
        // A single sub-question needs no index strip, so it is hidden.
        if (listSliderIndex.size() == 1) {
            recyclerViewIndex.setVisibility(View.GONE);
        } else {
            recyclerViewIndex.setVisibility(View.VISIBLE);
        }
        BaseExercises.MyAdapterbaseTask06 myAdapterbaseTask06 = new BaseExercises.MyAdapterbaseTask06(map, listSliderIndex,
                listTask04, viewPager, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String index) {
            }
        }, exercisesIndexInterface1);
        Tools.recLoad(this, recyclerViewIndex, 1);
        recyclerViewIndex.setAdapter(myAdapterbaseTask06);
        viewpage06(viewPager, answerRule, listTask04, map, myAdapterbaseTask06, viewpage);
        map_index_next06.put(exNum, new TaskNextIndexBean.Task06Index(listSliderIndex, myAdapterbaseTask06));
        return view;
    }

    //进行当前进度处理
    public void next06(String num, int max) {
        int current_position = Integer.parseInt(num);
        TaskNextIndexBean.Task06Index task06Index = map_index_next06.get(exNum);
        List list = task06Index.getList();
        Boolean b = true;
        // Example: num "2", max 3 opens entry 2 and stores 3. The pager then allows pages 0 to 2,
        // and setCurrentItem(3) clamps to page 2. At or past max, only the auto-next flag is set.
        if (current_position < max) {
            autoNextBoolean = false;
            list.set(current_position, new TaskNextIndexBean("" + num, false, b));
            map_next06ViewPageIndex.put(exNum, current_position + 1);
        } else {
            autoNextBoolean = b;
            map_next06ViewPageIndex.put(exNum, current_position);
        }
        task06Index.getMyAdapterbaseTask06().notifyDataSetChanged();
        Log.i("滑动数量", map_next06ViewPageIndex.toString());
        ViewPager viewPager = map_task06Viewpage.get(exNum);
        // Forces getCount to be read again, since the count comes from map_next06ViewPageIndex.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(map_next06ViewPageIndex.get(exNum));
    }

    /**
     * One Task06Fragment is made per sub-question up front. getItem returns these same instances.
     */
    public void viewpage06(CustomViewPager viewPager, String answerRule, List<TaskInfoBean.Task04> listImgUrl, Map map,
            BaseExercises.MyAdapterbaseTask06 myAdapterbaseTask06, ExercisesIndexInterface exercisesIndexInterface1) {
        Log.i("主题", listImgUrl.toString());
        List<Fragment> myFragment = new ArrayList<>();
        for (int i = 0; i < listImgUrl.size(); i++) {
            String titlePhoto = listImgUrl.get(i).getTitlePhoto();
            myFragment.add(new Task06Fragment(titlePhoto));
        }
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return myFragment.get(position);
            }

            @Override
            public int getCount() {
                // Under answerRule "1" the count is the stored unlock count, or 1 before anything
                // has been answered. This keeps swipes from reaching locked pages.
                if (answerRule.equals("1")) {//按顺序作答时只能滑动到已开放的题目
                    Log.i("最大滑动 数量", "" + map_next06ViewPageIndex.get(exNum));
                    if (map_next06ViewPageIndex.get(exNum) != null) {
                        return map_next06ViewPageIndex.get(exNum);
                    }
                    return 1;
                }
                return listImgUrl.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Log.i("位置", "" + position);
                // Only the selected position is kept in the highlight map, so the index strip
                // marks exactly one entry.
                map.clear();
                map.put(String.valueOf(position), true);
                myAdapterbaseTask06.notifyDataSetChanged();
                exercisesIndexInterface1.taskIndexOnClick(listImgUrl.get(position).getNum());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    /**
     * Builds the type 07 page. The first sub-question number is seeded only when this exercise has
     * none stored.
     */
    private View task07() throws JSONException {
        //取出现在需要做的哪道母题
        final JSONObject jsonObject = getQuestionContent();
        JSONObject jsonObject_motherTask_0 = jsonObject.getJSONArray("contentList").getJSONObject(0);
        //小索引处理
        if (map_speech_questions_index.get(exNum) == null) {//判断有没有数据
            map_speech_questions_index.put(exNum, jsonObject_motherTask_0.getString("num"));
        }
        View view = baseTask07(getTaskBean());
        return view;
    }

    //底部播放按钮
    public void mediaPlayerTask07Start(String audioUrl) {
        try {
            Log.i("播放地址07", audioUrl);
            pauseStarAudio();
            myAudioStop();
            // A new player is built and prepared only when the seek bar is at 0 and no progress
            // timer exists. myAudioStop07 and the completion handler both restore this state.
            if (binding.seekbarAudioTask07.getProgress() == 0 && countDownTimerTask07 == null) {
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
                mediaPlayerTask07.prepare();
            } else {
                if (countDownTimerTask07 == null) {
                    countDownTimerTask07 = new Timer();
                }
                countDownTimerTask07.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (mediaPlayerTask07 != null) {
                            ExercisesActivity.this.runOnUiThread(() -> {
                                // The label shows whole seconds, while the seek bar works in
                                // milliseconds against max = duration. The timer refreshes both
                                // every 500 ms on the UI thread.
                                int currentPosition = mediaPlayerTask07.getCurrentPosition() / 1000;
                                String timeConversion = TimeUtils.timeConversion(currentPosition);
                                binding.tvTimeStartTask07.setText(timeConversion);
                                binding.seekbarAudioTask07.setProgress(mediaPlayerTask07.getCurrentPosition());
                            });
                        }
                    }
                }, 0, 500);
            }
            mediaPlayerTask07.setOnPreparedListener(mp -> {
                // The seek bar max is set from the duration in milliseconds. For example, 90500 ms
                // gives a max of 90500.
                int duration = mediaPlayerTask07.getDuration();
                binding.seekbarAudioTask07.setMax(duration);//总时间大小
                String durationStr = TimeUtils.formatDuringExercises(duration);
                binding.tvTimeEndTask07.setText("/" + durationStr);
                mp.start();
                seekbarAudioBooleanTask07 = false;
                if (mediaPlayerTask07 != null) {
                    if (countDownTimerTask07 == null) {
                        countDownTimerTask07 = new Timer();
                    }
                    //播放进度更新
                    countDownTimerTask07.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (mediaPlayerTask07 != null) {
                                runOnUiThread(() -> {
                                    int currentPosition = mediaPlayerTask07.getCurrentPosition() / 1000;
                                    String timeConversion = TimeUtils.timeConversion(currentPosition);
                                    binding.tvTimeStartTask07.setText(timeConversion);
                                    binding.seekbarAudioTask07.setProgress(mediaPlayerTask07.getCurrentPosition());
                                });
                            }
                        }
                    }, 0, 500);

                }
            });
            // The speed label drops its first character and parses the rest as a float. For
            // example, "x1.5" gives 1.5. A label that is not a number after its first character
            // makes parseFloat throw.
            setPlaySpeed(mediaPlayerTask07, Float.parseFloat(binding.tvTimeDoubleTask07.getText().toString().substring(1)));
            binding.seekbarAudioTask07.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags are handled here. The timer's own setProgress calls arrive
                    // with fromUser false.
                    if (fromUser) {
                        // Dragging to the end is treated the same as completion: the timer stops,
                        // the display returns to 00:00 and the button returns to play.
                        if (progress == seekBar.getMax()) {//音频结束位置，和完成监听做的一样的操作
                            if (countDownTimerTask07 != null) {//断掉播放进度条计时器
                                countDownTimerTask07.cancel();
                                countDownTimerTask07 = null;
                            }
                            binding.tvTimeStartTask07.setText("00:00");
                            seekBar.setProgress(0);
                            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
                            task07start1 = false;
                        } else {
                            // A seek only happens once a player exists, meaning playback has been
                            // started at least once.
                            if (mediaPlayerTask07 != null) {//只有在之前调用了一次播放才有效
                                mediaPlayerTask07.seekTo(progress);
                                String timeConversion = TimeUtils.timeConversion(progress / 1000);
                                binding.tvTimeStartTask07.setText(timeConversion);
                            }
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
        // On completion the display returns to the start state. Progress 0 with no timer means the
        // next play builds a fresh player.
        mediaPlayerTask07.setOnCompletionListener(mp -> {
            if (countDownTimerTask07 != null) {
                countDownTimerTask07.cancel();
                countDownTimerTask07 = null;
            }
            binding.tvTimeStartTask07.setText("00:00");
            binding.seekbarAudioTask07.setProgress(0);
            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
            task07start1 = false;
        });
    }

    /**
     * Pauses playback while keeping the player and its position, and stops the progress timer.
     */
    public void myAudioPuase07() {
        try {
            if (countDownTimerTask07 != null) {
                countDownTimerTask07.cancel();
                countDownTimerTask07 = null;
            }
            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
            task07start1 = false;
            if (mediaPlayerTask07 != null) {
                mediaPlayerTask07.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and releases the player and resets the display to 0. After this, the next start builds
     * a new player.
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

    /**
     * Builds the type 07 layout. The description and options of sub-question 0 are shown first,
     * and layout "1" selects a 2-column grid.
     */
    @Override
    public View baseTask07(TaskInfoBean taskInfoBean) throws JSONException {
        //左边内容列表
        View view = View.inflate(this, R.layout.task_07, null);//R.layout.task_07
        TextView tv_07_description = view.findViewById(R.id.tv_07_description);
        JSONObject jsonObject = new JSONObject(taskInfoBean.getQuestionContent());
        String layout = jsonObject.getString("layout");//选图布局方式
        RecyclerView recyclerView_item = view.findViewById(R.id.recycleView);//二级选项内容
        if (layout.equals("1")) {//网格布局
            Tools.recLoadGrid(this, recyclerView_item, 2);
        } else {
            Tools.recLoad(this, recyclerView_item, 2);
        }

        //右边索引
        RecyclerView recycleViewIndex = view.findViewById(R.id.recycleViewIndex);
        Tools.recLoad(this, recycleViewIndex, 1);
        //母题0情况
        List<TaskNextIndexBean> listSliderIndex = new ArrayList<>();//母题0情况
        List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list = new ArrayList<>();
        JSONArray contentList = jsonObject.getJSONArray("contentList");//小题组内容，如果有多道小题
        for (int i = 0; i < contentList.length(); i++) {
            JSONObject jsonObject_option = contentList.getJSONObject(i);
            // Only the first sub-question fills the option list and starts unlocked. The others
            // are added as locked index entries.
            if (i == 0) {
                if ("".equals(jsonObject_option.getString("optionText"))) {
                    tv_07_description.setVisibility(View.GONE);
                } else {
                    tv_07_description.setVisibility(View.VISIBLE);
                    tv_07_description.setText(jsonObject_option.getString("optionText"));
                }
                //默认
                listSliderIndex.add(new TaskNextIndexBean(jsonObject_option.getString("num"), false, true));
                //添加图片数据
                JSONArray jsonArray = jsonObject_option.getJSONArray("options");
                for (int j = 0; j < jsonArray.length(); j++) {
                    TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO optionsDTO = gson.fromJson(jsonArray.getString(j), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class);
                    list.add(optionsDTO);
                }
            } else {
                listSliderIndex.add(new TaskNextIndexBean(jsonObject_option.getString("num"), false, false));
            }
        }
        // A fresh option-state map is made for this exercise each time the page is built.
        baseTask07AdapterMap.put(exNum, new HashMap<>());
        //播放按钮播放
        binding.btnStartAudioTask07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//播放题目本身的语音题干
                stopMyBtnAnimation();
                myAudioStop();
                // The button toggles: while playing it pauses, and otherwise it plays the current
                // sub-question's audio.
                if (task07start1) {
                    myAudioPuase07();
                    binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
                    task07start1 = false;
                } else {//第一次或者暂停后继续播放，传入没有录音对应的小题号
                    String speech_question_index = map_speech_questions_index.get(exNum);

                    try {
                        // Sub-question numbers start at 1 and contentList starts at 0. For
                        // example, "2" reads index 1.
                        JSONObject jsonObjectText = contentList.getJSONObject((Integer.parseInt(speech_question_index) - 1));
                        //音频播放地址
                        String expresses = jsonObjectText.getString("optionSound");
                        mediaPlayerTask07Start(expresses);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstop);
                    task07start1 = true;
                }
            }
        });
        if (listSliderIndex.size() == 1) {
            recycleViewIndex.setVisibility(View.GONE);
        } else {
            recycleViewIndex.setVisibility(View.VISIBLE);
        }
        // Option audio first stops every other animation and player, then starts the animation on
        // the tapped icon.
        baseTask07Adapter taskAdapter = new baseTask07Adapter(list, taskInfoBean.getId(), contentList.length(), layout, new ExercisesStartAudioInterface() {
            @Override
            public void audioOnClick(String url, ImageView imageView) {
                stopMyBtnAnimation();
                myAudioStop();
                restorativeAudioState();
                startMyBtnAudio_AnimationDrawable(imageView);
                myAudioStart(url);
            }

            @Override
            public void audioOnClick(String url) {
            }

            @Override
            public void indexOnClick(String index) {
            }
        });//内容列表
        recyclerView_item.setAdapter(taskAdapter);
        //右边列表适配器
        baseTask07IndexAdapter adapter = new baseTask07IndexAdapter(listSliderIndex, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String s) {
                // Switching sub-questions stops the question audio first. The shared list is then
                // refilled in place, so taskAdapter sees the new options.
                try {
                    myAudioStop07();
                    stopMyBtnAnimation();
                    list.clear();
                    // s is a 1-based sub-question number, so "3" reads contentList index 2.
                    JSONObject jsonObject_option = contentList.getJSONObject((Integer.parseInt(s) - 1));//取出当前的小题
                    //TextView
                    if ("".equals(jsonObject_option.getString("optionText"))) {
                        tv_07_description.setVisibility(View.GONE);
                    } else {
                        tv_07_description.setVisibility(View.VISIBLE);
                        tv_07_description.setText(jsonObject_option.getString("optionText"));
                    }
                    Log.i("加载数据07 ", jsonObject_option.toString());
                    JSONArray jsonArray = jsonObject_option.getJSONArray("options");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO optionsDTO_07 = gson.fromJson(jsonArray.getString(j), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class);
                        list.add(optionsDTO_07);
                    }

                    taskAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recycleViewIndex.setAdapter(adapter);
        map_index_next07.put(exNum, new TaskNextIndexBean.Task07Index(listSliderIndex, adapter));
        return view;
    }

    /**
     * Every running audio icon animation is stopped and reset to its first frame.
     */
    public void stopMyBtnAnimation() {
        for (Map.Entry<Drawable, AnimationDrawable> entry : myAudioType.entrySet()) {
            AnimationDrawable value = entry.getValue();
            Log.i("暂停动画数据size", myAudioType.size() + "");
            Log.i("暂停动画数据", "" + myAudioType.toString());
            if (value != null && value.isRunning()) {
                value.stop();
                value.selectDrawable(0);
            }
        }
    }

    /**
     * The drawable is registered, all animations are stopped, and then this one is started.
     * Starting before the stop would cancel it again.
     */
    public void startMyBtnAudio_AnimationDrawable(ImageView btn) {
        //开始音频动画
        audioAnimation = (AnimationDrawable) btn.getDrawable();
        myAudioType.put(btn.getDrawable(), audioAnimation);
        stopMyBtnAnimation();
        myAudioType.get(btn.getDrawable()).start();
    }

    //进行当前进度处理
    public void next07(String num, int max) {
        int current_position = Integer.parseInt(num);
        TaskNextIndexBean.Task07Index task07Index = map_index_next07.get(exNum);
        List<TaskNextIndexBean> list = task07Index.getList();
        if (current_position < max) {
            //当前进行的做题最大情况
            autoNextBoolean = false;
            // num is the 1-based number just answered, which is also the 0-based index of the next
            // entry. For example, num "1" with max 2 opens entry 1, labelled "2".
            list.set(current_position, new TaskNextIndexBean("" + (current_position + 1), false, true));
            //如果不是隐藏状态添加到已加载状态map，后续直接自动跳转;隐藏状态自动跳转
            map_speech_questions_index.put(exNum, "" + (current_position + 1));
            // The highlight map is cleared so that only the newly opened entry is marked.
            task07Index.getBaseTask07IndexAdapter().map.clear();
            task07Index.getBaseTask07IndexAdapter().map.put(String.valueOf(current_position + 1), true);
            task07Index.getBaseTask07IndexAdapter().exindex.taskIndexOnClick("" + (current_position + 1));
        }
        task07Index.getBaseTask07IndexAdapter().notifyDataSetChanged();
    }

    private View task08() throws JSONException {
        JSONObject jsonObject = getQuestionContent();

        String id = getTaskBean().getId();
        // Only seeded when absent, so rebuilding the view keeps the current audio or index.
        if (map_speech_questions_index.get(exNum) == null) {
            map_speech_questions_index.put(exNum, jsonObject.getString("titleSound"));
        }
        return baseTask08(jsonObject, id, new ExercisesStartAudioInterface() {
            @Override
            public void audioOnClick(String index) {
                myAudioStart(index);
            }

            @Override
            public void audioOnClick(String index, ImageView imageView) {
                restorativeAudioState();
                startMyBtnAudio_AnimationDrawable(imageView);

                myAudioStart(index);
            }


            @Override
            public void indexOnClick(String index) {
            }
        });
    }

    /**
     * layout "1" gives the batched view with an index row; any other value gives the vertical
     * list. A missing "layout" key throws JSONException.
     */
    private View task09() throws JSONException {
        TaskInfoBean task09Bean = map_Task.get(exNum);

        if (getQuestionContent().getString("layout").equals("1")) {
            JSONObject jsonObject = getQuestionContent();

            JSONObject jsonObject2 = (JSONObject) jsonObject.getJSONArray("contentList").get(0);

            // The first item's "num" seeds the answer key for the batch.
            if (map_speech_questions_index.get(exNum) == null) {
                map_speech_questions_index.put(exNum, jsonObject2.getString("num"));
            }

            return baseTask09(task09Bean, new ExercisesIndexInterface() {
                @Override
                public void taskIndexOnClick(String index) {
                    TaskNextIndexBean.Task09Index task09Index = map_index_next09.get(exNum);
                    List<TaskNextIndexBean> list = task09Index.getList();

                    index.equals(list.size() + "");
                    Log.i("切换", index + "---" + list.size());

                    restorativeAudioState();

                    map_speech_questions_index.put(exNum, index);
                }
            });
        } else {
            //竖排
            return baseTask09Ver(task09Bean, new ExercisesAnswerList() {
                @Override
                public void mapAnswerClick(Map<Integer, Boolean> map) {
                    List<String> answerList09 = new ArrayList<>();
                    for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
                        Boolean b = entry.getValue();
                        // Vertical answers are stored as "1" for true and "0" for false, one entry
                        // per map entry.
                        if (b) {
                            answerList09.add("1");
                        } else {
                            answerList09.add("0");
                        }
                    }
                    Log.i("竖排判断题答案", answerList09.toString());
                    answerListMap.put(getquestionId(), answerList09);
                }
            });
        }


    }

    /**
     * 判断题，分批切换
     */
    public View baseTask09(TaskInfoBean task09Bean, final ExercisesIndexInterface exercisesIndexInterface1) throws JSONException {
        // Builds the batched true/false view. Only the first item is shown at start; the index row
        // and next09 switch the rest.
        Map<String, String> answerMap = new HashMap<>();


        View inflate = View.inflate(this, R.layout.task_09, null);
        ImageView btnno = inflate.findViewById(R.id.btnno);
        ImageView btnyes = inflate.findViewById(R.id.btnyes);
        ImageView img = inflate.findViewById(R.id.img);
        TextView tvTitle = inflate.findViewById(R.id.tvTitle);

        String questionContentJson = task09Bean.getQuestionContent();


        JSONArray jsonArray = new JSONObject(questionContentJson).getJSONArray("contentList");


        List<TaskNextIndexBean> indexList = new ArrayList<>();
        List<TaskInfoBean.Task09> listTask09 = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Log.i("循环题", i + "---");
            TaskInfoBean.Task09 task09 = gson.fromJson(jsonArray.getString(i), TaskInfoBean.Task09.class);
            listTask09.add(task09);
            // Only position 0 starts with its last flag true, matching the item shown first.
            if (i == 0) {


                indexList.add(new TaskNextIndexBean("" + i, false, true));
            } else {
                indexList.add(new TaskNextIndexBean("" + i, false, false));
            }


            if (i == 0) {
                //图片为空时隐藏
                if("".equals(listTask09.get(i).getPhoto())){
                    img.setVisibility(View.GONE);
                }else{

                    img.setVisibility(View.VISIBLE);
                    Tools.setImageViewSize(this,img);
                    Tools.loadImg(this, listTask09.get(i).getPhoto(), img);
                }
                tvTitle.setText(listTask09.get(i).getText());
            }

        }


        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = map_speech_questions_index.get(exNum);
                btnno.setImageResource(R.mipmap.taskno1);
                btnyes.setImageResource(R.mipmap.taskyes);
                // Answering again at the same key overwrites the earlier 0 or 1 rather than adding
                // a second entry.
                answerMap.put(s, "0");
                task09Map.put(exNum, answerMap);
                Map<String, String> map = task09Map.get(exNum);
                List<String> answerList09 = new ArrayList<>();

                for (Map.Entry<String, String> entry : map.entrySet()) {
                    answerList09.add(entry.getValue());
                }


                answerListMap.put(getquestionId(), answerList09);

                Log.i("判断题", answerListMap.toString());
                // The 500 ms delay keeps the pressed-button image visible before switching. s is
                // read at click time, so the delayed switch uses the key just answered.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //延迟后切换下一个
                        next09(s, jsonArray.length());

                    }
                }, 500);

            }
        });

        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = map_speech_questions_index.get(exNum);

                btnno.setImageResource(R.mipmap.taskno);
                btnyes.setImageResource(R.mipmap.taskyes1);
                answerMap.put(s, "1");

                task09Map.put(exNum, answerMap);

                Map<String, String> map = task09Map.get(exNum);
                List<String> answerList09 = new ArrayList<>();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    answerList09.add(entry.getValue());
                }
                answerListMap.put(getquestionId(), answerList09);
                Log.i("判断题", answerListMap.toString());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //延迟后切换下一个
                        next09(s, jsonArray.length());
                    }
                }, 500);
            }
        });





        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
        Tools.recLineBreakLoad(recyclerView);

        MyAdapterbaseTask09 myAdapterbaseTask09 = new MyAdapterbaseTask09(this, listTask09, img, tvTitle, R.layout.item_task09_index, indexList, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String index) {
                int now = Integer.parseInt(index);
                Map<String, String> answer = task09Map.get(exNum);
                btnno.setImageResource(R.mipmap.taskno);
                btnyes.setImageResource(R.mipmap.taskyes);
                // Answers are keyed one past the position, the rule next09 keeps, so position now
                // reads key now+1. task09Map holds no map for exNum until a yes/no click.
                if (answer != null && answer.get(now + 1 + "") != null) {
                    if (answer.get(now + 1 + "").equals("0")) {
                        btnno.setImageResource(R.mipmap.taskno1);

                    } else if (answer.get(now + 1 + "").equals("1")) {

                        btnyes.setImageResource(R.mipmap.taskyes1);
                    }

                }


                if("".equals(listTask09.get(Integer.parseInt(index)).getPhoto())){
                    img.setVisibility(View.GONE);
                }else{

                    img.setVisibility(View.VISIBLE);
                    Tools.setImageViewSize(ExercisesActivity.this,img);
                    Tools.loadImg(ExercisesActivity.this, listTask09.get(Integer.parseInt(index)).getPhoto(), img);
                }


                tvTitle.setText(listTask09.get(Integer.parseInt(index)).getText());
            }
        }, exercisesIndexInterface1);
        recyclerView.setAdapter(myAdapterbaseTask09);


        // Registered after the adapter exists, because next09 and the task09 callback look it up
        // by exNum.
        map_index_next09.put(exNum, new TaskNextIndexBean.Task09Index(indexList, myAdapterbaseTask09));

        return inflate;
    }

    /**
     * Answers are stored under the current index string, and this method moves that string to one
     * past the position it shows. So the answer for shown position p ends up under key p+1. For
     * example, answering key "3" shows position 3 and sets the key to "4".
     */
    public void next09(String indexNum, int nummax) {

        //判断题切换到下一批
        int interger = Integer.parseInt(indexNum);
        TaskNextIndexBean.Task09Index task09Index = map_index_next09.get(exNum);
        List<TaskNextIndexBean> list = task09Index.getList();


        // A key equal to nummax means the last position was answered, so nothing is shown and the
        // next-batch flag is set. For example, with 5 items, key "5" takes the else branch.
        if (interger < nummax) {
            btnNextBoolean = false;
            autoNextBoolean = false;


            // Clearing before the put leaves exactly one highlighted position in the index row.
            task09Index.getMyAdapterbaseTask04().map.clear();
            task09Index.getMyAdapterbaseTask04().map.put(String.valueOf(interger), true);

            // The adapter's own callback redraws the photo, text and buttons; the second callback,
            // passed in from task09, resets audio and stores the index.
            task09Index.getMyAdapterbaseTask04().exercisesIndexInterface.taskIndexOnClick(String.valueOf(interger));

            task09Index.getMyAdapterbaseTask04().exercisesIndexInterface1.taskIndexOnClick(interger + "");
            if (maxPos == nummax - 1) {//点到最后一道题进行切换

                btnNextBoolean = true;

            } else {
                maxPos = interger;
            }
            int next_index = interger + 1;
            // Gives the switched-to position the same flags the first item gets when the list is
            // built.
            list.set(interger, new TaskNextIndexBean(indexNum + "", false, true));
            //下一个下标
            map_speech_questions_index.put(exNum, String.valueOf(next_index));
        } else {
            btnNextBoolean = true;
            autoNextBoolean = false;
        }

        task09Index.getMyAdapterbaseTask04().notifyDataSetChanged();
    }

    private View task15() throws JSONException {

        JSONObject questionContent = getQuestionContent();

        return baseTask15(questionContent, new ExercisesStartAudioInterface() {
            @Override
            public void audioOnClick(String index) {
                myAudioStart(index);
            }

            @Override
            public void audioOnClick(String index, ImageView imageView) {
                restorativeAudioState();
                startMyBtnAudio_AnimationDrawable(imageView);

                myAudioStart(index);
            }

            @Override
            public void indexOnClick(String index) {
            }
        });
    }

    /**
     * Builds the line-matching view from "leftContent" and "rightContent". Each item needs id,
     * photo, sound and text; left items also need answer.
     */
    public View baseTask15(JSONObject jsonObject, final ExercisesStartAudioInterface exercisesIndexInterface) throws JSONException {
        // A fresh map per exercise number, so building this view again drops earlier links.
        lineMatchingViewMapAnswer.put(exNum, new HashMap<String, String>());


        View inflate = View.inflate(this, R.layout.task_15, null);
        LineMatchingView lineMatchingView = inflate.findViewById(R.id.lineMatchingView);
        lineMatchingViewMap.put(exNum, lineMatchingView);

        List<LineEvenItemInfoBean> listLeft = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("leftContent");
        for (int a = 0; a < jsonArray.length(); a++) {
            JSONObject jsonObject1 = jsonArray.getJSONObject(a);
            String id = jsonObject1.getString("id");
            String photo = jsonObject1.getString("photo");
            String sound = jsonObject1.getString("sound");
            String text = jsonObject1.getString("text");
            String answer = jsonObject1.getString("answer");
            listLeft.add(new LineEvenItemInfoBean(answer, id, photo, sound, text));
        }


        List<LineEvenItemInfoBean> listRight = new ArrayList<>();

        JSONArray jsonArray2 = jsonObject.getJSONArray("rightContent");
        for (int c = 0; c < jsonArray2.length(); c++) {
            JSONObject jsonObject2 = jsonArray2.getJSONObject(c);
            String id = jsonObject2.getString("id");
            String photo = jsonObject2.getString("photo");
            String sound = jsonObject2.getString("sound");
            String text = jsonObject2.getString("text");
            // A right item passes its own id where a left item passes its answer, and isCorrect
            // compares the desc fields of the pair.
            listRight.add(new LineEvenItemInfoBean(id, id, photo, sound, text));

        }

        lineMatchingViewMap.get(exNum).init(new LineMatchingView.LinkableAdapter<LineEvenItemInfoBean>() {
            // num pairs the two state callbacks of one link. The first item reported stores its id
            // in key; the second writes key to its own id and resets num. Failed (104) and correct
            // (103) links share the counter, so both are saved, and relinking from the same key
            // overwrites.
            int num = 0;
            String key = "";

            @Override
            public View getView(final LineEvenItemInfoBean item, ViewGroup parent, int type, int index) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.linematching_item_text, null);

                final TextView tvName = view.findViewById(R.id.tvName);
                final ImageView btnImgAudio = view.findViewById(R.id.btnImgAudio);
                final ImageView btnImgAudioCenter = view.findViewById(R.id.btnImgAudioCenter);
                final ImageView img = view.findViewById(R.id.img);


                // Visibility and text size are applied in a posted runnable, which runs after
                // getView has returned the view.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("加载完控件", "加载完毕");
                        if (item.getText().length() != 0) {
                            tvName.setVisibility(View.VISIBLE);
                            // Text is 16dp whenever there is no photo and 13dp beside a photo.
                            if (item.getSound().length() == 0 && item.getPhoto().length() == 0) {
                                tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dpToPx(ExercisesActivity.this, 16f));
                            } else if (item.getText().length() != 0 && item.getPhoto().length() == 0) {
                                tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dpToPx(ExercisesActivity.this, 16f));
                            } else {
                                tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dpToPx(ExercisesActivity.this, 13f));
                            }
                        } else {
                            tvName.setVisibility(View.GONE);
                        }
                        if (item.getSound().length() != 0) {
                            btnImgAudioCenter.setVisibility(View.VISIBLE);
                        } else {
                            btnImgAudioCenter.setVisibility(View.GONE);
                        }

                        if (item.getPhoto().length() != 0) {
                            // With both photo and sound, the audio button moves from the center to
                            // btnImgAudio and the center one is hidden.
                            if (item.getSound().length() != 0) {//题干有音频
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
                Tools.loadImg(ExercisesActivity.this, item.getPhoto(), img);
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

                return view;
            }


            @Override
            public boolean isCorrect(LineEvenItemInfoBean itemA, LineEvenItemInfoBean itemB, int posA, int posB) {
                return TextUtils.equals(itemA.desc, itemB.desc);

            }

            @Override
            public int getItemType(LineEvenItemInfoBean item, int index) {
                return 0;
            }

            @Override
            public void onBindView(LineEvenItemInfoBean item, View tv, int index) {

            }


            @Override
            public void onItemStateChanged(LineEvenItemInfoBean item, View view, int state, int type) {
                // States: 100 plain, 101 selected, 102 background cleared, 103 correct link, 104
                // failed link.
                switch (state) {
                    case 100://普通

                        view.setBackgroundResource(0);

                        break;
                    case 101://选中

                        view.setBackgroundResource(R.drawable.line_even_exercises_blue);

                        break;
                    case 102:

                        view.setBackgroundResource(0);

                        break;
                    case 104://连线失败
                        Log.i("连线失败", item.getId());
                        Log.i("view连线", view + "");
                        num++;

                        if (num != 1) {


                            num = 0;

                            Log.i("保存key", key + item.getId());

                            lineMatchingViewMapAnswer.get(exNum).put(key, item.getId());
                            Map<String, String> map15 = lineMatchingViewMapAnswer.get(exNum);

                            List<String> answerList15 = new ArrayList<>();

                            for (LineEvenItemInfoBean left : listLeft) {
                                if (map15.get(left.getId()) != null) {
                                    answerList15.add(map15.get(left.getId()));
                                }
                            }
                            answerListMap.put(getTaskBean().getId(), answerList15);
                            answerListMap03_11_10_08_14.put(getTaskBean().getId(), answerList15);

                        } else {
                            key = item.getId();
                        }

                        break;
                    case 103://连线正确
                        Log.i("view连线", view + "");
                        Log.i("连线正确", item.getId());
                        num++;
                        if (num != 1) {

                            num = 0;

                            Log.i("保存key", key + item.getId());

                            lineMatchingViewMapAnswer.get(exNum).put(key, item.getId());
                            Map<String, String> map15 = lineMatchingViewMapAnswer.get(exNum);

                            List<String> answerList15 = new ArrayList<>();

                            for (LineEvenItemInfoBean left : listLeft) {
                                if (map15.get(left.getId()) != null) {
                                    answerList15.add(map15.get(left.getId()));
                                }
                            }
                            answerListMap.put(getTaskBean().getId(), answerList15);
                            answerListMap03_11_10_08_14.put(getTaskBean().getId(), answerList15);

                        } else {
                            key = item.getId();

                            break;
                        }

                        break;
                }
            }
        }).setItems(listLeft, listRight);

        inflate.invalidate();

        return inflate;
    }

    private View task16() throws JSONException {

        return baseTask16(getQuestionContent());
    }

    /**
     * arrange "2" selects the question-answer layout; any other value goes to baseTask10arrange.
     */
    private View task10() throws JSONException {
        TaskInfoBean taskInfoBean = getTaskBean();

        if (getQuestionContent().getString("arrange").equals("2")) {
            return baseTask10(taskInfoBean);

        } else {

            return baseTask10arrange(taskInfoBean);
        }

    }

    /***   问答题     */
    public View baseTask10(TaskInfoBean taskInfoBean) throws JSONException {

        // Builds the question-answer view: stem, optional title photo, body list, label grid and,
        // for answerMode "2", an index row.
        String questionContents = taskInfoBean.getQuestionContent();

        JSONObject jsonObject = new JSONObject(questionContents);


        String answerMode = jsonObject.getString("answerMode");
        JSONArray array = jsonObject.getJSONArray("contentList");

        List<TaskInfoBean.Task10> listBody = new ArrayList<>();
        List<String> listLable = new ArrayList<>();
        List<TaskInfoBean.Task10.AnswerDTO> listIndex = new ArrayList<>();

        for (int i = 0; i < array.length(); i++) {
            TaskInfoBean.Task10 listNewQuestion = gson.fromJson(array.getString(i), TaskInfoBean.Task10.class);
            listBody.add(listNewQuestion);

            List<TaskInfoBean.Task10.AnswerDTO> ansArray = listNewQuestion.getAnswer();
            for (int x = 0; x < ansArray.size(); x++) {
                // Labels are the sort values of every answer of every item, flattened in item
                // order. For example, two items with two answers each give four labels.
                listLable.add(ansArray.get(x).getSort() + "");
            }
        }

        final View inflate = View.inflate(this, R.layout.task_10, null);
        ImageView img = inflate.findViewById(R.id.img);

        String photo = jsonObject.getString("titlePhoto");
        if (Objects.equals(photo, "")) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);

            Tools.setImageViewSize(this,img);


            Tools.loadImg(this, photo, img);
        }

        //题干
        TextView tv_tigan = inflate.findViewById(R.id.tv_tigan);
        tv_tigan.setText(jsonObject.getString("stem"));


        //回答区域
        RecyclerView recycleView = inflate.findViewById(R.id.recycleViewBody);

        Tools.recLoad(this, recycleView, 2);
        //标签区域
        RecyclerView recyclerLableView = inflate.findViewById(R.id.recyclerLableView);
        Tools.recLoadGrid(this, recyclerLableView, 2);
        //序号区域
        RecyclerView indexRecyclerView = inflate.findViewById(R.id.indexRecyclerView);

        coverInit(inflate);
        // answerMode "2" shows the index row built from "answerDis"; otherwise the row is hidden.
        if (answerMode.equals("2")) {
            //需要点亮序号

            JSONArray answerDis = jsonObject.getJSONArray("answerDis");
            for (int x = 0; x < answerDis.length(); x++) {
                listIndex.add(gson.fromJson(answerDis.getString(x), TaskInfoBean.Task10.AnswerDTO.class));
            }

            baseTask10IndexAdapter myAdapterbaseTask10 = new baseTask10IndexAdapter(listIndex);

            Tools.recLineBreakLoad(indexRecyclerView);
            indexRecyclerView.setAdapter(myAdapterbaseTask10);
            indexRecyclerView.setVisibility(View.VISIBLE);
        } else {
            gestureIndex = "0";
            indexRecyclerView.setVisibility(View.GONE);
        }


        baseTask10BodyAdapter myAdapterbaseTask10 = new baseTask10BodyAdapter(listBody);
        recycleView.setAdapter(myAdapterbaseTask10);

        baseTask10LableAdapter baseTask10LableAdapter = new baseTask10LableAdapter(listLable, taskInfoBean.getId(), answerMode);

        // Stored by exNum so the label adapter can be reached again later; the view reads it back
        // from the map.
        task10AdapterMap.put(exNum, baseTask10LableAdapter);
        recyclerLableView.setAdapter(task10AdapterMap.get(exNum));


        return inflate;
    }

	//任务10
	public View baseTask10arrange(TaskInfoBean bean) throws JSONException {
		JSONObject questionContentJson = new JSONObject(bean.getQuestionContent());
		String answerMode = questionContentJson.getString("answerMode");
		JSONArray contentJsonArray = questionContentJson.getJSONArray("contentList");
		List<TaskInfoBean.Task10> bodyList = new ArrayList<>();
		List<String> lableList = new ArrayList<>();
		List<TaskInfoBean.Task10.AnswerDTO> indexList = new ArrayList<>();
		for (int i = 0; i < contentJsonArray.length(); i++) {
			TaskInfoBean.Task10 task = gson.fromJson(contentJsonArray.getString(i), TaskInfoBean.Task10.class);
			bodyList.add(task);
			List<TaskInfoBean.Task10.AnswerDTO> answer = task.getAnswer();
			for (int j = 0; j < answer.size(); j++) {
				// Labels are the sort values of every answer across all content items, in order,
				// turned into strings.
				lableList.add("" + answer.get(j).getSort());
			}
		}
		View inflate = View.inflate(this, R.layout.task_10arrange, null);

		ImageView titleimg = (ImageView) inflate.findViewById(R.id.img);
		// getString throws JSONException when a key is absent. An empty titlePhoto hides the
		// image.
		if ("".equals(questionContentJson.getString("titlePhoto"))) {
			titleimg.setVisibility(View.GONE);
		} else {
			titleimg.setVisibility(View.VISIBLE);
			Tools.setImageViewSize(this, titleimg);
			Tools.loadImg(this, questionContentJson.getString("titlePhoto"), titleimg);
		}
		((TextView) inflate.findViewById(R.id.tv_tigan)).setText(questionContentJson.getString("stem"));

		RecyclerView bodyRecycl = (RecyclerView) inflate.findViewById(R.id.recycleViewBody);
		Tools.recLoad(this, bodyRecycl, 2);
		RecyclerView lableRecycl = (RecyclerView) inflate.findViewById(R.id.recyclerLableView);
		Tools.recLoadGrid(this, lableRecycl, 2);
		RecyclerView indexRecycl = (RecyclerView) inflate.findViewById(R.id.indexRecyclerView);
		//answerMode 为 2 时显示序号列表
		if (answerMode.equals("2")) {
			JSONArray answerDisJsonArray = questionContentJson.getJSONArray("answerDis");
			for (int i = 0; i < answerDisJsonArray.length(); i++) {
				indexList.add(gson.fromJson(answerDisJsonArray.getString(i), TaskInfoBean.Task10.AnswerDTO.class));
			}
			BaseExercises.baseTask10IndexAdapter indexAdapter = new BaseExercises.baseTask10IndexAdapter(indexList);
			Tools.recLineBreakLoad(indexRecycl);
			indexRecycl.setAdapter(indexAdapter);
			indexRecycl.setVisibility(View.VISIBLE);
		} else {
			// Without the index list there is a single blank, so handwritten answers go under key
			// "0".
			gestureIndex = "0";
			indexRecycl.setVisibility(View.GONE);
		}
		bodyRecycl.setAdapter(new BaseExercises.baseTask10BodyAdapter(bodyList));
		baseTask10LableAdapter adapter = new baseTask10LableAdapter(lableList, bean.getId(), answerMode);
		// Stored per exNum so recognitionResults can refresh this exercise's labels.
		task10AdapterMap.put(exNum, adapter);
		lableRecycl.setAdapter(task10AdapterMap.get(exNum));
		return inflate;
	}

	@Override
	    public void recognitionResults(GestureView gs, List<PointCloudMatchResult> result) {
	        try
	        {
	            Log.i("list数据",result.toString());

	            binding.gestureText.removeAllViews();
	            for(int i=0;i<result.size();i++)
	            {
	                Log.i("list数据",result.get(i).getName());
			        // Weight 1.0 gives each candidate an equal share of the gestureText row.
			        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
	                        LinearLayout.LayoutParams.MATCH_PARENT,
	                        LinearLayout.LayoutParams.MATCH_PARENT,
	                        1.0f
	                );
	                Button btn=new Button(this);
	                btn.setLayoutParams(layoutParams);
	                btn.setBackgroundResource(R.drawable.border_thin);
	                btn.setPadding(0, 0, 0, 0);
	                btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
	                btn.setText(result.get(i).getName());
	                btn.setAllCaps(false);
	                btn.setTextColor(Color.BLACK);
	                btn.setOnClickListener(new View.OnClickListener(){
	                    @Override
	                    public void onClick(View v) {
	                        Map<String, String> map = new HashMap<>();
	                        // Picking a candidate removes all candidate buttons.
	                        binding.gestureText.removeAllViews();
	                        TaskInfoBean in = getTaskBean();
	                        //任务10
	                        if (in.getQuestionTypeId().equals("10")) {
	                            // task10GestureViewMap 存储 手写组件的答案
                                /**
                                 * Map<Integer, Map<String, String>>
                                 * 题目--- 空, 答案
                                 */
                                if (task10GestureViewMap.get(exNum) != null){ //原本存在
                                    // Type 10 appends each chosen candidate to the text already
                                    // stored for the current blank, so a word is built from
                                    // several strokes. For example, "c" then "at" gives "cat".
                                    if (task10GestureViewMap.get(exNum).get(gestureIndex) != null) {
                                        String str = task10GestureViewMap.get(exNum).get(gestureIndex) + btn.getText().toString();
                                        task10GestureViewMap.get(exNum).put(gestureIndex, str);

                                    } else {
                                        task10GestureViewMap.get(exNum).put(gestureIndex, btn.getText().toString());
                                    }
                                } else {
                                    map.put(gestureIndex, btn.getText().toString());
                                    task10GestureViewMap.put(exNum, map);
                                }
                                // The label adapter reads task10GestureViewMap, so it must be
                                // refreshed after every change.
                                task10AdapterMap.get(exNum).notifyDataSetChanged(); // 刷新 
	                        }
	                        if(in.getQuestionTypeId().equals("12"))//题目12
	                        { 
	                            if(task10GestureViewMap.get(exNum)!=null) {
	                                Map<String, String> map1 = task10GestureViewMap.get(exNum);
	                                // Type 12 replaces the stored text for the blank instead of
	                                // appending.
	                                map1.put(gestureIndex, btn.getText().toString());
	                                task10GestureViewMap.put(exNum, map1);
	                            }else{
	                                map.put(gestureIndex, btn.getText().toString());
	                                task10GestureViewMap.put(exNum, map);
	                            }
	                            task12AdapterMap.get(exNum).notifyDataSetChanged(); // 刷新
	                        }
	                    }
	                });

	                binding.gestureText.addView(btn);
	            }

				// Cleared after the buttons are built, so the next stroke is recognised on its
				// own.
				binding.gestureView.clear();
	        }catch (Exception e){
	            e.printStackTrace();
	        }

	    }

	//任务11
	private View task11() throws JSONException {
		return baseTask11(getTaskBean());
	}

	 //任务12
	private View task12() throws JSONException {
		return baseTask12(getTaskBean());
	}

	public View baseTask12(TaskInfoBean bean) throws JSONException {
		// Content comes from getQuestionContent(). bean supplies only the id.
		JSONObject questionContentJson =getQuestionContent();
		View inflate = View.inflate(this, R.layout.task_12, null);
		
		
		ImageView titleimg = inflate.findViewById(R.id.img);
		if("".equals(questionContentJson.getString("titlePhoto"))){
			titleimg.setVisibility(View.GONE);
		}else{
			titleimg.setVisibility(View.VISIBLE);
			Tools.setImageViewSize(this,titleimg);
			Tools.loadImg(this, questionContentJson.getString("titlePhoto"),titleimg);
		}
		
		RecyclerView recycl = inflate.findViewById(R.id.recyclerView);		
		Tools.recLineBreakLoad(recycl);
		//把拼写内容拆成单个字符
		String str = questionContentJson.getString("spellContent");
		List<String> list = new ArrayList<>();
	    // Splits by UTF-16 unit, so "cat" gives ["c","a","t"] and a character outside the BMP
	    // becomes two entries.
	    for (int i = 0; i < str.length(); i++) {
	      	list.add(String.valueOf(str.charAt(i)));
	     }
	    Log.i("数据12",list.toString());
		baseTask12LableAdapter adapter = new baseTask12LableAdapter(list,bean.getId());
	    // Stored per exNum so gesture picks for type 12 can refresh this adapter.
	    task12AdapterMap.put(exNum,adapter);	    
	    recycl.setAdapter(task12AdapterMap.get(exNum));
		
		return inflate;
	}

	//任务13
	private View task13() throws JSONException {
		return baseTask13();
	}

	public View baseTask13() throws JSONException {
		JSONObject questionContentJson = getQuestionContent();
		String writeContent=questionContentJson.getString("writeContent");
		View inflate = View.inflate(this, R.layout.task_13, null);
		ImageView titleimg = (ImageView) inflate.findViewById(R.id.img);
		
		PaintView view = inflate.findViewById(R.id.painview);
		// A tag per exercise, for example exNum 3 gives "3tag".
		view.setTag(exNum + "tag");
		paintViewMap.put(exNum, view);                                //添加手写控件到Map中
		Log.i("绑定控件", paintViewMap.get(exNum).toString());
		// The gray rendering of writeContent is kept per exNum next to its PaintView.
		Bitmap context198 = textAsBitmap(paintViewMap.get(exNum), writeContent, Color.GRAY);
		paintViewMapBitmap.put(exNum, context198);
		// The drawing cache is enabled so the handwriting can later be read back as a bitmap.
		paintViewMap.get(exNum).setDrawingCacheEnabled(true);
		paintViewMap.get(exNum).buildDrawingCache();
		
		// A second, separate bitmap of the same text is drawn for the title image.
		titleimg.setImageBitmap(textAsBitmap(paintViewMap.get(exNum),writeContent, Color.GRAY));		
		
		return inflate;
	}

	 private View task14() throws JSONException {
	    	String id = getTaskBean().getId();
	    	return baseTask14(getQuestionContent(),id);
	    }

	 private View task17() throws JSONException {
	    	return baseTask17(getTaskBean());
	    }

	//任务18 角色表演
    	private void getTask18MsReste() {
    		if(task18Ms==0) {
    			task18Ms=100;
    		}else {
    			task18Ms=task18Ms+1000;
            }    		
    	}

		private View task18()throws JSONException{
            View inflate = View.inflate(this, R.layout.task_18, null);
            inflate.setTag(getquestionId());
            Log.i("task18插入数据","插入数据了"+inflate.getTag());
            // Reset so the first timed item of this question is again delayed 100 ms.
            task18Ms=0;
            ArrayList<TaskInfoBean.Task18Info> list =new ArrayList<TaskInfoBean.Task18Info>();                   
            // A fresh list per exNum. The timer callbacks return early if this entry is missing.
            listInfoTask18Map.put(exNum,list);

            JSONArray contentJsonArray = getQuestionContent().getJSONArray("contentList");
            // task18List is one shared instance. Every value in task18ListMap is that same list,
            // so it holds only the items from the latest call.
            task18List.clear();
    		for(int i=0;i<contentJsonArray.length();i++) {  //循环解析参数    			
    			Log.i("角色扮演数据string",contentJsonArray.getString(i));
    			TaskInfoBean.Task18 b = gson.fromJson(contentJsonArray.getString(i), TaskInfoBean.Task18.class);

    			// Only the first contentList entry starts timed items. Every entry is still added
    			// to task18List below.
    			if(i==0) {
    				RecyclerView recyclerView = (RecyclerView)inflate.findViewById(R.id.recycleView);
                    task18RecyclerView.put(exNum,recyclerView);
    				Tools.recLoad(this, task18RecyclerView.get(exNum), 2);
    				if(!b.getVideo().equals("")) {
    					getTask18MsReste();
						// Each start replaces this reference. Timers started earlier keep running
						// to onFinish.
						task18CountDownTimer = new CountDownTimer(task18Ms, 1000) {
							@Override
							public void onTick(long millis) {
							}

							@Override
							public void onFinish() {
								if (listInfoTask18Map.get(exNum) == null) {
									return;
								}
								// The view's tag is the question id from when it was inflated, so
								// a timer left over from an earlier question adds nothing once
								// another question is showing.
								if (listInfoTask18Map.get(exNum)!=null && inflate.getTag().equals(getquestionId())) {
									listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "1", b.getVideo(), ""));
									// A new adapter is built over the same list and set again each
									// time, so the RecyclerView always shows every item added so
									// far and scrolls to the newest one.
									AianswerAdapter adaOld = new AianswerAdapter(listInfoTask18Map.get(exNum));
									task18Adapter.put(exNum, adaOld);
									task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
									task18RecyclerView.get(exNum).scrollToPosition(task18Adapter.get(exNum).getItemCount() - 1);
								}
							}
						}.start();
    				}


    				if(b.getBeforePhoto().length()!=0 ) {

    					getTask18MsReste();
						task18CountDownTimer = new CountDownTimer(task18Ms, 1000) {
							@Override
							public void onTick(long millis) {
							}

							@Override
							public void onFinish() {
								if (listInfoTask18Map.get(exNum) == null) {
									return;
								}
								if (listInfoTask18Map.get(exNum)!=null && inflate.getTag().equals(getquestionId())) {
									listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "2", b.getBeforePhoto(), ""));
									AianswerAdapter adaOld = new AianswerAdapter(listInfoTask18Map.get(exNum));
									task18Adapter.put(exNum, adaOld);
									task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
									task18RecyclerView.get(exNum).scrollToPosition(task18Adapter.get(exNum).getItemCount() - 1);
								}
							}
						}.start();
    				}
    				if(!b.getQuestionSound().equals("") ) {
    					getTask18MsReste();
						task18CountDownTimer = new CountDownTimer(task18Ms, 1000) {
							@Override
							public void onTick(long millis) {
							}

							@Override
							public void onFinish() {
								if (listInfoTask18Map.get(exNum) == null) {
									return;
								}
								if (listInfoTask18Map.get(exNum)!=null && inflate.getTag().equals(getquestionId())) {
									listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "4", b.getQuestionSound(), b.getQuestionText()));
									AianswerAdapter adaOld = new AianswerAdapter(listInfoTask18Map.get(exNum));
									task18Adapter.put(exNum, adaOld);
									task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
									task18RecyclerView.get(exNum).scrollToPosition(task18Adapter.get(exNum).getItemCount() - 1);
								}
							}
						}.start();
    				}
    				
    				if(b.getMiddlePhoto().length()!=0) {
    					getTask18MsReste();
						task18CountDownTimer = new CountDownTimer(task18Ms, 1000) {
							@Override
							public void onTick(long millis) {
							}

							@Override
							public void onFinish() {
								if (listInfoTask18Map.get(exNum) == null) {
									return;
								}
								if (listInfoTask18Map.get(exNum)!=null && inflate.getTag().equals(getquestionId())) {
									listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "3", b.getMiddlePhoto(), ""));
									AianswerAdapter adaOld = new AianswerAdapter(listInfoTask18Map.get(exNum));
									task18Adapter.put(exNum, adaOld);
									task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
									task18RecyclerView.get(exNum).scrollToPosition(task18Adapter.get(exNum).getItemCount() - 1);
								}
							}
						}.start();
    				}


    			}
    			task18List.add(b);
    		}
    		task18ListMap.put(exNum, task18List);            
            Log.i("task18ListMap获取",task18ListMap.get(exNum).toString());
            return inflate;
    	}

     //填充数据适配 数据更新
		public void  task18SendAdapterNotify() {
			// task18Adapter must already hold an entry for exNum, and only a finished task-18
			// timer puts one there.
			task18Adapter.get(exNum).notifyItemInserted(listInfoTask18Map.get(exNum).size());
			task18Adapter.get(exNum).notifyItemRangeChanged(listInfoTask18Map.get(exNum).size(), listInfoTask18Map.get(exNum).size());
			task18RecyclerView.get(exNum).scrollToPosition(task18Adapter.get(exNum).getItemCount() - 1);
		}

/**
	 * 开始录音
	 */
	public void speechStart( ){
		//学生答题录音
		binding.btnNext.setVisibility(View.GONE);
		animationDrawable.start();
		//开始录音
		startRecord();

		// Each limit is one less than the stated seconds. For "word": 19, the first tick at 0 s
		// brings the count to 18, and 0 is reached at 18 s. Any other flag keeps the previous
		// maxDuration, which starts at 20.
		if (recordingTypeFlag.equals("word")) {//单词 20s
			maxDuration = 19;
		} else if (recordingTypeFlag.equals("sentence")) {//句子 90s
			maxDuration = 89;
		} else if (recordingTypeFlag.equals("paragraph")) {//段落 300s
			maxDuration = 299;
		} else if (recordingTypeFlag.equals("expand")) {//扩展 190s
			maxDuration = 189;
		}
		timerTaskNum = maxDuration;
		if (timer == null) {
			// A daemon timer is created once and reused. speechStop cancels only the task.
			timer = new Timer(true);
		}
		timerTask = new TimerTask() {
			@Override
			public void run() {
				timerTaskNum--;
				// The counter is checked on the UI thread so speechStop and the toast run there.
				runOnUiThread(() -> {
				   if (timerTaskNum==0){
					   BaseActivity.toast("录音结束 已到最大录音时间");
					   speechStop();
				   }
				});
			}
		};
		timer.schedule(timerTask, 0, 1000);
	}

	public void speechStop( ) {
		SkEgnManager.getInstance(this).stopRecord();
		btnRecordingBoolean = false;
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}

		animationDrawable.stop();
		// Rewinds the recording animation to its first frame.
		animationDrawable.selectDrawable(0);
	}

    /**
     * 第18题播放录音，播放完成后停止动画并恢复图标
     */
    public void myAudioStartTask18(String url, ImageView img) {
        try {
            Log.i("播放录音", url);
            pauseStarAudio();
            myAudioStop();
            // The local copy only decides whether an old player exists. Every path leaves a newly
            // created player in the field.
            MediaPlayer mediaPlayer = myAudioMediaPlayer;
            if (mediaPlayer == null) {
                myAudioMediaPlayer = new MediaPlayer();
            } else {
                if (myAudioMediaPlayer.isPlaying()) {
                    myAudioMediaPlayer.stop();
                }
                // The old player is released before the field is dropped, so its native resources
                // are freed rather than left to the garbage collector.
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
                myAudioMediaPlayer = new MediaPlayer();
            }
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//音乐流
            // A new player is already Idle, and Idle is the state setDataSource requires.
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(url);
            // prepare is synchronous, so the calling thread waits until the source, local or
            // network, is ready.
            myAudioMediaPlayer.prepare();
            myAudioMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This is set outside the try, so it is attached even when loading threw. On completion
        // the player is released and the field set to null, so the next call builds a new one.
        myAudioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (audioAnimation != null) {//停止播放动画
                    audioAnimation.stop();
                    // Frame 0 puts the animation back on its resting image.
                    audioAnimation.selectDrawable(0);
                }
                img.setImageResource(R.mipmap.imghear);
                // With the field null, myAudioStop does nothing and getMyAudioMediaPlayerTime
                // returns "0".
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        });
    }

    /**
     * 播放录音
     */
    public void myAudioStart(String url) {
        try {
            Log.i("播放录音", url);
            pauseStarAudio();
            myAudioStop();
            MediaPlayer mediaPlayer = myAudioMediaPlayer;
            if (mediaPlayer == null) {
                myAudioMediaPlayer = new MediaPlayer();
            } else {
                if (myAudioMediaPlayer.isPlaying()) {
                    myAudioMediaPlayer.stop();
                }
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
                myAudioMediaPlayer = new MediaPlayer();
            }
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//音乐流
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(url);
            myAudioMediaPlayer.prepare();
            myAudioMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        myAudioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (audioAnimation != null) {//停止播放动画
                    audioAnimation.stop();
                    audioAnimation.selectDrawable(0);
                }
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        });
    }

    /**
     * 播放录音并开始按钮动画
     */
    public void myAudioStart(String url, ImageView imgAudio) {
        try {

            pauseStarAudio();
            myAudioStop();
            MediaPlayer mediaPlayer = myAudioMediaPlayer;
            if (mediaPlayer == null) {
                myAudioMediaPlayer = new MediaPlayer();
            } else {
                if (myAudioMediaPlayer.isPlaying()) {
                    myAudioMediaPlayer.stop();
                }
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
                myAudioMediaPlayer = new MediaPlayer();
            }
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//音乐流
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(url);
            myAudioMediaPlayer.prepare();
            myAudioMediaPlayer.start();
            // Set only after start() returned without an exception.
            audio18CompletionStatus = 1;
            // The duration in milliseconds divided by 1000 and taken mod 60 gives the seconds
            // within the minute, so 75000 ms logs 15.
            Log.i("我说的音频时长----系统AI的音频时长", "" + myAudioMediaPlayer.getDuration() / 1000 % 60);
            //开始动画
            startMyBtnAudio_AnimationDrawable(imgAudio);
        } catch (IOException e) {
            e.printStackTrace();
        }
        myAudioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopMyBtnAnimation();
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        });
    }

    /**
     * 准备录音（不开始播放），start 为 true 时开始按钮动画
     */
    public void myAudioStart(String url, ImageView imgAudio, Boolean start) {
        try {

            pauseStarAudio();
            myAudioStop();
            MediaPlayer mediaPlayer = myAudioMediaPlayer;
            if (mediaPlayer == null) {
                myAudioMediaPlayer = new MediaPlayer();
            } else {
                if (myAudioMediaPlayer.isPlaying()) {
                    myAudioMediaPlayer.stop();
                }
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
                myAudioMediaPlayer = new MediaPlayer();
            }
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//音乐流
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(url);
            myAudioMediaPlayer.prepare();
            Log.i("我说的音频时长", "" + myAudioMediaPlayer.getDuration() / 1000 % 60);
            if (start) {
                //开始动画
                startMyBtnAudio_AnimationDrawable(imgAudio);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        myAudioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopMyBtnAnimation();
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        });
    }

    //第18题关闭录音弹窗
    public void task18CloseAudio() {
        Log.i("走结束18题", "" + dialog_taskAiAnswer);
        if (dialog_taskAiAnswer != null) {
            // The recording engine is stopped and the dialog closed only when the dialog's isBtn
            // flag is set. Otherwise the dialog stays open.
            if (dialog_taskAiAnswer.isBtn) {
                Log.i("走结束18题1", "" + dialog_taskAiAnswer);
                // Recording is stopped before the dialog goes away.
                SkEgnManager.getInstance(this).stopRecord();
                dialog_taskAiAnswer.cancel();
                dialog_taskAiAnswer.dismiss();
            }
        }
    }

    /**
     * 获取录音时长（秒），没有播放器时返回 "0"
     */
    public String getMyAudioMediaPlayerTime() {
        if (myAudioMediaPlayer != null) {
            // The result is whole seconds, truncated, so 65400 ms gives "65".
            return "" + myAudioMediaPlayer.getDuration() / 1000 + "";
        }
        return "0";
    }

    /**
     * 停止并释放正在播放的录音
     */
    public void myAudioStop() {
        try {
            // Only a playing player is stopped and released. A paused or only prepared one stays
            // in the field until the next play call replaces it.
            if (myAudioMediaPlayer != null && myAudioMediaPlayer.isPlaying()) {
                myAudioMediaPlayer.stop();
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops every audio source and returns the progress bar and start time to zero.
     */
    public void stopAudioAll() {
        myAudioStop();
        myAudioStop07();
        pauseStarAudio();
        SPlayer.instance().stop();
        SPlayer.instance().reset();
        binding.seekbarAudio.setProgress(0);
        binding.tvTimeStart.setText("00:00");
    }

    public void playSoundTaskMp3(String url) {
        Log.i("系统答题音频播放", url + "------------");
        // With an empty URL the player bar is hidden and nothing is loaded.
        if (url.isEmpty() || url == null || url.equals("") || url.length() == 0) {
            binding.linBofangqi.setVisibility(View.INVISIBLE);
            return;
        } else {
            binding.linBofangqi.setVisibility(View.VISIBLE);
        }
        // For question type "7", its own option audio is paused so the two sounds don't overlap.
        if (getTaskBean().getQuestionTypeId().equals("7")) {
            myAudioPuase07();
        }

        new Thread() {//子线程中异步加载音频
            @Override
            public void run() {
                try {
                    sPlayer.setUseCache(true).playByUrl(url, new PlayerListener() {
                        public void LoadSuccess(SMediaPlayer mediaPlayer) {
                            Log.e("LoadSuccess", "LoadSuccess");
                            mediaPlayer.start();

                            // The speed, seekbar and progress timer are set up only when
                            // btnStartAudioBoolean is true at load time. Otherwise the audio plays
                            // without progress display.
                            if (btnStartAudioBoolean) {
                                //设置倍速
                                setPlaySpeed(mediaPlayer, Float.parseFloat(binding.tvTimeDouble.getText().toString().substring(1)));
                                //音频时长
                                int timeX = mediaPlayer.getDuration();
                                //转为格式： 00:00
                                String secondsStr = TimeUtils.formatDuringExercises(timeX);
                                binding.tvTimeEnd.setText("/" + secondsStr);
                                // The maximum is in milliseconds, so a seekbar progress value can
                                // be passed straight to seekTo.
                                binding.seekbarAudio.setMax(timeX);//设置播放器拖拽进度
                                //拖动seekbar监听
                                binding.seekbarAudio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                    @Override
                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                        if (fromUser) {
                                            // Dragging to the very end counts as finished. The
                                            // timer is cancelled and the UI reset without seeking.
                                            if (progress == binding.seekbarAudio.getMax()) {
                                                //拖到末尾视为播放完毕
                                                if (countDownTimerplaySoundTaskMp3 != null) {
                                                    countDownTimerplaySoundTaskMp3.cancel();
                                                    countDownTimerplaySoundTaskMp3 = null;
                                                }
                                                binding.tvTimeStart.setText("00:00");
                                                binding.seekbarAudio.setProgress(0);
                                                binding.btnStartAudio.setImageResource(R.mipmap.soundstar);
                                                //设置当前状态不在播放
                                                btnStartAudioBoolean = false;
                                            } else {
                                                //跳转到拖动位置
                                                mediaPlayer.seekTo(progress);
                                                // Progress in milliseconds becomes whole seconds, so
                                                // 83500 becomes 83.
                                                String secondsStr = TimeUtils.timeConversion(progress / 1000);
                                                binding.tvTimeStart.setText(secondsStr);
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
                                seekbarAudioBoolean = false;
                                //每500毫秒刷新播放进度
                                if (countDownTimerplaySoundTaskMp3 == null) {
                                    countDownTimerplaySoundTaskMp3 = new Timer();
                                }
                                // The first update runs at once, then every 500 ms.
                                countDownTimerplaySoundTaskMp3.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (sPlayer.getMediaPlayer() != null) {
                                            // TimerTask runs on the timer's own thread, so the
                                            // views are updated on the UI thread.
                                            runOnUiThread(() -> {
                                                //秒转为格式： 00:00
                                                String secondsStr = TimeUtils.timeConversion(sPlayer.getMediaPlayer().getCurrentPosition() / 1000);
                                                binding.tvTimeStart.setText(secondsStr);
                                                binding.seekbarAudio.setProgress(sPlayer.getMediaPlayer().getCurrentPosition());
                                            });
                                        }
                                    }
                                }, 0, 500);
                                Log.e("LoadSuccess", "LoadSuccess" + timeX);
                            }
                        }
                        public void onCompletion(SMediaPlayer mediaPlayer) {
                            // The reset and the type "7" follow-up happen only if the progress UI
                            // was active, that is, if btnStartAudioBoolean is still true.
                            if (btnStartAudioBoolean) {
                                Log.e("onCompletion", "播放完成");
                                //当播放完毕，重置时间和播放按钮
                                if (countDownTimerplaySoundTaskMp3 != null) {
                                    countDownTimerplaySoundTaskMp3.cancel();
                                    countDownTimerplaySoundTaskMp3 = null;
                                }
                                binding.tvTimeStart.setText("00:00");
                                binding.seekbarAudio.setProgress(0);
                                //播放进度条改为播放按钮
                                binding.btnStartAudio.setImageResource(R.mipmap.soundstar);
                                //设置当前状态
                                btnStartAudioBoolean = false;
                                //选择题播放AI 发音
                                try {
                                    if (getTaskBean().getQuestionTypeId().equals("7")) {
                                        JSONArray jsonArray = getQuestionContent().getJSONArray("contentList");
                                        // The map holds a 1-based option number as a string for
                                        // each exercise index. It is turned into a 0-based array
                                        // index below, so "2" reads element 1.
                                        String speech_questions_index = map_speech_questions_index.get(exNum);

                                            try {
                                                String optionSound = jsonArray.getJSONObject(Integer.parseInt(speech_questions_index) - 1).getString("optionSound");
                                                mediaPlayerTask07Start(optionSound);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            //动画样式
                                            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstop);
                                            // Records that option audio for question type "7" has
                                            // started.
                                            task07start1 = true;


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

                        public void onError(Exception e) {
                            Log.e("onError", "播放异常" + e.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }

                        public void Loading(SMediaPlayer mediaPlayer, int progress) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 显示角色加载进度条，3秒后隐藏
     */
    public void loadRole() {
        // Marks that the role loading bar was shown for the current exercise.
        loadRoleMap.put(exNum, true);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The bar starts at 0 width over a 600 px background.
        layoutParams1.width= 0;
        binding.imgRoleProgressBar.setLayoutParams(layoutParams1);

        layoutParams1 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.width= 600;
        binding.imgRoleProgressBarBac.setLayoutParams(layoutParams1);
        binding.linRoleLoad.setVisibility(View.VISIBLE);
        //动画时间
         new CountDownTimer(3000,500){
             @Override
             public void onTick(long l) {
                 loadRoleTimeNum = loadRoleTimeNum+200;
                 RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                         LinearLayout.LayoutParams.WRAP_CONTENT);
                 layoutParams1.width= loadRoleTimeNum ;
                 binding.imgRoleProgressBar.setLayoutParams(layoutParams1);
             }

             @Override
             public void onFinish() {
                 //动画执行完毕
                 loadRoleTimeNum = 0;
                 binding.linRoleLoad.setVisibility(View.GONE);
             }
         }.start();
    }

    /**
     * 答题评分  点击下一题的时候进行评分
     */
    public Boolean scoreNext() throws JSONException {
        Log.i("答题评分 answerListMap", answerListMap.toString());
        TaskInfoBean mInfo = getTaskBean();
        JSONObject questionContents = getQuestionContent();
        //题目答案 参考答案
        JSONObject bodyAnswer = new JSONObject(getTaskBean().getAnswerContent());
        // Stays null when the reference has no "answer" key. Types 1, 3, 5 and 8 to 15 read from
        // it, so those types need the key.
        JSONObject answer = null;
        if (bodyAnswer.has("answer"))
            answer = bodyAnswer.getJSONObject("answer");
        //我的作答（选择题  点句成篇  配音等）
        String myAnswer = "";
        if (answerMap.get(getquestionId()) != null)
            myAnswer = answerMap.get(getquestionId());
        int score = 0, total = 0;//评分
        // The recording score defaults to 0. Types 2, 5, 6 and 16 show this value instead of
        // computing their own.
        if (answerAudioMap.get(getquestionId()) != null) {
            score = Integer.parseInt(answerAudioMap.get(getquestionId()));
        }

        List<String> answerList = null;
        if (answerListMap.get(getquestionId()) != null) {
            answerList = answerListMap.get(getquestionId());
            Log.i("answerList getquestionId", answerList.toString());
            Log.i("answerList getquestionId", getquestionId());

        }

        // Question type ids are compared as strings. An id without a case shows no star and still
        // returns true.
        switch (mInfo.getQuestionTypeId()) {
            case "1"://选择题
                if (answerMap.get(getquestionId()) == null) {//判断是否做了选择题
                    toast("请选择完成后在进行下一题");
                    return false;
                }
                if (myAnswer.equals(answer.getString("text"))) {
                    score = 100;
                } else {
                    score = 0;
                }
                Log.i("我的做题答案 ", myAnswer);
                showStar(score);
                break;
            case "2"://对话  判断是否配置评分
                // When isNeedAnswer is "1", the recorded score is shown. Otherwise the dialogue
                // always earns 100.
                if (questionContents.getString("isNeedAnswer").equals("1")) {
                    showStar(score);
                } else {
                    score = 100;
                    showStar(score);
                }
                break;
            case "3"://连词成句
                JSONArray list = questionContents.getJSONObject("content").getJSONArray("answer");//标准答案
                JSONArray answerSort = answer.getJSONArray("sort");//题目答案
                List<String> answerText = Arrays.asList(answer.getString("text").trim().split(","));
                if (answerList == null || answerList.size() < list.length()) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }

                for (int i = 0; i < answerSort.length(); i++) {
                    if (answerText.get(i).equals(answerList.get(i))) {
                        // Each matching position adds an equal, rounded share of 100. The position
                        // index i runs over answerSort and is used for both answerText and
                        // answerList.
                        total += divideNum(100, list.length());// 用100除以选择的全部答案，比如有选3个，100/3=33，在你全部答对的情况下，你是33+33+33=99
                    }
                }
                // Evens out the rounding from divideNum. Three items at 33 each sum to 99, which
                // becomes 100. Six items at 17 each sum to 102, which is capped at 100.
                if (total == 99)
                    total = 100;
                else if (total > 100)
                    total = 100;
                showStar(total);
                Log.i("task03题分", total + "");
                break;
            case "4"://跟读朗读
                if (answerList == null) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                Log.i("4题多语音总评分", answerList.toString());
                JSONArray list4 = questionContents.getJSONArray("contentList");//题目答案
                for (int i = 0; i < answerList.size(); i++) {
                    // Each entry must be an integer string, or Integer.parseInt throws
                    // NumberFormatException.
                    total = total + Integer.parseInt(answerList.get(i));
                }
                Log.i("4题多语音总评分 相加", total + "");
                // Averages over the number of sentences rather than the number of recorded scores,
                // so an unrecorded sentence counts as zero. For example, scores 80 and 90 over 3
                // sentences give 170/3 = 56.67, which becomes 57.
                total = divideNum(total, list4.length());
                Log.i("4题多语音总评分 除以小题数后", total + "");
                showStar(total);
                break;
            case "5"://看图
                Log.i("myAnswer", myAnswer);
                if (myAnswer == null || myAnswer.length() == 0) {
                    toast("请完成选项作答后，在进行录音");
                    return false;
                }

                // A correct option earns the recording score rather than a flat 100. A wrong
                // option earns 0.
                if (answer.getString("option").equals(myAnswer)) {
                    showStar(score);
                } else {
                    showStar(0);
                }
                break;

            case "6"://朗读短文（语音）
                if (answerList == null) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                Log.i("6题多语音总评分", answerList.toString());
                JSONArray list6 = questionContents.getJSONArray("contentList");//题目答案
                // When answerRule is "1", per-sentence scores are averaged like type 4. Any other
                // rule uses the single recording score.
                if (questionContents.getString("answerRule").equals("1")) {//逐句跟读
                    for (int i = 0; i < answerList.size(); i++) {
                        total = total + Integer.parseInt(answerList.get(i));
                    }
                    Log.i("6题多语音总评分 相加", total + "");
                    total = divideNum(total, list6.length());
                    Log.i("6题多语音总评分 除以小题数后", total + "");
                    showStar(total);
                } else {
                    showStar(score);
                }
                break;
            case "7"://判断题
                JSONArray list7 = bodyAnswer.getJSONArray("list");//题目答案
                if (answerList == null || answerList.size() < list7.length()) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                for (int i = 0; i < list7.length(); i++) {
                    String myAnswer7 = answerList.get(i);
                    if (list7.getJSONObject(i).getString("option").equals(myAnswer7)) {
                        total += divideNum(100, list7.length());
                    }
                }
                if (total == 99)
                    total = 100;
                else if (total > 100)
                    total = 100;
                showStar(total);
                Log.i("task07题分", total + "");
                break;

            case "8"://排序题
                JSONArray list8 = answer.getJSONArray("sort");//题目答案
                if (answerList == null || answerList.size() < list8.length()) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                Log.i("题目答案：task08", answerList.toString());
                for (int i = 0; i < list8.length(); i++) {
                    String myAnswer8 = answerList.get(i);
                    if (list8.getString(i).equals(myAnswer8)) {
                        total += divideNum(100, list8.length());
                    }
                }
                if (total == 99)
                    total = 100;
                else if (total > 100)
                    total = 100;
                showStar(total);
                Log.i("task08题分", total + "");
                break;
            case "9"://判断打钩题
                JSONArray list9 = answer.getJSONArray("list");//题目答案
                if (answerList == null || answerList.size() < list9.length()) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                Log.i("题目答案：task09答案", answerList.toString());
                for (int i = 0; i < list9.length(); i++) {
                    String myAnswer9 = answerList.get(i);
                    if (list9.getJSONObject(i).getString("result").equals(myAnswer9)) {
                        total += divideNum(100, list9.length());
                    }
                }
                if (total == 99)
                    total = 100;
                else if (total > 100)
                    total = 100;
                showStar(total);
                Log.i("task09题分", total + "");
                break;
            case "10"://竖排填空题/横排排序填空题
                //answerMode  1 ：填空  ，其他  ：句子排序
                if (questionContents.getString("answerMode").equals("1")) {
                    JSONArray hands = answer.getJSONArray("hand");//题目答案
                    if (answerList == null || answerList.size() < hands.length()) {
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }
                    for (int i = 0; i < hands.length(); i++) {//竖排填空题
                        String myAnswer10 = answerList.get(i);
                        if (hands.getString(i).equals(myAnswer10)) {
                            total += divideNum(100, hands.length());
                        }
                    }
                    Log.i("填空题10 手写板", answerList.toString());
                } else {
                    JSONArray sorts10 = answer.getJSONArray("sort");//题目答案
                    JSONArray hands10 = answer.getJSONArray("hand");//横排答案
                    if (answerList == null || answerList.size() < sorts10.length()) {
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }
                    for (int i = 0; i < sorts10.length(); i++) {//横排填空排序题
                        String myAnswer10 = answerList.get(i);
                        if (hands10.getString(i).equals(myAnswer10)) {
                            total += divideNum(100, sorts10.length());
                        }
                    }
                    Log.i("填空题10 拖拽", answerList.toString());
                }
                Log.i("tas10题分", total + "");
                Log.i("题目答案：填空题task10答案", answerList.toString());
                showStar(total);
                break;
            case "11"://斜排填空题
                JSONArray xieSort = answer.getJSONArray("sort");//题目答案
                List<String> list11 = Arrays.asList(answer.getString("text").trim().split(","));
                if (answerList == null || answerList.size() < xieSort.length()) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                for (int i = 0; i < xieSort.length(); i++) {
                    String myAnswer11 = answerList.get(i);
                    if (list11.get(i).equals(myAnswer11)) {
                        total += divideNum(100, xieSort.length());
                    }
                }
                Log.i("tas11题分", total + "");
                Log.i("题目答案 tas11题分 answerList11", xieSort + "");
                Log.i("题目答案：填空题task11答案", answerList.toString());
                showStar(total);
                break;
            case "12":
                String text12 = answer.getString("text");
                // An answer shorter than the reference text counts as unfinished. Only an exact
                // match scores 100.
                if (myAnswer.length() == 0 || myAnswer.length() < text12.length()) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                } else {
                    showStar(text12.equals(myAnswer) ? 100 : 0);
                }
                break;
            case "13"://绘画，按与参考图的相似度评分
                //将填充的部分转成图片
                Bitmap path = Bitmap.createBitmap(paintViewMap.get(exNum).getDrawingCache());
                Matrix matrix = new Matrix();
                // Scales the drawing to bitmapWidth x bitmapHeight so that it has the same size as
                // the reference bitmap before the two are compared.
                float x = bitmapWidth * 1.0f / path.getWidth() * 1.0f;
                float y = bitmapHeight * 1.0f / path.getHeight() * 1.0f;
                matrix.postScale(x, y); //长和宽放大缩小的比例
                Bitmap resizeBmp = Bitmap.createBitmap(path, 0, 0, path.getWidth(), path.getHeight(), matrix, true);
                float similarity = BitmapCompare.similarity(paintViewMapBitmap.get(exNum), resizeBmp);
                Log.i("得分", similarity + "");
                // Similarity is mapped to three grades. Up to 0.05 scores 0, up to 0.15 scores 50,
                // and anything higher scores 100.
                if (similarity <= 0.05) {
                    total = 0;
                } else if (similarity <= 0.15) {
                    total = 50;
                } else {
                    total = 100;
                }
                showStar(total);
                // Releases the cache so that the next getDrawingCache call builds it again from
                // the current strokes.
                paintViewMap.get(exNum).destroyDrawingCache();
                break;
            case "14"://点选填空
                if (answerList == null || answerList.size() == 0) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                JSONArray sort14 = answer.getJSONArray("sort");//题目答案
                // Each correct pick adds this share and each pick outside sort14 subtracts it. For
                // example, with 4 answers worth 25 each, 3 right picks and 1 wrong pick give 50.
                // The total goes below zero when wrong picks outnumber right ones.
                int defen14 = divideNum(100, sort14.length());
                for (int i = 0; i < answerList.size(); i++) {//遍历已选
                    boolean flag = false;
                    for (int j = 0; j < sort14.length(); j++) {
                        String s = sort14.getString(j);//正确答案
                        String myAnswer14 = answerList.get(i);
                        if (s.equals(myAnswer14)) {
                            total += defen14;
                            flag = true;
                            break;
                        }
                    }
                    // 选了不在答案中的项则扣分
                    if (!flag) {
                        total -= defen14;
                    }
                }

                Log.i("题目答案：点选task14答案", answerList.toString());
                showStar(total);
                break;
            case "15"://连线题
                if (lineMatchingViewMap.get(exNum).isFinished()) {
                    // Colours the drawn lines before scoring, and only once every line is
                    // connected.
                    lineMatchingViewMap.get(exNum).LineColor();
                    Log.i("连线答案---我做的", answerList.toString());
                    JSONArray result = answer.getJSONArray("result");//题目答案
                    for (int i = 0; i < result.length(); i++) {
                        String s = result.getString(i);
                        String myAnswer15 = answerList.get(i);

                        Log.i("连线答案", s);
                        Log.i("连线答案---我做的", myAnswer15);
                        if (s.equals(myAnswer15)) {
                            total += divideNum(100, result.length());
                        }
                    }
                    showStar(total);
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }

                break;
            case "16"://全文朗读
                showStar(score);
                break;
            case "17"://点句成篇
                // Any non-empty selection earns full marks, and the content is not compared.
                if (myAnswer.length() > 0) {
                    showStar(100);
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "18"://角色扮演
                if (answerList == null) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                Log.i("角色扮演评分", answerList.toString());
                for (int i = 0; i < answerList.size(); i++) {
                    total = total + Integer.parseInt(answerList.get(i));
                }
                // Averages over the recorded turns only, e.g. 70, 80 and 95 give 245/3 = 81.67,
                // which becomes 82.
                total = divideNum(total, answerList.size());
                Log.i("角色扮演最终评分", total + "");
                showStar(total);
                break;
        }
        return true;
    }

    /**
     * 除法
     */
    public static int divideNum(int b1, int b2) {
        BigDecimal b3 = new BigDecimal(b1);
        BigDecimal b4 = new BigDecimal(b2);
        // Rounds half up to a whole number, e.g. 100/3 = 33.33 gives 33 and 100/6 = 16.67 gives
        // 17, so per-item shares need not add up to exactly 100.
        return b3.divide(b4, 0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    public static double divDouble(double b1, double b2, int b3) {
        if (b3 < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        } else {
            BigDecimal b4 = new BigDecimal(Double.toString(b1));
            BigDecimal b5 = new BigDecimal(Double.toString(b2));
            // The rounding mode 4 is BigDecimal.ROUND_HALF_UP. Converting through Double.toString
            // keeps 0.1 as 0.1 instead of its binary expansion. A negative scale throws
            // IllegalArgumentException.
            return b4.divide(b5, b3, 4).doubleValue();
        }
    }

    /**
     * v3 only selects this overload. The result always has two decimals, e.g. 100/3 gives "33.33".
     */
    public static String divideNum(int b1, int b2, boolean v3) {
        BigDecimal b3 = new BigDecimal(b1);
        BigDecimal b4 = new BigDecimal(b2);
        return b3.divide(b4, 2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public int multiply(double aDouble, double bDouble) {
        // new BigDecimal(double) takes the exact binary value, so the product is rounded half up
        // from that value, e.g. 2.5 * 1 gives 3.
        BigDecimal bigDecimal = new BigDecimal(aDouble);
        BigDecimal bigDecimal2 = new BigDecimal(bDouble);

        BigDecimal resultBigDecimal = bigDecimal.multiply(bigDecimal2);

        return resultBigDecimal.setScale(0, RoundingMode.HALF_UP).intValue();
    }

    public int additionNum(int aInt, int bInt) {
        BigDecimal bigDecimal = new BigDecimal(aInt);
        BigDecimal bigDecimal2 = new BigDecimal(bInt);

        BigDecimal resultBigDecimal = bigDecimal.add(bigDecimal2);
        return resultBigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // innerReceiver must be registered by this point, because unregisterReceiver throws
        // IllegalArgumentException for an unregistered receiver.
        unregisterReceiver(innerReceiver);
        stopAudioAll();
        stopOneTimer();
        if (Jzvd.CURRENT_JZVD != null)
        {
            // Completes the playing video before every player is released on the next line.
            Jzvd.CURRENT_JZVD.onCompletion();
        }
        JzvdStd.releaseAllVideos();
        // The timer may never have been created, so it is cancelled only when present.
        if (sendTimerCheck != null) {
            sendTimerCheck.cancel();
        }

        speechStop();
    }

    private void getTaskVolley(String id, String textbookId, String volumeId) {
        String url = "http://www.edu-pad.example/student/homeworkstudentbusywork/homeworkExamPaperPreviewById?id=" + id + "&textbookId=" + textbookId + "&volumeId=" + volumeId;
        Tools.logLook("作业数据", url);
        HashMap<String, String> map = new HashMap<>();
        JsonObjectRequest requst = new JsonObjectRequest(Request.Method.GET, url, Tools.getReqJson(map),
                object -> {
                    Tools.logLook("作业数据", object.toString());
                    Gson gson = new Gson();
                    dismisProgressDialog();
                    try {
                        JSONObject jsonData = object.getJSONObject("data");
                        exercisesScoreRulesBean = gson.fromJson(jsonData.getString("scoreRule"), ExercisesScoreRulesBean.class);
                        ExercisesScoreRulesBean.ScoreDistributeBean scoreDistribute = exercisesScoreRulesBean.getScoreDistribute();
                        audioSocrePercentage = divDouble(scoreDistribute.getSpeech(), 100, 2);
                        otherScorePercentage = divDouble(scoreDistribute.getNonSpeech(), 100, 2);
                        Log.i("评分规则 总分占比", "" + exercisesScoreRulesBean.getPaperStandard().toString());
                        JSONArray ifVoice = jsonData.getJSONArray("ifVoice");
                        audioWrong = Integer.parseInt(ifVoice.getJSONObject(0).getString("value"));
                        otherWrong = Integer.parseInt(ifVoice.getJSONObject(1).getString("value"));
                        JSONArray jsonArray = jsonData.getJSONArray("homeworkQuestionDtos");  //题目数组
                        if (jsonArray.length() == 0) {
                            toast("未找到任何可作答题型");
                            finish();
                        }
                        Tools.logLook("答题数据", jsonArray.toString());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            TaskInfoBean bean = gson.fromJson(jsonArray.getString(i), TaskInfoBean.class);
                            listTaskJsonObject.add(bean);
                            if (jsonArray.getJSONObject(0).has("paperScoreType"))
                                if (bean.getPaperScoreType() != null && bean.getPaperScoreType().equals("1")) {
                                    audioSocrePercentage = 1.0;
                                    otherScorePercentage = 1.0;
                                }
                        }
                        Tools.recLoadNoSlide(this, binding.recycleView, 1);
                        binding.txtNumMax.setText("/" + listTaskJsonObject.size());
                        if (listTaskJsonObject.size() != 0) {
                            TaskInfoBean taskJsonObject = listTaskJsonObject.get(0);
                            binding.tvTitle.setText(taskJsonObject.getTitle());
                            binding.tvTitle2.setText(taskJsonObject.getSubTitle());
                            sendView(taskJsonObject);
                            getMainUi();
                        }
                        exercisesIndexAdapter = new ExercisesIndexAdapter(mapTaskView);
                        binding.recycleView.setAdapter(exercisesIndexAdapter);
                        binding.btnNext.setOnClickListener(view -> {
                            if (Tools.isFastDoubleClicklong()) return;
                            if (btnRecordingBoolean) {
                                toast("请录音结束后在进行下一题操作");
                                return;
                            }
                            if (btnNextBoolean) {
                                try {
                                    Jzvd.releaseAllVideos();
                                    nextTask();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else
                                toast("请完成作答后，再点击下一题");
                        });
                        binding.btnUpper.setOnClickListener(view -> {
                            if (Tools.isFastDoubleClicklong()) return;
                            if (btnRecordingBoolean) {
                                toast("请录音结束后在进行上一题操作");
                                return;
                            }
                            if (exNum > 0) {
                                stopOneTimer();
                                topTask();
                            }
                        });
                        btnRecording();
                        binding.btnStartMyAudio.setOnClickListener(view -> {
                            if (btnRecordingBoolean) {
                                toast("请录音结束后在进行播放");
                                return;
                            }
                            pauseStarAudio();
                            if (Tools.isFastDoubleClick())
                                return;
                            switch (soundRecordingStatus) {
                                case 0:
                                    //题型2时先释放视频播放
                                    if (getquestionTypeId().equals("2")) {
                                        Jzvd.releaseAllVideos();
                                    }
                                    binding.btnStartMyAudio.setImageResource(R.mipmap.sound_recording_pause_pic);
                                    binding.btnAnswer.setImageResource(R.mipmap.imghear); //设置教我读
                                    listenAndHearStatus = 0;
                                    soundRecordingStatus = (++soundRecordingStatus) % 2;
                                    String audioPath = map_RecordingAudio.get(exNum);
                                    Log.i("录制 回放音频路径 ", audioPath + "");
                                    if (audioPath != null)
                                        myAudioStart(audioPath);
                                    else {
                                        toast("您还没有录制音频");
                                        binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
                                    }
                                    break;
                                case 1:
                                    binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
                                    soundRecordingStatus = (++soundRecordingStatus) % 2;
                                    if (myAudioMediaPlayer == null)
                                        myAudioMediaPlayer = new MediaPlayer();
                                    else
                                        myAudioMediaPlayer.pause();
                                    break;
                            }
                            if (myAudioMediaPlayer == null)
                                myAudioMediaPlayer = new MediaPlayer();
                            myAudioMediaPlayer.setOnCompletionListener(mp -> {
                                if (soundRecordingStatus == 1) { //如果正好是播放状态
                                    soundRecordingStatus = 0; //设置修改状态
                                    binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
                                }
                                myAudioMediaPlayer.release();
                                myAudioMediaPlayer = null;
                            });
                        });
                        binding.btnAnswer.setOnClickListener(view -> {
                            if (btnRecordingBoolean) {
                                toast("请录音结束后在进行播放");
                                return;
                            }
                            if (Tools.isFastDoubleClick())
                                return;
                            speechStop();
                            stopMyBtnAnimation();
                            switch (listenAndHearStatus) {
                                case 0:
                                    binding.btnAnswer.setImageResource(R.mipmap.listen_and_hear_pause_pic);
                                    binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
                                    soundRecordingStatus = 0;
                                    listenAndHearStatus = (++listenAndHearStatus) % 2;
                                    try {
                                        TaskInfoBean taskJsonObject = map_Task.get(exNum);
                                        if (taskJsonObject.getQuestionTypeId().equals("4")) {
                                            JSONObject object1 = getQuestionContent();
                                            JSONArray contentList4 = object1.getJSONArray("contentList");
                                            JSONObject objectContentList4 = contentList4.getJSONObject(Integer.parseInt(map_speech_questions_index.get(exNum)) - 1);
                                            myAudioStart(objectContentList4.getString("answerSound"));
                                        } else if (taskJsonObject.getQuestionTypeId().equals("6")) {
                                            JSONObject object1 = getQuestionContent();
                                            JSONArray contentList = object1.getJSONArray("contentList");
                                            String s = map_speech_questions_index.get(exNum);
                                            for (int i = 0; i < contentList.length(); i++) {
                                                JSONObject objectContentList = contentList.getJSONObject(i);
                                                String num = objectContentList.getString("num");
                                                if (s.equals(num)) {
                                                    myAudioStart(objectContentList.getString("answerSound"));
                                                }
                                            }
                                        } else {
                                            //题型2时先释放视频播放
                                            if (getquestionTypeId().equals("2")) {
                                                Jzvd.releaseAllVideos();
                                            }
                                            String audioUrl = getQuestionContent().getJSONArray("contentList").getJSONObject(0).getString("answerSound");
                                            Log.i("播放教我答音频", audioUrl);
                                            myAudioStart(audioUrl);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    JSONObject jsonObjectContentList = getQuestionContent();
                                    try {
                                        myAudioStart(jsonObjectContentList.getString("answerSound"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 1:
                                    binding.btnAnswer.setImageResource(R.mipmap.imghear);
                                    listenAndHearStatus = (++listenAndHearStatus) % 2;
                                    if (myAudioMediaPlayer == null)
                                        myAudioMediaPlayer = new MediaPlayer();
                                    else
                                        myAudioMediaPlayer.pause();
                                    break;
                            }
                            if (myAudioMediaPlayer == null)
                                myAudioMediaPlayer = new MediaPlayer();
                            myAudioMediaPlayer.setOnCompletionListener(mp -> {
                                if (listenAndHearStatus == 1) { //如果正好是播放状态
                                    listenAndHearStatus = 0; //设置修改状态
                                    binding.btnAnswer.setImageResource(R.mipmap.imghear);
                                }
                                myAudioMediaPlayer.release();
                                myAudioMediaPlayer = null;
                            });
                        });
                        getContinue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    dismisProgressDialog();
                    checkError(error);
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(requst);
    }

    private void sendTaskVolley(String json) throws JSONException {
        createLoadingDialog();
        Tools.logLook("上传答题结果", "http://www.edu-pad.example/student/homeworkstudentbusywork/addRecord");
        JsonObjectRequest requst = new JsonObjectRequest(Request.Method.POST,
                "http://www.edu-pad.example/student/homeworkstudentbusywork/addRecord", new JSONObject(json),
                object -> {
                    Tools.logLook("上传答题结果", object.toString());
                    Gson gson = new Gson();
                    dismisProgressDialog();
                    try {
                        if (Tools.getJsonData(object)) {
                            sendTimerCheck = new CountDownTimer(60 * 1000, 1000) {
                                @Override
                                public void onTick(long l) {
                                    dismisProgressDialog();
                                    if (checkUploadWavMap.isEmpty()) {
                                        Intent intent = new Intent(ExercisesActivity.this, ExercisesOverActivity.class);
                                        intent.putExtra("score", scoreFinal);
                                        startActivity(intent);
                                        sendTimerCheck.cancel();
                                        finish();
                                    }
                                }

                                /**
                                 * Uploads still pending at the end show a failure toast, and the screen closes without the
                                 * result screen.
                                 */
                                @Override
                                public void onFinish() {
                                    toast("提交失败,上传音频失败");
                                    finish();
                                }
                            };
                            sendTimerCheck.start();
                        }
                    } catch (Exception e) {
                        toast("提交失败," + e.toString());
                        e.printStackTrace();
                    }
                },
                error -> {
                    dismisProgressDialog();
                    toast("提交失败," + error);
                    checkError(error);
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(requst);
    }

    final void TeamAnswerVolley(String jsonStr) {
        Log.i("看看this。exnum", exNumFixedSave + "");
        Map<String, String> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("busyworkId", homeworkBean.getBusyworkId());
        map.put("jsonStr", jsonStr);
        Tools.logLook("暂存答题", "http://www.edu-pad.example/student/homeworkstudentbusywork/temporaryAnswer");
        Tools.logLook("暂存答题 param", Tools.getReqJson(map));
        JsonObjectRequest requst = new JsonObjectRequest(Request.Method.POST,
                "http://www.edu-pad.example/student/homeworkstudentbusywork/temporaryAnswer", Tools.getReqJson(map),
                object -> {
                    Tools.logLook("暂存答题", object.toString());
                    Gson gson = new Gson();
                    dismisProgressDialog();
                    try {
                        if (Tools.getJsonData(object)) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    } catch (Exception e) {
                        dismisProgressDialog();
                        toast("提交失败," + e.toString());
                        e.printStackTrace();
                    }
                },
                error -> {
                    dismisProgressDialog();
                    toast("提交失败," + error);
                    checkError(error);
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(requst);
    }

    private void sendHistoryVolley(String score) throws JSONException {
        createLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("schoolId", BcUtils.getStudentInfo().getSchId());
        map.put("classId", homeworkBean.getClassId());
        map.put("taskId", homeworkBean.getBusyworkId());
        map.put("beginTime", send_startTime);
        map.put("endTime", send_endTime);
        map.put("score", score);
        Tools.logLook("上传历史任务Map", map.toString());
        Tools.logLook("上传历史任务", "http://www.edu-pad.example/student/homeworkstudentbusywork/addRecordHistory");
        JsonObjectRequest requst = new JsonObjectRequest(Request.Method.POST,
                "http://www.edu-pad.example/student/homeworkstudentbusywork/addRecordHistory", Tools.getReqJson(map),
                object -> {
                    Tools.logLook("上传历史任务", object.toString());
                    Gson gson = new Gson();
                    dismisProgressDialog();
                    try {
                        if (Tools.getJsonData(object)) {
                            new Handler().postDelayed(() -> {
                                Intent intent = new Intent(this, ExercisesOverActivity.class);
                                intent.putExtra("score", scoreFinal);
                                startActivity(intent);
                                finish();
                            }, 1000);
                        }
                    } catch (Exception e) {
                        toast("提交失败," + e.toString());
                        e.printStackTrace();
                    }
                },
                error -> {
                    dismisProgressDialog();
                    toast("提交失败," + error);
                    checkError(error);
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(requst);
    }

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
                // Every getMainUi call above posted the per-second timer; drop all queued copies
                // so the call below leaves exactly one running.
                handlerTime.removeCallbacks(runnable);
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

    /**
     * Keeps the progress of an assigned homework that has at least one question done on the server
     * (temporaryAnswer), as exit() does; loading shows the wait dialog first.
     */
    private void CheckQuestion(boolean loading) {
        if (!homeworkBean.getBusyworkStatus().equals("1") || !typeTaskHistory.equals("1") || exNumFixedSave == 0) {
            return;
        }
        if (loading) {
            createLoadingDialog();
        }
        SaveTaskBean saveTaskBean = new SaveTaskBean(String.valueOf(exNumFixedSave + 1), send_startTime,
                mapOneTime, uploadWavMap, checkUploadWavMap, audioShengTongInfo, answerMap,
                answerAudioMap, answerListMap, answerListMap03_11_10_08_14, scoreMap,
                map_RecordingAudio);
        TeamAnswerVolley(new Gson().toJson(saveTaskBean));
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
                    // Resets the flag and stops speech before closing, so no audio outlives the
                    // screen.
                    exitQuizOrCutOut = 0;
                    speechStop();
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
            try { mmr.release(); } catch (Exception ignored) { }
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

	/**
	 * Lists answer items of two kinds. A typeUser of "1" uses item_task18aianswer and "2" uses
	 * item_task18aianswer_my.
	 */
	public class AianswerAdapter extends RecyclerView.Adapter<AianswerAdapter.ViewHolder> {
		private static final int TEXTVIEW_VIEWTYPE= 1;
		private static final int IMAGEVIEW_VIEWTYPE = 2;

		private List<TaskInfoBean.Task18Info> list;
		public AianswerAdapter(List<TaskInfoBean.Task18Info> list){
			this.list = list;
		}
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			try {
				ViewHolder viewHolder=getViewHolderByViewType(viewType);
				return viewHolder;
			}catch (Exception e){
				e.printStackTrace();
			}
			return null;
		}
		@Override
		public int getItemViewType(int position) {
			// Only "1" and "2" have a layout. Any other typeUser maps to -1, and no holder is
			// built for it.
			String typeUser=list.get(position).getTypeUser();
			switch (typeUser){
				case "1":
					return TEXTVIEW_VIEWTYPE;
				case "2":
					return IMAGEVIEW_VIEWTYPE;
				default:
					return -1;
			}
		}
		/**
		 * Each holder fills only the view fields of its own layout. The fields for the other
		 * layout stay null.
		 */
		private ViewHolder getViewHolderByViewType(int viewType) {
			ViewHolder holder = null;
			View textView = View.inflate(ExercisesActivity.this, R.layout.item_task18aianswer, null);
			View myTextView = View.inflate(ExercisesActivity.this, R.layout.item_task18aianswer_my, null);
			View preview=null;
			switch (viewType){
				case TEXTVIEW_VIEWTYPE:
					preview=textView;
					holder=new ViewHolder(preview, ExercisesActivity.this);
					holder.linAudio = (LinearLayout) preview.findViewById(R.id.linAudio);
					holder.linVideo = (LinearLayout) preview.findViewById(R.id.linVideo);
					holder.linImg = (LinearLayout) preview.findViewById(R.id.linImg);
					holder.img = (ImageView) preview.findViewById(R.id.img);
					holder.task18video = (JzvdStd) preview.findViewById(R.id.task18video);
					holder.imgAudio = (ImageView) preview.findViewById(R.id.imgAudio);
					holder.tvAudioTime = (TextView) preview.findViewById(R.id.tvAudioTime);
					holder.tvPrimary = (TextView) preview.findViewById(R.id.tvPrimary);
					holder.linYuanwen = (LinearLayout) preview.findViewById(R.id.linYuanwen);
					holder.btnYuanwen = (ImageButton) preview.findViewById(R.id.btnYuanwen);
					holder.btnAudio = (LinearLayout) preview.findViewById(R.id.btnAudio);
					break;
				case IMAGEVIEW_VIEWTYPE:
					preview=myTextView;
					holder=new ViewHolder(preview, ExercisesActivity.this);
					holder.linMyYuanwen = (LinearLayout) preview.findViewById(R.id.linMyYuanwen);
					holder.tvMyYuanwen = (TextView) preview.findViewById(R.id.tvMyYuanwen);
					holder.btnMyAudio = (LinearLayout) preview.findViewById(R.id.btnMyAudio);
					holder.tvMyTime = (TextView) preview.findViewById(R.id.tvMyTime);
					holder.imgMyAudio = (ImageView) preview.findViewById(R.id.imgMyAudio);
					holder.linImgMy = (LinearLayout) preview.findViewById(R.id.linImgMy);
					holder.imgMy = (ImageView) preview.findViewById(R.id.imgMy);
					holder.linVideoMy = (LinearLayout) preview.findViewById(R.id.linVideoMy);
					holder.task18videoMy = (JzvdStd) preview.findViewById(R.id.task18videoMy);
					holder.btnMyYuanwen = (LinearLayout) preview.findViewById(R.id.btnMyYuanwen);
					holder.imgMYyuanwen = (ImageView) preview.findViewById(R.id.imgMYyuanwen);
					holder.linAudioMy = (LinearLayout) preview.findViewById(R.id.linAudioMy);
					break;
			}
			return holder;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			TaskInfoBean.Task18Info node = list.get(position);
			Log.i("数据num",position+"");
			switch (node.getTypeUser()){
				case "1":
					// Holders are recycled, so every panel is hidden first. Then only the one
					// matching node.getType() is shown.
					holder.linAudio.setVisibility(View.GONE);
					holder.linVideo.setVisibility(View.GONE);
					holder.linImg.setVisibility(View.GONE);
					switch (node.getType()){
						case "1":
							holder.linVideo.setVisibility(View.VISIBLE);
							Tools.loadCover01(ExercisesActivity.this,node.getUrlInfo(),holder.task18video.thumbImageView);
							holder.task18video.setUp(node.getUrlInfo(), "");
							// Binding a video row stops any video that is playing, so nothing
							// starts on its own while scrolling.
							JzvdStd.releaseAllVideos();
							break;
						case "2":
						case "3":
						case "5":
							holder.linImg.setVisibility(View.VISIBLE);
							Tools.loadImgYuanjiao(ExercisesActivity.this,node.getUrlInfo(),holder.img);
							break;
						case "4":
							holder.linAudio.setVisibility(View.VISIBLE);
							//第一次显示时,播放一次，之后展示不再播放
							if(task18OneStart.get(exNum+"-"+position)==null){
								task18OneStart.put(exNum+"-"+position,"1");
								stopMyBtnAnimation();
								Log.i("记录播放一次语音","播放"+task18OneStart.get(exNum+"-"+position));
								// The completion status is reset before each start, both here and
								// on the button press.
								audio18CompletionStatus = 0;
								myAudioStart(node.getUrlInfo(),holder.imgAudio);
							}
							// The duration is read right after playback starts and kept for later
							// binds. For example, task18Num 3 at position 2 is stored under "3-2".
							if (audioTimeMap.get(task18Num+"-"+position)==null){
								String time = getMyAudioMediaPlayerTime();
								audioTimeMap.put(task18Num+"-"+position,time);
							}
							holder.tvAudioTime.setText(audioTimeMap.get(task18Num+"-"+position)+"’’");

							holder.tvPrimary.setText(node.getTextAnswer());
							holder.btnYuanwen.setOnClickListener(view -> {
								if(holder.linYuanwen.getVisibility()==View.GONE){
									holder.btnYuanwen.setImageResource(R.mipmap.taskyuanwentop);
									holder.linYuanwen.setVisibility(View.VISIBLE);
								}else{
									holder.btnYuanwen.setImageResource(R.mipmap.taskyuanwen);
									holder.linYuanwen.setVisibility(View.GONE);
								}
							});
							holder.btnAudio.setOnClickListener(view -> {
								// A playing video with a non-empty URL is completed first, so the
								// video and the audio never play together.
								if (Jzvd.CURRENT_JZVD != null && !Jzvd.CURRENT_JZVD.video_url.equals("")) {
									Jzvd.CURRENT_JZVD.onCompletion();
								}
								stopMyBtnAnimation();
								audio18CompletionStatus = 0;
								myAudioStart(node.getUrlInfo(),holder.imgAudio);
							});
							break;
					}
					break;
				case "2":
					holder.linMyYuanwen.setVisibility(View.GONE);
					holder.linVideoMy.setVisibility(View.GONE);
					holder.linImgMy.setVisibility(View.GONE);
					holder.linAudioMy.setVisibility(View.GONE);
					switch (node.getType()){
						case "1":
							holder.linVideoMy.setVisibility(View.VISIBLE);
							holder.task18videoMy.setUp(node.getUrlInfo(), "");
							Tools.loadCover01(ExercisesActivity.this,node.getUrlInfo(),holder.task18videoMy.thumbImageView);
							JzvdStd.releaseAllVideos();
							break;
						case "2":
						case "3":
						case "5":
							holder.linImgMy.setVisibility(View.VISIBLE);
							Tools.loadImgYuanjiao(ExercisesActivity.this,node.getUrlInfo(),holder.imgMy);
							break;
						case "4":
							holder.linAudioMy.setVisibility(View.VISIBLE);
							// Unlike the "1" branch, nothing is played here; the duration is read
							// from the file itself, so the shared player is left alone.
							//获取音频播放的时长
							if (audioTimeMap.get(task18Num+"-"+position)==null){
								String time = String.valueOf(getAudioDurationFromUrl(node.getUrlInfo()) / 1000);
								audioTimeMap.put(task18Num+"-"+position,time);
							}
							holder.tvMyTime.setText(audioTimeMap.get(task18Num+"-"+position)+"’’");
							holder.tvMyYuanwen.setText(node.getTextAnswer());
							holder.btnMyYuanwen.setOnClickListener(view -> {
								if(holder.linMyYuanwen.getVisibility()==View.GONE){
									holder.imgMYyuanwen.setImageResource(R.mipmap.taskuseryuanwentop);
									holder.linMyYuanwen.setVisibility(View.VISIBLE);
								}else{
									holder.imgMYyuanwen.setImageResource(R.mipmap.taskuseryuanwen);
									holder.linMyYuanwen.setVisibility(View.GONE);
								}
							});
							holder.btnMyAudio.setOnClickListener(view -> {
								if (Jzvd.CURRENT_JZVD != null && !Jzvd.CURRENT_JZVD.video_url.equals("")) {
									Jzvd.CURRENT_JZVD.onCompletion();
								}
								stopMyBtnAnimation();
								myAudioStart(node.getUrlInfo(),holder.imgMyAudio);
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
		class ViewHolder extends RecyclerView.ViewHolder{
			LinearLayout linAudio;
			ImageView img;
			ImageView imgMy;
			LinearLayout linMyYuanwen;
			TextView tvMyYuanwen;
			LinearLayout linVideoMy;
			LinearLayout btnMyAudio;
			ImageView imgMyAudio;
			TextView tvMyTime;
			LinearLayout linImgMy;
			JzvdStd task18videoMy;
			LinearLayout btnMyYuanwen;
			ImageView imgMYyuanwen;
			LinearLayout linAudioMy;
			LinearLayout linVideo;
			LinearLayout linImg;
			JzvdStd task18video;
			ImageView imgAudio;//音频播放
			TextView tvAudioTime;
			TextView tvPrimary;
			LinearLayout linYuanwen;
			ImageButton btnYuanwen;
			LinearLayout btnAudio;

			ViewHolder(View itemView, Activity context) {
				super(itemView);
			}
		}
	}

	/**
	 * Fill-in label row. A "*" item is a blank the user writes into; every other item is fixed
	 * text.
	 */
	public class baseTask12LableAdapter extends RecyclerView.Adapter<baseTask12LableAdapter.ViewHolder> {
		private List<String> list;
		private String taskid;

		//记录选中方框的索引
		Map<String,Boolean> map = new HashMap<>();
		Map<String,String> mapIndex = new HashMap<>();
		public baseTask12LableAdapter(List<String> list,String taskid){
			this.list = list;
			this.taskid = taskid;
			for (int i = 0; i < list.size(); i++) {
				map.put(list.get(i),false);
			}
		}
		@Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			try {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task12, parent, false);
				return new ViewHolder(view, ExercisesActivity.this);
			}catch (Exception e){
				e.printStackTrace();
			}
			return null;
        }

		@Override
        public void onBindViewHolder(ViewHolder holder, int position) {
			String s = list.get(position);
			if(s.equals("*")){
				holder.tvIndex.setVisibility(View.GONE);
				holder.lin.setVisibility(View.VISIBLE);
			}else{
				holder.tvIndex.setText(s);
				holder.tvIndex.setVisibility(View.VISIBLE);
				holder.lin.setVisibility(View.GONE);
			}
			// Handwritten values for this exercise are keyed by the blank's position as a string.
			// With no entry for exNum, all values are cleared and answerMap is left unchanged.
			if(task10GestureViewMap.get(exNum) !=null ){
				Map<String,String> myMap = task10GestureViewMap.get(exNum);
				Log.i("加载数据12题",myMap.toString()+"========="+position);
				if(myMap.get(String.valueOf(position))!=null){
					holder.tvValue.setText(myMap.get(String.valueOf(position)));
				}else{
					holder.tvValue.setText("");
				}
				//获取随机方框情况,拼接一个字符串返回,保存到答案处
				String answerStr = "";
				for (int i = 0; i < list.size(); i++) {
					String s1 = list.get(i);
					if(s1.equals("*")){
						if(myMap.get(String.valueOf(i))!=null){
							answerStr +=  myMap.get(String.valueOf(i));
						}

					}else{
						answerStr += s1;
					}
				}
				answerMap.put(taskid,answerStr);
			}else{
				holder.tvValue.setText("");
			}

			// After any tap the map holds just one entry, the tapped position mapped to true. That
			// makes only one underline red at a time.
			if(map.get(String.valueOf(position))!=null){
				//如果位置一致，就标红
				if(Boolean.TRUE.equals(map.get(String.valueOf(position)))){
					holder.imgLine.setBackgroundResource(R.color.red);
				}else{
					holder.imgLine.setBackgroundResource(R.color.lable);
				}
			}else{
				holder.imgLine.setBackgroundResource(R.color.lable);
			}
			holder.lin.setOnClickListener(view -> {
				//任何一次的点击，都要将数据置为空，首先清空数据
				map.clear();
				map.put(String.valueOf(position),true);
				// A full refresh is needed so the underline of the previously selected blank turns
				// back to the normal colour.
				notifyDataSetChanged();
				//打开手写板
				binding.gestureBoard.setVisibility(View.VISIBLE);

				//指明具体是第几个空的索引
				gestureIndex = String.valueOf(position);
			});
        }
        @Override
        public int getItemCount() {
            return list.size();
        }
        class ViewHolder extends RecyclerView.ViewHolder {
			@BindView(R.id.tvIndex)
            TextView tvIndex;
			@BindView(R.id.tvValue)
            TextView tvValue;
			@BindView(R.id.lin)
			LinearLayout lin;

			@BindView(R.id.imgLine)
			ImageView imgLine;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public class baseTask10LableAdapter extends RecyclerView.Adapter<baseTask10LableAdapter.ViewHolder> {
        private List<String> list;
        private String taskid, answerMode;
        Map<String, Boolean> map = new HashMap<>();
        Map<Integer, TaskInfoBean.Task10.AnswerDTO> mapIndex = new HashMap<>();

        public baseTask10LableAdapter(List<String> list, String taskid, String answerMode) {

            this.list = list;
            this.taskid = taskid;
            this.answerMode = answerMode;
            // The highlight map is keyed by label, so duplicate labels share one highlight flag.
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i), false);
            }
        }


        //创建新View，被LayoutManager所调用
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            try {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task10index, viewGroup, false);
                ViewHolder vh = new ViewHolder(view, ExercisesActivity.this);
                return vh;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }


        //设置 拖拽目标 index 的颜色
        //  设置 数据到index ,  跟新 本地答案map
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            String s = list.get(position);
            Log.i("更新手写板", s);

            //答题模式
            if (answerMode.equals("2")) {

                holder.tvIndex.setText((position + 1) + ".");

                //当前拖拽目标 高亮
                if (Boolean.TRUE.equals(map.get(list.get(position)))) {
                    holder.lin.setBackgroundResource(R.drawable.exercises_blue);
                } else {
                    holder.lin.setBackgroundResource(0);
                }

                //答案赋值
                if (mapIndex.get(position) == null) {
                    holder.tvValue.setText("");
                } else {
                    holder.tvValue.setText(mapIndex.get(position).getText());
                }


                //初始答案
                answerMap.put(taskid, mapIndex.toString());


                //拖拽目标高亮
                holder.itemView.setOnDragListener((v, event) -> {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_ENTERED:
                            System.out.println("进入区域");

                            //拖拽时重置 高亮
                            for (int i = 0; i < list.size(); i++) {
                                map.put(list.get(i), false);
                            }
                            map.put(list.get(position), true);
                            notifyDataSetChanged();
                            return true;
                        case DragEvent.ACTION_DROP:

                            ClipData clipData = event.getClipData();
                            if (clipData != null) {

                                //判断是否是同类型数据
                                if (clipData.getDescription().getLabel().toString().equals("mybaseTask10IndexAdapter")) {

                                    TaskInfoBean.Task10.AnswerDTO answerDTO = gson.fromJson(clipData.getItemAt(0).getText().toString()
                                            , TaskInfoBean.Task10.AnswerDTO.class);


                                    // Clears any slot already holding an answer with the same
                                    // sort, so one answer sits in at most one slot. Putting a
                                    // value under a key that already exists is not a structural
                                    // change to a HashMap, so this loop can keep iterating while
                                    // it writes.
                                    for (Map.Entry<Integer, TaskInfoBean.Task10.AnswerDTO> entry : mapIndex.entrySet()) {
                                        Integer key = entry.getKey();
                                        if (mapIndex.get(key) != null) {
                                            if (mapIndex.get(key).getSort().equals(answerDTO.getSort())) {
                                                mapIndex.put(key, null);
                                            }
                                        }
                                    }


                                    mapIndex.put(position, answerDTO);

                                    List<String> z = new ArrayList<>();
                                    List<String> zz = new ArrayList<>();
                                    // zz holds the texts of filled slots in HashMap iteration
                                    // order, and slots set to null are skipped. Index i in zz is
                                    // therefore not slot i. For example, slots {0=A, 1=null, 2=B}
                                    // give [A, B].
                                    for (Map.Entry<Integer, TaskInfoBean.Task10.AnswerDTO> entry : mapIndex.entrySet()) {
                                        if (entry.getValue() != null) {
                                            z.add(entry.getValue().getSort());
                                            zz.add(entry.getValue().getText());
                                        }
                                    }
                                    answerListMap.put(taskid, zz);
                                    answerListMap03_11_10_08_14.put(taskid, zz);

                                    //拖拽完成后重置 高亮
                                    map.clear();
                                    notifyDataSetChanged();
                                }
                            }

                            return true;
                        case DragEvent.ACTION_DRAG_ENDED:
                            return true;


                        case DragEvent.ACTION_DRAG_EXITED:

                            Log.i("离开目标", event.getResult() + "");
                            for (int i = 0; i < list.size(); i++) {
                                map.put(list.get(i), false);
                            }

                            notifyDataSetChanged();
                            return true;


                        case DragEvent.ACTION_DRAG_LOCATION:
                            return true;
                        default:
                            break;
                    }
                    // ACTION_DRAG_STARTED falls through to here and returns true. Android only
                    // sends the later drag events (enter, drop, exit) to a view whose listener
                    // accepted the start.
                    return true;
                });


            } else {


                holder.tvIndex.setText(s);

                if (task10GestureViewMap.get(exNum) != null) {
                    Map<String, String> map = task10GestureViewMap.get(exNum);
                    if (map.get(s) != null) {
                        holder.tvValue.setText(map.get(s));
                    } else {
                        holder.tvValue.setText("");
                    }


                    List<String> z = new ArrayList<>();
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        if (entry.getValue().length() > 0) {
                            z.add(entry.getValue());
                        }
                    }
                    answerListMap.put(taskid, z);
                    answerListMap03_11_10_08_14.put(taskid, z);

                } else {
                    holder.tvValue.setText("");
                }


                //索引按钮下划线
                if (position + 1 == Integer.parseInt(gestureIndex)) {
                    holder.iv_bottom_line.setBackgroundColor(getResources().getColor(R.color.red_f52e33));
                } else {
                    holder.iv_bottom_line.setBackgroundColor(getResources().getColor(R.color.lable));
                }


                holder.itemView.setOnClickListener(view -> {

                    if (exNum == Integer.parseInt(gestureIndex)) {
                        holder.iv_bottom_line.setBackgroundColor(getResources().getColor(R.color.red_f52e33));
                    } else {
                        holder.iv_bottom_line.setBackgroundColor(getResources().getColor(R.color.lable));
                    }


                    notifyDataSetChanged();


                    // Tapping a slot blanks its stored handwriting and the task's answer list,
                    // then opens the gesture board to rewrite that slot.
                    Map<String, String> map = task10GestureViewMap.get(exNum);
                    if (map != null) {
                        for (String o : map.keySet()) {
                            if (o.equals(s)) {
                                map.put(s, "");
                                break;
                            }
                        }
                    }

                    holder.tvValue.setText("");

//                    手写板答案
                    if (answerListMap.get(taskid) != null) {
                        answerListMap.get(taskid).clear();
                    }

                    gestureIndex = "" + s;

                    binding.gestureBoard.setVisibility(View.VISIBLE);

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
            @BindView(R.id.tvValue)
            TextView tvValue;
            @BindView(R.id.lin)
            LinearLayout lin;
            ImageView iv_bottom_line;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                iv_bottom_line = itemView.findViewById(R.id.iv_bottom_line);
            }
        }
    }

    //    选项题
    public class baseTask07Adapter extends RecyclerView.Adapter<baseTask07Adapter.ViewHolder> {
        private List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list;
        private String layout;
        String taskid;
        int maxNum;
        Map<String, Boolean> map = new HashMap<>();
        ExercisesStartAudioInterface exercisesStartAudioInterface;
        private List<String> answerListMapList = new ArrayList<>();

        public baseTask07Adapter(List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list,
                                 String taskid, int maxNum, String layout, ExercisesStartAudioInterface exercisesStartAudioInterface) {

            this.list = list;
            this.taskid = taskid;
            this.layout = layout;
            this.maxNum = maxNum;
            this.exercisesStartAudioInterface = exercisesStartAudioInterface;

            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i).getName(), false);
            }
        }

        /**
         * The flag is read when this runs, not when it was posted, so a change in between skips
         * next07.
         */
        private void nextT8(String indexNum) {
            //只有等于1的时候，说明刚进来的第一个
            if (exitQuizOrCutOut == 1) {
                next07(indexNum, maxNum);
            }
        }


        //创建新View，被LayoutManager所调用
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            try {
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(layout.equals("1") ? R.layout.item_task07hor : R.layout.item_task07, viewGroup, false);
                ViewHolder vh = new ViewHolder(view,ExercisesActivity.this);
                return vh;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO optionsDTO = list.get(position);
            Log.i("task07详情", optionsDTO.toString());

            if (!optionsDTO.getText().equals("")) {

                // Net effect: the title is 16dp when the option has no photo and 13dp when it has
                // one. The second test always sees non-empty text, because the outer check already
                // ensures it.
                if (optionsDTO.getSound().length() == 0 && optionsDTO.getPhoto().length() == 0) {
                    //全部文字

                    float titleSize = Tools.dpToPx(ExercisesActivity.this, 16);
                    // The size is already in pixels, so the PX unit is required. With the default
                    // sp unit it would be scaled a second time.
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

                    if (holder.tvTitle1 != null) {
                        holder.tvTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
                    }
                } else if (optionsDTO.getText().length() != 0 && optionsDTO.getPhoto().length() == 0) {
                    //无图片
                    float titleSize = Tools.dpToPx(ExercisesActivity.this, 16);
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

                    if (holder.tvTitle1 != null) {
                        holder.tvTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
                    }
                } else {

                    float titleSize = Tools.dpToPx(ExercisesActivity.this, 13);
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

                    if (holder.tvTitle1 != null) {
                        holder.tvTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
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

                if (layout.equals("1")) {
                    if (optionsDTO.getPhoto().equals("") && optionsDTO.getText().equals("")) {

                        RelativeLayout.LayoutParams layoutParams =
                                (RelativeLayout.LayoutParams) holder.btnAudio.getLayoutParams();
                        // Adds rules to the button's existing params, centring it when the option
                        // has only audio.
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                    }
                }


            }


            if (!optionsDTO.getPhoto().equals("")) {
                holder.img.setVisibility(View.VISIBLE);
                Tools.loadImg(ExercisesActivity.this, optionsDTO.getPhoto(), holder.img);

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

            // Replaces tvTitle's layout params entirely with centred WRAP_CONTENT. Rules and
            // margins from the item layout no longer apply to it.
            if (optionsDTO.getPhoto().equals("") && optionsDTO.getSound().equals("") ) {
                if (holder.tvTitle != null) {
                    RelativeLayout.LayoutParams layoutParams =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    holder.tvTitle.setLayoutParams(layoutParams);
                }
            }

            holder.btnAudio.setOnClickListener(v -> {
                // Stops the current player before the option audio starts so the two do not
                // overlap. This only happens when a player is current and has a non-empty URL.
                if (Jzvd.CURRENT_JZVD != null && !Jzvd.CURRENT_JZVD.video_url.equals("")) {
                    Jzvd.CURRENT_JZVD.onCompletion();
                }
                exercisesStartAudioInterface.audioOnClick(optionsDTO.getSound(), holder.btnAudio);
            });

            // When exNum has no entry, the lin background is left as it was, whatever the holder
            // last showed.
            if (baseTask07AdapterMap.get(exNum) != null) {

                String id = map_speech_questions_index.get(exNum);
                Map<Integer, Map<String, Boolean>> originalMap = baseTask07AdapterMap.get(exNum);
                // The selected sub-question id is stored as a string and must parse as an int.
                // Lookup path: baseTask07AdapterMap[exNum][id][optionName].
                Map<String, Boolean> integerMap = originalMap.get(Integer.parseInt(id));
                if (integerMap != null) {
                    if (Boolean.TRUE.equals(integerMap.get(list.get(position).getName()))) {
                        holder.lin.setBackgroundResource(R.drawable.exercises_blue);
                        Log.i("选中07题", originalMap.toString());

                        List<String> z = new ArrayList<>();

                        for (Map.Entry<Integer, Map<String, Boolean>> entry : originalMap.entrySet()) {
                            Integer index = entry.getKey();
                            Map<String, Boolean> booleanMap = entry.getValue();
                            for (Map.Entry<String, Boolean> map03 : booleanMap.entrySet()) {
                                String key = map03.getKey();
                                z.add(key);
                            }
                        }
                        Log.i("选中07题 最终答案", z.toString());
                        answerListMap.put(taskid, z);


                    } else {
                        holder.lin.setBackgroundResource(R.drawable.line_oval_grey3);
                    }
                } else {
                    holder.lin.setBackgroundResource(R.drawable.line_oval_grey3);
                }
            }

            holder.itemView.setOnClickListener(v -> {


                map.clear();
                map.put(list.get(position).getName(), true);


                String id = map_speech_questions_index.get(exNum);
                Map<Integer, Map<String, Boolean>> originalMap = baseTask07AdapterMap.get(exNum);
                Map<String, Boolean> m = new HashMap<>();
                m.put(list.get(position).getName(), true);
                // Replaces the whole inner map, so each sub-question keeps a single choice.
                // baseTask07AdapterMap must already hold an entry for exNum before any click.
                originalMap.put(Integer.valueOf(id), m);
                baseTask07AdapterMap.put(exNum, originalMap);
                Log.i("07ti", baseTask07AdapterMap.toString());

                Log.i("7题当前---id", "" + id);
                //延时响应ui; 点击选项; 下一题
                new Handler().postDelayed(() -> {

                    nextT8(id);

                }, 500);
                notifyDataSetChanged();
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            ImageView btnAudio;
            LinearLayout lin;
            ImageView img;
            TextView tvTitle;
             TextView tvTitle1;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                btnAudio = itemView.findViewById(R.id.btnAudio);
                lin = itemView.findViewById(R.id.lin);
                img = itemView.findViewById(R.id.img);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                // tvTitle1 is only looked up in layout "2" and is null otherwise, which is why
                // every use is null-checked.
                if (layout.equals("2")) {
                    tvTitle1 = itemView.findViewById(R.id.tvTitle1);
                }
            }
        }
    }

    //题号角标
    public class baseTask07IndexAdapter extends RecyclerView.Adapter<baseTask07IndexAdapter.ViewHolder> {
        private List<TaskNextIndexBean> list;
        ExercisesIndexInterface exindex;
        Map<String, Boolean> map = new HashMap<>();

        public baseTask07IndexAdapter(List<TaskNextIndexBean> list, ExercisesIndexInterface exindex) {
            this.list = list;
            this.exindex = exindex;
            for (int i = 0; i < list.size(); i++) {
                // Only the first id starts highlighted; an empty list starts with none.
                if (i == 0) {
                    map.put(list.get(i).getId(), true);
                }
            }
        }


        //创建新View，被LayoutManager所调用
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            try {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task04, viewGroup, false);
                ExercisesActivity.baseTask07IndexAdapter.ViewHolder vh = new ExercisesActivity.baseTask07IndexAdapter.ViewHolder(view, ExercisesActivity.this);
                return vh;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

        @SuppressLint("NewApi")
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            TaskNextIndexBean index = list.get(position);
            holder.tvIndex.setText(index.getId());


            // Options that are neither ok nor ready are greyed out and disabled. The yellow
            // highlight below can replace the background but does not change the enabled state.
            if ((!list.get(position).getOkTask() && !list.get(position).getReadyTask())) {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_grey3);
                holder.tvIndex.setEnabled(false);
            } else if (list.get(position).getReadyTask() || list.get(position).getOkTask()) {
                holder.tvIndex.setBackgroundResource(R.drawable.line_oval_grey3);
                holder.tvIndex.setEnabled(true);
            }
            //当前高亮
            if (Boolean.TRUE.equals(map.get(list.get(position).getId()))) {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_yellow3);
            }

            holder.tvIndex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    for (int i = 0; i < list.size(); i++) {
                        map.put(list.get(i).getId(), false);
                    }
                    map.put(list.get(position).getId(), true);

                    notifyDataSetChanged();

                    // The callback runs before map_speech_questions_index is updated. Anything it
                    // reads from that map for exNum still holds the previous id.
                    exindex.taskIndexOnClick(index.getId());
                    map_speech_questions_index.put(exNum, index.getId());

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
}
