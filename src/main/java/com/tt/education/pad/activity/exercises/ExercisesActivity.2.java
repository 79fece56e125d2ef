package com.tt.education.pad.activity.exercises;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.tt.education.pad.databinding.ActivityExercisesBinding;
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
 * Holds the exercise screen's state, mostly in maps keyed by exNum, and receives recording and
 * scoring callbacks from SkEgnManager.
 */
public class ExercisesActivity extends BaseExercises implements GestureViewListener {

    ActivityExercisesBinding binding;

    public static String TAG = "声通";

    boolean btnStartAudioBoolean = false;
    boolean seekbarAudioBoolean = true;
    boolean seekbarAudioBooleanTask07 = true;

    public Map<Integer, TaskInfoBean> map_Task = new HashMap<>();
    public Map<Integer, String> map_RecordingAudio = new HashMap<>();
    public Map<Integer, TaskMainUiBean> map_MainUi = new HashMap<>();
    public Map<Integer, String> map_speech_questions_index = new HashMap<>();
    private Boolean autoNextBoolean = false;
    /**
     * The audio and other shares add up to 1.0.
     */
    public Double audioSocrePercentage = 0.3;
    public Double otherScorePercentage = 0.7;
    public int audioWrong = 0;
    public int otherWrong = 0;
    public int taskNumMax = 0;
    private int exNum = 0;
    private int exNumFixed = 1;
    int exNumFixedSave = 0;
    /**
     * 评分精度
     **/
    private int pronunciation = 20;
    private int phoneme = 30;
    private int accent = 50;
    private int Integrity = 10;
    private int fluency = 10;
    private int rhythm = 10;
    private int grammar = 40;

    private boolean btnNextBoolean = true;

    /**
     * 组织任务的信息
     **/
    List<TaskInfoBean> listTaskJsonObject = new ArrayList<>();

    Map<Integer, View> mapTaskView = new HashMap<>();

    /**
     * 任务04的下一条
     **/
    Map<Integer, TaskNextIndexBean.Task04Index> map_index_next04 = new HashMap<>();
    /**
     * 任务09的下一条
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

    Map<Integer, Map<String, String>> task09Map = new HashMap<>();

    Map<Integer, JzvdStd> mapJzvdStd = new HashMap<>();

    Map<Integer, PaintView> paintViewMap = new HashMap<>();
    Map<Integer, Bitmap> paintViewMapBitmap = new HashMap<>();

    private int soundRecordingStatus = 0;

    private int listenAndHearStatus = 0;

    Map<Integer, Integer> mapOneTime = new HashMap<>();

    String send_startTime = "";
    private String send_endTime = "";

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
     * 每秒累加一次 oneTimeNum
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            oneTimeNum++;
            handlerTime.postDelayed(this, 1000L);
        }
    };

    String typeTaskHistory = "1";
    int scoreFinal = 0;
    int task18NumNew = 0;

    private boolean isExit;

    @SuppressLint("HandlerLeak")
    Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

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


    private Map<Integer, String> answerSoundTypeLableMap = new HashMap<>();
    Map<Integer, Map<String, String>> startRecordMap = new HashMap<>();
    boolean btnRecordingBoolean = false;
    Boolean task04Boolean = false;

    Map<Integer, Integer> map_next06ViewPageIndex = new HashMap<>();

    boolean task07start1 = false;
    private Timer countDownTimerTask07 = null;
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

}
