package com.xy.zuoyebao.work;
import android.app.Activity;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.alibaba.fastjson.JSONObject;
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

public class WorkActivity extends ParentActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener{

    WorkActivity activity = this;

    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    CustomDialog pingDialog = null;
    private File recordFile;

    /**
     * Static, so the duration and speech state are shared by every instance of this activity.
     */
    private static volatile int duration;
    private static volatile boolean speeching;
    private String _wavPublicFilePath;
    private EventManager asr;

    public void initView(){
        rootRl = (RelativeLayout)findViewById(R.id.rootRl);
        lingdang_iv = (ImageView)findViewById(R.id.lingdang_iv);
        noLab = (TextView) findViewById(R.id.noLab);
        totalLab = (TextView)findViewById(R.id.totalLab);
        titleLab = (TextView)findViewById(R.id.titleLab);
        subTitleLab = (TextView)findViewById(R.id.subTitleLab);
        videoView = (CommonVideoView) findViewById(R.id.videoView);
        recordBtn = (ImageButton)findViewById(R.id.recordBtn);
        recordWithoutSpeechBtn = (ImageButton)findViewById(R.id.recordWithoutSpeechBtn);

        qiv3 = (ImageView)findViewById(R.id.qiv3);
        qtv4 = (TextView)findViewById(R.id.qtv4);
        qll5 = (LinearLayout)findViewById(R.id.qll5);
        oll5 = (LinearLayout)findViewById(R.id.oll5);
        qll6 = (LinearLayout)findViewById(R.id.qll6);
        oll6 = (LinearLayout)findViewById(R.id.oll6);
        question_view_7 = (RelativeLayout)findViewById(R.id.question_view_7);

        qll8 = (RelativeLayout)findViewById(R.id.qll8);
        question_view_9 = (RelativeLayout)findViewById(R.id.question_view_9);

        qiv20 = (ImageView)findViewById(R.id.qiv20);
        qiv21 = (ImageView)findViewById(R.id.qiv21);
        qll21 = (LinearLayout)findViewById(R.id.qll21);
        oll21 = (LinearLayout)findViewById(R.id.oll21);
        qll23 = (LinearLayout)findViewById(R.id.qll23);
        oll23 = (LinearLayout)findViewById(R.id.oll23);
        qll24 = (LinearLayout)findViewById(R.id.qll24);
        question_view_26 = (RelativeLayout)findViewById(R.id.question_view_26);
        question_view_27 = (RelativeLayout)findViewById(R.id.question_view_27);
        qtv28 = (TextView)findViewById(R.id.qtv28);
        qll25 = (RelativeLayout)findViewById(R.id.qll25);
        qgv25 = (GestureView)findViewById(R.id.qgv25);
        buttons_ll = (LinearLayout)findViewById(R.id.buttons_ll);
        // This must come after qgv25 is found, because gesture callbacks come back to this
        // activity.
        qgv25.gestureViewListener = this;
        qpv29 = (PaintView)findViewById(R.id.qpv29);
        qiv29 = (ImageView)findViewById(R.id.qiv29);

        gestureBoard = (RelativeLayout)findViewById(R.id.gestureBoard);
        start_iv = (ImageView)findViewById(R.id.start_iv);
        start_rl = (RelativeLayout)findViewById(R.id.start_rl);
        guli_iv = (ImageView)findViewById(R.id.guli_iv);
        nextBtn = (ImageButton)findViewById(R.id.nextBtn);
        qiv23 = (ImageView)findViewById(R.id.qiv23);

        qib25 = (ImageButton)findViewById(R.id.qib25);

        qib30 = (ImageButton)findViewById(R.id.qib30);
        qtv30 = (TextView)findViewById(R.id.qtv30);
        qll30 = (LinearLayout)findViewById(R.id.qll30);
        oll30 = (LinearLayout)findViewById(R.id.oll30);
        qll31 = (LinearLayout)findViewById(R.id.qll31);

        qiv33 = (ImageView) findViewById(R.id.qiv33);
        qll33 = (RelativeLayout)findViewById(R.id.qll33);
        qib34 = (ImageButton) findViewById(R.id.qib34);
        qiv34 = (ImageView)findViewById(R.id.qiv34);
        qll34 = (RelativeLayout)findViewById(R.id.qll34);

        qrl35 = (LinearLayout)findViewById(R.id.qrl35);
        qiv35 = (ImageView) findViewById(R.id.qiv35);
        qib35 = (ImageButton) findViewById(R.id.qib35);
        qll35 =(RelativeLayout)findViewById(R.id.qll35);

        qib36 = (ImageButton) findViewById(R.id.qib36);
        qll36 = (RelativeLayout) findViewById(R.id.qll36);
        qll37 = (RelativeLayout) findViewById(R.id.qll37);
        qib38 = (ImageButton) findViewById(R.id.qib38);
        qll38 = (RelativeLayout)findViewById(R.id.qll38);
        qib39 = (ImageButton) findViewById(R.id.qib39);
        qll39 = (RelativeLayout) findViewById(R.id.qll39);

        qib40 = (ImageButton) findViewById(R.id.qib40);
        qll40 = (RelativeLayout)findViewById(R.id.qll40);
        question_view_41 = (RelativeLayout)findViewById(R.id.question_view_41);
        qtv32 = (TextView) findViewById(R.id.qtv32);


        qrl42 = (LinearLayout)findViewById(R.id.qrl42);
        qiv42 = (ImageView)findViewById(R.id.qiv42);
        qib42 = (ImageButton)findViewById(R.id.qib42);
        qll42 = (RelativeLayout)findViewById(R.id.qll42);

        qiv43 = (ImageView)findViewById(R.id.qiv43);
        qll43 = (LinearLayout)findViewById(R.id.qll43);
        question_view_44 = (RelativeLayout)findViewById(R.id.question_view_44);
        qiv45 = (ImageView)findViewById(R.id.qiv45);
        qtv45 = (TextView)findViewById(R.id.qtv45);
        qll45 = (LinearLayout)findViewById(R.id.qll45);
        oll45 = (LinearLayout)findViewById(R.id.oll45);
        qiv46 = (ImageView)findViewById(R.id.qiv46);
        question_view_47 = (RelativeLayout) findViewById(R.id.question_view_47);
        qpv47 = (PaintView)findViewById(R.id.qpv47);
        qiv471 = (ImageView) findViewById(R.id.qiv471);
        qiv472 = (ImageView)findViewById(R.id.qiv472);
        qiv48 = (ImageView) findViewById(R.id.qiv48);
        qll48 = (LinearLayout)findViewById(R.id.qll48);
        oll48 = (LinearLayout)findViewById(R.id.oll48);

        qiv49 = (ImageView) findViewById(R.id.qiv49);
        qtv49 = (TextView)findViewById(R.id.qtv49);
        qiv50 = (ImageView) findViewById(R.id.qiv50);
        qtv50 = (TextView)findViewById(R.id.qtv50);
        Thread thread = new Thread();
        thread.getPriority();
    }

