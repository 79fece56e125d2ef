package com.tt.education.pad.activity.exercises.cont;
import android.util.Log;
import android.view.View;

import cn.jzvd.Jzvd;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnRecorderListener;
import com.stkouyu.setting.RecordSetting;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.activity.exercises.TaskInfoBean;
import com.tt.education.pad.databinding.ActivityExercisesCorrectBinding;
import com.tt.education.pad.javabean.ExercisesScoreRulesBean;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.view.GestureViewListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 练习题批改页面
 */
public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {

    ActivityExercisesCorrectBinding binding;
    private Dialog_TaskAiAnswer dialog_taskAiAnswer;
    /**
     * Last sound type passed to answerSoundTypeLable; it defaults to word.
     */
    private String recordingTypeFlag = "word";
    private int exNum;
    public Map<Integer, TaskInfoBean> map_Task;
    //    题型：18 音频是否加载完成，1 为完成
    private int audio18CompletionStatus;
    /**
     * Maps exNum to the current sub-question number, which is matched against the num field of
     * contentList items.
     */
    public Map<Integer, String> map_speech_questions_index;
    /**
     * Boxed, so it must be assigned before a score arrives or the check in setResultScore throws.
     */
    private Boolean autoNextBoolean;
    //    为 0 时评分后不再显示结果或跳转
    public int exitQuizOrCutOut;
    //    存储音频评分
    Map<String, String[]> audioShengTongInfo;
    //    声通录音监听
    OnRecorderListener mOnRecorderListener;

    /**
     * Maps exNum to the answer sound type chosen when recording started. It is read back when the
     * score arrives.
     */
    private Map<Integer, String> answerSoundTypeLableMap;
    //    题型：6   题型：4  音频评分存储   外部key:exNum   内部key:小题序号
    Map<Integer, Map<String, String>> startRecordMap;
    //录音按钮点击判断
    boolean btnRecordingBoolean = false;
    /**
     * Source of the score weights for each sound type.
     */
    private ExercisesScoreRulesBean exercisesScoreRulesBean;


    /**
     * Turns a speech engine result into a weighted score and stores it per question or
     * sub-question. It then advances or shows stars.
     */
    private void setResultScore(String result) {
        // 参数 JSON 结果
        try {
            // Every failure in here, including JSON and number parsing, is caught by the outer
            // catch and only printed. A bad result leaves the earlier scores untouched.
            JSONObject jObject = new JSONObject(result);
            // Error 53001 only shows a toast: no score is stored and no navigation happens.
            if (jObject.has("errId") && jObject.getString("errId").equals("53001")) {
                toast("识别错误，单词超过最大数量，请联系管理员");
            } else {
                // 获取评分结果
                JSONObject aObject = jObject.getJSONObject("result");
                Log.i("声通语音评分结果分", aObject.toString());

//                答案语音类型
                String answerSoundTypeLable = answerSoundTypeLableMap.get(exNum);
                Log.i("答题状态是句子还是单词", answerSoundTypeLable);
                ExercisesScoreRulesBean.SoundStandardBean soundStandard = exercisesScoreRulesBean.getSoundStandard();
                String pronunciation;
                String integrity;
                String fluency;
                String stress;
                String rhythm;
                String overall;
                String scoreAdd = "";
//                单词评分
                if (answerSoundTypeLable.equals("word")) {

                    //容器内 发音评分权重
                    double pronunciationPercentage_word = Double.parseDouble(divideNum(soundStandard.getWord().getPronunciation(), 100, true));
                    Log.i("发音得分", pronunciationPercentage_word + "");
                    //容器内 音素评分权重
                    double phonemePercentage_word = Double.parseDouble(divideNum(soundStandard.getWord().getPhoneme(), 100, true));
                    //容器内 重音评分权重
                    double accentPercentage_word = Double.parseDouble(divideNum(soundStandard.getWord().getAccent(), 100, true));
//                单词评分参数
                    pronunciation = aObject.getString("pronunciation");
                    Log.i("声通发音得分", pronunciation + "---");
                    stress = aObject.getString("stress");
                    Log.i("声通重音得分", stress + "---");

                    //容器内 发音评分
                    int pronunciation_word = multiply(Integer.parseInt(pronunciation), pronunciationPercentage_word);
                    //容器内 重音评分
                    int stress_word = multiply(Integer.parseInt(stress), accentPercentage_word);
//                    声通发音的得分和
                    int integers = 0;
//                    声通因素细节的解析
                    JSONArray words = aObject.getJSONArray("words");
                    // Only the first word's phonemes are averaged. An empty words array makes
                    // getJSONObject(0) throw, and the outer catch then drops the whole result with
                    // nothing stored.
                    JSONObject itemObject = words.getJSONObject(0);
                    JSONArray phonemes = itemObject.getJSONArray("phonemes");
                    for (int j = 0; j < phonemes.length(); j++) {
                        JSONObject jsonObject = phonemes.getJSONObject(j);
                        // This loop reuses pronunciation for each phoneme, so the word-level
                        // pronunciation score has to be weighted above, before the loop. After the
                        // loop the variable holds the last phoneme's score.
                        pronunciation = jsonObject.getString("pronunciation");
                        integers += Integer.parseInt(pronunciation);
                    }
                    // Average of the phoneme scores before weighting; for example, 90, 70 and 80
                    // give 80.
                    int fpronunciation_word = divideNum(integers, phonemes.length());
                    Log.i("声通因素细节得分", fpronunciation_word + "---");

                    //容器内 音素评分
                    int phoneme_word = multiply(fpronunciation_word, phonemePercentage_word);
                    TaskInfoBean task = getTaskBean();
                    if (task.getQuestionTypeId().equals("4") || task.getQuestionTypeId().equals("6") || task.getQuestionTypeId().equals("18")) {
                        String indexNum = map_speech_questions_index.get(exNum);
                        // Types 4, 6 and 18 key the score by question id plus "-" plus the
                        // sub-question number, so each sub-question keeps its own entry. Other
                        // types use the question id alone. Slot order is pronunciation, phoneme,
                        // stress, then four sentence-level slots, and the word branch fills only
                        // the first three.
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{(pronunciation_word + ""), (phoneme_word + ""), (stress_word + ""), "", "", "", ""});
                    } else {
                        audioShengTongInfo.put(getquestionId(), new String[]{(pronunciation_word + ""), (phoneme_word + ""), (stress_word + ""), "", "", "", ""});
                    }

                    Log.i("最终得分1", pronunciation_word + "");
                    Log.i("最终得分2", phoneme_word + "");
                    Log.i("最终得分3", stress_word + "");
                    scoreAdd = String.valueOf((additionNum(additionNum(pronunciation_word, stress_word), phoneme_word)));
                    Log.i("单词-最终得分 ", scoreAdd + "");
                } else if (answerSoundTypeLable.equals("sentence")) {
                    //                句子评分
                    ExercisesScoreRulesBean.SoundStandardBean.SentenceBean sentence = soundStandard.getSentence();
                    //容器内 发音评分权重
                    double pronunciationPercentage_sentence = Double.parseDouble(divideNum(sentence.getPronunciation(), 100, true));
                    //容器内 完整度评分权重
                    double integrityPercentage_sentence = Double.parseDouble(divideNum(sentence.getIntegrity(), 100, true));
                    //容器内 流利度评分权重
                    double fluencyPercentage_sentence = Double.parseDouble(divideNum(sentence.getFluency(), 100, true));
                    //容器内 韵律评分权重
                    double rhythmPercentage_sentence = Double.parseDouble(divideNum(sentence.getRhythm(), 100, true));
                    //容器内 语法评分权重
                    double aodermePercentage_sentence = Double.parseDouble(divideNum(sentence.getGrammar(), 100, true));

//                声通评分参数
                    pronunciation = aObject.getString("pronunciation");
                    integrity = aObject.getString("integrity");
                    fluency = aObject.getString("fluency");
                    rhythm = aObject.getString("rhythm");
                    overall = aObject.getString("overall");
                    //容器内 发音评分
                    int pronunciation_sentence = multiply(Integer.parseInt(pronunciation), pronunciationPercentage_sentence);
                    //容器内 完整度评分
                    int tone_sentence = multiply(Integer.parseInt(integrity), integrityPercentage_sentence);
                    //容器内 流利度评分
                    int integrit_sentence = multiply(Integer.parseInt(fluency), fluencyPercentage_sentence);
                    //容器内 韵律评分
                    int fluency_sentence = multiply(Integer.parseInt(rhythm), rhythmPercentage_sentence);
                    //容器内 总分评分
                    int accent_sentence = multiply(Integer.parseInt(overall), aodermePercentage_sentence);
                    Log.i("句子-句子发音得分a ", pronunciation_sentence + "");
                    Log.i("句子-句子发音得分b ", tone_sentence + "");
                    Log.i("句子-句子发音得分c ", integrit_sentence + "");
                    Log.i("句子-句子发音得分d ", fluency_sentence + "");
                    Log.i("句子-句子发音得分e ", accent_sentence + "");
                    TaskInfoBean task = getTaskBean();
                    if (task.getQuestionTypeId().equals("4") || task.getQuestionTypeId().equals("6") || task.getQuestionTypeId().equals("18")) {
                        String indexNum = map_speech_questions_index.get(exNum);
                        // Sentence and paragraph results fill slot 0 and slots 3 to 6 with the
                        // weighted pronunciation, integrity, fluency, rhythm and overall scores,
                        // in that order, whatever the local variable names say.
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{(pronunciation_sentence + ""), "", "", (tone_sentence + ""), (integrit_sentence + ""), (fluency_sentence + ""), (accent_sentence + "")});
                        Log.i("句子-声通角色扮演评分 indexNum", "" + indexNum);
                        Log.i("句子-声通角色扮演评分 indexNum", "" + audioShengTongInfo.toString());
                    } else {
                        audioShengTongInfo.put(getquestionId(), new String[]{(pronunciation_sentence + ""), "", "", (tone_sentence + ""), (integrit_sentence + ""), (fluency_sentence + ""), (accent_sentence + "")});
                    }
                    scoreAdd = String.valueOf((additionNum(additionNum(additionNum(pronunciation_sentence, tone_sentence), additionNum(integrit_sentence, fluency_sentence)), accent_sentence)));
                    Log.i("句子-最终得分 ", scoreAdd + "");
                } else if (answerSoundTypeLable.equals("paragraph")) {
                    //                段落评分
                    ExercisesScoreRulesBean.SoundStandardBean.ParagraphBean paragraph = soundStandard.getParagraph();
                    //容器内 发音评分权重
                    double pronunciation_power_sentence = Double.parseDouble(divideNum(paragraph.getPronunciation(), 100, true));
                    //容器内 完整度评分权重
                    double integrity_power_sentence = Double.parseDouble(divideNum(paragraph.getIntegrity(), 100, true));
                    //容器内 流利度评分权重
                    double fluency_power_sentence = Double.parseDouble(divideNum(paragraph.getFluency(), 100, true));
                    //容器内 韵律评分权重
                    double rhythm_power_sentence = Double.parseDouble(divideNum(paragraph.getRhythm(), 100, true));
                    //容器内 语法评分权重
                    double grammar_power_sentence = Double.parseDouble(divideNum(paragraph.getGrammar(), 100, true));
                    Log.i("段落pronunciation_power_sentence", pronunciation_power_sentence + "");
                    Log.i("段落integrity_power_sentence", integrity_power_sentence + "");
                    Log.i("段落fluency_power_sentence", fluency_power_sentence + "");
                    Log.i("段落rhythm_power_sentence", rhythm_power_sentence + "");
                    Log.i("段落grammar_power_sentence", grammar_power_sentence + "");
//                声通评分参数
                    pronunciation = aObject.getString("pronunciation");
                    integrity = aObject.getString("integrity");
                    fluency = aObject.getString("fluency");
                    rhythm = aObject.getString("rhythm");
                    overall = aObject.getString("overall");
                    //容器内 发音评分
                    int pronunciation_sentence = multiply(Integer.parseInt(pronunciation), pronunciation_power_sentence);
                    //容器内 完整度评分
                    int tone_sentence = multiply(Integer.parseInt(integrity), integrity_power_sentence);
                    //容器内 流利度评分
                    int integrit_sentence = multiply(Integer.parseInt(fluency), fluency_power_sentence);
                    //容器内 韵律评分
                    int fluency_sentence = multiply(Integer.parseInt(rhythm), rhythm_power_sentence);
                    //容器内 总分评分
                    int accent_sentence = multiply(Integer.parseInt(overall), grammar_power_sentence);
                    Log.i("段落和其他-得分a ", pronunciation_sentence + "");
                    Log.i("段落和其他-得分b ", tone_sentence + "");
                    Log.i("段落和其他-得分c ", integrit_sentence + "");
                    Log.i("段落和其他-得分d ", fluency_sentence + "");
                    Log.i("段落和其他-得分e ", accent_sentence + "");
                    TaskInfoBean task = getTaskBean();
                    if (task.getQuestionTypeId().equals("4") || task.getQuestionTypeId().equals("6") || task.getQuestionTypeId().equals("18")) {
                        String indexNum = map_speech_questions_index.get(exNum);
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{(pronunciation_sentence + ""), "", "", (tone_sentence + ""), (integrit_sentence + ""), (fluency_sentence + ""), (accent_sentence + "")});
                    } else {
                        audioShengTongInfo.put(getquestionId(), new String[]{(pronunciation_sentence + ""), "", "", (tone_sentence + ""), (integrit_sentence + ""), (fluency_sentence + ""), (accent_sentence + "")});
                    }
                    scoreAdd = String.valueOf((additionNum(additionNum(additionNum(pronunciation_sentence, tone_sentence), additionNum(integrit_sentence, fluency_sentence)), accent_sentence)));
                    Log.i("段落和其他-最终得分 ", scoreAdd + "");
                } else if (answerSoundTypeLable.equals("expand")) {
                    //                开放题评分
                    ExercisesScoreRulesBean.SoundStandardBean.ExpandBean expand = soundStandard.getExpand();
                    //容器内 发音评分权重
                    double pronunciation_power_sentence = Double.parseDouble(divideNum(expand.getPronunciation(), 100, true));
                    //容器内 完整度评分权重
                    double integrity_power_sentence = Double.parseDouble(divideNum(expand.getIntegrity(), 100, true));
                    //容器内 流利度评分权重
                    double fluency_power_sentence = Double.parseDouble(divideNum(expand.getFluency(), 100, true));
                    double grammar_power_sentence = Double.parseDouble(divideNum(expand.getGrammar(), 100, true));
                    Log.i("段落pronunciation_power_sentence", pronunciation_power_sentence + "");
                    Log.i("段落integrity_power_sentence", integrity_power_sentence + "");
                    Log.i("段落fluency_power_sentence", fluency_power_sentence + "");
                    Log.i("段落grammar_power_sentence", grammar_power_sentence + "");
//                声通评分参数
                    pronunciation = aObject.getString("pronunciation");
                    integrity = aObject.getString("integrity");
                    fluency = aObject.getString("fluency");
                    overall = aObject.getString("overall");
                    //容器内 发音评分
                    int pronunciation_sentence = multiply(Integer.parseInt(pronunciation), pronunciation_power_sentence);
                    //容器内 完整度评分
                    int tone_sentence = multiply(Integer.parseInt(integrity), integrity_power_sentence);
                    //容器内 流利度评分
                    int integrit_sentence = multiply(Integer.parseInt(fluency), fluency_power_sentence);
                    //容器内 总分评分
                    int accent_sentence = multiply(Integer.parseInt(overall), grammar_power_sentence);
                    Log.i("段落和其他-得分a ", pronunciation_sentence + "");
                    Log.i("段落和其他-得分b ", tone_sentence + "");
                    Log.i("段落和其他-得分c ", integrit_sentence + "");
                    Log.i("段落和其他-得分e ", accent_sentence + "");

                    TaskInfoBean task = getTaskBean();
                    if (task.getQuestionTypeId().equals("4") || task.getQuestionTypeId().equals("6") || task.getQuestionTypeId().equals("18")) {
                        String indexNum = map_speech_questions_index.get(exNum);
                        // Open answers leave slot 5 empty because no rhythm score is read for
                        // them.
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{(pronunciation_sentence + ""), "", "", (tone_sentence + ""), integrit_sentence + "", "", (accent_sentence + "")});
                    } else {
                        audioShengTongInfo.put(getquestionId(), new String[]{(pronunciation_sentence + ""), "", "", tone_sentence + "", integrit_sentence + "", "", (accent_sentence + "")});
                    }
                    // Open answers sum four weighted parts, while sentence and paragraph answers
                    // sum five.
                    scoreAdd = String.valueOf((additionNum(additionNum(pronunciation_sentence, tone_sentence), additionNum(integrit_sentence, accent_sentence))));
                    Log.i("段落-最终得分 ", scoreAdd + "");
                }

                TaskInfoBean bean = getTaskBean();
                if (bean.getQuestionTypeId().equals("4") || bean.getQuestionTypeId().equals("6") || bean.getQuestionTypeId().equals("18")) {
                    String indexNum = map_speech_questions_index.get(exNum);
                    if (startRecordMap.get(exNum) != null) {
                        startRecordMap.get(exNum).put(indexNum, scoreAdd);
                    } else {
                        Map<String, String> messagemap = new HashMap<>();
                        messagemap.put(indexNum, scoreAdd);
                        startRecordMap.put(exNum, messagemap);
                    }
                    List<String> array = new ArrayList<String>();
                    // The list is rebuilt from every score recorded so far for this exercise. It
                    // comes out in HashMap iteration order, which need not follow the sub-question
                    // numbers. Recording the same sub-question again replaces its earlier score
                    // instead of adding another.
                    for (Map.Entry<String, String> entry : startRecordMap.get(exNum).entrySet()) {
                        String key = entry.getKey();
                        array.add(entry.getValue());
                    }
                    answerListMap.put(getquestionId(), array);
                    if (bean.getQuestionTypeId().equals("6")) {
                        // For type 6 with an answerRule other than "1", the latest score also goes
                        // into answerAudioMap.
                        if (!getQuestionContent().getString("answerRule").equals("1")) {
                            answerAudioMap.put(getquestionId(), scoreAdd);
                        }
                    }
                } else {
                    answerAudioMap.put(getquestionId(), scoreAdd);
                }

                TaskInfoBean filter = map_Task.get(exNum);
                JSONObject jsonObject = getQuestionContent();
