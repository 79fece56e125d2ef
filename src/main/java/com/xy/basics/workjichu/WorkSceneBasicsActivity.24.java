package com.xy.basics.workjichu;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.baidu.speech.EventManager;
import com.xy.basics.R;
import com.xy.basics.annex.circleProgress.CircleProgress;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.annex.util.AutoCheck;
import com.xy.basics.annex.util.SPUtils;
import com.xy.basics.main.ParentJichuActivity;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    /**
     * This is static, so the recognising state is shared by every instance of this activity. A
     * second speechStart call while true stops recognition instead of starting it.
     */
    private static volatile boolean speeching = false;

    private int isOneScore;
    private int isTwoScore;
    private int isThreeScore;
    private String isOneWavPath;
    private String isTwoWavPath;
    private String isThreeWavPath;
    boolean showStar;
    String wavPath;


    private EventManager asr;

    private JSONArray questions;
    private ImageView guli_iv;


    private int questionIndex;
    private int workTypeStatus;
    private int tabIndex;
    private int liaisonNumer;
    private int recordTimes;
    private int maxStar;
    private WorkSceneBasicsActivity activity;
    private String pcmPath;
    private String resultSentence;
    private List<String> liaisonUploadSrc;
    private List<Integer> liaisonSoundsStar;
    private List<String> liaisonPlaySoundsSrc;
    private String _wavPublicFilePath;



    @Override
    public void convertFinished(String _wavPath) {
        pauseAllSounds();
        wavPath = _wavPath;
        Log.e("声音结果：",_wavPath);
        showStar = true;
        // It stays 0 if the lookup fails, which sends the recording to the general pingfen scorer.
        int questionId = 0;
        try {
            questionId = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only these type ids go to the per-part liaison scorer, and 96 goes to the situational
        // scorer.
        if (questionId == 85 || questionId == 79 || questionId == 89|| questionId == 90) {  //连读
            pingfenLianDu();
        } else if (questionId == 96) {
            pingfenqingjing();
        } else {
            try{
                pingfen();
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        // This is set after scoring, so it is the path of the recording just scored.
        _wavPublicFilePath = wavPath;
    }
    public void pingfenLianDu() { //连读评分
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            question.getJSONObject("questionType");
            double answerStar = 0;
            maxStar = 0;
            String soundsAnswer = question.getString("wordAnswer");
            // Each liaison part is one "☆"-separated segment of wordAnswer, picked by
            // liaisonNumer. An index past the last segment throws, the catch below swallows it,
            // and the stored lists are left unchanged.
            soundsAnswer = arrange(soundsAnswer.split("☆")[liaisonNumer]);
            String soundAnswerStudent = arrange(resultSentence);
            answerStar = levenshtein(soundsAnswer, soundAnswerStudent);
            int star = 0;
            // Comparisons are strictly greater-than, so a value of exactly 0.6 gives 2 stars, not
            // 3.
            if (answerStar > 0.6) {
                star = 3;
            } else if (answerStar > 0.2) {
                star = 2;
            } else if (answerStar > 0.06) {
                star = 1;
            }
            if (star > maxStar) {
                maxStar = star;
            }
            // The playback path always takes the newest recording. The upload path and stored star
            // change only on the first attempt or when a later attempt scores strictly higher.
            liaisonPlaySoundsSrc.set(liaisonNumer, wavPath);
            if (recordTimes == 1) {   //第一次录音
                liaisonSoundsStar.set(liaisonNumer, maxStar);
                liaisonUploadSrc.set(liaisonNumer, wavPath);
                // Liaison scoring writes the same best-so-far value into all three attempt scores,
                // unlike the per-attempt slots in pingfen and pingfenqingjing.
                isOneScore = maxStar;
                isTwoScore = maxStar;
                isThreeScore = maxStar;
            } else if (recordTimes == 2) {   //第二次录音
                // A tie keeps the earlier recording, and maxStar is reset to the stored best, so
                // the shown score never drops on a later attempt.
                if (maxStar > liaisonSoundsStar.get(liaisonNumer)) {
                    liaisonSoundsStar.set(liaisonNumer, maxStar);
                    liaisonUploadSrc.set(liaisonNumer, wavPath);
                    isOneScore = maxStar;
                    isTwoScore = maxStar;
                    isThreeScore = maxStar;
                } else {
                    maxStar = liaisonSoundsStar.get(liaisonNumer);
                    isOneScore = maxStar;
                    isTwoScore = maxStar;
                    isThreeScore = maxStar;
                }
            } else if (recordTimes == 3) {    //第三次录音
                if (maxStar > liaisonSoundsStar.get(liaisonNumer)) {
                    liaisonSoundsStar.set(liaisonNumer, maxStar);
                    liaisonUploadSrc.set(liaisonNumer, wavPath);
                    isOneScore = maxStar;
                    isTwoScore = maxStar;
                    isThreeScore = maxStar;
                } else {
                    maxStar = liaisonSoundsStar.get(liaisonNumer);
                    isOneScore = maxStar;
                    isTwoScore = maxStar;
                    isThreeScore = maxStar;
                }
            }
            Log.e("****", maxStar + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void pingfenqingjing() {  //情境问答打分
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            maxStar = 0;
            List<String> trueAnswe = new ArrayList<>();
            String soundsAnswer = question.getString("wordAnswer");
            soundsAnswer = arrange(soundsAnswer);
            String soundAnswerStudent = arrange(resultSentence);
            double answerStar = levenshtein(soundsAnswer, soundAnswerStudent);
            int star = 0;
            if (answerStar > 0.6) {
                star = 3;
            } else if (answerStar > 0.2) {
                star = 2;
            } else if (answerStar > 0.06) {
                star = 1;
            }
            if (star > maxStar) {
                maxStar = star;
            }
            //加分
            String specialQuestions = (String) SPUtils.get("specialQuestions","");
            if(!TextUtils.isEmpty(specialQuestions) && !TextUtils.isEmpty(resultSentence)){
                com.alibaba.fastjson.JSONArray jsonArray = (com.alibaba.fastjson.JSONArray) com.alibaba.fastjson.JSONArray.parse(specialQuestions);
                for (int i=0;i < jsonArray.size();i++){
                    if(question.getInt("id")==jsonArray.getIntValue(i)){
                        maxStar = getRandomNum(2,4);
                    }
                }
            }


            if (recordTimes == 1) {
                isOneScore = maxStar;
                isOneWavPath = wavPath;
            } else if (recordTimes == 2) {
                isTwoScore = maxStar;
                isTwoWavPath = wavPath;
            } else if(recordTimes == 3) {
                isThreeScore = maxStar;
                isThreeWavPath = wavPath;
            }
            Log.e("****", maxStar + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pingfen() throws JSONException{
        org.json.JSONObject question = questions.getJSONObject(questionIndex);
        org.json.JSONObject questionType = question.getJSONObject("questionType");
        int id = questionType.getInt("id");
        if ((questionType.getInt("answerType") == 2) || (questionType.getInt("answerType") == 5)
                || questionType.getInt("answerType") == 6) {
            maxStar = 0;
            List<org.json.JSONObject> soundsAnswer = new ArrayList<>();
            // Type id 8 is scored only against the sound on the current tab. answerType 5 accepts
            // a match against any of its sounds.
            if (questionType.getInt("id") == 8) {
                org.json.JSONObject soundAnswer = question.getJSONArray("sounds").getJSONObject(tabIndex);
                soundsAnswer.add(soundAnswer);
            } else {
                if (questionType.getInt("answerType") == 5) {
                    org.json.JSONArray soundAnswerArray = question.getJSONArray("sounds");
                    for (int i = 0; i < soundAnswerArray.length(); i++) {
                        soundsAnswer.add(soundAnswerArray.getJSONObject(i));
                    }
                } else {
                    org.json.JSONObject soundAnswer = question.getJSONObject("soundAnswer");
                    // This writes wordAnswer into the question's own soundAnswer object, so the
                    // cached question JSON is changed in place.
                    soundAnswer.put("name",question.getString("wordAnswer"));
                    soundsAnswer.add(soundAnswer);
                }
            }
            Log.e("95nostar","录音识别 = "+resultSentence);
            // 星级在各个答案之间沿用
            int star = 0;
            for (org.json.JSONObject soundAnswer : soundsAnswer) {
                double answerStar = 0;
                if (question.getString("name").contains("关键字")) {
                    // Keyword questions score the fraction of "☆"-separated keywords found in the
                    // sentence. With 4 keywords and 3 found, 0.75 gives 3 stars. With 2 found, 0.5
                    // is not above 0.5 and gives 1 star.
                    answerStar = keyWordSimilarity(soundAnswer.getString("name").split("☆"), resultSentence.toLowerCase());
                    if (answerStar > 0.7) {
                        star = 3;
                    } else if (answerStar > 0.5) {
                        star = 2;
                    } else if (answerStar > 0.2) {
                        star = 1;
                    }
                    if (star > maxStar) {
                        maxStar = star;
                    }
                } else {
                    String soundsAnswerText = arrange(soundAnswer.getString("name"));
                    String soundAnswerStudent = arrange(resultSentence);
                    Log.e("字符串相似度计算2","答案："+soundAnswer.getString("name")+" 识别："+resultSentence);
                    double answerStar2 = levenshtein(soundsAnswerText, soundAnswerStudent);
                    // Question id 95 uses stricter cut-offs than the default 0.6/0.2/0.06. For
                    // example, 0.7 gives 2 stars here but 3 stars elsewhere.
                    if(id == 95){
                        if (answerStar2 > 0.9) {
                            star = 3;
                        } else if (answerStar2 > 0.6) {
                            star = 2;
                        } else if (answerStar2 > 0.3) {
                            star = 1;
                        }
                    }else{
                        if (answerStar2 > 0.6) {
                            star = 3;
                        } else if (answerStar2 > 0.2) {
                            star = 2;
                        } else if (answerStar2 > 0.06) {
                            star = 1;
                        }
                    }
                    if (star > maxStar) {
                        maxStar = star;
                    }
                }
                //加分
                String specialQuestions = (String) SPUtils.get("specialQuestions","");
                // For questions listed in the stored "specialQuestions" ids, any non-empty
                // recognition result replaces maxStar with 2 or 3 at random. A later answer in the
                // loop can still raise it to 3.
                if(!TextUtils.isEmpty(specialQuestions) && !TextUtils.isEmpty(resultSentence)){
                    com.alibaba.fastjson.JSONArray jsonArray = (com.alibaba.fastjson.JSONArray) com.alibaba.fastjson.JSONArray.parse(specialQuestions);
                    for (int i=0;i < jsonArray.size();i++){
                        if(question.getInt("id")==jsonArray.getIntValue(i)){
                            maxStar = getRandomNum(2,4);
                        }
                    }
                }
            }


            if (recordTimes == 1) {
                isOneScore = maxStar;
                isOneWavPath = wavPath;
            } else if (recordTimes == 2) {
                isTwoScore = maxStar;
                isTwoWavPath = wavPath;
            } else if (recordTimes == 3) {
                isThreeScore = maxStar;
                isThreeWavPath = wavPath;
            }
            Log.e("****", maxStar + "");
        } else {
            try {
                // These answer types get full marks without looking at the recognised text.
                if (questionType.getInt("answerType") == 4){
                    maxStar = 3;
                } else if(questionType.getInt("answerType") == 3 && questionType.getInt("titleType") == 3){
                    maxStar = 3;
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }


    //获取随机数
    public static int getRandomNum(int startNum, int endNum) {
        if (endNum > startNum) {
            Random random = new Random();
            // The result falls in [startNum, endNum), so (2, 4) yields 2 or 3. It returns 0 when
            // endNum is not above startNum.
            return random.nextInt(endNum - startNum) + startNum;
        }
        return 0;
    }


    /**
     * Lowercases the text and replaces every character matched by regEx with a space, so answer
     * and recognition are compared in the same form.
     */
    public String arrange(String answer) {
        answer = answer.toLowerCase();
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]";
        String aa = answer.replaceAll(regEx, " ");
        // This is a single pass over pairs of spaces, so four spaces become two, not one.
        aa = aa.replaceAll("  ", " ");
        return aa;
    }

    private float keyWordSimilarity(String[] soundAnswers, String answer) {
        // Each keyword is worth 1/n. An empty name splits into one empty keyword, which every
        // answer contains, so it scores 1.0.
        float oneMark = new Float(1.0) / new Float(soundAnswers.length);
        float mark = new Float(0.0);
        Log.e("字符串相似度计算-关键字", "每对一句获得的分数" + oneMark);
        Log.e("字符串相似度计算-关键字", "我的答案" + answer);
        for (String str : soundAnswers) {
            Log.e("字符串相似度计算-关键字", "标准答案" + str.toLowerCase());
            Log.e("字符串相似度计算-关键字", "我的答案" + answer + "是否包含" + str.toLowerCase() + "----" + (answer.contains(str.toLowerCase()) ? "包含" : "不包含"));
            // "..." is removed from the keyword only for the containment check. The answer must
            // already be lowercase, since only the keyword is lowered here.
            if (answer.contains(str.replace("...", "").toLowerCase())) {
                mark += oneMark;
            }
        }
        return mark;
    }


    public void guliAnimation(String guli) {
        Log.i("图片名", guli);
        pauseAllSounds();
        // These three share the guli1 sound. Any other name needs a raw resource of the same name,
        // and every name needs a mipmap image.
        if (guli.equals("good") || guli.equals("excellent") || guli.equals("great")) {
            int one = this.getResources().getIdentifier("guli1", "raw", this.getPackageName());
            playSound(one);
        }else {
            int one = this.getResources().getIdentifier(guli, "raw", this.getPackageName());
            playSound(one);
        }
        int one = this.getResources().getIdentifier(guli, "mipmap", this.getPackageName());
        guli_iv.setImageResource(one);
        guli_iv.setVisibility(View.VISIBLE);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(guli_iv, "scaleX", new float[] { 0.3f, 1f });
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(guli_iv, "scaleY", new float[] { 0.3f, 1f });
        AnimatorSet animaSet = new AnimatorSet();
        animaSet.setDuration(500);
        animaSet.setInterpolator(new SpringScaleInterpolator(0.4f));
        animaSet.playTogether(animatorX, animatorY);
        animaSet.start();
        // A no-argument Handler binds to the calling thread's Looper, so this must run on the main
        // thread. 1600 ms leaves the 500 ms scale-in visible for about a second.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                guli_iv.setVisibility(View.GONE);
            }
        }, 1600);

    }

    public void progressComplete() {

    }

    @Override
    public void progressEnd(CircleProgress progress) {
        // The progress view is hidden once it ends, and progressComplete does nothing.
        progress.setVisibility(View.GONE);
    }

    /**
     * 开始语音识别，正在识别时再次调用则停止识别
     */
    protected void speechStart(int questionId) {

        try {
            Map<String, Object> params = new LinkedHashMap<String, Object>();
            params.put("accept-audio-volume", true);
            params.put("disable-punctuation", true);// 关闭标点
            params.put("pid", 1737);
            params.put("decoder", 0);
            params.put("vad", "touch");
            params.put("accept-audio-data", true);//采集录音数据
            params.put("outfile", this.pcmPath);

            org.json.JSONObject slotDataObj = new org.json.JSONObject();
            JSONArray name = new JSONArray().put("capital").put("apple");
            JSONArray appnames = new JSONArray().put("tree").put("on");
            slotDataObj.put("name", name).put("appname", appnames);

            params.put("slot-data", slotDataObj.toString());

            AutoCheck autoCheck = new AutoCheck(getApplicationContext(), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 100) {
                        AutoCheck autoCheck = (AutoCheck) msg.obj;
                        synchronized (autoCheck) {
                            String message = autoCheck.obtainErrorMessage();
                            Log.e("AutoCheckMessage", message);
                        }
                    }
                }
            }, false);
            // The parameters are checked before start. Check results arrive as message 100 and are
            // only logged.
            autoCheck.checkAsr(params);



            String json = null;
            json = new org.json.JSONObject(params).toString();
            if (speeching) {
                toast("正在识别中，请稍后");
                speechStop();
            } else {
                // speeching is set only after send returns. If send throws, the empty catch leaves
                // it false.
                asr.send("asr.start", json, null, 0, 0);
                speeching = true;
            }
        } catch (Exception e) {
        }
    }

    @Override
//    点击返回键触发
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first down event opens the dialog, so holding back does not stack dialogs.
        // Returning true keeps the key from the default back handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() != KeyEvent.ACTION_UP) {
            try {
                //创建dialog
                final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View mContentView = LayoutInflater.from(activity).inflate(R.layout.work_basics_exit, null);
                TextView true_work_exit = (TextView) mContentView.findViewById(R.id.true_work_exit);
                TextView false_work_exit = (TextView) mContentView.findViewById(R.id.false_work_exit);
                true_work_exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An error report is sent on confirmed exit only after the first question
                        // and when workTypeStatus is 3. goBackImage repeats this dialog and must
                        // be kept the same.
                        if (questionIndex > 0) {
                            if (workTypeStatus == 3) {
                                sendRecordError();
                            }
                        }
                        mDialog.dismiss();
                        activity.finish();
                    }
                });
                false_work_exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mDialog.dismiss();
                    }
                });
                mDialog.setContentView(mContentView);
                mDialog.show();
                mDialog.setCancelable(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void goBackImage(View view) {
        try {
            //创建dialog
            final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View mContentView = LayoutInflater.from(activity).inflate(R.layout.work_basics_exit, null);
            TextView true_work_exit = (TextView) mContentView.findViewById(R.id.true_work_exit);
            TextView false_work_exit = (TextView) mContentView.findViewById(R.id.false_work_exit);
            true_work_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questionIndex > 0) {
                        if (workTypeStatus == 3) {
                            sendRecordError();
                        }
                    }
                    mDialog.dismiss();
                    activity.finish();
                }
            });
            false_work_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mDialog.dismiss();
                }
            });
            mDialog.setContentView(mContentView);
            mDialog.show();
            mDialog.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //========================== 检测动态权限列表 ================================

    private boolean verifyPermissions(int[] grantResults) {
        // An empty result array, which a cancelled request produces, counts as granted, so no
        // warning is shown.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void checkPermissions(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList
                        && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    // Reflection is used to call the API 23 permission methods. Request code 0
                    // must match the check in onRequestPermissionsResult.
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});

                    method.invoke(this, array, 0);
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] paramArrayOfInt) {
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt);
        if (requestCode == 0) {
            if (!verifyPermissions(paramArrayOfInt)) {
                Toast.makeText(this, "未开权限会导致功能异常", Toast.LENGTH_SHORT).show();
            }

        }
    }

    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            String.class);
                    // A permission is requested again when it is not granted or when the system
                    // asks for a rationale. Any reflection failure returns the partial list.
                    if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {

                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {

            }
        }
        return needRequestPermissonList;
    }
}