    private ImageView lingdang_iv,guli_iv,qiv20,qiv21,qiv23,qiv29,qiv33,qiv34,qiv35,qiv3,qiv42,qiv43,
                      qiv45,qiv46,qiv471,qiv472,qiv48,
                      qiv49,qiv50;
    private ImageButton recordBtn,recordWithoutSpeechBtn,nextBtn,qib25,qib30,qib34,qib35,qib36,qib38,qib39,qib40,qib42;
    private TextView noLab,totalLab,titleLab,subTitleLab,qtv4,qtv28,qtv30,qtv32,qtv45,qtv49,qtv50;
    private CommonVideoView videoView;
    private CircleProgress gpv;

    private RelativeLayout question_view_7,qll8,question_view_9,question_view_26,question_view_27,qll25,gestureBoard,qll33,qll34,qll38,qll40,question_view_41,qll42,question_view_44,question_view_47,qll39,qll36,qll37,qll35,rootRl,start_rl;

    private LinearLayout oll5,qll6,oll6,qll5,qll21,
                         oll21,qll23,oll23,qll24,qll30,oll30,qrl35,qrl42,qll43,qll45,oll45,qll48,oll48,qll31,buttons_ll;

    private GestureView qgv25;
    private PaintView qpv29,qpv47;
    private OSSClient oss;
    private ImageView start_iv;

    private void initOSSClient() {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(FinalCoder.ACCESS_ID, FinalCoder.ACCESS_KEY);
        ClientConfiguration conf = new ClientConfiguration();
        // Connect and socket timeouts are 15000 ms each, with up to 8 requests at once and 2
        // retries after a failure.
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(getApplicationContext(), "oss-cn-zhangjiakou.aliyuncs.com", credentialProvider, conf);
    }