//                题型：4  音频索引
                if (filter.getQuestionTypeId().equals("4")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("contentList");
                    String indexNum = map_speech_questions_index.get(exNum);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemObject = jsonArray.getJSONObject(i);
                        // Only the contentList item whose num matches the current sub-question can
                        // trigger a jump. If none matches, nothing advances.
                        if (indexNum.equals(itemObject.getString("num"))) {
                            Log.i("录音答案", itemObject.getString("answerText"));
                            if (exitQuizOrCutOut == 1) {
                                next04(indexNum, jsonArray.length());
                            }
                        }
                    }
                    //                题型：6
                } else if (filter.getQuestionTypeId().equals("6")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("contentList");
                    String indexNum = map_speech_questions_index.get(exNum);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemObject = jsonArray.getJSONObject(i);
                        if (indexNum.equals(itemObject.getString("num"))) {
                            Log.i("录音答案", itemObject.getString("answerText"));
//                            1与其它类型不一样，需要跳自己的
                            if (jsonObject.getString("answerRule").equals("1")) {
                                if (exitQuizOrCutOut == 1) {
                                    next06(indexNum, jsonArray.length());
                                }
                            } else {
                                autoNextBoolean = true;

                            }
                        }
                    }
                }

                // Scores are already in the answer maps by this point, so with exitQuizOrCutOut at
                // 0 the result still counts. Only the jump or the star display is skipped.
                if (exitQuizOrCutOut == 0) {
                    return;
                }

                // autoNextBoolean is a Boolean. If it is still null here, unboxing throws and the
                // outer catch silently ends the method.
                if (autoNextBoolean) {
                    try {
                        scoreNext();
//                        存在录音情况下，在此显示图标
                        binding.btnNext.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // If the label matched none of the four branches, scoreAdd is still empty, so
                    // parseInt throws here and no star is shown.
                    showStar(Integer.parseInt(scoreAdd), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 跟据语音类型，请求声通不同参数
    private String answerSoundTypeLable(String answerSoundType) {
        Log.i("语音题类型", answerSoundType);
//        按当前题目索引记录答题的声音类型
        answerSoundTypeLableMap.put(exNum, answerSoundType);
        if (answerSoundType.equals("word")) {
            recordingTypeFlag = "word";
//            单字词语
            return "word.eval";
        } else if (answerSoundType.equals("sentence")) {
//            句子评分
            recordingTypeFlag = "sentence";
            return "sent.eval.pro";
        } else if (answerSoundType.equals("paragraph")) {
//            段落评分
            recordingTypeFlag = "paragraph";
            return "para.eval";
        } else if (answerSoundType.equals("expand")) {
//            开放性范读
            recordingTypeFlag = "expand";
            return "open.eval";
        }
        // Unknown types are evaluated as paragraphs, but the raw type is what goes into the map.
        // Their result therefore matches no scoring branch in setResultScore.
        return "para.eval";

    }

    /**
     * Builds the recorder settings from the current question and starts recording with
     * mOnRecorderListener.
     */
    private void startRecord() {
        // Playback is paused first so it does not run during the recording.
        pauseStarAudio();
        RecordSetting recordSetting = new RecordSetting();
        recordSetting.setCoreProvideType("cloud");
        // word.eval remains the core type, and no reference text is set, when no contentList item
        // matches the current sub-question.
        recordSetting.setCoreType("word.eval");
        TaskInfoBean filter = map_Task.get(exNum);
        try {
            JSONObject jsonObject = getQuestionContent();
//                题型：4  音频索引
            if (filter.getQuestionTypeId().equals("4")) {
                JSONArray jsonArray = jsonObject.getJSONArray("contentList");
                String indexNum = map_speech_questions_index.get(exNum);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    if (indexNum.equals(itemObject.getString("num"))) {
                        Log.i("录音答案", itemObject.getString("answerText"));
//                        设置当前评测类型，根据评测类型选择对应的录音模式
                        recordSetting.setCoreType(answerSoundTypeLable(itemObject.getString("answerSoundType")));
//                        设置当前待评测的文本
                        recordSetting.setRefText(itemObject.getString("answerText"));
                    }
                }
                //                题型：6
            } else if (filter.getQuestionTypeId().equals("6")) {
                JSONArray jsonArray = jsonObject.getJSONArray("contentList");
                String indexNum = map_speech_questions_index.get(exNum);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    if (indexNum.equals(itemObject.getString("num"))) {
                        Log.i("录音答案", itemObject.getString("answerText"));
                        //                        设置当前评测类型，根据评测类型选择对应的录音模式
                        recordSetting.setCoreType(answerSoundTypeLable(itemObject.getString("answerSoundType")));
                        //                        设置当前待评测的文本
                        recordSetting.setRefText(itemObject.getString("answerText"));
//                            1与其它类型不一样，需要跳自己的
                        if (!jsonObject.getString("answerRule").equals("1")) {
                            autoNextBoolean = true;
                        }
                    }
                }
            } else {
                Log.i("单语音题", autoNextBoolean + "-----");
                // Single-voice questions always advance through scoreNext after scoring. The flag
                // is set before answerText is read, so it stays set even if that read fails.
                autoNextBoolean = true;
                String answerText = jsonObject.getString("answerText");
//                        设置当前评测类型，根据评测类型选择对应的录音模式
                recordSetting.setCoreType(answerSoundTypeLable(jsonObject.getString("answerSoundType")));
                Log.i("录音答案-单语音题", answerText);
//                        设置当前待评测的文本
                recordSetting.setRefText(answerText);
            }

            // A JSONException while building the settings skips this call, so no recording starts.
            SkEgnManager.getInstance(this).startRecord(recordSetting, mOnRecorderListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs the record button handler: it checks the question type's preconditions, then opens
     * the type 18 dialog or toggles recording.
     */
    public void btnRecording() {
        binding.btnRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores repeated taps that arrive too quickly.
                if (Tools.isFastDoubleClicklong()) {
                    return;
                }
                restorativeAudioState();
                stopAudioAll();
//                题型：5 需先完成选项作答才能录音
                if (getTaskBean().getQuestionTypeId().equals("5")) {
                    String answerTextMap = answerMap.get(getquestionId());
                    // A null selection and an empty selection both count as unanswered.
                    if (answerTextMap == null || answerTextMap.length() == 0) {
                        BaseActivity.toast("请完成选项作答后，在进行录音");
                        return;
                    }
                }
//                录音前结束正在播放的视频
                if (Jzvd.CURRENT_JZVD != null && !Jzvd.CURRENT_JZVD.video_url.equals("")) {
                    Jzvd.CURRENT_JZVD.onCompletion();
                }
                TaskInfoBean trainingWhiteboard = getTaskBean();
//                题型：18  打开 AI 答题弹窗
                if (Objects.requireNonNull(trainingWhiteboard).getQuestionTypeId().equals("18")) {
                    // The dialog opens only after the type 18 audio has finished loading, that is,
                    // status 1.
                    if (audio18CompletionStatus == 1) {
                        stopMyBtnAnimation();
                        dialog_taskAiAnswer = new Dialog_TaskAiAnswer();
                        dialog_taskAiAnswer.show();
                    } else {
                        BaseActivity.toast("正在加载，请等待...");
                    }
                } else {
//录音
                    if (!btnRecordingBoolean) {
                        speechStart();
                        btnRecordingBoolean = true;
                    } else {
                        speechStop();
                    }
                }
            }
        });
    }
}
