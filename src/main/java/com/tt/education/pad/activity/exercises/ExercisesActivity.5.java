package com.tt.education.pad.activity.exercises;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import com.google.gson.Gson;
import com.tt.education.pad.databinding.ActivityExercisesBinding;
import com.tt.education.pad.dialog.Dialog_over;
import com.tt.education.pad.javabean.MainTaskNewBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.TimeUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.view.GestureViewListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one homework session. It shows questions one at a time and scores each when next is
 * pressed. On the last question, it builds and sends the submission.
 */
public class ExercisesActivity extends BaseExercises implements GestureViewListener {

    ActivityExercisesBinding binding;
    MainTaskNewBean homeworkBean;

    ExercisesIndexAdapter exercisesIndexAdapter;

    //每道题对应的语音小题序号（从1开始）
    public Map<Integer, String> map_speech_questions_index;
    /**
     * Keyed by 0-based question index. An entry means that question's layout was already built.
     */
    public Map<Integer, TaskInfoBean> map_Task;

    //是否自动下一题（不需要评分）
    private Boolean autoNextBoolean;
    //语音题分数占比
    public Double audioSocrePercentage;
    //非语音题分数占比
    public Double otherScorePercentage;
    //语音题判定错误的分数线
    public int audioWrong;
    //非语音题判定错误的分数线
    public int otherWrong;

    //题目编号
    private int exNum;
    //真实的当前做的第几道题
    private int exNumFixed;

    //保存当前做的第几道题
    int exNumFixedSave;

    /**
     * Questions in display order. exNum and every index-keyed map refer to positions in this list.
     */
    List<TaskInfoBean> listTaskJsonObject;

    Map<Integer, View> mapTaskView;
    //每道小题的答题时间
    Map<Integer, Integer> mapOneTime;

    //开始时间
    String send_startTime;
    //提交时间
    private String send_endTime;
    //上传语音用的
    Map<String, String> uploadWavMap;
    /**
     * Values are recording file paths, passed to upOssWav on every nextTask call unless
     * typeTaskHistory is "2".
     */
    Map<String, String> checkUploadWavMap;
    //语音评测的各项分数
    Map<String, String[]> audioShengTongInfo;

    /**
     * "2" turns off audio uploads and audio URLs and submits only the final score, through
     * sendHistoryVolley.
     */
    String typeTaskHistory;
    /**
     * 最后得分
     */
    int scoreFinal;


    /*****************************任务18************************************/
    int task18NumNew;
    /**
     * The role-play state below is keyed by question index. It is reset whenever nextTask moves
     * onto a type "18" question, with both counters restarting at 0.
     */
    int task18Num;
    Map<Integer, List<TaskInfoBean.Task18Info>> listInfoTask18Map;
    Map<Integer, List<TaskInfoBean.Task18>> task18ListMap;
    Map<Integer, Map<Integer, String>> task18MapAudio;
    List<TaskInfoBean.Task18> task18List;
    Map<Integer, AianswerAdapter> task18Adapter;
    Map<Integer, RecyclerView> task18RecyclerView;
    Map<Integer, Boolean> loadRoleMap;
    private Map<String, String> task18OneStart;
    private Map<String, String> audioTimeMap;


