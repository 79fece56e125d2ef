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
import com.xy.basics.annex.CustomDialog;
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
import org.json.JSONObject;

public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {
    private WorkBasicsActivity activity;
    private JSONArray questions;
    private String _wavPublicFilePath;
    private EventManager asr;
    private int questionIndex;
    private int liaisonNumer;
    private int recordTimes;//点击录音的次数（录音按钮点几次）
    private List<Integer> liaisonSoundsStar;
    private List<String> liaisonPlaySoundsSrc;
    private List<String> liaisonUploadSrc;
    private int maxStar;
    private String pcmPath;
    private String resultSentence;

    private int tabIndex;
    String wavPath;
    boolean showStar;

    private static volatile boolean speeching = false;
    CustomDialog pingDialog = null;
    private int isOneScore;
    private int isTwoScore;
    private int isThreeScore;
    private String isOneWavPath;
    private String isTwoWavPath;
    private String isThreeWavPath;
    private ImageView guli_iv;




    /**
     * 音频转换结束
     */
    @Override
    public void convertFinished(String _wavPath) {
        pauseAllSounds();
        wavPath = _wavPath;
        Log.e("声音结果：", _wavPath);
        showStar = true;
        int questionId = 0;//类型id

        try {
            questionId = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Type ids 85, 79, 89 and 90 are scored per liaison segment, and 96 as a situational
        // question. A failed lookup leaves questionId at 0, which falls through to the default
        // scoring.
        if (questionId ==85||questionId ==79||questionId ==89||questionId ==90) {
                pingfenLianDu();
        } else if (questionId == 96) {
            pingfenqingjing();
        } else {

            try {
                pingfen();//语音评分，默认情况
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // This is set after scoring, so the scoring methods read wavPath rather than this field.
        _wavPublicFilePath = wavPath;

    }
    /**
     * 连读的评分
     */
    public void pingfenLianDu(){
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            JSONObject questionType = question.getJSONObject("questionType");
            maxStar = 0;
            // wordAnswer holds one sentence per liaison segment, separated by ☆, and liaisonNumer
            // picks the segment. If the index is out of range, the exception is caught below and
            // maxStar stays 0.
            double v = levenshtein(arrange(question.getString("wordAnswer").split("☆")[liaisonNumer]), arrange(resultSentence));
            int s = 0;
            // Similarity bands: above 0.6 gives 3 stars, above 0.2 gives 2, above 0.06 gives 1,
            // and anything else gives 0. Example: 0.5 gives 2 stars.
            if (v > 0.6) {
                s = 3;
            } else if (v > 0.2) {
                s = 2;
            } else if (v > 0.06) {
                s = 1;
            }
            if (s > maxStar) {
                maxStar = s;
            }
            // The playback path always follows the latest recording, while the upload path changes
            // only when the star count improves.
            liaisonPlaySoundsSrc.set(liaisonNumer, wavPath);
            // The first attempt overwrites whatever the segment held, and recordTimes outside 1 to
            // 3 stores nothing. Here all three per-attempt scores get the same value, unlike the
            // other scoring paths.
            if (recordTimes == 1) {
                liaisonSoundsStar.set(liaisonNumer, maxStar);
                liaisonUploadSrc.set(liaisonNumer, wavPath);
                isOneScore=maxStar;
                isTwoScore=maxStar;
                isThreeScore=maxStar;

            } else if (recordTimes == 2) {
                // From the second attempt on, the stored stars for this segment are the best so
                // far. A better attempt replaces both the stars and the upload path; otherwise
                // maxStar is pulled back to the stored best. Example: 2 stars and then 1 star
                // leaves 2 stars and the first recording for upload.
                if (maxStar > liaisonSoundsStar.get(liaisonNumer)){
                    liaisonSoundsStar.set(liaisonNumer, maxStar);//第一次的星与第二次的星对比
                    liaisonUploadSrc.set(liaisonNumer, wavPath);
                    isOneScore=maxStar;
                    isTwoScore=maxStar;
                    isThreeScore=maxStar;
                }
                else {
                    maxStar = liaisonSoundsStar.get(liaisonNumer);
                    isOneScore=maxStar;
                    isTwoScore=maxStar;
                    isThreeScore=maxStar;
                }
            } else if (recordTimes == 3) {
                if ( maxStar > liaisonSoundsStar.get(liaisonNumer)) {
                    liaisonSoundsStar.set(liaisonNumer, maxStar);//之前的最高星与第三次的星对比
                    liaisonUploadSrc.set(liaisonNumer, wavPath);
                    isOneScore=maxStar;
                    isTwoScore=maxStar;
                    isThreeScore=maxStar;
                }
                else {
                    maxStar = liaisonSoundsStar.get(liaisonNumer);
                    isOneScore=maxStar;
                    isTwoScore=maxStar;
                    isThreeScore=maxStar;
                }
            }
            Log.e("****", "" + maxStar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 情景题评分
     */
    public void pingfenqingjing(){
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            maxStar = 0;
            List<String> points = new ArrayList<>();
            double v = levenshtein(arrange(question.getString("wordAnswer")), arrange(resultSentence));
            int s = 0;
            if (v > 0.6) {
                s = 3;
            } else if (v > 0.2) {
                s = 2;
            } else if (v > 0.06) {
                s = 1;
            }
            if (s > maxStar) {
                maxStar = s;
            }
            // specialQuestions is read as a JSON array of question ids. When this question's id is
            // listed and something was recognised, the computed score is replaced by a random 2 or
            // 3 stars.
            String string = (String) SPUtils.get("specialQuestions", "");
            //特殊处理的题库。
            if (!TextUtils.isEmpty(string)&&!TextUtils.isEmpty(resultSentence)){
                com.alibaba.fastjson.JSONArray Jarray = (com.alibaba.fastjson.JSONArray) com.alibaba.fastjson.JSONArray.parse(string);
                for (int i = 0; i < Jarray.size(); i++) {
                    if (question.getInt("id")==Jarray.getIntValue(i)){
                        maxStar = getRandomNum(2, 4);//随机出2或3
                    }
                }
            }
            if (recordTimes == 1) {
                isOneScore=maxStar;
                isOneWavPath=wavPath;
            } else if (recordTimes == 2) {
                isTwoScore=maxStar;
                isTwoWavPath=wavPath;
            } else if (recordTimes == 3) {
                isThreeScore=maxStar;
                isThreeWavPath=wavPath;
            }
            Log.e("****", "" + maxStar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pingfen() throws JSONException {
        JSONObject jsonObject = questions.getJSONObject(questionIndex);
        JSONObject questionType = jsonObject.getJSONObject("questionType");
        int id = questionType.getInt("id");
        if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5||questionType.getInt("answerType") == 6) {
            maxStar = 0;
            List<JSONObject> soundAnswers = new ArrayList<>();
            // Type id 8 scores only the sound at tabIndex. answerType 5 scores against every entry
            // in sounds. Otherwise the single soundAnswer is scored, with its name replaced by
            // wordAnswer.
            if (questionType.getInt("id") == 8) {
                soundAnswers.add(jsonObject.getJSONArray("sounds").getJSONObject(tabIndex));
            } else if (questionType.getInt("answerType") == 5) {
                JSONArray sounds = jsonObject.getJSONArray("sounds");
                for (int i = 0; i < sounds.length(); i++) {
                    soundAnswers.add(sounds.getJSONObject(i));
                }
            } else {
                JSONObject soundAnswer = jsonObject.getJSONObject("soundAnswer");
                soundAnswer.put("name", jsonObject.getString("wordAnswer"));
                soundAnswers.add(soundAnswer);
            }
            Log.e("95nostar","录音识别 = " + resultSentence);
            // 星级在各答案之间沿用，只在达到阈值时更新
            int s = 0;
            for (JSONObject answer : soundAnswers) {
                // The keyword check looks at the question name, not the answer, so every answer of
                // one question takes the same branch.
                if (jsonObject.getString("name").contains("关键字")){
                    //关键字题按命中关键字的比例评分
                    double v = keyWordSimilarity(answer.getString("name").split("☆"), resultSentence.toLowerCase());
                    if (v > 0.7) {
                        s = 3;
                    } else if (v > 0.5) {
                        s = 2;
                    } else if (v > 0.2) {
                        s = 1;
                    }
                    if (s > maxStar) {
                        maxStar = s;
                    }
                }else {
                    String arrangeName1 = arrange(answer.getString("name"));
                    String arrangeResult= arrange(resultSentence);
                    Log.e("字符串相似度计算2",
                            "答案："+answer.getString("name")+
                                    " 识别："+resultSentence
                    );
                    float v = levenshtein(arrangeName1, arrangeResult);
                    // Type id 95 uses stricter bands: above 0.9, 0.6 and 0.3 give 3, 2 and 1
                    // stars.
                    if (id == 95){
                        if (v > 0.9) {
                            s = 3;
                        } else if (v > 0.6) {
                            s = 2;
                        } else if (v > 0.3) {
                            s = 1;
                        }
                    }else {
                        if (v > 0.6) {
                            s = 3;
                        } else if (v > 0.2) {
                            s = 2;
                        } else if (v > 0.06) {
                            s = 1;
                        }
                    }
                    // maxStar keeps the best result across all candidate answers.
                    if (s > maxStar) {
                        maxStar = s;
                    }
                }
                // The special-id override runs once per answer inside the loop, so for a listed
                // question the random draw of the last iteration is the one kept.
                String string = (String) SPUtils.get("specialQuestions", "");
                //特殊处理的题库。
                if (!TextUtils.isEmpty(string)&&!TextUtils.isEmpty(resultSentence)) {
                    com.alibaba.fastjson.JSONArray Jarray = (com.alibaba.fastjson.JSONArray) com.alibaba.fastjson.JSONArray.parse(string);
                    for (int i = 0; i < Jarray.size(); i++) {
                        if (jsonObject.getInt("id") == Jarray.getIntValue(i)) {
                            maxStar = getRandomNum(2, 4);//随机出2或3
                        }
                    }
                }
            }
            // Each attempt keeps its own stars and recording, and recordTimes outside 1 to 3
            // stores nothing.
            if (recordTimes == 1) {
                isOneScore=maxStar;
                isOneWavPath=wavPath;
            } else if (recordTimes == 2) {
                isTwoScore=maxStar;
                isTwoWavPath=wavPath;
            } else if (recordTimes == 3) {
                isThreeScore=maxStar;
                isThreeWavPath=wavPath;
            }
            Log.e("****", "" + maxStar);
        } else {
            // These answer types are not scored from speech. answerType 4, and answerType 3 with
            // titleType 3, always give 3 stars; any other combination leaves maxStar as it was.
            try {
                if (questionType.getInt("answerType") == 4) {
                    maxStar = 3;
                } else if (questionType.getInt("answerType") == 3 && questionType.getInt("titleType") == 3) {
                    maxStar = 3;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取指定范围的随机数，包含min，不包含max
     */
    public static int getRandomNum(int min, int max) {
        // Returns a value in [min, max), or 0 when max is not above min. Example: getRandomNum(2,
        // 4) gives 2 or 3.
        if (max > min) {
            return new Random().nextInt(max - min) + min;
        }
        return 0;
    }

    /**
     * 转为小写并把标点替换为空格
     */
    public String arrange(String answer) {
        // Punctuation becomes spaces, and double spaces are collapsed in a single pass, so a run
        // of three spaces ends as two.
        String s = answer.toLowerCase()
                .replaceAll("[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", " ")
                .replaceAll("  ", " ");
        return s;
    }

    /**
     * Each keyword is worth 1/n of the score and counts when the recognised text contains it,
     * lowercased and with "..." removed. The text must already be lowercase. Example: finding 3 of
     * 4 keywords gives 0.75, which scores 3 stars. answers comes from split, so its length is at
     * least 1.
     */
    private float keyWordSimilarity(String[] answers, String email2) {//关键字
        float a = 1F / answers.length;
        float sum = new Float(0);
        Log.e("字符串相似度计算-关键字", "每对一句获得的分数" + a);
        Log.e("字符串相似度计算-关键字", "我的答案" + email2);
        for (String answer:answers){
            Log.e("字符串相似度计算-关键字", "标准答案"+answer.toLowerCase());
            Log.e("字符串相似度计算-关键字", "我的答案"+email2+"是否包含"+answer.toLowerCase()+"----"+(email2.contains(answer.toLowerCase()) ? "包含": "不包含"));
            if (email2.contains(answer.replace("...","").toLowerCase())) {
                sum += a;
            }
        }
        return sum;
    }


    //  鼓励反馈 -- 动画
    public void guliAnimation(String picture) {
        Log.i("图片名",picture);
        pauseAllSounds();
        // good, excellent and great share the guli1 sound. Any other name must exist as a raw
        // resource, and every name must exist as a mipmap image.
        if (picture.equals("good") || picture.equals("excellent") || picture.equals("great")){
            playSound(getResources().getIdentifier("guli1", "raw", getPackageName()));
        }else {
            playSound(getResources().getIdentifier(picture, "raw", getPackageName()));
        }
        guli_iv.setImageResource(getResources().getIdentifier(picture, "mipmap", getPackageName()));
        guli_iv.setVisibility(View.VISIBLE);
        // The image grows from 30% to full size over 500 ms and is hidden again 1600 ms after the
        // start.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(guli_iv, "scaleX", 0.3f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(guli_iv, "scaleY", 0.3f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new SpringScaleInterpolator(0.4f));
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                guli_iv.setVisibility(View.GONE);
            }
        }, 1600);
    }

    public void progressComplete() {
    }

    @Override
    public void progressEnd(CircleProgress progress) {
        progress.setVisibility(View.GONE);
    }



    /**
     * 开始录音，点击“开始”按钮后调用，发送开始事件开始识别
     */
    protected void speechStart(int questionId) {
        try {
            Map<String, Object> params = new LinkedHashMap<String, Object>();
            params.put("accept-audio-volume", true);//音量
            params.put("disable-punctuation", true);//不加标点
            params.put("pid", 1737);
            params.put("decoder", 0);
            params.put("vad","touch");
            params.put("accept-audio-data",true);
            // The recorded audio is written to pcmPath.
            params.put("outfile",pcmPath);
            /**
             * 这里开始配置词库
             * 将配置后的词库传至params值中一起发送给百度AI
             */
            JSONObject json=new JSONObject();
            json.put("name",new JSONArray().put("capital").put("apple"))
                    .put("appname",new JSONArray().put("tree").put("on"));
            params.put("slot-data", json.toString());

            // Message what 100 carries the AutoCheck result; it is only logged, and reading it is
            // synchronized on that object.
            AutoCheck util = new AutoCheck(getApplicationContext(), new Handler() {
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
            util.checkAsr(params);
            String json1 = new JSONObject(params).toString();
            // speeching is static, so every instance shares it. A press while recognition is
            // running stops it instead of starting a second session.
            if (speeching) {
                toast("正在识别中，请稍后");
                speechStop();
            } else {
                asr.send("asr.start", json1, null, 0, 0);
                speeching = true;
            }
        } catch (Exception e) {
        }
    }





    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
//        判断是否按下了返回键 && 判断是否重复按下 && 确保ACTION不是抬起
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() != KeyEvent.ACTION_UP) {
            try {
                final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View workExit = LayoutInflater.from(activity).inflate(R.layout.work_basics_exit, null);
                TextView true_work_exit = (TextView) workExit.findViewById(R.id.true_work_exit);
                TextView false_work_exit = (TextView) workExit.findViewById(R.id.false_work_exit);
                true_work_exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                mDialog.setContentView(workExit);
                mDialog.show();
                mDialog.setCancelable(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    /**
     * This shows the same exit confirmation as the back key.
     */
    public void goBackImage(View view) {
        try {
            final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View workExit = LayoutInflater.from(activity).inflate(R.layout.work_basics_exit, null);
            TextView true_work_exit = (TextView) workExit.findViewById(R.id.true_work_exit);
            TextView false_work_exit = (TextView) workExit.findViewById(R.id.false_work_exit);
            true_work_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            mDialog.setContentView(workExit);
            mDialog.show();
            mDialog.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void pingBTQisHasNerWorkModel() {
        final CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        try {
            pingDialog = builder.setMessage("网络状态不佳，请稍后再继续答题？")
                    .setPositiveButton("重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            beginWait();
                            pingDialog.dismiss();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                        }
                    }).createTwoButtonDialog();
            // The dialog cannot be cancelled, so the user must choose retry or leave; retry calls
            // beginWait before closing the dialog.
            pingDialog.setCancelable(false);
            pingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            // If the dialog cannot be built, a toast is shown instead.
            Toast.makeText(this, "网络状态不佳，请检查网络", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * An empty results array counts as all granted.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    private void checkPermissions(String... permissions) {
        try {
            // Runtime permissions apply only when both the device and targetSdkVersion are at API
            // 23 or later; the calls go through reflection.
            if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
                    // Request code 0 must match the check in onRequestPermissionsResult.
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
    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", new Class[]{String.class});
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            new Class[]{String.class});
                    // A permission is requested again if it is not granted or if a rationale
                    // should be shown for it.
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
