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

public class ExercisesActivity extends BaseExercises implements GestureViewListener {

    /**
     * Static, so one value is shared by every ExercisesActivity object and outlives any single
     * one; it is null until assigned.
     */
    public static ExercisesActivity instance = null;
    ActivityExercisesBinding binding;

    //---------公共--------
    public static String TAG = "声通";
    private boolean isExit;//是否退出
    private AnimationDrawable animationDrawable;

    private InnerReceiver innerReceiver;

    List<TaskInfoBean> listTaskJsonObject;

    public Map<Integer, TaskInfoBean> map_Task;
    public Map<Integer, TaskMainUiBean> map_MainUi;//任务UI
    private Dialog_CloseTask dialogCloseTask;

    MainTaskNewBean homeworkBean;

    ExercisesIndexAdapter exercisesIndexAdapter;

    public int taskNumMax, exitQuizOrCutOut;
    public Map<Integer, String> map_RecordingAudio;

    /**
     * Boxed Doubles start null, so both must be set before they are used in arithmetic.
     */
    public Double audioSocrePercentage, otherScorePercentage;
    public int audioWrong, otherWrong;

    private RelativeLayout exemain;

    /**
     * Boxed and left unset, so it is null until assigned; unboxing it in a condition before then
     * throws NullPointerException.
     */
    private Boolean autoNextBoolean;

    private int exNum, exNumFixed;
    int exNumFixedSave;

    /**
     * Static, so the score rules are shared across all instances rather than held per screen.
     */
    public static ExercisesScoreRulesBean exercisesScoreRulesBean;

    MediaPlayer mediaPlayerTask07;
    AnimationDrawable audioAnimation;

    private int maxDuration = 20;

    // 录音类型标识
    private String recordingTypeFlag = "word";

    //-------------播放器------------
    public SPlayer sPlayer = SPlayer.instance();

    boolean btnStartAudioBoolean, seekbarAudioBoolean, seekbarAudioBooleanTask07;
    // 加权分数
    private int pronunciation, phoneme, accent, Integrity, fluency, rhythm, grammar;

    // 最终分数
    int scoreFinal;

    public Map<Integer, String> map_speech_questions_index;

    Map<Integer, TaskNextIndexBean.Task04Index> map_index_next04;
    Map<Integer, TaskNextIndexBean.Task06Index> map_index_next06;
    Map<Integer, TaskNextIndexBean.Task07Index> map_index_next07;
    Map<Integer, TaskNextIndexBean.Task09Index> map_index_next09;

    Map<Integer, ViewPager> map_task06Viewpage;


    Map<Integer, View> mapTaskView;


    boolean task07start1;

    /**
     * java.util.Timer runs its tasks on its own background thread, so any view change made from
     * them has to be posted back to the main thread.
     */
    private Timer countDownTimerTask07;

    private int maxPos;

    public Map<Integer, Map<String, String>> task10GestureViewMap;
    public Map<Integer, Map<Integer, Map<String, Boolean>>> baseTask07AdapterMap;
    public Map<Integer, LineMatchingView> lineMatchingViewMap;
    public Map<Integer, Map<String, String>> lineMatchingViewMapAnswer;
    public Map<Integer, baseTask10LableAdapter> task10AdapterMap;
    public Map<Integer, baseTask12LableAdapter> task12AdapterMap;
    public String gestureIndex;

    Map<Integer, JzvdStd> mapJzvdStd;

    private int soundRecordingStatus, listenAndHearStatus;




    Map<Integer, Integer> mapOneTime;

    String send_startTime;
    private String send_endTime;


    //----------------草稿--------------------
    Map<Integer, PaintView> paintViewMap;
    Map<Integer, Bitmap> paintViewMapBitmap;

    //----------------历史答题--------------------
    String typeTaskHistory;

    CountDownTimer sendTimerCheck;

    Map<String, String> checkUploadWavMap;




    /**
     * Boxed like autoNextBoolean, so it reads as null rather than false until assigned.
     */
    private Boolean sendWav;
    private boolean btnNextBoolean;

    /**
     * Boxed, so it starts null and must be assigned before arithmetic or unboxing.
     */
    private Integer oneTimeNum;

    CountDownTimer task18CountDownTimer;


    private Map<Integer, String> answerSoundTypeLableMap;

    Map<String, String> uploadWavMap;

    Map<Integer, Map<String, String>> startRecordMap;
    private String mediaPath;


    /**
     * Drawable does not override equals, so a lookup here only hits with the very same Drawable
     * object that was stored as the key.
     */
    Map<Drawable, AnimationDrawable> myAudioType;

    List<TaskInfoBean.Task18> task18List;

    Map<Integer, AianswerAdapter> task18Adapter;

    Map<Integer, RecyclerView> task18RecyclerView;
    /**
     * Runs on a background thread of its own, like the other java.util.Timer fields.
     */
    Timer timer;
    Map<Integer, List<TaskInfoBean.Task18Info>> listInfoTask18Map;
    Map<Integer, List<TaskInfoBean.Task18>> task18ListMap;
    Map<Integer, Map<Integer, String>> task18MapAudio;
    int task18Num, task18NumNew;

    int task18Ms;

    Map<String, String[]> audioShengTongInfo;

    private Map<String, String> task18OneStart, audioTimeMap;

    MediaPlayer myAudioMediaPlayer;

    private int timerTaskNum;

    private Timer countDownTimerplaySoundTaskMp3;


    private int audio18CompletionStatus;

    Map<Integer, Boolean> loadRoleMap;

    Handler closeHandler;
    private Dialog_TaskAiAnswer dialog_taskAiAnswer;

    int loadRoleTimeNum;

    private OSSClient oss;
    OnRecorderListener mOnRecorderListener;

    private Runnable runnable;
    private Handler handlerTime;

    /**
     * Boxed, so it starts null and must be assigned before it is unboxed.
     */
    Boolean task04Boolean;

    boolean btnRecordingBoolean;
    Map<Integer, Integer> map_next06ViewPageIndex;

    Map<Integer, Map<String, String>> task09Map;

    TimerTask timerTask;

    protected String[] needPermissions;
    private static final int PERMISSON_REQUESTCODE = 0;
}