    /**
     * @Describe: 下一题【批改之后】 --  停止录音 - 停止逐词聆听动画 - 上传录音文件 - 记录时间
     */
    public void nextTask() throws JSONException {

        // When typeTaskHistory is "2", nothing is uploaded and every audio URL below stays empty.
        // The map is not emptied here, so its entries are passed to upOssWav again on each call.
        if (!typeTaskHistory.equals("2")){
            if (checkUploadWavMap.size() != 0) {
                for (Map.Entry<String, String> entry : checkUploadWavMap.entrySet()) {
                    Log.i("上传音频ID", entry.getKey());
                    String keyPath = entry.getValue();
                    upOssWav(keyPath);
                }
            }
        }

        // Buttons stay disabled until the delayed block re-enables them.
        enabledBtn(false);
        //手势关闭
        binding.gestureBoard.setVisibility(View.GONE);
        //停止所有音频
        stopAudioAll();
        Log.i("答案", "" + answerMap.get(listTaskJsonObject.get(exNum).getId()));
        Log.i("语音题自动下一题的不需要评分", "" + autoNextBoolean);

        // Delay before the delayed block runs: 0 ms after an auto-advance and 1600 ms after
        // scoring.
        int[] nextTime = {0};
        if (!autoNextBoolean){
            nextTime[0] = 1600;
        }

        // autoNextBoolean is one-shot: it lets this call skip scoring, and it is reset so the next
        // call scores again. If scoreNext returns false, the delayed block does nothing except
        // re-enable the buttons.
        Boolean b = autoNextBoolean;
        if (autoNextBoolean) {
            autoNextBoolean = false; //自动下一题的不需要评分
        }  else {
            b = scoreNext();
        }

        //延迟上传评分
        Boolean B = b;
        new Handler().postDelayed(() -> {
            if (B) {
                //点击下一题后 - 停止按钮动画
                stopMyBtnAnimation();
                //停止时间计时
                stopOneTimer();
                // On the last question exNum does not move. Only an "ok" from the confirmation
                // dialog builds and sends the submission.
                if (exNum == listTaskJsonObject.size() - 1) {
                    //是否收卷确定框
                    new Dialog_over(ExercisesActivity.this,
                            (result) -> {
                                if (result.equals("ok")) {
                                    // The end time is taken when the submission is confirmed, not
                                    // when the last question was answered.
                                    send_endTime = TimeUtils.getTimeDay();
                                    List<TaskAddRecord.AnswerJsonBean> tasksList = new ArrayList<>();

                                    try {
                                            // Builds one AnswerJsonBean per question in list
                                            // order. scoreMap and mapOneTime are keyed by the
                                            // 0-based question index i. answerMap, answerListMap,
                                            // audioShengTongInfo and uploadWavMap are keyed by
                                            // question id.
                                            for (int i = 0; i < listTaskJsonObject.size(); i++) {

                                                JSONObject jsonObject;     //全部内容json
                                                TaskInfoBean t = listTaskJsonObject.get(i);
                                                jsonObject = new JSONObject(t.getQuestionContent());
                                                JSONObject answerJsonObject = new JSONObject(t.getAnswerContent());
                                                // Answer content either wraps the expected answer
                                                // under "answer" or is the answer object itself.
                                                // Both layouts are read the same way below.
                                                if (new JSONObject(t.getAnswerContent()).has("answer")) {
                                                    answerJsonObject = new JSONObject(t.getAnswerContent()).getJSONObject("answer");
                                                }
                                                Log.i("提交---jsonObject循环所有作业", t.toString());
                                                TaskScoreBean taskScoreBean = scoreMap.get(i);   //每道小题的评价集合
                                                Integer integer = mapOneTime.get(i);     //每道小题的答题时间
                                                List<TaskAddRecord.AnswerJsonBean.AnswerDetailBean> stuIdList = new ArrayList<TaskAddRecord.AnswerJsonBean.AnswerDetailBean>();     //答案集合
                                                //判断是否有多道小题
                                                Log.i("提交-------看看是否多小题", answerListMap.get(t.getId()) + "---");

                                                    // Questions with an entry in answerListMap have
                                                    // several sub-answers. All others are single
                                                    // answers, handled in the last else branch.
                                                    if (answerListMap.get(t.getId()) != null) {
                                                        //此题型存在多道小题
                                                        List<String> list = answerListMap.get(t.getId());
                                                        Log.i("提交---多道小题的答案 ", list.toString());
                                                        // Sub-answers are matched by index only when the
                                                        // question has contentList and the answer has list.
                                                        // Otherwise the question goes to the type "10" or
                                                        // joined-answer handling.
                                                        if (jsonObject.has("contentList") && answerJsonObject.has("list")) {
                                                            JSONArray array = answerJsonObject.getJSONArray("list");
                                                            if (t.getQuestionTypeId().equals("18")) {  //角色扮演
                                                                JSONArray contentListTask18 = jsonObject.getJSONArray("contentList");
                                                                for (int a = 0; a < list.size(); a++) {   //角色扮演 -- 音频上传地址
                                                                    //每一小题的语音地址
                                                                    String url = "";
                                                                    if (!typeTaskHistory.equals("2")){
                                                                        url = uploadWavMap.get(t.getId() + "-" + (a + 1));
                                                                        Log.i("提交----角色扮演的音频地址", url);
                                                                    }
                                                                    Log.i("角色扮演数据 a", a + "");
                                                                    Log.i("角色扮演数据 contentListTask18.length()", contentListTask18.length() + "");
                                                                    int position = a + 1;
                                                                    int index = a;
                                                                    // Role-play entries are read in two passes over
                                                                    // contentList. With a contentList of 3 and a list of
                                                                    // 6, a = 0..2 use index 0..2, and a = 3..5 wrap back
                                                                    // to index 0..2. A list more than twice as long as
                                                                    // contentList gives an index past the end, and the
                                                                    // outer catch rethrows that JSONException.
                                                                    if (position > contentListTask18.length()) { //超出 contentListTask18 的长度后从头取，取问题内容，否则取回答内容
                                                                        index = a - contentListTask18.length();
                                                                    }
                                                                    JSONObject contentList = contentListTask18.getJSONObject(index);
                                                                    Log.i("角色扮演数据", contentList.toString());
                                                                    int num = 0;
                                                                    // num interleaves the two passes. The first half of
                                                                    // list gets num*2 and the second half gets num*2-1,
                                                                    // so num 2 becomes 4 in the first half and 3 in the
                                                                    // second. This split uses half of list.size(), while
                                                                    // the index and the text choice use contentList
                                                                    // length. The two agree only when list has exactly
                                                                    // twice as many entries as contentList.
                                                                    if (position <= list.size() / 2) {
                                                                        num = contentList.getInt("num") * 2;
                                                                        Log.i("角色扮演提交 答", contentList.getString("num") + "");
                                                                    } else {
                                                                        num = contentList.getInt("num") * 2 - 1;
                                                                        Log.i("角色扮演提交 问", contentList.getString("num") + "");
                                                                    }

                                                                    String soundType = "";
                                                                    String answerKeyWord = "";

                                                                    // Entries past contentList length take the question
                                                                    // sound type and text. Entries within it take the
                                                                    // answer ones.
                                                                    if (position > contentListTask18.length()) {
                                                                        soundType = contentList.getString("questionSoundType");
                                                                        answerKeyWord = contentList.getString("questionText");
                                                                    } else {
                                                                        soundType = contentList.getString("answerSoundType");
                                                                        answerKeyWord = contentList.getString("answerText");
                                                                    }
                                                                    // Scores for each role-play line are keyed
                                                                    // "questionId-position" with a 1-based position. The
                                                                    // array is read at indexes 0 to 6, so it must hold
                                                                    // at least seven values.
                                                                    String[] map = audioShengTongInfo.get(t.getId() + "-" + position);
                                                                    stuIdList.add(new TaskAddRecord.AnswerJsonBean.AnswerDetailBean(num, soundType, answerKeyWord, "",
                                                                            url, map[0], map[1], map[2], map[3], map[4], map[5], map[6]));
                                                                }
                                                            } else if (t.getQuestionTypeId().equals("6")
                                                                    && jsonObject.getString("answerRule").equals("2")) {
                                                                    String url = "";
                                                                    if (taskScoreBean.isSpeechCan()) {
                                                                        if (!typeTaskHistory.equals("2")){
                                                                            url = uploadWavMap.get(t.getId());
                                                                        }
                                                                    }
                                                                    String soundType = "";
                                                                    if (taskScoreBean.isSpeechCan()) {
                                                                        JSONObject judge = jsonObject.getJSONArray("contentList")
                                                                                .getJSONObject(Integer.parseInt(map_speech_questions_index.get(i)) - 1);
                                                                        soundType = judge.getString("answerSoundType");
                                                                    }
                                                                    String answerKeyWord = "";
                                                                    if (taskScoreBean.isSpeechCan()) {
                                                                        answerKeyWord = array.getJSONObject(Integer.parseInt(map_speech_questions_index.get(i)) - 1).getString("text");
                                                                    } else {
                                                                        answerKeyWord = array.getJSONObject(Integer.parseInt(map_speech_questions_index.get(i)) - 1).getString("text");
                                                                    }
                                                                    //给单道小题添加分数信息
                                                                    String colloquial = "";
                                                                    String expression = "";
                                                                    String complete = "";
                                                                    String stress = "";
                                                                    String fluency = "";
                                                                    String tone = "";
                                                                    String total = "";
                                                                    if (taskScoreBean.isSpeechCan()) {
                                                                        String[] map = audioShengTongInfo.get(t.getId());
                                                                        colloquial = map[0];
                                                                        expression = map[1];
                                                                        complete = map[2];
                                                                        stress = map[3];
                                                                        fluency = map[4];
                                                                        tone = map[5];
                                                                        total = map[6];
                                                                    }
                                                                    stuIdList.add(new TaskAddRecord.AnswerJsonBean.AnswerDetailBean(
                                                                            1, soundType,
                                                                            answerKeyWord,
                                                                            "", url,
                                                                            colloquial,
                                                                            expression,
                                                                            complete,
                                                                            stress,
                                                                            fluency,
                                                                            tone,
                                                                            total
                                                                    ));
                                                            } else {
                                                                // Sends one entry per sub-answer, matched to
                                                                // contentList and list by the same index a. An index
                                                                // past either array throws JSONException. For speech
                                                                // questions, the typed answer is replaced by the
                                                                // recording URL and the score fields.
                                                                for (int a = 0; a < list.size(); a++) {
                                                                    //每一小题的语音地址
                                                                    String answerTest = list.get(a);
                                                                    Log.i("提交----小题的a", a + "");
                                                                    JSONObject contentList = jsonObject.getJSONArray("contentList")
                                                                            .getJSONObject(a);
                                                                    Log.i("提交----小题的contentList", contentList.toString());
                                                                    String url = "";
                                                                    if (taskScoreBean.isSpeechCan()) {
                                                                        if (!typeTaskHistory.equals("2")){
                                                                            url = uploadWavMap.get(t.getId() + "-" + (a + 1));
                                                                            Log.i("提交----小题的音频地址", url);
                                                                        }
                                                                    }
                                                                    // num comes from the content item, not from a.
                                                                    int num = contentList.getInt("num");
                                                                    String soundType = "";
                                                                    if (taskScoreBean.isSpeechCan()) {
                                                                        soundType = contentList.getString("answerSoundType");
                                                                    }
                                                                    String answerKeyWord = array.getJSONObject(a).getString("text");
                                                                    if (taskScoreBean.isSpeechCan()) {
                                                                        answerTest = "";
                                                                    }
                                                                    String answerAudioUrl = "";
                                                                    if (taskScoreBean.isSpeechCan()) {
                                                                        answerAudioUrl = url;
                                                                    }
                                                                    String colloquial = "";
                                                                    String expression = "";
                                                                    String complete = "";
                                                                    String stress = "";
                                                                    String fluency = "";
                                                                    String tone = "";
                                                                    String total = "";
                                                                    if (taskScoreBean.isSpeechCan()) {
                                                                        String[] map = audioShengTongInfo.get(t.getId() + "-" + (a + 1));
                                                                        colloquial = map[0];
                                                                        expression = map[1];
                                                                        complete = map[2];
                                                                        stress = map[3];
                                                                        fluency = map[4];
                                                                        tone = map[5];
                                                                        total = map[6];
                                                                    }
                                                                    stuIdList.add(new TaskAddRecord.AnswerJsonBean.AnswerDetailBean(
                                                                            num, soundType,
                                                                            answerKeyWord,
                                                                            answerTest, answerAudioUrl,
                                                                            colloquial,
                                                                            expression,
                                                                            complete,
                                                                            stress,
                                                                            fluency,
                                                                            tone,
                                                                            total
                                                                    ));
                                                                }
                                                            }
                                                        } else {
                                                            // Type "10" reads its expected answers from the
                                                            // "hand" array of the answer object. num is the
                                                            // 1-based position, and no sound type or audio URL
                                                            // is sent.
                                                            if (t.getQuestionTypeId().equals("10")) {
                                                                JSONArray work_signal_word = answerJsonObject.getJSONArray("hand");
                                                                for (int a = 0; a < list.size(); a++) {
                                                                    String answerTest = list.get(a);
                                                                    Log.i("提交----小题的a", a + "");
                                                                    int position = a + 1;
                                                                    String answerKeyWord = work_signal_word.getString(a);
                                                                    if (taskScoreBean.isSpeechCan()) {
                                                                        answerTest = "";
                                                                    }
                                                                    String colloquial = "";
                                                                    String expression = "";
                                                                    String complete = "";
                                                                    String stress = "";
                                                                    String fluency = "";
                                                                    String tone = "";
                                                                    String total = "";
                                                                    if (taskScoreBean.isSpeechCan()) {
                                                                        String[] map = audioShengTongInfo.get(t.getId() + "-" + position);
                                                                        colloquial = map[0];
                                                                        expression = map[1];
                                                                        complete = map[2];
                                                                        stress = map[3];
                                                                        fluency = map[4];
                                                                        tone = map[5];
                                                                        total = map[6];
                                                                    }
                                                                    stuIdList.add(new TaskAddRecord.AnswerJsonBean.AnswerDetailBean(
                                                                            position, "",
                                                                            answerKeyWord,
                                                                            answerTest, "",
                                                                            colloquial,
                                                                            expression,
                                                                            complete,
                                                                            stress,
                                                                            fluency,
                                                                            tone,
                                                                            total
                                                                    ));
                                                                }
                                                            } else {
                                                                // Sub-answers are joined into one string. Type "15"
                                                                // prefixes each with its 1-based number, types "11"
                                                                // and "8" use spaces, and all others use commas.
                                                                // ["A","B"] gives "1A,2B", "A B" or "A,B".
                                                                List<String> answerList = answerListMap03_11_10_08_14.get(t.getId());
                                                                String stuAnswer = "";
                                                                if (answerList != null) {
                                                                    for (int a = 0; a < answerList.size(); a++) {
                                                                        //15按顺序标序号
                                                                        if (t.getQuestionTypeId().equals("15")) {
                                                                            stuAnswer += (a + 1) + answerList.get(a) + ",";
                                                                        } else {
                                                                            //11和8空格分隔
                                                                            if (t.getQuestionTypeId().equals("11") || t.getQuestionTypeId().equals("8")) {
                                                                                stuAnswer += answerList.get(a) + " ";
                                                                            } else {
                                                                                //其他逗号分隔
                                                                                stuAnswer += answerList.get(a) + ",";
                                                                            }
                                                                        }
                                                                    }
                                                                    //去掉最后一个分隔符
                                                                    stuAnswer = stuAnswer.substring(0, stuAnswer.length() - 1);
                                                                }
                                                                // At this point the trailing separator is gone, so
                                                                // "A,B," has become "A,B". When no entry exists, the
                                                                // answer stays empty.
                                                                Log.i("听音选文本的最终答案", stuAnswer);
                                                                String soundType = "";
                                                                if (taskScoreBean.isSpeechCan()) {
                                                                    soundType = jsonObject.getString("answerSoundType");
                                                                }
                                                                String answerKeyWord = answerJsonObject.getString("text");
                                                                // Speech questions send no typed answer here. This
                                                                // branch never sends an audio URL.
                                                                if (taskScoreBean.isSpeechCan()) {
                                                                    stuAnswer = "";
                                                                } else {
                                                                    if (t.getQuestionTypeId().equals("8")) {
                                                                        // For type "8", all spaces are then removed,
                                                                        // including spaces inside an item, so "A B" is sent
                                                                        // as "AB".
                                                                        stuAnswer = stuAnswer.replace(" ", "");
                                                                    }
                                                                }
                                                                String answerAudioUrl = "";

                                                                String colloquial = "";
                                                                String expression = "";
                                                                String complete = "";
                                                                String stress = "";
                                                                String fluency = "";
                                                                String tone = "";
                                                                String total = "";
                                                                if (taskScoreBean.isSpeechCan()) {
                                                                    String[] map = audioShengTongInfo.get(t.getId());
                                                                    colloquial = map[0];
                                                                    expression = map[1];
                                                                    complete = map[2];
                                                                    stress = map[3];
                                                                    fluency = map[4];
                                                                    tone = map[5];
                                                                    total = map[6];
                                                                }
                                                                stuIdList.add(new TaskAddRecord.AnswerJsonBean.AnswerDetailBean(
                                                                        1, soundType,
                                                                        answerKeyWord,
                                                                        stuAnswer, answerAudioUrl,
                                                                        colloquial,
                                                                        expression,
                                                                        complete,
                                                                        stress,
                                                                        fluency,
                                                                        tone,
                                                                        total));
                                                            }
                                                        }

                                                    } else {
                                                        // Single-answer question. The recording URL and
                                                        // scores are keyed by the plain question id rather
                                                        // than "id-n".
                                                        String url = "";
                                                        if (!typeTaskHistory.equals("2")){
                                                            url = uploadWavMap.get(t.getId());
                                                            Log.i("提交----单语音题的语音地址", url + "-----");
                                                        }
                                                        Log.i("提交----单题", "单题");
                                                        //只是单道题 没有小题
                                                        //判断是单语音题还是单非语音题
                                                        String answerTest = "";
                                                        if (answerMap.get(t.getId()) != null) {
                                                            answerTest = answerMap.get(t.getId());
                                                            Log.i("我做的单选题答案", answerTest + "");
                                                        }
                                                        Integer score = 0;
                                                        if (answerAudioMap.get(t.getId()) != null) {
                                                            score = Integer.parseInt(answerAudioMap.get(t.getId()));
                                                        }
                                                        String soundType = "";
                                                        if (taskScoreBean.isSpeechCan()) {
                                                            soundType = jsonObject.getString("answerSoundType");
                                                        }
                                                        String answerKeyWord = answerJsonObject.getString("text");
                                                        String stuAnswer = "";
                                                        //语音题
                                                        if (taskScoreBean.isSpeechCan()) {
                                                            // Among speech questions, only type "5" keeps the
                                                            // typed answer alongside the recording.
                                                            if (t.getQuestionTypeId().equals("5")) {
                                                                stuAnswer = answerTest;
                                                            } else {
                                                                stuAnswer = "";
                                                            }
                                                        } else {
                                                            stuAnswer = answerTest;
                                                        }
                                                        String answerAudioUrl = "";
                                                        if (taskScoreBean.isSpeechCan()) {
                                                            answerAudioUrl = url;
                                                        }
                                                        String colloquial = "";
                                                        String expression = "";
                                                        String complete = "";
                                                        String stress = "";
                                                        String fluency = "";
                                                        String tone = "";
                                                        String total = "";
                                                        if (taskScoreBean.isSpeechCan()) {
                                                            String[] map = audioShengTongInfo.get(t.getId());
                                                            colloquial = map[0];
                                                            expression = map[1];
                                                            complete = map[2];
                                                            stress = map[3];
                                                            fluency = map[4];
                                                            tone = map[5];
                                                            total = map[6];
                                                        }
                                                        stuIdList.add(new TaskAddRecord.AnswerJsonBean.AnswerDetailBean(
                                                                1, soundType,
                                                                answerKeyWord,
                                                                stuAnswer, answerAudioUrl,
                                                                colloquial,
                                                                expression,
                                                                complete,
                                                                stress,
                                                                fluency,
                                                                tone,
                                                                total));
                                                    }
                                                    // The wrong flag is "1" when the score is below
                                                    // audioWrong for speech questions, or below
                                                    // otherWrong otherwise. The speech flag is also "1"
                                                    // for type "18", even when isSpeechCan is false.
                                                    TaskAddRecord.AnswerJsonBean answer = new TaskAddRecord.AnswerJsonBean(
                                                            t.getId(),
                                                            t.getQuestionTypeId(),
                                                            t.getAnswerType(),
                                                            t.getAnswerContent(),
                                                            taskScoreBean.getScore() + "",
                                                            integer + "",
                                                            taskScoreBean.isSpeechCan() ? (taskScoreBean.getScore() < audioWrong ? "1" : "0") :
                                                                    (taskScoreBean.getScore() < otherWrong ? "1" : "0"),
                                                            taskScoreBean.isSpeechCan() || t.getQuestionTypeId().equals("18") ? "1" : "0",
                                                            stuIdList);

                                                    tasksList.add(answer);
                                            }
                                    } catch (JSONException e) {
                                        // Any JSON parse failure ends the submission here as a
                                        // RuntimeException, and nothing is sent.
                                        throw new RuntimeException(e);
                                    }


                                    //将语音题和非语音题分开放
                                    List<Integer> speechCanTrue = new ArrayList<>();
                                    List<Integer> speechCanFalse = new ArrayList<>();
                                    int sumspeechCanTrue = 0;
                                    int sumspeechCanFalse = 0;
                                    // Scores are split by isSpeechCan across every entry in
                                    // scoreMap, independent of the question loop above.
                                    for (Map.Entry<Integer, TaskScoreBean> entry : scoreMap.entrySet()) {
                                        int key = entry.getKey();
                                        TaskScoreBean value = entry.getValue();
                                        if (value.isSpeechCan()) {
                                            speechCanTrue.add(value.getScore());
                                            sumspeechCanTrue += value.getScore();
                                        } else {
                                            speechCanFalse.add(value.getScore());
                                            sumspeechCanFalse += value.getScore();
                                        }
                                        Log.i("整体单题评分", key + "题---" + value.toString() + "分");
                                    }
                                    //两种题型都有则按权重计算总分
                                    if (speechCanTrue.size() != 0 && speechCanFalse.size() != 0) {
                                        //语音总分
                                        //平均分
                                        int sumAudio = divideNum(multiply(sumspeechCanTrue, audioSocrePercentage), speechCanTrue.size());
                                        Log.i("语音题总分", sumAudio + "");
                                        int sumOther = divideNum(multiply(sumspeechCanFalse, otherScorePercentage), speechCanFalse.size());
                                        Log.i("非语音题总分", sumOther + "");
                                        int countScore = additionNum(sumAudio, sumOther);
                                        scoreFinal = scoreFinal(countScore);
                                        Log.i("总分", scoreFinal + "");
                                    } else if (speechCanTrue.size() != 0) {
                                        //都是语音题 则是 平均分
                                        scoreFinal = scoreFinal(divideNum(sumspeechCanTrue, speechCanTrue.size()));
                                        Log.i("总分---只有语音题", scoreFinal + "");
                                    } else {
                                        // Used when scoreMap holds no speech score. The sum of the
                                        // other scores is divided by their count.
                                        scoreFinal = scoreFinal(divideNum(sumspeechCanFalse, speechCanFalse.size()));
                                        Log.i("总分---只有非语音题", scoreFinal + "");
                                    }

                                    //提交打印
                                    Log.i("最终回传答案-单选题答案", answerMap.toString());
                                    Log.i("最终回传答案-单选题答案num", answerMap.size() + "");
                                    Log.i("最终回传答案-单语音答案分数", answerAudioMap.toString());
                                    Log.i("最终回传答案-单语音答案分数num", answerAudioMap.size() + "");
                                    Log.i("最终回传答案-多选题答案", answerListMap.toString());
                                    Log.i("最终回传答案-多选题答案num", answerListMap.size() + "");

                                    //总用时
                                    int mapOneTimeSum = 0;
                                    // Total time is the sum of every per-question time recorded in
                                    // mapOneTime.
                                    for (Map.Entry<Integer, Integer> entry : mapOneTime.entrySet()) {
                                        Integer value = entry.getValue();
                                        mapOneTimeSum += value;
                                    }
                                    Log.i("总用时-秒", mapOneTimeSum+"");

                                    // The question count is the size of listTaskJsonObject, sent
                                    // as text like every other number here.
                                    TaskAddRecord data = new TaskAddRecord(
                                            BcUtils.getStudentId(),
                                            BcUtils.getStudentInfo().getSchId(),
                                            homeworkBean.getClassId(),
                                            homeworkBean.getBusyworkId(),
                                            listTaskJsonObject.size() + "",
                                            send_startTime,
                                            send_endTime,
                                            mapOneTimeSum + "",
                                            scoreFinal + "",
                                            homeworkBean.getClassId(),
                                            homeworkBean.getPaperId(),
                                            tasksList);
                                    Gson gson = new Gson();
                                    String json = gson.toJson(data);
                                    Tools.logLook("最终提交JSON", json);
                                    //提交
                                    try {

                                        // When typeTaskHistory is "2", only the final score is
                                        // sent. The JSON built above goes out only through
                                        // sendTaskVolley.
                                        if (typeTaskHistory.equals("2")){
                                            sendHistoryVolley(scoreFinal+"");
                                        }else {
                                            sendTaskVolley(json);
                                        }

                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }

                                }
                            },
                            "提示",
                            "是否确认提交？").show();
                } else {
                    binding.btnUpper.setVisibility(View.VISIBLE);
                    //进度
                    if (exNum == exNumFixed) {
                        exNumFixed++;
                    }
                    exNum++;
                    exNumFixedSave++;
                    // This check runs after exNum has moved on. Every role-play cache keyed by the
                    // new index is dropped and its view is rebuilt through task18(), so entering a
                    // role-play question starts from empty state each time, including on revisits.
                    // The per-line start and audio time maps are cleared as a whole.
                    if (getquestionTypeId().equals("18")) {
                        //清除当前数据
                        try {
                            //刷新角色扮演的数据
                            task18NumNew = 0;
                            task18Num = 0;
                            loadRoleMap.remove(exNum);
                            map_speech_questions_index.remove(exNum);
                            listInfoTask18Map.remove(exNum);
                            task18List.remove(exNum);
                            task18ListMap.remove(exNum);
                            task18MapAudio.remove(exNum);
                            task18Adapter.remove(exNum);
                            task18RecyclerView.remove(exNum);
                            mapTaskView.remove(exNum);
                            mapTaskView.put(exNum, task18());
                            audioTimeMap.clear();
                            task18OneStart.clear();
                            // Move animations take 0 ms, so items reposition without animating.
                            binding.recycleView.setItemAnimator(new DefaultItemAnimator() {
                                @Override
                                public long getMoveDuration() {
                                    return 0;
                                }
                            });
                            if ("7".equals(getTaskBean().getQuestionTypeId())) {
                                binding.task07lable.setVisibility(View.VISIBLE);
                                binding.linTask07.setVisibility(View.VISIBLE);
                            } else {
                                binding.task07lable.setVisibility(View.GONE);
                                binding.linTask07.setVisibility(View.GONE);
                            }
                            exercisesIndexAdapter.notifyItemChanged(exNum);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Log.i("真实位置", "" + exNumFixed);
                    Log.i("记录位置", "" + exNum);
                    // Layouts are built only on reaching the frontier, and only once per index as
                    // recorded in map_Task. Revisited questions reuse what was already built.
                    if (exNum == exNumFixed) {
                        Log.i("位置", exNum + "加载布局");
                        // Stops any playing video before a new question layout is loaded.
                        Jzvd.releaseAllVideos();
                        TaskInfoBean json = listTaskJsonObject.get(exNum);
                        if (map_Task.get(exNum) == null) {
                            sendView(json);
                        }
                    }
                    binding.recycleView.getLayoutManager().scrollToPosition(exNum);
                    getMainUi();
                }
            }
            // Buttons are re-enabled whether or not scoring passed. On the last question this runs
            // right after the dialog is shown, before the user answers it.
            enabledBtn(true);
            // Shows the 1-based number of the current question. It is only updated when B is true.
            runOnUiThread(() -> {
                if (B) {
                    binding.txtTaskNum.setText((exNum + 1) + "");
                }
            });
        }, nextTime[0]);
    }

}
