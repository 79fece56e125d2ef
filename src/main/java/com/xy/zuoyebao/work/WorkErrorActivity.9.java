package com.xy.zuoyebao.work;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;
import com.baidu.speech.EventManager;
import com.xy.zuoyebao.annex.circleProgress.CircleProgress;
import com.xy.zuoyebao.annex.circleProgress.CircleProgressListener;
import com.xy.zuoyebao.annex.util.AutoCheck;
import com.xy.zuoyebao.annex.util.SPUtils;
import com.xy.zuoyebao.main.ParentActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkErrorActivity extends ParentActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {
    WorkErrorActivity activity = this;

    private EventManager asr;

    String wavPath = "";

    // 是否正在语音识别
    private static volatile boolean speeching;

    /**
     * The Handler binds to the thread that builds the activity, so tasks posted from NetPing run
     * on the UI thread.
     */
    Handler pingBTQisHasNerWorkHandler = new Handler();

    private class NetPing extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            Log.i("pingDawn", new Date().toString());
            boolean flag = Ping("www.baidu.com");
            boolean flag1 = Ping("www.qq.com");
            boolean flag2 = Ping("www.taobao.com");
            Log.i("pingDawn", "www.baidu.com" + "-----------------------" + flag);
            Log.i("pingDawn", "www.qq.com" + "-----------------------" + flag1);
            Log.i("pingDawn", "www.taobao.com" + "-----------------------" + flag2);
            Log.i("pingDawn", new Date().toString());
            // Reaching any one of the three hosts counts as online. endWait runs in both cases,
            // and the offline model is shown only when all three fail.
            if (flag || flag1 || flag2) {

                pingBTQisHasNerWorkHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.endWait();
                    }
                }); //更新UI线程中执行任务

                return "success";
            } else {

                pingBTQisHasNerWorkHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.endWait();
                        pingBTQisHasNerWorkModel();
                    }
                });
                return "faile";
            }
        }

    }


    private int questionIndex = 0; // 当前题目index
    private JSONArray questions = new JSONArray();
    private int recordTimes = 1;  //当前第几次录音
    private int maxStar = 0;
    private int tabIndex = 0;  //主要用于听音辩字的index

    private int isOneScore; //第一次评价
    private int isTwoScore; //第二次评价
    private int isThreeScore; //第三次评价

    private String isOneWavPath;
    private String isTwoWavPath;
    private String isThreeWavPath;

    private String pcmPath = "";  // 原生录音文件路径
    private String resultSentence = ""; // 作业的语音识别结果

    /**
     * @描述: 为评分用的方法paing
     */
    public void pingfen() throws JSONException {
        JSONObject qs = questions.getJSONObject(questionIndex);
        JSONObject qsTypeObject = qs.getJSONObject("questionType");
        int qId = qsTypeObject.getInt("id");
        // Only answer types 2, 5 and 6 are scored from recognition; the others are handled in the
        // else branch.
        if (qsTypeObject.getInt("answerType") == 2 || qsTypeObject.getInt("answerType") == 5 || qsTypeObject.getInt("answerType") == 6) {
            maxStar = 0;
            List<JSONObject> standardAnswerList = new ArrayList<>();
            // Question type 8 scores only against the sound on the currently selected tab
            // (tabIndex).
            if (qsTypeObject.getInt("id") == 8) { // 听音辨字的答案
                standardAnswerList.add(qs.getJSONArray("sounds").getJSONObject(tabIndex));
            } else if (qsTypeObject.getInt("answerType") == 5) {
                JSONArray soundsArray = qs.getJSONArray("sounds");
                for (int o = 0; o < soundsArray.length(); o++) {
                    standardAnswerList.add(soundsArray.getJSONObject(o));
                }

            } else {
                JSONObject o = qs.getJSONObject("soundAnswer");
                // This writes wordAnswer into the soundAnswer object stored inside the question,
                // so the question JSON keeps the "name" afterwards.
                o.put("name", qs.getString("wordAnswer"));
                standardAnswerList.add(o);
            }
            Log.e("录音我的音频展示，评分用", "录音识别 = " + resultSentence);

            // 不在每个答案前重置，沿用上一个答案的星级
            int temMaxStar = 0;

            for (JSONObject o : standardAnswerList) {

                if (qs.getString("name").contains("关键字")) { //非纯音频回答

                    double keyWordSimilarity = keyWordSimilarity(o.getString("name").split("☆"), resultSentence.toLowerCase());


                    // The comparisons are strict, so a similarity of exactly 0.7 earns 2 stars and
                    // exactly 0.2 earns none.
                    if (keyWordSimilarity > 0.7) {
                        temMaxStar = 3;
                    } else if (keyWordSimilarity > 0.5) {
                        temMaxStar = 2;
                    } else if (keyWordSimilarity > 0.2) {
                        temMaxStar = 1;
                    }

                    // Keeps the best result across all standard answers.
                    if (temMaxStar > maxStar) {
                        maxStar = temMaxStar;
                    }

                } else {
                    //        4.1字符串相似度计算
                    String standadAnswer = arrange(o.getString("name"));
                    String myRecorder = arrange(resultSentence);

                    Log.e("字符串相似度计算2", "答案：" + o.getString("name") + " 识别：" + resultSentence);
//        4.2距离相似度计算

                    float levenshtein = levenshtein(standadAnswer, myRecorder);
                    // With the same similarity of 0.7, question 95 gets 2 stars and other
                    // questions get 3.
                    if (qId == 95) {   // 95题对正确率要求特别高，其他普通题目正确率要求没这么高~
                        if (levenshtein > 0.9) {
                            temMaxStar = 3;
                        } else {
                            if (levenshtein > 0.6) {
                                temMaxStar = 2;
                            } else if (levenshtein > 0.3) {
                                temMaxStar = 1;
                            }
                        }
                    } else {  //普通语音识别题
                        if (levenshtein > 0.6) {
                            temMaxStar = 3;
                        } else {
                            if (levenshtein > 0.2) {
                                temMaxStar = 2;
                            } else if (levenshtein > 0.06) {
                                temMaxStar = 1;
                            }
                        }
                    }

                    if (temMaxStar > maxStar) {
                        maxStar = temMaxStar;
                    }
                }

                // When the configured special-question list holds this question's id and
                // recognition returned text, the computed stars are replaced by a random 2 or 3
                // (the upper bound 4 is excluded). This runs once per standard answer, so the last
                // draw wins. It matches qs "id", not the questionType id in qId.
                String specialQuestions = (String) SPUtils.get("specialQuestions", "");
                if (!TextUtils.isEmpty(specialQuestions) && !TextUtils.isEmpty(resultSentence)) {   // 如果在这里评分配置工具获取到了配置的题目
                    com.alibaba.fastjson.JSONArray qIds = (com.alibaba.fastjson.JSONArray) com.alibaba.fastjson.JSONArray.parse(specialQuestions);
                    for (int n = 0; n < qIds.size(); n++) {
                        if (qs.getInt("id") == qIds.getIntValue(n)) {
                            maxStar = getRandomNum(2, 4);
                        }

                    }
                }

            }
            // Only attempts 1 to 3 record a score and wav path; any other recordTimes leaves all
            // three slots unchanged.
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
                // Answer type 4, or type 3 with titleType 3, gets full marks without recognition.
                // Any other type leaves maxStar at its previous value.
                if (qsTypeObject.getInt("answerType") == 4) {
                    maxStar = 3;

                } else if (qsTypeObject.getInt("answerType") == 3 && qsTypeObject.getInt("titleType") == 3) {
                    maxStar = 3;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * @param answer         答案 ；关键字的答案
     * @param myRecorder     ；语音(识别语句)
     * @Description: 关键字回答的数据处理
     */

    private float keyWordSimilarity(String answer[], String myRecorder) {
        // Each keyword is worth an equal share. With 4 keywords each is 0.25, and matching 3 gives
        // 0.75, which is above 0.7, so 3 stars.
        Float every = new Float(1) / new Float(answer.length);
        Float score = new Float(0);
        Log.e("字符串相似度计算-关键字", "每对一句获得的分数" + every);
        Log.e("字符串相似度计算-关键字", "我的答案" + myRecorder);
        for (String s : answer) {
            Log.e("字符串相似度计算-关键字", "标准答案" + s.toLowerCase());
            Log.e("字符串相似度计算-关键字", "我的答案" + myRecorder + "是否包含" + s.toLowerCase() + "----" + (myRecorder.contains(s.toLowerCase()) ? "包含" : "不包含"));
            // "..." is stripped from the keyword before matching, but not in the log line above.
            // Only the keyword is lowercased here; the caller lowercases the recognized text.
            if (myRecorder.contains(s.replace("...", "").toLowerCase())) {
                score = score + every;
            }
        }

        return score;
    }

    /**
     * @param startNum 最小值（包含）
     * @param endNum   最大值（不包含）
     * @Description: 产生startNum至endNum的随机数
     */
    public static int getRandomNum(int startNum, int endNum) {
        // Returns a value from startNum inclusive to endNum exclusive; an empty or reversed range
        // returns 0.
        if (endNum > startNum) {
            return new Random().nextInt(endNum - startNum) + startNum;
        } else {
            return 0;
        }
    }

    /**
     * @param str
     * @Description: 预处理字符串 去掉标点和空格换成小写~
     */
    public String arrange(String str) {
        String ch = "[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]";
        // The double-space collapse is a single pass, so three spaces in a row become two.
        return str.toLowerCase().replaceAll(ch, " ").replaceAll("  ", " ");
    }

    @Override
    public void progressEnd(CircleProgress circleProgress) {
        circleProgress.setVisibility(View.GONE);
        // When the countdown ring finishes, it is hidden and recognition is stopped.
        speechStop();
    }

    protected void speechStart() {

        Map params = new LinkedHashMap();
        params.put("accept-audio-volume", true);     //显示音量的回调函数
        params.put("disable-punctuation", true);  //关闭标点 防止空格换行
        params.put("pid", 1737);
        params.put("decoder", 0);
        params.put("vad", "touch");
        params.put("accept-audio-data", true);

        // pcmPath must be set before starting, because the recognizer saves the raw recording to
        // this file.
        params.put("outfile", pcmPath);   // 设置这个后，自动保存录音(pcm文件)

        JSONObject slot = new JSONObject();
        Log.e("recordStatusLog", "speechStart-ready");
        try {

            slot.put("name", new JSONArray().put("capital").put("apple")).put("appname", new JSONArray().put("tree").put("on"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("slot-data", slot.toString());


        // The check result is only logged; it never prevents the start below.
        new AutoCheck(getApplicationContext(), new Handler() {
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
        }, false).checkAsr(params);

        String json = new JSONObject(params).toString();
        // Calling this while recognition is running stops it instead of starting it. speeching is
        // static, so the flag is shared by every instance.
        if (speeching) {
            toast("正在识别中，请稍后");//防止多次点击
            speechStop();
            speeching = false;
        } else {
            asr.send("asr.start", json, null, 0, 0);//开始录音，把pid等基础信息通过json传给百度
            speeching = true;
            Log.e("语音识别状态监听：","语音识别开始");
        }
        Log.e("recordStatusLog", "speechStart-end");
        Log.d("***", "输入参数：" + json);
    }


    public boolean Ping(String str) {
        Boolean brret = false;
        try {
            // Sends up to 3 packets with a 3-second deadline per host, and exit status 0 means
            // replies came back. The three hosts are pinged in turn, so a fully offline check can
            // take about 9 seconds on the background thread.
            Process p = Runtime.getRuntime().exec("ping -c 3 -w 3 " + str);//构造ping对象
            int status = p.waitFor();
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = in.readLine()) != null) {
                buffer.append(line);
            }
            if (status == 0)
                brret = true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return brret;
    }


    public void fullScreen(Activity activity) {
        // API 19 to 20 gets a translucent status bar. API 21 and later lays content behind
        // transparent status and navigation bars.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
                window.setAttributes(localLayoutParams);
            }
        }
    }

    //Android 6.0开始需要打开录音权限，如果没有录音权限百度语音识别功能将无法正常工作，集成代码Demo有以下方法可供参考：

    private boolean verifyPermissions(int[] grantResults) {
        // An empty result array counts as granted, so no toast is shown.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void checkPermissions(String... permissions) {
        try {
            // Both methods are reached through reflection, and any failure is swallowed, which
            // leaves permissions unrequested. Request code 0 must match the check in
            // onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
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


    /**
     * 获取权限集中需要申请权限的列表
     *
     * @param permissions
     * @return
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            String.class);
                    // A permission is requested again if it is not granted or if the system says a
                    // rationale should be shown.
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