    private String pcmPath="";
    private MediaRecorder mediaRecorder = null;
    private void startRecording() {
        try {
            // The recording sits next to the pcm file with an amr extension, so a/b.pcm gives
            // a/b.amr.
            String amrPath = pcmPath.replace(".pcm",".amr");
            recordFile = new File(amrPath);
            mediaRecorder = new MediaRecorder();
            if (recordFile.exists()) {
                recordFile.delete();
            }
            // 设置麦克风
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置输出格式
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            // 设置编码格式
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            // 设置输出文件
            mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
            // This is set before prepare, so it is true even if prepare or start fails.
            recorded = true;
            // 准备、开始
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
                // Once the recorder is stopped and released it is nulled, so a second call does
                // nothing, and the new recording is then played back.
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;

                if (recordFile.exists()) {
                    playSound(pcmPath.replace(".pcm",".amr"));
                }
            }
			// The video is paused even when no recording was running.
			videoView.pause();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void audioPCMtoMP3() {
        Log.i("路径4识别开始", pcmPath);
        // With no pcm file there is no conversion and no listener callback, and the wav file goes
        // next to the pcm with the same base name.
        if (new File(pcmPath).exists()) {
            String wavPath = pcmPath.replace(".pcm", ".wav");
            Log.i("路径4识别开始outpath", wavPath);
            PcmToWavUtil util = new PcmToWavUtil();
            util.setPcmToWavListener(this);
            util.pcmToWav(pcmPath, wavPath);
        }
        Log.i("路径5识别开始", pcmPath);
    }

    public void progressComplete() {
        Log.e("lwx","环形消失");
        // gpv may be null, so the reset is skipped then.
        if(gpv!=null){
            gpv.reset();
            gpv.setVisibility(View.GONE);
        }
    }

    /**
     * 网络失败
     */
    public void pingBTQisHasNerWorkModel() {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        try {
            pingDialog = builder.setMessage("网络状态不佳，请稍后再继续答题？")
                    .setPositiveButton("重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            beginWait();
                            pingDialog.dismiss();
                            new NetPing().execute();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                            return;
                        }
                    }).createTwoButtonDialog();
            // The dialog can't be cancelled, so the user must choose retry, which pings again, or
            // cancel, which closes the activity.
            pingDialog.setCancelable(false);
            pingDialog.show();
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(activity,"网络状态不佳，请检查网络",Toast.LENGTH_SHORT).show();
        }
    }

    private void chuti(){
        // When the index reaches the end, all sounds are stopped and the whole set is scored and
        // sent.
        if(questionIndex < questions.length()) {
            chutiinfo();
        } else {
            pauseAllSounds();
            sendRecord();
        }
	}
	
	protected void speechStop(){
		if(speeching){
			// Only speech type "2" uses the speech EventManager, so other types just log.
			if(speechType.equals("2")){
				asr.send("asr.stop","{}",null,0,0);
			}
			Log.e("语音识别状态监听：","语音识别停止");
		}
	}
	
	
    private int recordTimes = 1;
    private boolean recorded = false;
    private int maxStar = 0;
    private String wavName="";
    private String selected ="0";
	private String soundsUrl = "";
	private String videoUrl = "";

    private void chutiinfo(){
		// These per-question fields are cleared before the new question is shown, so nothing from
		// the last one is carried over.
		maxStar = 0;
		soundsUrl = "";
		videoUrl = "";
		wavName="";
		recordTimes = 0;
		recorded = false;
		selected ="";
		rwed = false;
		_wavPublicFilePath="";
		pauseAllSounds();
        videoView.pause();
        try{
            // The start time is written into the question itself, and sendRecord reads it back as
            // beginTime.
            questions.getJSONObject(questionIndex).put("beginTime",format.format(new Date()));
            rwtimes = 0;
            org.json.JSONObject j = questions.getJSONObject(questionIndex);
            noLab.setText(""+ ( questionIndex + 1));
            titleLab.setText(j.getString("name"));
            subTitleLab.setText(j.getString("subName"));
            videoView.setVisibility(View.GONE);
            recordWithoutSpeechBtn.setVisibility(View.GONE);
            recordBtn.setVisibility(View.GONE);
            viewsHidden();
            int questionTypeId = j.getJSONObject("questionType").getInt("id");
            // The view is found by its resource name question_view_N, and if no such view exists
            // nothing is shown and the question still goes on.
            int id = getResources().getIdentifier("question_view_"+questionTypeId, "id", getPackageName());
            if(findViewById(id) != null){
                findViewById(id).setVisibility(View.VISIBLE);
            }
            Log.e("questionTypeId","timu"+questionTypeId);
            Log.e("出题内容",j.toString());
            // The handler is looked up by name, so every question type id needs a public method
            // timuN; if none exists the exception is caught and the duration, next button and
            // answer steps below are skipped.
            Method method = activity.getClass().getMethod("timu"+questionTypeId);
            //反射该方法
            method.invoke(activity);
			duration = 0;
			// A JSON null soundAnswer reads back as the string "null", so it is treated like a
			// missing one and the sounds array is used.
			if(j.has("soundAnswer") && !j.getString("soundAnswer").equals("null")){
				org.json.JSONObject soundA = j.getJSONObject("soundAnswer");
				if(soundA.has("duration")){
					// Duration is in milliseconds with 3000 added for answering time, and a zero
					// duration becomes 10 seconds first, so 2.4 gives 5400 and 0 gives 13000.
					duration = (int)Math.round(soundA.getDouble("duration") * 1000);
				}
				if(duration==0){
					duration += (1000 * 10); //声音时长为0的时候 填个10秒钟
				}
				duration += 3000;
			}else{
				JSONArray sounds = j.getJSONArray("sounds");
				// Keeps the longest sound plus 3000 ms, and a zero duration becomes 9000, so
				// durations 1.2 and 2.5 give 4200 and then 5500.
				for(int i = 0 ; i < sounds.length() ; i++) {
					org.json.JSONObject sound = sounds.getJSONObject(i);
					int sd = (int)Math.round(sound.getDouble("duration") * 1000) + 3000;
					//取最长的 题目的时间
					if(sd > duration){
						duration = (int)Math.round(sound.getDouble("duration") * 1000);
						duration += 3000;
						if(duration==3000){
							duration += (1000 * 6); //声音时长为0的时候 填个6秒钟
						}
					}
				}
			}
            nextBtn.setVisibility(View.VISIBLE);
			// This runs after the next button is shown, so a missing or null soundAnswer throws
			// here and leaves fiy_answer as it was.
			fiy_answer = j.getJSONObject("soundAnswer").getString("name");
            Log.e("出题答案",fiy_answer);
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

    private String fiy_answer="";
    private int questionIndex = 0;
    private JSONArray questions = new JSONArray();
    private JSONArray errorQuestions = new JSONArray();
    private boolean submit = false;
    private String speechType="1";
    private boolean rwed = false;
    private int rwtimes=0;

    private void sendRecord(){
		try{
			beginWait();
			nextBtn.setVisibility(View.GONE);
			int dCount = 0;
			int cdCount = 0;
			float dScore = 0;
			float cdScore = 0;
			//对错分类统计数据
			for(int i = 0 ; i < questions.length() ; i++){
				org.json.JSONObject question = questions.getJSONObject(i);
				int answer = question.getJSONObject("questionType").getInt("answerType");
				//答对率
				if(answer == 2){
					int starNum = question.getInt("star");//答对 级别
					if(starNum == 1){
						dScore+= 0.5;
					}else if(starNum == 2) {
						dScore+= 0.75;
					}else if(starNum == 3){
						dScore+= 1 ;
					}
					dCount ++;
				}else{
					//朗读率
					int starNum = question.getInt("star");//答对 级别
					if(starNum == 1){
						cdScore+= 0.75;
					}else if(starNum == 2) {
						cdScore+= 0.85;
					}else if(starNum == 3){
						cdScore+= 1 ;
					}
					cdCount ++;
				}
			}
			float score = 0;
			if(dCount==0){//纯朗读题
				score = ((cdScore/cdCount) * 100);
			}else if(cdCount==0){
				// This gives the same result as dScore / dCount, over the same answerType 2
				// questions.
				float dcc = 0;
				int dcount = 0;
				for(int k = 0 ; k < questions.length() ; k++){
					org.json.JSONObject question = questions.getJSONObject(k);
					int answer = question.getJSONObject("questionType").getInt("answerType");
					if(answer == 2) {
						int starNum = question.getInt("star");//答对 级别
						if (starNum == 1) {
							dcc += 0.5;
						} else if (starNum == 2) {
							dcc += 0.75;
						} else if (starNum == 3) {
							dcc += 1;
						}
						dcount ++;
					}
				}
				score = score+((dcc/dcount) * 100);
			}else {
				// Mixed sets weight right or wrong questions at 30 and read-aloud questions at 70,
				// so one star-2 answer (0.75) and one star-1 reading (0.75) give 75.
				score = (float) (score + (((dScore / dCount) * 30) + ((cdScore / cdCount) * 70.0))); //对错分类的 占30  朗读分类的占70
			}
			// Caps the score at 100.
			score = score>100?100:score;
			//记录回传
			JSONArray jsons = new JSONArray();
			for(int j = 0 ; j < questions.length() ; j++){
				// Every question must carry star, beginTime, endTime and answer by now, because a
				// missing key throws and the outer catch ends the method without sending or
				// finishing.
				org.json.JSONObject question = questions.getJSONObject(j);
				org.json.JSONObject json = new org.json.JSONObject();
				json.put("questionId", question.getInt("id"));
				json.put("star",question.getInt("star"));
				json.put("beginTime", question.getString("beginTime"));
				json.put("endTime",question.getString("endTime"));
				json.put("answer",question.getString("answer"));
				jsons.put(json);
			}
			// Only when submit is set are the record and the error count sent, and otherwise the
			// activity just returns RESULT_OK.
			if(submit){
				addRecord(errorQuestions.length(),score,jsons,true);
			} else {
				setResult(Activity.RESULT_OK);
				finish();
			}
      }catch (Exception e){
        e.printStackTrace();
      }
    }

}
