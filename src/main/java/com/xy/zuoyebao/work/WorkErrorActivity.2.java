package com.xy.zuoyebao.work;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.baidu.speech.EventManager;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.CustomDialog;
import com.xy.zuoyebao.annex.PaintView;
import com.xy.zuoyebao.annex.circleProgress.CircleProgress;
import com.xy.zuoyebao.annex.circleProgress.CircleProgressListener;
import com.xy.zuoyebao.annex.finalNumber.FinalCoder;
import com.xy.zuoyebao.main.ParentActivity;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkErrorActivity extends ParentActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    private void viewsHidden() {
        // Covers question_view_1 to question_view_59 only. A type id of 60 or more is never hidden
        // by this loop.
        for (int i = 1; i < 60; i++) {
            int id = activity.getResources().getIdentifier("question_view_" + i, "id", activity
                    .getPackageName());
            if (findViewById(id) != null) {
                findViewById(id).setVisibility(View.GONE);
            }
        }
    }

    WorkErrorActivity activity = this;
    private ImageButton qib25, qib30, qib34, qib35, qib36,
            qib38, qib39, qib40, qib42, nextBtn;
    private ImageButton recordBtn, recordWithoutSpeechBtn;
    private GestureView qgv25;
    private PaintView qpv29, qpv47;
    private ImageView start_iv, lingdang_iv, guli_iv, qiv3, qiv20, qiv21, qiv23,
            qiv29, qiv33, qiv42, qiv43, qiv34, qiv35,
            qiv471, qiv472, qiv48, qiv45, qiv46, qiv49, qiv50;
    private TextView noLab, totalLab, titleLab, subTitleLab, qtv28, qtv30, qtv32, qtv4,
            qtv45, qtv49, qtv50;
    private LinearLayout buttons_ll, qll21, oll21, qll23, oll23,
            qll30, oll30, qll31, qrl35,
            qll5, qll6,
            qll24, qrl42, qll43, qll45, oll45, qll48;
    private RelativeLayout start_rl, gestureBoard, qll25, qll33, qll34,
            qll35, qll36, qll37, qll38, qll39, qll40,
            qll42, rootRl, qll8;
    private RelativeLayout question_view_7, question_view_9, question_view_41, question_view_44, question_view_47, question_view_26, question_view_27;
    /**
     * Formats beginTime and endTime. SimpleDateFormat is not thread-safe, so keep its use on one
     * thread.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    CustomDialog pingDialog = null;
    private OSSClient oss;
    private CommonVideoView videoView;
    private File recordFile;
    private LinearLayout oll48, oll5, oll6;
    private EventManager asr;
    private CircleProgress gpv;

    public void initView() {
        rootRl = (RelativeLayout) findViewById(R.id.rootRl);
        lingdang_iv = (ImageView) findViewById(R.id.lingdang_iv);
        noLab = (TextView) findViewById(R.id.noLab);
        totalLab = (TextView) findViewById(R.id.totalLab);
        titleLab = (TextView) findViewById(R.id.titleLab);
        subTitleLab = (TextView) findViewById(R.id.subTitleLab);
        videoView = (CommonVideoView) findViewById(R.id.videoView);
        recordBtn = (ImageButton) findViewById(R.id.recordBtn);
        recordWithoutSpeechBtn = (ImageButton) findViewById(R.id.recordWithoutSpeechBtn);

        qiv3 = (ImageView) findViewById(R.id.qiv3);

        qtv4 = (TextView) findViewById(R.id.qtv4);

        qll5 = (LinearLayout) findViewById(R.id.qll5);
        oll5 = (LinearLayout) findViewById(R.id.oll5);

        qll6 = (LinearLayout) findViewById(R.id.qll6);
        oll6 = (LinearLayout) findViewById(R.id.oll6);


        // 7
        question_view_7 = (RelativeLayout) findViewById(R.id.question_view_7);

        // 题目8
        qll8 = (RelativeLayout) findViewById(R.id.qll8);

        // 9
        question_view_9 = (RelativeLayout) findViewById(R.id.question_view_9);


        qiv20 = (ImageView) findViewById(R.id.qiv20);

        qiv21 = (ImageView) findViewById(R.id.qiv21);
        qll21 = (LinearLayout) findViewById(R.id.qll21);
        oll21 = (LinearLayout) findViewById(R.id.oll21);

        qll23 = (LinearLayout) findViewById(R.id.qll23);
        oll23 = (LinearLayout) findViewById(R.id.oll23);

        qll24 = (LinearLayout) findViewById(R.id.qll24);

        // 26
        question_view_26 = (RelativeLayout) findViewById(R.id.question_view_26);

        // 27
        question_view_27 = (RelativeLayout) findViewById(R.id.question_view_27);

        qtv28 = (TextView) findViewById(R.id.qtv28);
        qll25 = (RelativeLayout) findViewById(R.id.qll25);
        qgv25 = (GestureView) findViewById(R.id.qgv25);
        buttons_ll = (LinearLayout) findViewById(R.id.buttons_ll);
        // Sends gesture callbacks from qgv25 to this activity.
        qgv25.gestureViewListener = this;

        qpv29 = (PaintView) findViewById(R.id.qpv29);
        qiv29 = (ImageView) findViewById(R.id.qiv29);
        gestureBoard = (RelativeLayout) findViewById(R.id.gestureBoard);
        start_iv = (ImageView) findViewById(R.id.start_iv);
        start_rl = (RelativeLayout) findViewById(R.id.start_rl);
        guli_iv = (ImageView) findViewById(R.id.guli_iv);

        nextBtn = (ImageButton) findViewById(R.id.nextBtn);
        qiv23 = (ImageView) findViewById(R.id.qiv23);

        qib25 = (ImageButton) findViewById(R.id.qib25);

        // 30
        qib30 = (ImageButton) findViewById(R.id.qib30);
        qtv30 = (TextView) findViewById(R.id.qtv30);
        qll30 = (LinearLayout) findViewById(R.id.qll30);
        oll30 = (LinearLayout) findViewById(R.id.oll30);

        // 31
        qll31 = (LinearLayout) findViewById(R.id.qll31);
        // 33
        qiv33 = (ImageView) findViewById(R.id.qiv33);
        qll33 = (RelativeLayout) findViewById(R.id.qll33);

        // 34
        qib34 = (ImageButton) findViewById(R.id.qib34);
        qiv34 = (ImageView) findViewById(R.id.qiv34);
        qll34 = (RelativeLayout) findViewById(R.id.qll34);

        // 35
        qrl35 = (LinearLayout) findViewById(R.id.qrl35);
        qiv35 = (ImageView) findViewById(R.id.qiv35);
        qib35 = (ImageButton) findViewById(R.id.qib35);
        qll35 = (RelativeLayout) findViewById(R.id.qll35);

        // 36
        qib36 = (ImageButton) findViewById(R.id.qib36);
        qll36 = (RelativeLayout) findViewById(R.id.qll36);

        // 37
        qll37 = (RelativeLayout) findViewById(R.id.qll37);

        // 38
        qib38 = (ImageButton) findViewById(R.id.qib38);
        qll38 = (RelativeLayout) findViewById(R.id.qll38);

        // 39
        qib39 = (ImageButton) findViewById(R.id.qib39);
        qll39 = (RelativeLayout) findViewById(R.id.qll39);

        // 40
        qib40 = (ImageButton) findViewById(R.id.qib40);
        qll40 = (RelativeLayout) findViewById(R.id.qll40);

        // 41
        question_view_41 = (RelativeLayout) findViewById(R.id.question_view_41);
        qtv32 = (TextView) findViewById(R.id.qtv32);

        // 42、43
        qrl42 = (LinearLayout) findViewById(R.id.qrl42);
        qiv42 = (ImageView) findViewById(R.id.qiv42);
        qib42 = (ImageButton) findViewById(R.id.qib42);
        qll42 = (RelativeLayout) findViewById(R.id.qll42);
        qiv43 = (ImageView) findViewById(R.id.qiv43);
        qll43 = (LinearLayout) findViewById(R.id.qll43);

        // 44
        question_view_44 = (RelativeLayout) findViewById(R.id.question_view_44);

        // 45
        qiv45 = (ImageView) findViewById(R.id.qiv45);
        qtv45 = (TextView) findViewById(R.id.qtv45);
        qll45 = (LinearLayout) findViewById(R.id.qll45);
        oll45 = (LinearLayout) findViewById(R.id.oll45);

        // 46
        qiv46 = (ImageView) findViewById(R.id.qiv46);

        // 47
        question_view_47 = (RelativeLayout) findViewById(R.id.question_view_47);
        qpv47 = (PaintView) findViewById(R.id.qpv47);
        qiv471 = (ImageView) findViewById(R.id.qiv471);
        qiv472 = (ImageView) findViewById(R.id.qiv472);

        // 48
        qiv48 = (ImageView) findViewById(R.id.qiv48);
        qll48 = (LinearLayout) findViewById(R.id.qll48);
        oll48 = (LinearLayout) findViewById(R.id.oll48);

        // 49
        qiv49 = (ImageView) findViewById(R.id.qiv49);
        qtv49 = (TextView) findViewById(R.id.qtv49);

        // 50
        qiv50 = (ImageView) findViewById(R.id.qiv50);
        qtv50 = (TextView) findViewById(R.id.qtv50);

        new Thread().getPriority();
    }


    private int questionIndex = 0;
    private JSONArray questions = new JSONArray();
    private JSONArray errorQuestions = new JSONArray();

    private boolean submit = false;
    private int recordTimes = 1;
    private boolean recorded = false;
    private int maxStar = 0;
    private String wavName = "";
    private String selected = "0";
    private String soundsUrl = "";
    private String videoUrl = "";

    private boolean rwed = false;

    private int rwtimes = 0;

    private String fiy_answer = "";
    private String speechType = "1";

    private void initOSSClient() {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(FinalCoder.ACCESS_ID, FinalCoder.ACCESS_KEY);
        ClientConfiguration conf = new ClientConfiguration();
        // Connect and socket timeouts of 15 s, up to 8 parallel requests, and 2 retries per failed
        // request.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(8);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(getApplicationContext(), "oss-cn-zhangjiakou.aliyuncs.com", credentialProvider, conf);
    }

    private String pcmPath = "";

    private void audioPCMtoMP3() {
        Log.i("路径4识别开始", pcmPath);
        // Nothing is converted when the pcm file is missing. The wav is written beside it, and
        // this activity is told through the listener.
        if (new File(pcmPath).exists()) {
            String outpath = pcmPath.replace(".pcm", ".wav");
            Log.i("路径4识别开始outpath", outpath);
            PcmToWavUtil util = new PcmToWavUtil();
            util.setPcmToWavListener(this); // 设置监听器
            util.pcmToWav(pcmPath, outpath);
        }
        Log.i("路径5识别开始", pcmPath);
    }

    @Override
    public void progressComplete() {
        Log.e("lwx", "环形消失");
        // gpv may be null. Reset it before hiding so the ring starts empty next time.
        if (gpv != null) {
            gpv.reset();
            gpv.setVisibility(View.GONE);
        }
    }

    public void pingBTQisHasNerWorkModel() {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        try {
            pingDialog = builder.setMessage("网络状态不佳，请稍后再继续答题？").setPositiveButton("重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    beginWait();
                    pingDialog.dismiss();
                    new NetPing().execute();
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.finish();
                }
            }).createTwoButtonDialog();
            // The dialog cannot be dismissed with back. The user must choose retry, which shows
            // the wait state and pings again, or cancel, which finishes the activity.
            pingDialog.setCancelable(false);
            pingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "网络状态不佳，请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    private void chuti() {
        // Once the index passes the last question, sounds stop and the results are submitted.
        if (questionIndex < questions.length()) {
            chutiinfo();
        } else {
            pauseAllSounds();
            sendRecord();
        }
    }

    /**
     * Static and volatile, so the flag is shared across instances and threads.
     */
    private static volatile boolean speeching = false;    // 是否在识别中
    private String _wavPublicFilePath;
    protected void speechStop() {
        // 语音识别停止
        if (speeching) {
            // asr.stop is sent only for speechType "2". Other types just log.
            if (speechType.equals("2")) {
                asr.send("asr.stop", "{}", null, 0, 0);
            }
            Log.e("语音识别状态监听：", "语音识别停止");
        }
    }

    private MediaRecorder mediaRecorder = null;

    private void startRecording() {
        try {
            // The recording sits beside the pcm path, with ".pcm" replaced by ".amr". An older
            // file is deleted first so the recorder writes fresh.
            String path = pcmPath.replace(".pcm", ".amr");
            recordFile = new File(path);
            mediaRecorder = new MediaRecorder();
            if (recordFile.exists()) {
                recordFile.delete();
            }
            // MediaRecorder needs this order: source, format, encoder, output file, then prepare
            // and start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
            recorded = true;
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopRecording() {
        try {
            if (mediaRecorder != null) {
                // After release the recorder is set to null, so a second call skips the stop. The
                // recording is played back when the file exists.
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;
                if (recordFile.exists()) {
                    String path = pcmPath.replace(".pcm", ".amr");
                    playSound(path);
                }
            }
            // The video is paused even when no recording was running.
            videoView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so the value is shared by every instance of this activity and reset for each
     * question.
     */
    private static volatile int duration = 0;  // 答题时长

    private void chutiinfo() {
        // Clears the answer state of the previous question before the next one is loaded.
        maxStar = 0;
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
            // Stamps beginTime on the stored question. sendRecord later reads it back for every
            // question.
            questions.getJSONObject(questionIndex).put("beginTime", format.format(new Date()));

            rwtimes = 0;
            JSONObject json = questions.getJSONObject(questionIndex);
            // questionIndex is zero-based, so the label shows it plus one.
            noLab.setText((questionIndex + 1) + "");
            titleLab.setText(json.getString("name"));
            subTitleLab.setText(json.getString("subName"));
            videoView.setVisibility(View.GONE);
            recordWithoutSpeechBtn.setVisibility(View.GONE);
            recordBtn.setVisibility(View.GONE);
            viewsHidden();
            int id = json.getJSONObject("questionType").getInt("id");
            // The id of the container view is looked up by name. getIdentifier returns 0 for an
            // unknown name, findViewById then returns null, and nothing is shown.
            int typeId = activity.getResources().getIdentifier("question_view_" + id, "id", activity.getPackageName());
            if (findViewById(typeId) != null) {
                findViewById(typeId).setVisibility(View.VISIBLE);
            }
            Log.e("questionTypeId", "timu" + id);
            String string = json.toString();
            Log.e("出题内容", string);
            Class<? extends WorkErrorActivity> cls = activity.getClass();
            // getMethod finds only public methods, so each question type id needs a public
            // no-argument method named "timu" plus that id. If it is missing,
            // NoSuchMethodException is caught below, and the duration, nextBtn and fiy_answer
            // steps after this are skipped for that question.
            Method method = cls.getMethod("timu" + id);
            method.invoke(activity);
            duration = 0;
            // A JSON null read through getString comes back as the text "null", so this test also
            // skips an explicit null soundAnswer.
            if (json.has("soundAnswer") && !json.getString("soundAnswer").equals("null")) {
                JSONObject sound = json.getJSONObject("soundAnswer");
                if (sound.has("duration")) {
                    // Seconds become milliseconds. A missing or zero duration is replaced by
                    // 10000, and 3000 is always added. For example 2.5 s gives 2500 + 3000 = 5500,
                    // and no duration gives 13000.
                    duration = (int) Math.round(sound.getDouble("duration") * 1000);
                }
                if (duration == 0) {
                    duration = duration + 10000;
                }
                duration = duration + 3000;
            } else {
                // Keeps the longest sound plus 3000 ms. Sounds of 1.2 s and 4.0 s give 7000. A
                // zero-length sound gives 9000. An empty array leaves duration at 0.
                JSONArray soundsArr = json.getJSONArray("sounds");
                for (int i = 0; i < soundsArr.length(); i++) {
                    JSONObject sound = soundsArr.getJSONObject(i);
                    if ((int) Math.round(sound.getDouble("duration") * 1000) + 3000 > duration) {
                        duration = (int) Math.round(sound.getDouble("duration") * 1000) + 3000;
                        if (duration == 3000) {
                            duration = duration + 6000;
                        }
                    }
                }
            }
            nextBtn.setVisibility(View.VISIBLE);
            fiy_answer = json.getString("wordAnswer");
            Log.e("出题答案", fiy_answer);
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

    private void sendRecord() {
        try {
            beginWait();
            nextBtn.setVisibility(View.GONE);
            int sentenceNum = 0;
            int otherNum = 0;
            float otherSum = 0;
            float sentenceSum = 0;
            for (int i = 0; i < questions.length(); i++) {
                JSONObject question = questions.getJSONObject(i);
                JSONObject questionType = question.getJSONObject("questionType");
                int questionTypeString = questionType.getInt("answerType");
                if (questionTypeString == 2) {
                    int star = question.getInt("star");
                    // Weights for answerType 2: star 3 counts 1, star 2 counts 0.75, star 1 counts
                    // 0.5, any other star counts 0. The divisor is 4f so the division is done in
                    // float; 3 / 4 in int would be 0.
                    switch (star) {
                        case 3:
                            sentenceSum = sentenceSum + 1;
                            break;
                        case 2:
                            sentenceSum = sentenceSum + 3 / 4f;
                            break;
                        case 1:
                            sentenceSum = sentenceSum + 0.5f;
                            break;
                        default:
                            break;
                    }
                    sentenceNum = sentenceNum + 1;
                } else {
                    int star = question.getInt("star");
                    // Weights for the other answer types are higher: star 3 counts 1, star 2
                    // counts 0.85, star 1 counts 0.75, others 0.
                    switch (star) {
                        case 3:
                            otherSum = otherSum + 1;
                            break;
                        case 2:
                            otherSum = otherSum + 17 / 20f;
                            break;
                        case 1:
                            otherSum = otherSum + 3 / 4f;
                            break;
                        default:
                            break;
                    }
                    otherNum = otherNum + 1;
                }
            }
            float score = 0;
            // With no answerType 2 questions, the score is the average weight of the other
            // questions times 100.
            if (sentenceNum == 0) {
                score = otherSum / otherNum * 100;
            } else if (otherNum == 0) {
                score = 0;
                float sum = 0;
                int num = 0;
                for (int i = 0; i < questions.length(); i++) {
                    JSONObject question = questions.getJSONObject(i);
                    JSONObject questionType = question.getJSONObject("questionType");
                    int questionTypeString = questionType.getInt("answerType");
                    if (questionTypeString != 2) {
                        continue;
                    }
                    int star = question.getInt("star");
                    switch (star) {
                        case 3:
                            sum = sum + 1;
                            break;
                        case 2:
                            sum = sum + 3 / 4f;
                            break;
                        case 1:
                            sum = sum + 0.5f;
                            break;
                        default:
                            break;
                    }
                    num = num + 1;
                }
                score = score + sum / num * 100;
            } else {
                // answerType 为 2 的题最高30分，其他题最高70分
                float sum1 = sentenceSum / sentenceNum * 30;
                score = score + sum1;
                double sum2 = otherSum / otherNum * 70.0;
                score = (float) (score + sum2);
            }
            // Keeps the score at most 100.
            if (score > 100) {
                score = 100;
            }
            JSONArray sendQuestions = new JSONArray();
            // Every question must already carry star, beginTime, endTime and answer. One missing
            // key throws JSONException, and the catch below drops the whole submission.
            for (int i = 0; i < questions.length(); i++) {
                JSONObject question = questions.getJSONObject(i);
                JSONObject index = new JSONObject();
                index.put("questionId", question.getInt("id"));
                index.put("star", question.getInt("star"));
                index.put("beginTime", question.getString("beginTime"));
                index.put("endTime", question.getString("endTime"));
                index.put("answer", question.getString("answer"));
                sendQuestions.put(index);
            }
            // When submit is false, nothing is recorded. The activity only returns RESULT_OK to
            // its caller.
            if (submit) {
                int errorNum = errorQuestions.length();
                addRecord(errorNum, score, sendQuestions, true);
            } else {
                setResult(RESULT_OK);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
