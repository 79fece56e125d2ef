package com.tt.education.pad.activity.exercises.cont;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.CountDownTimer;
import android.util.Log;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import com.tt.education.pad.activity.exercises.LineMatchingView;
import com.tt.education.pad.activity.exercises.TaskInfoBean;
import com.tt.education.pad.utils.BitmapCompare;
import com.tt.education.pad.utils.PaintView;
import com.tt.education.pad.view.GestureViewListener;
import com.tt.education.service.InnerReceiver;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：作业_批改
 */
public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {


    /**
     * Keyed by exNum, the same key used for the reference bitmaps in paintViewMapBitmap.
     */
    Map<Integer, PaintView> paintViewMap;
    Map<Integer, Bitmap> paintViewMapBitmap;

    public Map<Integer, LineMatchingView> lineMatchingViewMap;


    /**
     * 答题评分
     */
    public Boolean scoreNext() throws JSONException {

        Log.i("答题评分 answerListMap", answerListMap.toString());
        TaskInfoBean dataBean = getTaskBean();
        JSONObject task = getQuestionContent();
        JSONObject answerContent = new JSONObject(getTaskBean().getAnswerContent());
        JSONObject answer = null;
        if (answerContent.has("answer")) {
            answer = answerContent.getJSONObject("answer");
        }
        // Stays empty when nothing was answered for this question. Type 5 treats empty as
        // unfinished.
        String option = "";
        if (answerMap.get(getquestionId()) != null) {
            option = answerMap.get(getquestionId());
        }
        int Grade = 0;
        // The stored audio grade must be a decimal integer string, or parseInt throws
        // NumberFormatException.
        if (answerAudioMap.get(getquestionId()) != null) {
            Grade = Integer.parseInt(answerAudioMap.get(getquestionId()));
        }

        List<String> answerList = null;
        if (answerListMap.get(getquestionId()) != null) {
            answerList = answerListMap.get(getquestionId());
            Log.i("answerList getquestionId", answerList.toString());
            Log.i("answerList getquestionId", getquestionId());
        }

        int pointsAll = 0;

        // Returning false means the answer is incomplete: a toast is shown and no star is given.
        // Unknown types fall through to true with nothing shown.
        switch (dataBean.getQuestionTypeId()) {
            case "1":
                if (answerMap.get(getquestionId()) == null) {
                    toast("请选择完成后在进行下一题");
                    return false;
                }
                String optionNormal = answer.getString("text");
                Log.i("我的做题答案 ", option);
                if (option.equals(optionNormal)) {
                    pointsAll = 100;
                    showStar(pointsAll);
                } else {
                    pointsAll = 0;
                    showStar(pointsAll);
                }
                break;
            case "2":
                // With isNeedAnswer "1" the audio grade is shown. Otherwise the question is given
                // full marks.
                if (task.getString("isNeedAnswer").equals("1")) {
                    showStar(Grade);
                } else {
                    pointsAll = 100;
                    showStar(pointsAll);

                }
                break;
            case "3":
                JSONArray taskArray = task.getJSONObject("content").getJSONArray("answer");
                JSONArray answerArray = answer.getJSONArray("sort");
                // The comma-separated "text" must hold at least as many entries as "sort", because
                // the loop reads it by the index of "sort".
                List<String> optionList = Arrays.asList(answer.getString("text").trim().split(","));
                /**计算一道题的分值
                 * */
                if (answerList != null && answerList.size() >= taskArray.length()) {
                    int score = 0;
                    for (int i = 0; i < answerArray.length(); i++) {
                        String rightAnswer = optionList.get(i);
                        String myAnwer = answerList.get(i);
                        if (rightAnswer.equals(myAnwer)) {
                            // divideNum rounds half up per part, e.g. four parts give 25 each and
                            // three parts give 33 each.
                            score += divideNum(100, taskArray.length());
                        }
                    }
                    // Each part adds its rounded share, so a full answer can sum to 99 (three
                    // parts of 33) or past 100 (six parts of 17, giving 102), and both are set to
                    // 100.
                    if (score == 99 || score > 100) {
                        score = 100;
                    }
                    pointsAll = score;
                    showStar(pointsAll);
                    Log.i("task03题分", pointsAll + "");
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "4":
                if (answerList == null) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                Log.i("4题多语音总评分", answerList.toString());
                JSONArray content = task.getJSONArray("contentList");
                int contentPoint = 0;
                for (int i = 0; i < answerList.size(); i++) {
                    contentPoint += Integer.parseInt(answerList.get(i));
                }
                Log.i("4题多语音总评分 相加", contentPoint + "");
                // The sum is divided by the number of items in contentList, not by the number of
                // answers. For example, scores 80 and 90 with three items give 170 / 3 = 56.67,
                // rounded to 57.
                contentPoint = divideNum(contentPoint, content.length());
                Log.i("4题多语音总评分 除以小题数后", contentPoint + "");
                showStar(contentPoint);

                break;
            case "5":
                Log.i("myAnswer", option);
                if (option == null || option.length() == 0) {
                    toast("请完成选项作答后，在进行录音");
                    return false;
                }
                // The audio grade only counts when the chosen option matches. A wrong option
                // scores 0 whatever was recorded.
                if (answer.getString("option").equals(option)) {
                    pointsAll = Grade;
                    showStar(pointsAll);
                } else {
                    pointsAll = 0;
                    showStar(pointsAll);
                }
                break;
            case "6"://多语音评分
                if (answerList == null) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                Log.i("6题多语音总评分", answerList.toString());
                content = task.getJSONArray("contentList");
                // With answerRule "1" the per-item recordings are averaged over contentList.
                // Otherwise the single audio grade is used.
                if (task.getString("answerRule").equals("1")) {
                    contentPoint = 0;
                    for (int i = 0; i < answerList.size(); i++) {
                        contentPoint += Integer.parseInt(answerList.get(i));
                    }
                    Log.i("6题多语音总评分 相加", contentPoint + "");
                    contentPoint = divideNum(contentPoint, content.length());
                    Log.i("6题多语音总评分 除以小题数后", contentPoint + "");
                    showStar(contentPoint);
                } else {
                    showStar(Grade);
                }
                break;
            case "7":
                JSONArray arrays7 = answerContent.getJSONArray("list");//正确答案list数组
                /**计算一道题的分值
                 * */
                if (answerList != null && answerList.size() >= arrays7.length()) {
                    int score = 0;
                    for (int i = 0; i < arrays7.length(); i++) {
                        JSONObject rightAnswer = arrays7.getJSONObject(i);
                        String rightOption = rightAnswer.getString("option");
                        String myAnwer = answerList.get(i);
                        if (rightOption.equals(myAnwer)) {
                            score += divideNum(100, arrays7.length());
                        }
                    }
                    if (score == 99 || score > 100) {
                        score = 100;
                    }
                    pointsAll = score;
                    showStar(pointsAll);
                    Log.i("task07题分", pointsAll + "");
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "8":
                JSONArray arrays81 = answer.getJSONArray("sort");//正确答案list数组
                /**计算一道题的分值
                 * */
                if (answerList != null && answerList.size() >= arrays81.length()) {
                    Log.i("题目答案：task08", answerList.toString());
                    int score = 0;
                    for (int i = 0; i < arrays81.length(); i++) {
                        String rightAnswer = arrays81.getString(i);
                        String myAnwer = answerList.get(i);
                        if (rightAnswer.equals(myAnwer)) {
                            score += divideNum(100, arrays81.length());
                        }
                    }
                    if (score == 99 || score > 100) {
                        score = 100;
                    }
                    pointsAll = score;
                    showStar(pointsAll);
                    Log.i("task08题分", pointsAll + "");
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;

                }
                break;
            case "9":
                JSONArray arrays9 = answer.getJSONArray("list");//正确答案list数组
                /**计算一道题的分值
                 * */
                if (answerList != null && answerList.size() >= arrays9.length()) {
                    Log.i("题目答案：task09答案", answerList.toString());

                    int score = 0;
                    for (int i = 0; i < arrays9.length(); i++) {
                        JSONObject rightAnswer = arrays9.getJSONObject(i);
                        String rightOption = rightAnswer.getString("result");
                        String myAnwer = answerList.get(i);
                        if (rightOption.equals(myAnwer)) {
                            score += divideNum(100, arrays9.length());
                        }
                    }
                    if (score == 99 || score > 100) {
                        score = 100;
                    }
                    pointsAll = score;
                    showStar(pointsAll);
                    Log.i("task09题分", pointsAll + "");
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "10":
                JSONArray arraysT10;
                JSONArray optionListT10;
                int score;
                // With answerMode "1" each blank is compared against "hand". Otherwise the number
                // of blanks comes from "sort" while answers are still compared against "hand" by
                // position, so "hand" must be at least as long as "sort".
                if (task.getString("answerMode").equals("1")) {
                    arraysT10 = answer.getJSONArray("hand");
                    if (answerList == null || answerList.size() < arraysT10.length()) {
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }
                    /**计算一道题的分值
                     * */
                    score = 0;
                    for (int i = 0; i < arraysT10.length(); i++) {
                        String rightAnswer = arraysT10.getString(i);
                        String myAnwer = answerList.get(i);
                        if (rightAnswer.equals(myAnwer)) {
                            //每填完填空题的一空后进行评分
                            score += divideNum(100, arraysT10.length());//此种计算返回int
                        }
                    }
                    Log.i("填空题10 拖拽", answerList.toString());
                } else {
                    arraysT10 = answer.getJSONArray("sort");//正确答案list数组
                    optionListT10 = answer.getJSONArray("hand");
                    if (answerList == null || answerList.size() < arraysT10.length()) {
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }
                    /**计算一道题的分值
                     * */
                    score = 0;
                    for (int i = 0; i < arraysT10.length(); i++) {
                        String myAnwer = answerList.get(i);
                        if (optionListT10.getString(i).equals(myAnwer)) {
                            //每填完填空题的一空后进行评分
                            score += divideNum(100, arraysT10.length());//此种计算返回int
                        }
                    }
                    Log.i("填空题10 拖拽", answerList.toString());
                }
                pointsAll = score;
                Log.i("tas10题分", pointsAll + "");
                Log.i("题目答案：填空题task10答案", answerList.toString());
                showStar(pointsAll);
                break;
            case "11":
                JSONArray answerArray11 = answer.getJSONArray("sort");//正确答案list数组
                List<String> optionList11 = Arrays.asList(answer.getString("text").trim().split(","));
                /**计算一道题的分值
                 * */
                if (answerList != null && answerList.size() >= answerArray11.length()) {
                    int score2 = 0;
                    for (int i = 0; i < answerArray11.length(); i++) {
                        String rightAnswer = optionList11.get(i);
                        String myAnwer = answerList.get(i);
                        if (rightAnswer.equals(myAnwer)) {
                            score2 += divideNum(100, answerArray11.length());
                        }
                    }
                    pointsAll = score2;
                    Log.i("tas11题分", pointsAll + "");
                    Log.i("题目答案 tas11题分 answerList11", answerArray11 + "");
                    Log.i("题目答案：填空题task11答案", answerList.toString());
                    showStar(pointsAll);
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "12":
                String optionFillBlank = answer.getString("text");
                // An answer shorter than the expected text counts as unfinished and gets no score,
                // rather than counting as wrong.
                if (answerMap.get(getquestionId()) == null || answerMap.get(getquestionId()).length() == 0 || answerMap.get(getquestionId()).length() < optionFillBlank.length()) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }

                if (optionFillBlank.equals(answerMap.get(getquestionId()))) {
                    pointsAll = 100;
                    showStar(pointsAll);
                } else {
                    pointsAll = 0;
                    showStar(pointsAll);

                }
                break;
            case "13":
                Bitmap bitmap = Bitmap.createBitmap(paintViewMap.get(exNum).getDrawingCache());
                Matrix matrix = new Matrix();  //矩阵对象
                // The drawing is scaled to bitmapWidth by bitmapHeight so it matches the size of
                // the reference bitmap it is compared against.
                matrix.postScale((bitmapWidth * 1.0f / bitmap.getWidth() * 1.0f), (bitmapHeight * 1.0f / bitmap.getHeight() * 1.0f));
                Bitmap sysBitmap123 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                float diff123 = BitmapCompare.similarity(paintViewMapBitmap.get(exNum), sysBitmap123);
                Log.i("得分", diff123 + "");
                // The similarity value maps to three bands: 0.05 or less scores 0, up to 0.15
                // scores 50, and anything higher scores 100.
                if (diff123 <= 0.05) {
                    pointsAll = 0;
                } else if (diff123 <= 0.15) {
                    pointsAll = 50;
                } else {
                    pointsAll = 100;
                }
                showStar(pointsAll);
                // The drawing cache read above is released only after the score has been shown.
                paintViewMap.get(exNum).destroyDrawingCache();//释放资源
                break;
            case "14":
                if (answerList == null || answerList.size() == 0) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                JSONArray optionListT14 = answer.getJSONArray("sort");
                // 每个正确选项的分数
                int fenshu = divideNum(100, optionListT14.length());
                score = 0;
                // A correct pick adds one share and any other pick subtracts one. With three
                // correct options, picking two of them and one wrong option gives 33 + 33 - 33 =
                // 33, and the total can fall below zero.
                for (int i = 0; i < answerList.size(); i++) {
                    // 选中的是正确选项则加分，否则扣分
                    boolean flag = false;
                    for (int j = 0; j < optionListT14.length(); j++) {
                        if (optionListT14.getString(j).equals(answerList.get(i))) {
                            flag = true;
                            score += fenshu;
                            break;
                        }
                    }
                    if (flag == false) {
                        score -= fenshu;
                    }
                }
                Log.i("题目答案：点选task14答案", answerList.toString());
                pointsAll = score;
                showStar(pointsAll);

                break;
            case "15":
                // The view must report the matching as finished before it is scored. answerList
                // must then hold one entry per element of "result".
                if (lineMatchingViewMap.get(exNum).isFinished()) {
                    lineMatchingViewMap.get(exNum).LineColor();
                    Log.i("连线答案---我做的", answerList.toString());
                    JSONArray answer15 = (JSONArray) answer.getJSONArray("result");
                    score = 0;
                    for (int i = 0; i < answer15.length(); i++) {
                        String rightAnswer = answer15.getString(i);
                        String myAnwer = answerList.get(i);
                        Log.i("连线答案", rightAnswer);
                        Log.i("连线答案---我做的", myAnwer);
                        if (rightAnswer.equals(myAnwer)) {
                            score += divideNum(100, answer15.length());//此种计算返回int
                        }
                    }
                    pointsAll = score;
                    showStar(pointsAll);
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "16":
                pointsAll = Grade;
                showStar(pointsAll);
                break;
            case "17":
                if (!(answerMap.get(getquestionId()) == null || answerMap.get(getquestionId()).length() == 0)) {
                    pointsAll = 100;
                    showStar(pointsAll);
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "18":
                Log.i("角色扮演评分", answerList.toString());
                int contentPoint18 = 0;
                for (int i = 0; i < answerList.size(); i++) {
                    contentPoint18 += Integer.parseInt(answerList.get(i));
                }
                // The average uses the number of recorded scores. For example, 70 and 85 give 155
                // / 2 = 77.5, rounded half up to 78.
                contentPoint18 = divideNum(contentPoint18, answerList.size());
                Log.i("角色扮演最终评分", contentPoint18 + "");
                showStar(contentPoint18);
                break;
            default:
                break;
        }
        return true;
    }

    //四舍五入  整除
    public static int divideNum(int a, int b) {
        // Rounds half up to a whole number, e.g. 100 / 3 = 33 and 100 / 6 = 17. A divisor of 0
        // makes BigDecimal throw ArithmeticException.
        BigDecimal num = new BigDecimal(a);
        BigDecimal num2 = new BigDecimal(b);
        return num.divide(num2, 0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double divDouble(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Going through Double.toString makes 0.1 exactly 0.1 instead of its full binary
        // expansion. For example, divDouble(10, 3, 2) = 3.33.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));

        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    //不整除
    public static String divideNum(int a, int b, boolean falg) {
        // Keeps two decimals rounded half up, e.g. 100 / 3 gives "33.33". The boolean only picks
        // this overload over the int one.
        BigDecimal num = new BigDecimal(a);
        BigDecimal num2 = new BigDecimal(b);
        return num.divide(num2, 2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public int multiply(double d1, double d2) {
        // new BigDecimal(double) takes the exact binary value of each factor. The product is then
        // rounded half up to an int, e.g. 0.5 * 3 = 1.5 gives 2.
        BigDecimal bigDecimal1 = new BigDecimal(d1);
        BigDecimal bigDecimal2 = new BigDecimal(d2);
        return bigDecimal1.multiply(bigDecimal2).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    ///加法
    public int additionNum(int a, int b) {
        BigDecimal num = new BigDecimal(a);
        BigDecimal num2 = new BigDecimal(b);

        return num.add(num2).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

    }

    /**
     * Key into paintViewMap, paintViewMapBitmap and lineMatchingViewMap for the view that is
     * currently shown.
     */
    private int exNum;
    private CountDownTimer sendTimerCheck;

    private InnerReceiver innerReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销
        unregisterReceiver(innerReceiver);
        stopAudioAll();
        // Completes the video that is playing before all players are released below.
        if (Jzvd.CURRENT_JZVD != null) {
            Jzvd.CURRENT_JZVD.onCompletion();
        }
        stopOneTimer();
        JzvdStd.releaseAllVideos();
        // The check timer may never have been started, so it is only cancelled when present.
        if (sendTimerCheck != null) {
            sendTimerCheck.cancel();
        }
        speechStop();
    }


}
