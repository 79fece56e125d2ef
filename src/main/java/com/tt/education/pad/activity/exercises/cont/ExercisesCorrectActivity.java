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

/**
 * Most fields below start as null and are filled in later, so any code that runs before they are
 * set must check for null.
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
    private String recordingTypeFlag = "word";         //评测类型
    public SPlayer sPlayer = SPlayer.instance();
    private Dialog_CloseTask dialogCloseTask;         //退出弹出框
    private Dialog_CorrectTask dialogCorrectTask;
    private boolean isExit; // 用于判断退出程序
    private RelativeLayout exemain;
    public static ExercisesCorrectActivity instance;
    ExercisesIndexAdapter exercisesIndexAdapter;
    ActivityExercisesCorrectBinding binding;  //布局 变量
    private ImageView iv_activity_exercises_correct_amend_success_pic;
    private String mediaPath;
    private Dialog_TaskAiAnswer dialog_taskAiAnswer;
    private InnerReceiver innerReceiver;
    private CountDownTimer sendTimerCheck;
    TimerTask timerTask;
    public Map<Integer, TaskInfoBean> map_Task;
    public Map<Integer, String> map_RecordingAudio;
    public Map<Integer, TaskMainUiBean> map_MainUi;
    private OSSClient oss;
    public Map<Integer, String> map_speech_questions_index;
    /**
     * Double fields start as null; doing arithmetic on them before they are assigned throws a
     * NullPointerException.
     */
    public Double audioSocrePercentage;
    public Double otherScorePercentage;
    public int audioWrong;
    public int otherWrong;
    public int taskNumMax;
    /**
     * A Boolean wrapper starts as null, so testing it in an if before it is assigned throws a
     * NullPointerException.
     */
    private Boolean btnNextBoolean;
    List<TaskInfoBean> listTaskJsonObject;

    Map<Integer, View> mapTaskView;
    /**
     * 区分练习纠错 04 09
     */
    Map<Integer, TaskNextIndexCorrectBean.Task04Index> map_index_next04;
    Map<Integer, TaskNextIndexCorrectBean.Task09Index> map_index_next09;
    Map<Integer, TaskNextIndexCorrectBean.Task06Index> map_index_next06;
    Map<Integer, TaskNextIndexCorrectBean.Task07Index> map_index_next07;

    Map<Integer, ViewPager> map_task06Viewpage;
    Map<Integer, Map<String, String>> task09Map;
    Map<Integer, JzvdStd> mapJzvdStd;
    Map<Integer, PaintView> paintViewMap;
    Map<Integer, Bitmap> paintViewMapBitmap;

    boolean btnStartAudioBoolean;
    boolean seekbarAudioBoolean;
    boolean seekbarAudioBooleanTask07;
    MediaPlayer mediaPlayerTask07;

    private int soundRecordingStatus; //录音的状态
    private int listenAndHearStatus;
    private String send_startTime; //开始录音的时间
    private String send_endTime; //结束录音的时间
    private int audio18CompletionStatus; //录音完成状态（0-未完成，1-已完成）

    public int exitQuizOrCutOut;
    Map<String, String> uploadWavMap;
    Map<String, String> checkUploadWavMap;
    Map<String, String[]> audioShengTongInfo;
    /**
     * Drawable does not override equals or hashCode, so lookups only match the exact Drawable
     * instance used as the key.
     */
    Map<Drawable, AnimationDrawable> myAudioType;
    AnimationDrawable audioAnimation;
    private String falseIds;
    /**
     * This is a Boolean wrapper, so it is null until assigned and must be set before it is
     * unboxed.
     */
    private Boolean autoNextBoolean;
    private String volumeId;
    private int exNum;
    private int exNumFixed;
    private int pronunciation;
    private int phoneme;
    private int accent;
    private int Integrity;
    private int fluency;
    private int rhythm;
    private int grammar;
    private Handler handlerTime;
    private Runnable runnable;
    private String textbookId;
    /**
     * This is null until assigned, so it must be set before it is used as a plain boolean.
     */
    private Boolean sendWav;
    /**
     * Unboxing this Integer before it is assigned throws a NullPointerException.
     */
    private Integer oneTimeNum;
    private Map<Integer, Integer> mapOneTime;
    Map<Integer, Map<String, String>> startRecordMap;
    boolean btnRecordingBoolean; //录音按钮
    /**
     * This is null until assigned, like the other Boolean wrappers.
     */
    Boolean task04Boolean;
    Map<Integer, Integer> map_next06ViewPageIndex;
    private int dingzhengNum;
    int scoreFinal;
    int task18NumNew;
    OnRecorderListener mOnRecorderListener;
    private int timerTaskNum;
    Map<Integer, Boolean> loadRoleMap;
    int loadRoleTimeNum;
    private Map<Integer, String> answerSoundTypeLableMap;
    public Map<Integer, Map<Integer, Map<String, Boolean>>> baseTask07AdapterMap;

    public Map<Integer, LineMatchingView> lineMatchingViewMap;
    public Map<Integer, Map<String, String>> lineMatchingViewMapAnswer;
    public Map<Integer, Map<String, String>> task10GestureViewMap;
    public Map<Integer, baseTask10LableAdapter> task10AdapterMap;
    public Map<Integer, baseTask12LableAdapter> task12AdapterMap;
    // 滑动轨迹
    public String gestureIndex;
    int task18Num;
    int task18Ms;

    Map<Integer, List<TaskInfoBean.Task18Info>> listInfoTask18Map;
    Map<Integer, List<TaskInfoBean.Task18>> task18ListMap;
    List<TaskInfoBean.Task18> task18List;
    Map<Integer, Map<Integer, String>> task18MapAudio;
    Map<Integer, AianswerAdapter> task18Adapter;
    Map<Integer, RecyclerView> task18RecyclerView;

    private Map<String, String> task18OneStart;

    private Map<String, String> audioTimeMap;
    /**
     * java.util.Timer runs its tasks on a background thread, so view updates from its tasks must
     * be posted to the main thread.
     */
    Timer timer;
    MediaPlayer myAudioMediaPlayer;
    /**
     * This timer's tasks also run off the main thread.
     */
    private Timer countDownTimerTask07;

    /**
     * This timer's tasks also run off the main thread.
     */
    private Timer countDownTimerplaySoundTaskMp3;
    boolean task07start1;

    private int maxPos;
    private ExercisesScoreRulesBean exercisesScoreRulesBean;
    Handler closeHandler;
    protected String[] needPermissions;

    private AnimationDrawable animationDrawable; //题目自带的 音频图片
}
