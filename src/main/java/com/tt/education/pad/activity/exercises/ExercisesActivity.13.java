package com.tt.education.pad.activity.exercises;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.CountDownTimer;
import android.util.Log;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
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

public class ExercisesActivity extends BaseExercises implements GestureViewListener {

    /**
     * Key into paintViewMap, lineMatchingViewMap and paintViewMapBitmap for the current exercise.
     */
    private int exNum = 0;
    Map<Integer, PaintView> paintViewMap;
    public Map<Integer, LineMatchingView> lineMatchingViewMap;
    //给线条填充图片
    Map<Integer, Bitmap> paintViewMapBitmap;

    CountDownTimer sendTimerCheck;

    private InnerReceiver innerReceiver;

    /**
     * 答题评分  点击下一题的时候进行评分
     */
    public Boolean scoreNext() throws JSONException {
        Log.i("答题评分 answerListMap", answerListMap.toString());
        TaskInfoBean mInfo = getTaskBean();
        JSONObject questionContents = getQuestionContent();
        //题目答案 参考答案
        JSONObject bodyAnswer = new JSONObject(getTaskBean().getAnswerContent());
        // Stays null when the reference has no "answer" key. Types 1, 3, 5 and 8 to 15 read from
        // it, so those types need the key.
        JSONObject answer = null;
        if (bodyAnswer.has("answer"))
            answer = bodyAnswer.getJSONObject("answer");
        //我的作答（选择题  点句成篇  配音等）
        String myAnswer = "";
        if (answerMap.get(getquestionId()) != null)
            myAnswer = answerMap.get(getquestionId());
        int score = 0, total = 0;//评分
        // The recording score defaults to 0. Types 2, 5, 6 and 16 show this value instead of
        // computing their own.
        if (answerAudioMap.get(getquestionId()) != null) {
            score = Integer.parseInt(answerAudioMap.get(getquestionId()));
        }

        List<String> answerList = null;
        if (answerListMap.get(getquestionId()) != null) {
            answerList = answerListMap.get(getquestionId());
            Log.i("answerList getquestionId", answerList.toString());
            Log.i("answerList getquestionId", getquestionId());

        }

        // Question type ids are compared as strings. An id without a case shows no star and still
        // returns true.
        switch (mInfo.getQuestionTypeId()) {
            case "1"://选择题
                if (answerMap.get(getquestionId()) == null) {//判断是否做了选择题
                    toast("请选择完成后在进行下一题");
                    return false;
                }
                if (myAnswer.equals(answer.getString("text"))) {
                    score = 100;
                } else {
                    score = 0;
                }
                Log.i("我的做题答案 ", myAnswer);
                showStar(score);
                break;
            case "2"://对话  判断是否配置评分
                // When isNeedAnswer is "1", the recorded score is shown. Otherwise the dialogue
                // always earns 100.
                if (questionContents.getString("isNeedAnswer").equals("1")) {
                    showStar(score);
                } else {
                    score = 100;
                    showStar(score);
                }
                break;
            case "3"://连词成句
                JSONArray list = questionContents.getJSONObject("content").getJSONArray("answer");//标准答案
                JSONArray answerSort = answer.getJSONArray("sort");//题目答案
                List<String> answerText = Arrays.asList(answer.getString("text").trim().split(","));
                if (answerList == null || answerList.size() < list.length()) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }

                for (int i = 0; i < answerSort.length(); i++) {
                    if (answerText.get(i).equals(answerList.get(i))) {
                        // Each matching position adds an equal, rounded share of 100. The position
                        // index i runs over answerSort and is used for both answerText and
                        // answerList.
                        total += divideNum(100, list.length());// 用100除以选择的全部答案，比如有选3个，100/3=33，在你全部答对的情况下，你是33+33+33=99
                    }
                }
                // Evens out the rounding from divideNum. Three items at 33 each sum to 99, which
                // becomes 100. Six items at 17 each sum to 102, which is capped at 100.
                if (total == 99)
                    total = 100;
                else if (total > 100)
                    total = 100;
                showStar(total);
                Log.i("task03题分", total + "");
                break;
            case "4"://跟读朗读
                if (answerList == null) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                Log.i("4题多语音总评分", answerList.toString());
                JSONArray list4 = questionContents.getJSONArray("contentList");//题目答案
                for (int i = 0; i < answerList.size(); i++) {
                    // Each entry must be an integer string, or Integer.parseInt throws
                    // NumberFormatException.
                    total = total + Integer.parseInt(answerList.get(i));
                }
                Log.i("4题多语音总评分 相加", total + "");
                // Averages over the number of sentences rather than the number of recorded scores,
                // so an unrecorded sentence counts as zero. For example, scores 80 and 90 over 3
                // sentences give 170/3 = 56.67, which becomes 57.
                total = divideNum(total, list4.length());
                Log.i("4题多语音总评分 除以小题数后", total + "");
                showStar(total);
                break;
            case "5"://看图
                Log.i("myAnswer", myAnswer);
                if (myAnswer == null || myAnswer.length() == 0) {
                    toast("请完成选项作答后，在进行录音");
                    return false;
                }

                // A correct option earns the recording score rather than a flat 100. A wrong
                // option earns 0.
                if (answer.getString("option").equals(myAnswer)) {
                    showStar(score);
                } else {
                    showStar(0);
                }
                break;

            case "6"://朗读短文（语音）
                if (answerList == null) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                Log.i("6题多语音总评分", answerList.toString());
                JSONArray list6 = questionContents.getJSONArray("contentList");//题目答案
                // When answerRule is "1", per-sentence scores are averaged like type 4. Any other
                // rule uses the single recording score.
                if (questionContents.getString("answerRule").equals("1")) {//逐句跟读
                    for (int i = 0; i < answerList.size(); i++) {
                        total = total + Integer.parseInt(answerList.get(i));
                    }
                    Log.i("6题多语音总评分 相加", total + "");
                    total = divideNum(total, list6.length());
                    Log.i("6题多语音总评分 除以小题数后", total + "");
                    showStar(total);
                } else {
                    showStar(score);
                }
                break;
            case "7"://判断题
                JSONArray list7 = bodyAnswer.getJSONArray("list");//题目答案
                if (answerList == null || answerList.size() < list7.length()) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                for (int i = 0; i < list7.length(); i++) {
                    String myAnswer7 = answerList.get(i);
                    if (list7.getJSONObject(i).getString("option").equals(myAnswer7)) {
                        total += divideNum(100, list7.length());
                    }
                }
                if (total == 99)
                    total = 100;
                else if (total > 100)
                    total = 100;
                showStar(total);
                Log.i("task07题分", total + "");
                break;

            case "8"://排序题
                JSONArray list8 = answer.getJSONArray("sort");//题目答案
                if (answerList == null || answerList.size() < list8.length()) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                Log.i("题目答案：task08", answerList.toString());
                for (int i = 0; i < list8.length(); i++) {
                    String myAnswer8 = answerList.get(i);
                    if (list8.getString(i).equals(myAnswer8)) {
                        total += divideNum(100, list8.length());
                    }
                }
                if (total == 99)
                    total = 100;
                else if (total > 100)
                    total = 100;
                showStar(total);
                Log.i("task08题分", total + "");
                break;
            case "9"://判断打钩题
                JSONArray list9 = answer.getJSONArray("list");//题目答案
                if (answerList == null || answerList.size() < list9.length()) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                Log.i("题目答案：task09答案", answerList.toString());
                for (int i = 0; i < list9.length(); i++) {
                    String myAnswer9 = answerList.get(i);
                    if (list9.getJSONObject(i).getString("result").equals(myAnswer9)) {
                        total += divideNum(100, list9.length());
                    }
                }
                if (total == 99)
                    total = 100;
                else if (total > 100)
                    total = 100;
                showStar(total);
                Log.i("task09题分", total + "");
                break;
            case "10"://竖排填空题/横排排序填空题
                //answerMode  1 ：填空  ，其他  ：句子排序
                if (questionContents.getString("answerMode").equals("1")) {
                    JSONArray hands = answer.getJSONArray("hand");//题目答案
                    if (answerList == null || answerList.size() < hands.length()) {
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }
                    for (int i = 0; i < hands.length(); i++) {//竖排填空题
                        String myAnswer10 = answerList.get(i);
                        if (hands.getString(i).equals(myAnswer10)) {
                            total += divideNum(100, hands.length());
                        }
                    }
                    Log.i("填空题10 手写板", answerList.toString());
                } else {
                    JSONArray sorts10 = answer.getJSONArray("sort");//题目答案
                    JSONArray hands10 = answer.getJSONArray("hand");//横排答案
                    if (answerList == null || answerList.size() < sorts10.length()) {
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }
                    for (int i = 0; i < sorts10.length(); i++) {//横排填空排序题
                        String myAnswer10 = answerList.get(i);
                        if (hands10.getString(i).equals(myAnswer10)) {
                            total += divideNum(100, sorts10.length());
                        }
                    }
                    Log.i("填空题10 拖拽", answerList.toString());
                }
                Log.i("tas10题分", total + "");
                Log.i("题目答案：填空题task10答案", answerList.toString());
                showStar(total);
                break;
            case "11"://斜排填空题
                JSONArray xieSort = answer.getJSONArray("sort");//题目答案
                List<String> list11 = Arrays.asList(answer.getString("text").trim().split(","));
                if (answerList == null || answerList.size() < xieSort.length()) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                for (int i = 0; i < xieSort.length(); i++) {
                    String myAnswer11 = answerList.get(i);
                    if (list11.get(i).equals(myAnswer11)) {
                        total += divideNum(100, xieSort.length());
                    }
                }
                Log.i("tas11题分", total + "");
                Log.i("题目答案 tas11题分 answerList11", xieSort + "");
                Log.i("题目答案：填空题task11答案", answerList.toString());
                showStar(total);
                break;
            case "12":
                String text12 = answer.getString("text");
                // An answer shorter than the reference text counts as unfinished. Only an exact
                // match scores 100.
                if (myAnswer.length() == 0 || myAnswer.length() < text12.length()) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                } else {
                    showStar(text12.equals(myAnswer) ? 100 : 0);
                }
                break;
            case "13"://绘画，按与参考图的相似度评分
                //将填充的部分转成图片
                Bitmap path = Bitmap.createBitmap(paintViewMap.get(exNum).getDrawingCache());
                Matrix matrix = new Matrix();
                // Scales the drawing to bitmapWidth x bitmapHeight so that it has the same size as
                // the reference bitmap before the two are compared.
                float x = bitmapWidth * 1.0f / path.getWidth() * 1.0f;
                float y = bitmapHeight * 1.0f / path.getHeight() * 1.0f;
                matrix.postScale(x, y); //长和宽放大缩小的比例
                Bitmap resizeBmp = Bitmap.createBitmap(path, 0, 0, path.getWidth(), path.getHeight(), matrix, true);
                float similarity = BitmapCompare.similarity(paintViewMapBitmap.get(exNum), resizeBmp);
                Log.i("得分", similarity + "");
                // Similarity is mapped to three grades. Up to 0.05 scores 0, up to 0.15 scores 50,
                // and anything higher scores 100.
                if (similarity <= 0.05) {
                    total = 0;
                } else if (similarity <= 0.15) {
                    total = 50;
                } else {
                    total = 100;
                }
                showStar(total);
                // Releases the cache so that the next getDrawingCache call builds it again from
                // the current strokes.
                paintViewMap.get(exNum).destroyDrawingCache();
                break;
            case "14"://点选填空
                if (answerList == null || answerList.size() == 0) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                JSONArray sort14 = answer.getJSONArray("sort");//题目答案
                // Each correct pick adds this share and each pick outside sort14 subtracts it. For
                // example, with 4 answers worth 25 each, 3 right picks and 1 wrong pick give 50.
                // The total goes below zero when wrong picks outnumber right ones.
                int defen14 = divideNum(100, sort14.length());
                for (int i = 0; i < answerList.size(); i++) {//遍历已选
                    boolean flag = false;
                    for (int j = 0; j < sort14.length(); j++) {
                        String s = sort14.getString(j);//正确答案
                        String myAnswer14 = answerList.get(i);
                        if (s.equals(myAnswer14)) {
                            total += defen14;
                            flag = true;
                            break;
                        }
                    }
                    // 选了不在答案中的项则扣分
                    if (!flag) {
                        total -= defen14;
                    }
                }

