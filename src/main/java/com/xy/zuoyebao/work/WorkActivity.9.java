package com.xy.zuoyebao.work;

import android.annotation.TargetApi;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkActivity extends ParentActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {
    WorkActivity activity = this;
    boolean showStar = false;
    private String isOneWavPath, isTwoWavPath, isThreeWavPath;
    private int isOneScore, isTwoScore, isThreeScore;
    private String _wavPublicFilePath;
    private EventManager asr;
    private JSONArray questions = new JSONArray();
    private int questionIndex = 0;
    //当前第几次录音
    private int recordTimes = 1;
    //最高评分
    private int maxStar = 0;
    private int tabIndex = 0;
    private String pcmPath = "";
    private String resultSentence="";

    private static volatile boolean speeching;

    @Override
    public void convertFinished(String _wavPath) {
        // Other playback is paused before the recording is scored.
        pauseAllSounds();

        // This must be set before pingfen(), which stores wavPath in the slot for the current
        // attempt.
        wavPath = _wavPath;
        Log.e("声音结果：", _wavPath);
        showStar = true;
        try {
            pingfen();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        _wavPublicFilePath = wavPath;
    }
    String wavPath = "";

    public void pingfen() throws JSONException {
        JSONObject questionOrg = questions.getJSONObject(questionIndex);
        JSONObject questionType = questionOrg.getJSONObject("questionType");
        int questionid = questionType.getInt("id");
        // Only answer types 2, 5 and 6 are scored against speech. Other types take a fixed score
        // or leave maxStar unchanged.
        if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6) {
            maxStar = 0;
            List<JSONObject> sounds = new ArrayList<>();
            // Question type 8 scores only against the sound of the selected tab. Type 5 accepts
            // any of its sounds, and every other type uses the single soundAnswer.
            if (questionType.getInt("id") == 8) {
                sounds.add(questionOrg.getJSONArray("sounds").getJSONObject(tabIndex));
            } else if (questionType.getInt("answerType") == 5) {
                JSONArray soundArr = questionOrg.getJSONArray("sounds");
                for (int i = 0; i < soundArr.length(); i++) {
                    sounds.add(soundArr.getJSONObject(i));
                }
            } else {
                JSONObject sound = questionOrg.getJSONObject("soundAnswer");
                sound.put("name", questionOrg.getJSONObject("soundAnswer").getString("name"));
                sounds.add(sound);
            }
            Log.e("录音我的音频展示，评分用", "录音识别 = " + resultSentence);
            // 星级在各个答案之间沿用
            int start = 0;
            for (JSONObject sound : sounds) {

                if (questionOrg.getString("name").contains("关键字")) {
                    // 答案按☆拆成关键字数组
                    double dd = keyWordSimilarity(sound.getString("name").split("☆"), resultSentence.toLowerCase());

                    if (dd > 0.7) {
                        start = 3;
                    } else if (dd > 0.5) {
                        start = 2;
                    } else if (dd > 0.2) {
                        start = 1;
                    }
                    // maxStar keeps the best result over all candidate answers.
                    if (start > maxStar)
                        maxStar = start;
                } else {
                    String aa = arrange(sound.getString("name"));

                    String bb = arrange(resultSentence);

                    Log.e("字符串相似度计算2", "答案：" + sound.getString("name") + " 识别：" + resultSentence);
                    float d = levenshtein(aa, bb);

                    // Question 95 needs higher similarity for each star than other questions.
                    if (questionid == 95) {
                        if (d > 0.9) {
                            start = 3;
                        } else if (d > 0.6) {
                            start = 2;
                        } else if (d > 0.3) {
                            start = 1;
                        }
                    } else {
                        if (d > 0.6) {
                            start = 3;
                        } else if (d > 0.2) {
                            start = 2;
                        } else if (d > 0.06) {
                            start = 1;
                        }
                    }
                    if (start > maxStar)
                        maxStar = start;
                }
                // For questions on the stored special list, any non-empty recognition overrides
                // the computed score with a random 2 or 3.
                String specialQuest = (String) SPUtils.get("specialQuestions", "");
                if (!TextUtils.isEmpty(specialQuest)) {
                    if (!TextUtils.isEmpty(resultSentence)) {
                        com.alibaba.fastjson.JSONArray specialQuestions = (com.alibaba.fastjson.JSONArray) com.alibaba.fastjson.JSONArray.parse(specialQuest);
                        for (int i = 0; i < specialQuestions.size(); i++) {
                            if (questionOrg.getInt("id") == specialQuestions.getIntValue(i)) {
                                maxStar = getRandomNum(2, 4);  //随机数
                            }
                        }
                    }
                }

            }
            // Only attempts 1 to 3 are kept. Any other recordTimes keeps neither the score nor the
            // path.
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
     * Each keyword is worth 1/n of the score, so with 4 keywords and 3 found the result is 0.75.
     * An empty answer splits to one empty keyword, which any text contains, giving 1.0.
     */
    private float keyWordSimilarity(String[] strArr, String strY) {
        int allScore = strArr.length;

        Float cc = new Float(1)/new Float(allScore);// 计算出一次需要加的分值


        Float score = new Float(0);

        Log.e("字符串相似度计算-关键字","每对一句获得的分数"+cc);
        Log.e("字符串相似度计算-关键字","我的答案"+strY);
        for (String s : strArr) {
            Log.e("字符串相似度计算-关键字","标准答案"+s.toLowerCase());
            Log.e("字符串相似度计算-关键字","我的答案"+strY+"是否包含"+s.toLowerCase()+"----"+((strY.contains(s.toLowerCase()))?"包含":"不包含"));
            // The keyword is matched with any "..." removed and in lower case. The caller passes
            // text that is already lower-cased.
            if (strY.contains(s.replace("...", "").toLowerCase())) {
                score += cc;
            }
        }
        return score;
    }
    /**
     * 获取区间内随机数
     * @param start
     * @param end
     * @return
     */
    public static int getRandomNum(int start,int end){
        int allScore = end-start;
        if (allScore>0){
            int score =new Random().nextInt(allScore)+start;
            return score;
        }
        return 0;
    }

    /**
     * 转小写并把符号替换为空格
     *
     * @param str
     * @return
     */
    public String arrange(String str) {

        str = str.toLowerCase();  // 转小写英文

        // Every character in this class becomes a space. The following replaceAll merges only
        // pairs of spaces in one pass, so three spaces become two.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        str = m.replaceAll(" ").replaceAll("  ", " ");
        return str;
    }

    /**
     * 识别结束。
     */
    @Override
    public void progressEnd(CircleProgress curProgress) {
        curProgress.setVisibility(View.GONE);
        speechStop();

    }

    /**
     * This toggles the recogniser. A call made while it is running stops it instead of starting a
     * new session.
     */
    protected void speechStart() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("accept-audio-volume", true); // 开启录音音量回调
        params.put("disable-punctuation", true);//识别结果中不需要标点
        params.put("pid", 1737); //语言模型
        params.put("decoder",0);
        // With "touch" the recogniser never ends by itself, so speechStop() must be called.
        // progressEnd() does this when the progress ring finishes.
        params.put("vad","touch");//touch: 手动控制录音，需要通过asr.stop命令来结束录音
        params.put("accept-audio-data", true); //是否回传录音数据
        // The raw PCM is written to pcmPath. This path must be set before starting.
        params.put("outfile", pcmPath);  //本地录音识别获得的pcm文件存储路径
        JSONObject data = new JSONObject();
        Log.e("recordStatusLog","speechStart-ready");
        try {
            JSONArray name = new JSONArray().put("capital").put("apple");
            JSONArray appname = new JSONArray().put("tree").put("on");
            data.put("name", name).put("appname", appname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("slot-data", data.toString());
        AutoCheck autoCheck = new AutoCheck(getApplicationContext(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // What 100 carries the AutoCheck result, which is only logged.
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.obtainErrorMessage();
                        Log.e("AutoCheckMessage",message);
                    }
                }
            }
        }, false);
        autoCheck.checkAsr(params);
        String json = new JSONObject(params).toString();
        // speeching is static and volatile, so the flag is shared across instances and threads.
        if(speeching){
            toast("正在识别中，请稍后");
            speechStop();
            speeching = false;
        }else{
            asr.send("asr.start", json, null, 0, 0);
            speeching = true;
            Log.e("语音识别状态监听：","语音识别开始");
        }
        Log.e("recordStatusLog","speechStart-end");
        Log.d("***","输入参数：" + json);

    }



    public boolean Ping(String str) {
        boolean result = false;
        Process p;
        try {
            // "-c 3 -w 3" sends at most 3 packets within a 3-second deadline. This blocks the
            // calling thread, so it must not run on the main thread.
            p = Runtime.getRuntime().exec("ping -c 3 -w 3 " + str);
            int status = p.waitFor();
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = in.readLine()) != null) {
                buffer.append(line);
            }
            // The exit status decides the result. The output that is read is not used.
            if (status == 0) {
                result = true;
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void fullScreen(Activity a) {
        // Below API 19 nothing is changed. API 19 and 20 only get a translucent status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = a.getWindow().getDecorView();
                // The layout flags let content draw under the transparent system bars.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                a.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                a.getWindow().setStatusBarColor(Color.TRANSPARENT);
                a.getWindow().setNavigationBarColor(Color.TRANSPARENT);
            } else {
                Window window = a.getWindow();
                WindowManager.LayoutParams winParams = window.getAttributes();
                winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(winParams);
            }
        }
    }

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
            // Runtime requests only apply on API 23+ when the app also targets 23+.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList
                        && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    // requestPermissions is called by reflection. Request code 0 must match the
                    // check in onRequestPermissionsResult. Any failure is silently ignored.
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
                    method.invoke(this, array, 0);
                }
            }
        } catch (Throwable e) {
        }
    }


    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] paramArrayOfInt) {
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt);
        if (requestCode == 0) {
            if (!verifyPermissions(paramArrayOfInt)) {
                Toast.makeText(this, "未开权限会导致功能异常", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList();
        if (Build.VERSION.SDK_INT >= 23
                && getApplicationInfo().targetSdkVersion >= 23) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            String.class);
                    // A permission is listed if it is not granted or if the system asks for a
                    // rationale.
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

    private class NetPing extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            Log.i("pingDawn", new Date().toString());
            boolean result_baidu = Ping("www.baidu.com");
            boolean result_qq = Ping("www.qq.com");
            boolean result_taobao = Ping("www.taobao.com");
            Log.i("pingDawn", "www.baidu.com" + "-----------------------" + result_baidu);
            Log.i("pingDawn", "www.qq.com" + "-----------------------" + result_qq);
            Log.i("pingDawn", "www.taobao.com" + "-----------------------" + result_taobao);
            Log.i("pingDawn", new Date().toString());
            // The device is treated as offline only when all three hosts fail. The checks run one
            // after another, so they can take about nine seconds.
            if (!result_baidu && !result_qq && !result_taobao) {
                // The UI work is posted to a handler created with the activity, so it runs on that
                // thread, not the background one.
                pingBTQisHasNerWorkHandler.post(new Runnable() {
                    public void run() {
                        activity.endWait();
                        pingBTQisHasNerWorkModel();
                    }
                });
                return "faile";
            }
            pingBTQisHasNerWorkHandler.post(new Runnable() {
                public void run() {
                    activity.endWait();
                }
            });
            return "success";
        }
    }

    Handler pingBTQisHasNerWorkHandler = new Handler();
}
