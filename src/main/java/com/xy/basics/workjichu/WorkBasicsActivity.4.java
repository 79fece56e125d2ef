package com.xy.basics.workjichu;
import android.content.res.Resources;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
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

public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    private CommonVideoView videoView;
    private File recordFile;
    private MediaRecorder mediaRecorder;

    private int questionIndex;// 题号
    private int recordTimes = 0; // 录音次数
    /**
     * These flags are static, so all instances of this activity share them.
     */
    private static volatile boolean speeching = false;
    private static volatile boolean recordIsWorkingFlag = false;
    private static volatile int duration = 0;
    private int maxStar;

    private JSONArray questions;

    private TextView titleLab;
    private TextView subTitleLab;
    private ImageButton recordBtn,recordBtnBasicsLianDu; // 跟读录音按钮
    private ImageButton playMySoundsBtn; // 播放自己的声音按钮
    private ImageButton recordWithoutSpeechBtn; // 有答案的跟读录音按钮
    private SeekBar seek_work_index;

    private TextView noLab;
    private ImageButton nextBtn;
    private ImageView start_iv;
    private ImageView luyin_topimg_noclick;
    private RelativeLayout start_rl;
    private WorkBasicsActivity activity;

    private String soundsUrl;
    private String videoUrl;
    private boolean recorded;
    private int workTypeStatus;
    private String selected;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private EventManager asr;
    private String speechType;
    private String pcmPath;
    private boolean rwed;
    private int rwtimes;
    private String _wavPublicFilePath;
    private OSSClient oss;
    private String wavName;

    private void initOSSClient(){
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(FinalCoder.ACCESS_ID,FinalCoder.ACCESS_KEY);
        ClientConfiguration conf = new ClientConfiguration();
        // Connect and socket timeouts are 15 s each, with at most 8 concurrent requests and 2
        // retries.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(8);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(getApplicationContext(), "oss-cn-zhangjiakou.aliyuncs.com", credentialProvider, conf);
    }

    private void audioPCMtoMP3(){
        if (pcmPath != null && (new File(pcmPath)).exists()) {
            // The output is a .wav file with the same base name. The result comes back through
            // this activity's PcmToWavListener.
            String _path = pcmPath.replace(".pcm",".wav");
            PcmToWavUtil p2m = new PcmToWavUtil();
            p2m.setPcmToWavListener(this);
            p2m.pcmToWav(pcmPath,_path);
        }
    }

    /**
     * Shows the current question, or, once questionIndex has passed the last one, hides the record
     * buttons and ends the work according to workTypeStatus: 1 sends the record, 2 finishes the
     * activity, 3 sends the error record. Any other value does nothing.
     */
    private void chuti() {
        if (questionIndex < questions.length()) {
            chutiinfo();
        } else {
            pauseAllSounds();
            if (recordBtn != null) {
                recordBtn.setVisibility(View.INVISIBLE);
            }
            if (recordWithoutSpeechBtn != null) {
                recordWithoutSpeechBtn.setVisibility(View.INVISIBLE);
            }
            if (recordBtnBasicsLianDu != null) {
                recordBtnBasicsLianDu.setVisibility(View.INVISIBLE);
            }
            try {
                if (workTypeStatus == 1) {
                    sendRecord();
                } else if (workTypeStatus == 2) {
                    activity.finish();
                }else if (workTypeStatus == 3) {
                    sendRecordError();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void speechStop(){
        // speechType must be non-null whenever speeching is true.
        if(speeching && speechType.equals("2")) {
            asr.send("asr.stop", "{}", null, 0,0);
        }
    }

    private void stopRecording() {
        try {
            if(mediaRecorder !=null){
                // stop comes before release. Setting the field to null makes a second call skip
                // straight to pausing the video.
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

            //录音时音频格式为amr 所以创建文件时要创建amr格式
            String myRecAudioFileName = pcmPath.replace(".pcm",".amr");
            recordFile = new File(myRecAudioFileName);
            mediaRecorder = new MediaRecorder();
            //应用在创建文件时，必须首先检查该文件是否存储，若存在，就应删除后重创。
            if (recordFile.exists()) recordFile.delete();
            // MediaRecorder must be given source, format, encoder and output file in this order
            // before prepare and start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //设置要录制的媒体输出格式
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            //设置音频编码
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            //设置录音文件路径,把其都放在getAbsolutePath()该路径下
            mediaRecorder.setOutputFile(recordFile.getAbsolutePath());

            // This is set before prepare, so it stays true even if prepare or start throws.
            recorded = true;
            //准备录制，改变应用状态尽管也会很快，但不能保证
            mediaRecorder.prepare();
            //开始录音。进行真正的录音工作
            mediaRecorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void daXing(int starNum){
        Resources res = getResources();
        // starNum must have a matching mipmap named star<N>. The overlay hides itself after 1.5 s.
        String imgName = "star" + starNum;
        String packName = getPackageName();
        int drawID = res.getIdentifier(imgName, "mipmap", packName);
        start_iv.setImageResource(drawID);
        start_rl.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                start_rl.setVisibility(View.GONE);
            }
        }, 1500);
    }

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
        pauseAllSounds();
        videoView.pause();
        try {
            // The bar is one-based, so question index 0 of 10 shows 1 of 10.
            seek_work_index.setMax(questions.length());
            seek_work_index.setProgress(questionIndex + 1);

            if(questionIndex == questions.length() - 1){
                nextBtn.setBackgroundResource(R.mipmap.next_submit2_basics);
            }

            JSONObject question = questions.getJSONObject(questionIndex);
            // The start time is written into the shared questions array, and showing the question
            // again overwrites it.
            question.put("beginTime", format.format(new Date()));
            rwtimes = 0;

            JSONObject _questionData = questions.getJSONObject(questionIndex);
            noLab.setText((questionIndex + 1) + "");
            titleLab.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
            titleLab.setText(_questionData.getString("name").replace("。", ""));
            subTitleLab.setText(_questionData.getString("subName"));
            videoView.setVisibility(View.GONE);
            recordWithoutSpeechBtn.setVisibility(View.GONE);
            recordBtn.setVisibility(View.GONE);
            recordBtnBasicsLianDu.setVisibility(View.GONE);

            viewsHidden();
            int questionTypeId = _questionData.getJSONObject("questionType").getInt("id");
            Log.i("出题TYPE ID",questionTypeId + "");
            int id = 0;
            // Type ids above 50 use the basics_view_last_<N> view id, and the rest use
            // question_view_<N>_basics. An unknown name gives id 0, and findViewById then returns
            // null, which is why there is a guard.
            if(questionTypeId > 50){
                id = activity.getResources().getIdentifier("basics_view_last_" + questionTypeId,"id",activity.getPackageName());
            }else{
                id = activity.getResources().getIdentifier("question_view_" + questionTypeId + "_basics","id",activity.getPackageName());
                Log.i("出题TYPE ID",questionTypeId + "");
            }
            if(findViewById(id) != null){
                findViewById(id).setVisibility(View.VISIBLE);
            }
            Log.e("***","timu" + questionTypeId);
            Log.e("出题内容",_questionData + "");

            recordBtn.setBackgroundResource(R.mipmap.play1_basics);
            recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);
            recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);
            luyin_topimg_noclick.setVisibility(View.GONE);

            recordIsWorkingFlag = false;
            playMySoundsBtn.setVisibility(View.GONE);
            playMySoundsBtn.setImageResource(R.mipmap.smile1);
            // Cleared before the timu<N> call, so a path set by that handler is kept for this
            // question.
            pcmPath = null;
            Log.e("questionTypeId",questionTypeId + "");
            // 按题型调用对应的 timuN 方法
            activity.getClass().getMethod("timu" + questionTypeId).invoke(activity);

            // Duration in milliseconds. With a soundAnswer it is the answer length plus 3000, and
            // a length of 0 or none becomes 13000. For example, 2.4 s gives 5400.
            duration = 0;
            // A JSON null reads back as the string "null" here, so that case falls through to the
            // sounds list.
            if(_questionData.has("soundAnswer") && !_questionData.getString("soundAnswer").equals("null")){
                JSONObject _tmp = _questionData.getJSONObject("soundAnswer");
                if(_tmp.has("duration")){
                    duration = (int)Math.round(_tmp.getDouble("duration")*1000);
                }
                if(duration == 0){
                    duration += 10000;
                }
                duration += 3000;

            }else{
                // The longest sound plus 3000 wins, so 1.5 s and 4.2 s give 7200. A zero-length
                // sound that sets the maximum gives 9000. An empty array leaves 0.
                JSONArray _sounds = _questionData.getJSONArray("sounds");
                for (int i = 0;i < _sounds.length();i++){
                    JSONObject _tmp = _sounds.getJSONObject(i);
                    int _tmpDuration = (int)Math.round(_tmp.getDouble("duration")*1000);
                    if((_tmpDuration + 3000) > duration){
                        duration = (_tmpDuration + 3000);
                        if(duration == 3000){
                            duration += 6000;
                        }
                    }
                }
            }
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