                Log.i("题目答案：点选task14答案", answerList.toString());
                showStar(total);
                break;
            case "15"://连线题
                if (lineMatchingViewMap.get(exNum).isFinished()) {
                    // Colours the drawn lines before scoring, and only once every line is
                    // connected.
                    lineMatchingViewMap.get(exNum).LineColor();
                    Log.i("连线答案---我做的", answerList.toString());
                    JSONArray result = answer.getJSONArray("result");//题目答案
                    for (int i = 0; i < result.length(); i++) {
                        String s = result.getString(i);
                        String myAnswer15 = answerList.get(i);

                        Log.i("连线答案", s);
                        Log.i("连线答案---我做的", myAnswer15);
                        if (s.equals(myAnswer15)) {
                            total += divideNum(100, result.length());
                        }
                    }
                    showStar(total);
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }

                break;
            case "16"://全文朗读
                showStar(score);
                break;
            case "17"://点句成篇
                // Any non-empty selection earns full marks, and the content is not compared.
                if (myAnswer.length() > 0) {
                    showStar(100);
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "18"://角色扮演
                Log.i("角色扮演评分", answerList.toString());
                for (int i = 0; i < answerList.size(); i++) {
                    total = total + Integer.parseInt(answerList.get(i));
                }
                // Averages over the recorded turns only, e.g. 70, 80 and 95 give 245/3 = 81.67,
                // which becomes 82.
                total = divideNum(total, answerList.size());
                Log.i("角色扮演最终评分", total + "");
                showStar(total);
                break;
        }
        return true;
    }

    /**
     * 除法
     */
    public static int divideNum(int b1, int b2) {
        BigDecimal b3 = new BigDecimal(b1);
        BigDecimal b4 = new BigDecimal(b2);
        // Rounds half up to a whole number, e.g. 100/3 = 33.33 gives 33 and 100/6 = 16.67 gives
        // 17, so per-item shares need not add up to exactly 100.
        return b3.divide(b4, 0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    public static double divDouble(double b1, double b2, int b3) {
        if (b3 < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        } else {
            BigDecimal b4 = new BigDecimal(Double.toString(b1));
            BigDecimal b5 = new BigDecimal(Double.toString(b2));
            // The rounding mode 4 is BigDecimal.ROUND_HALF_UP. Converting through Double.toString
            // keeps 0.1 as 0.1 instead of its binary expansion. A negative scale throws
            // IllegalArgumentException.
            return b4.divide(b5, b3, 4).doubleValue();
        }
    }


    /**
     * v3 only selects this overload. The result always has two decimals, e.g. 100/3 gives "33.33".
     */
    public static String divideNum(int b1, int b2, boolean v3) {
        BigDecimal b3 = new BigDecimal(b1);
        BigDecimal b4 = new BigDecimal(b2);
        return b3.divide(b4, 2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public int multiply(double aDouble, double bDouble) {
        // new BigDecimal(double) takes the exact binary value, so the product is rounded half up
        // from that value, e.g. 2.5 * 1 gives 3.
        BigDecimal bigDecimal = new BigDecimal(aDouble);
        BigDecimal bigDecimal2 = new BigDecimal(bDouble);

        BigDecimal resultBigDecimal = bigDecimal.multiply(bigDecimal2);

        return resultBigDecimal.setScale(0, RoundingMode.HALF_UP).intValue();
    }

    public int additionNum(int aInt, int bInt) {
        BigDecimal bigDecimal = new BigDecimal(aInt);
        BigDecimal bigDecimal2 = new BigDecimal(bInt);

        BigDecimal resultBigDecimal = bigDecimal.add(bigDecimal2);
        return resultBigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // innerReceiver must be registered by this point, because unregisterReceiver throws
        // IllegalArgumentException for an unregistered receiver.
        unregisterReceiver(innerReceiver);
        stopAudioAll();
        stopOneTimer();
        if (Jzvd.CURRENT_JZVD != null)
        {
            // Completes the playing video before every player is released on the next line.
            Jzvd.CURRENT_JZVD.onCompletion();
        }
        JzvdStd.releaseAllVideos();
        // The timer may never have been created, so it is cancelled only when present.
        if (sendTimerCheck != null) {
            sendTimerCheck.cancel();
        }

        speechStop();
    }
}
