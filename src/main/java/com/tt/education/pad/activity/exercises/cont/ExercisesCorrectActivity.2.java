package com.tt.education.pad.activity.exercises.cont;
import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import cn.jzvd.JzvdStd;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnRecorderListener;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.activity.exercises.LineMatchingView;
import com.tt.education.pad.activity.exercises.TaskInfoBean;
import com.tt.education.pad.activity.exercises.TaskMainUiBean;
import com.tt.education.pad.databinding.ActivityExercisesCorrectBinding;
import com.tt.education.pad.javabean.ExercisesScoreRulesBean;
import com.tt.education.pad.utils.PaintView;
import com.tt.education.pad.view.GestureViewListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Exercise screen that records spoken answers through SkEgnManager and keeps per-question state in
 * maps keyed by exNum.
 */
public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {
    ActivityExercisesCorrectBinding binding;
    private boolean isExit;
    boolean btnStartAudioBoolean = false;
    boolean seekbarAudioBoolean = true;
    boolean seekbarAudioBooleanTask07 = true;
    public Map<Integer, TaskInfoBean> map_Task = new HashMap<>();
    public Map<Integer, String> map_RecordingAudio = new HashMap<>();
    public Map<Integer, TaskMainUiBean> map_MainUi = new HashMap<>();
    public Map<Integer, String> map_speech_questions_index = new HashMap<>();
    private Boolean autoNextBoolean = false;
    /**
     * The audio share and the other share add up to 1.0.
     */
    public Double audioSocrePercentage = 0.3;
    public Double otherScorePercentage = 0.7;
    public int audioWrong = 0;
    public int otherWrong = 0;
    public int taskNumMax = 0;

    private int exNum = 0;

    private int exNumFixed = 1;
    private int pronunciation = 20;
    private int phoneme = 30;
    private int accent = 50;
    private int Integrity = 10;
    private int fluency = 10;
    private int rhythm = 10;
    private int grammar = 40;

    private Boolean btnNextBoolean = true;
    List<TaskInfoBean> listTaskJsonObject = new ArrayList<>();
    Map<Integer, View> mapTaskView = new HashMap<>();
    // 保存任务04当前的索引值
    Map<Integer, TaskNextIndexCorrectBean.Task04Index> map_index_next04 = new HashMap<>();
    Map<Integer, TaskNextIndexCorrectBean.Task09Index> map_index_next09 = new HashMap<>();

    Map<Integer, TaskNextIndexCorrectBean.Task06Index> map_index_next06 = new HashMap<>();
    Map<Integer, TaskNextIndexCorrectBean.Task07Index> map_index_next07 = new HashMap<>();

    Map<Integer, ViewPager> map_task06Viewpage = new HashMap<>();
    Map<Integer, Map<String, String>> task09Map = new HashMap<>();
    Map<Integer, JzvdStd> mapJzvdStd = new HashMap<>();
    Map<Integer, PaintView> paintViewMap = new HashMap<>();
    Map<Integer, Bitmap> paintViewMapBitmap = new HashMap<>();
    private int soundRecordingStatus = 0;
    private int listenAndHearStatus = 0;
    private Map<Integer, Integer> mapOneTime = new HashMap<>();

    private int audio18CompletionStatus = 0;
    public int exitQuizOrCutOut = 1;

    Map<String, String> uploadWavMap = new HashMap<>();
    Map<String, String> checkUploadWavMap = new HashMap<>();
    Map<String, String[]> audioShengTongInfo = new HashMap<>();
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
    private String falseIds = "";
    private String textbookId = "";
    private String volumeId = "";
    private String send_startTime = "";
    private String send_endTime = "";

    int scoreFinal = 0;
    int task18NumNew = 0;

    public static String TAG = "声通";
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
    private Map<Integer, String> answerSoundTypeLableMap = new HashMap<>();
    Map<Integer, Map<String, String>> startRecordMap = new HashMap<>();

    boolean btnRecordingBoolean = false;

    Boolean task04Boolean = false;
    Map<Integer, Integer> map_next06ViewPageIndex = new HashMap<>();
    boolean task07start1 = false;
    private Timer countDownTimerTask07 = null;
    // 07
    public Map<Integer, Map<Integer, Map<String, Boolean>>> baseTask07AdapterMap = new HashMap<>();
    private int maxPos = 0;

    public Map<Integer, LineMatchingView> lineMatchingViewMap = new HashMap<>();
    public Map<Integer, Map<String, String>> lineMatchingViewMapAnswer = new HashMap<>();
    public Map<Integer, Map<String, String>> task10GestureViewMap = new HashMap<>();
    public Map<Integer, baseTask10LableAdapter> task10AdapterMap = new HashMap<>();
    public Map<Integer, baseTask12LableAdapter> task12AdapterMap = new HashMap<>();
    public String gestureIndex = "0";
    Map<Integer, List<TaskInfoBean.Task18Info>> listInfoTask18Map = new HashMap<>();
    Map<Integer, List<TaskInfoBean.Task18>> task18ListMap = new HashMap<>();
    Map<Integer, Map<Integer, String>> task18MapAudio = new HashMap<>();
    List<TaskInfoBean.Task18> task18List = new ArrayList<>();
    Map<Integer, AianswerAdapter> task18Adapter = new HashMap<>();
    Map<Integer, RecyclerView> task18RecyclerView = new HashMap<>();

    int task18Num = 0;
    int task18Ms = 0;
    private Map<String, String> task18OneStart = new HashMap<>();
    private Map<String, String> audioTimeMap = new HashMap<>();

    Timer timer = new Timer();
    private int timerTaskNum = 0;
    MediaPlayer myAudioMediaPlayer = null;
    private Timer countDownTimerplaySoundTaskMp3 = null;

    Map<Integer, Boolean> loadRoleMap = new HashMap<>();
    int loadRoleTimeNum = 0;
    private ExercisesScoreRulesBean exercisesScoreRulesBean = null;
    private int dingzhengNum = 0;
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

}
