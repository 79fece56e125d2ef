package com.xy.basics.workjichu;
import android.content.res.Resources;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.baidu.speech.EventManager;
import com.xy.basics.R;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.annex.finalNumber.FinalCoder;
import com.xy.basics.main.ParentJichuActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 情景训练:题目
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {
    private WorkSceneBasicsActivity activity;

    private TextView subTitleLab;
    private TextView titleLab;
    private TextView noLab;
    private CommonVideoView videoView;
    private String soundsUrl;//音频播放路径
    private String videoUrl;//视频播放路径
    private JSONArray questions;//题目信息
    private int questionIndex;//当前题目下标
    private ImageButton playMySoundsBtn;
    private ImageButton recordBtn;
    private ImageButton recordBtnBasicsLianDu;
    private String wavName;
    private RelativeLayout start_rl;
    private ImageView start_iv;
    private File recordFile;
    private int recordTimes;
    private boolean recorded;
    private int rwtimes;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//格式化题目开始时间显示
    private String selected;
    private boolean rwed;
    private ImageButton recordWithoutSpeechBtn;
    private int workTypeStatus;
    private String _wavPublicFilePath;
    private int maxStar;//评星
    private ImageView luyin_topimg_noclick;
    private OSSClient oss;
    private ImageButton nextBtn;
    private SeekBar seek_work_index;//总进度条.
    //baidu
    private EventManager asr;
    private String pcmPath;
    private String speechType;

    private static volatile boolean speeching = false;
    private static volatile boolean recordIsWorkingFlag = false;

    private static volatile int duration = 0;

    private MediaRecorder mediaRecorder;

    private void initOSSClient(){
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(FinalCoder.ACCESS_ID, FinalCoder.ACCESS_KEY);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(8);
        conf.setMaxErrorRetry(2);
        this.oss = new OSSClient(getApplicationContext(), "oss-cn-zhangjiakou.aliyuncs.com", credentialProvider, conf);
    }

    private void audioPCMtoMP3(){
        if (pcmPath != null && new File(pcmPath).exists()) {
            //PCM转换为WAV
            String destPath = pcmPath.replace(".pcm", ".wav");
            //创建工具类对象
            PcmToWavUtil ptwu = new PcmToWavUtil();
            ptwu.setPcmToWavListener(this);
            ptwu.pcmToWav(pcmPath, destPath);
            // 之后代码逻辑在回调中,转换完成后回调
        }
    }

    /**
     * 出题
     */
    private void chuti() {
        // An index past the last question ends the work instead of showing a question.
        if (questionIndex < questions.length()) {
            //出题
            chutiinfo();
        } else {
            //完成本次作业,生成报告.
            pauseAllSounds();
            if (recordBtn != null) recordBtn.setVisibility(View.INVISIBLE);
            if (recordWithoutSpeechBtn != null) recordWithoutSpeechBtn.setVisibility(View.INVISIBLE);
            if (recordBtnBasicsLianDu != null) recordBtnBasicsLianDu .setVisibility(View.INVISIBLE);
            //报告
            try {
                // Status 1 and 3 submit different reports, 2 only closes, and any other value
                // leaves the screen open.
                if (workTypeStatus == 1){
                    sendRecord();
                }else if (workTypeStatus == 2){
                    //没有提交录音
                    activity.finish();
                }else if (workTypeStatus == 3) {
                    sendRecordError();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 立即停止录音
     */
    protected void speechStop() {
        // Only speech type "2" goes through the Baidu recognizer, and only while it is running.
        if (speeching && speechType.equals("2")) {
            asr.send("asr.stop", "{}", null, 0, 0);
        }
    }

    private void stopRecording() {
        try {
            if (mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;
                recordFile.exists();
            }
            videoView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void startRecording() {
        try {
            // The recording sits beside the PCM path with the extension swapped, so "a.pcm"
            // becomes "a.amr".
            String filePath = pcmPath.replace(".pcm", ".amr");
            recordFile = new File(filePath);
            mediaRecorder = new MediaRecorder();
            if (recordFile.exists()) {
                recordFile.delete();
            }
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);//设置麦克风
            // 设置输出格式
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            // 设置编码格式
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            mediaRecorder.setOutputFile(recordFile.getAbsolutePath());

            recorded = true;
            // MediaRecorder needs source, format, encoder and output set before prepare, and
            // prepare before start.
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示评星,1.5秒后隐藏
     */
    public void daXing(int star) {
        Resources resources = getResources();
        String packageName = getPackageName();
        String starIndex = "star" + star;
        int viewIntId = resources.getIdentifier(starIndex, "mipmap", packageName) ;
        start_iv.setImageResource(viewIntId);
        start_rl.setVisibility(View.VISIBLE);
        // The Handler binds to the calling thread's Looper, so this must run on the UI thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                start_rl.setVisibility(View.GONE);
            }
        }, 1500);//1.5秒后执行Runnable中的run方法
    }

    /**
     * 初始化每道题目包含的信息
     */
    private void chutiinfo() {
        maxStar = 0;
        nowPlaySeekBar = null;
        nowPlaySeekBarTime = null;
        soundsUrl = "";
        videoUrl = "";
        wavName = "";
        recordTimes = 0;
        recorded = false;
        selected = "";
        rwed = false;
        _wavPublicFilePath = "";
        //暂停所有的动画播放
        pauseAllSounds();
        videoView.pause();

        try {
            seek_work_index.setMax(questions.length());//设置总进度
            // Progress is 1-based, so the first question shows as 1 of questions.length().
            seek_work_index.setProgress(questionIndex + 1);
            // The last question swaps the next button for the submit image.
            if (questionIndex == questions.length() - 1) {
                nextBtn.setBackgroundResource(R.mipmap.next_submit2_basics);
            }
            // The start time is written into the shared questions array, so it travels with any
            // later submission of that array.
            questions.getJSONObject(questionIndex).put("beginTime", format.format(new Date()));
            rwtimes = 0;
            JSONObject q1 = questions.getJSONObject(questionIndex);

            noLab.setText((questionIndex + 1) + "");
            // Unit 1 is dip, so the title is 20 dp.
            titleLab.setTextSize(1, 20);//修改大小
            String questionName = q1.getString("name");
            titleLab.setText(questionName.replace("。", ""));
            subTitleLab.setText(q1.getString("subName"));
            videoView.setVisibility(View.GONE);
            recordWithoutSpeechBtn.setVisibility(View.GONE);
            recordBtn.setVisibility(View.GONE);
            recordBtnBasicsLianDu.setVisibility(View.GONE);
            viewsHidden();//列表隐藏所有试题题概览.
            //找到对应试题试题按钮
            int questionTypeId = q1.getJSONObject("questionType").getInt("id");
            Log.i("出题TYPE ID", questionTypeId+"");
            int viewIntId;
            // Type ids above 50 use a different view id naming scheme from ids up to 50.
            if (questionTypeId > 50){
                viewIntId = activity.getResources().getIdentifier("basics_view_last_" + questionTypeId, "id",
                        activity.getPackageName());
            }else {
                viewIntId = activity.getResources().getIdentifier("question_view_" + questionTypeId +"_basics", "id",
                        activity.getPackageName());
                Log.i("出题TYPE ID", questionTypeId+"");
            }

            // getIdentifier returns 0 for an unknown name, and findViewById(0) finds no view, so
            // unknown types show no overview.
            if (findViewById(viewIntId) != null) {
                findViewById(viewIntId).setVisibility(View.VISIBLE);
            }
            Log.e("***","timu"+questionTypeId);
            Log.e("出题内容",q1.toString());

            //播放按钮状态都不在播放,重置.
            recordBtn.setBackgroundResource(R.mipmap.play1_basics);
            recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);
            recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);

            luyin_topimg_noclick.setVisibility(View.GONE);
            recordIsWorkingFlag = false;

            //录音回放功能
            playMySoundsBtn.setVisibility(View.GONE);//隐藏自己的音频.
            playMySoundsBtn.setImageResource(R.mipmap.smile1);
            // The path is cleared so audioPCMtoMP3 does nothing until a new recording sets it
            // again.
            pcmPath = null;

            //出题目根据ID的不同,展示对应的里面的内容,全部都在里面
            Log.e("questionTypeId",""+questionTypeId);
            // Each question type needs a public no-argument method named "timu" plus its type id
            // on the runtime class. If it is missing or throws, the catch below runs, so the
            // duration is not computed and the next button is not shown.
            activity.getClass().getMethod("timu"+questionTypeId).invoke(activity);

            //每段音频的,时间初始化.
            duration = 0;
            // A JSON null read with getString comes back as the text "null", so that text also
            // counts as no sound answer.
            if (q1.has("soundAnswer") && !q1.getString("soundAnswer").equals("null")) {
                JSONObject soundAnswer = q1.getJSONObject("soundAnswer");
                if (soundAnswer.has("duration")){
                    // Seconds become milliseconds with 3 s added. For 2.4 s the result is 2400 +
                    // 3000 = 5400 ms. A missing or zero duration gives 10000 + 3000 = 13000 ms.
                    duration = (int) Math.round(soundAnswer.getDouble("duration") * 1000);
                }
                if (duration == 0){
                    duration += 10000;
                }
                duration += 3000;
            }else {
                // 找到最长的音频,确定评星时间
                JSONArray sounds = q1.getJSONArray("sounds");
                // The longest sound sets the duration. For sounds of 1.5 s and 4.2 s the result is
                // 4200 + 3000 = 7200 ms.
                for (int n = 0; n<sounds.length(); n++) {
                    JSONObject jsonObject = sounds.getJSONObject(n);
                    int tempDuration =  (int) Math.round(jsonObject.getDouble("duration") * 1000) + 3000;
                    if (tempDuration > duration){
                        duration = tempDuration;
                        // A zero-length longest sound would leave only 3000 ms, so it is raised to
                        // 9000 ms.
                        if (duration == 3000){//防止没有音频的情况下评不了星.
                            duration += 6000;
                        }
                    }
                }
            }

            //显示下一题按钮.
            nextBtn.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

}
