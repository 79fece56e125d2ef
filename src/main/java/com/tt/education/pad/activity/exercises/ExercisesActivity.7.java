package com.tt.education.pad.activity.exercises;
import android.util.Log;
import android.view.View;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnRecorderListener;
import com.stkouyu.setting.RecordSetting;
import com.tt.education.pad.databinding.ActivityExercisesBinding;
import com.tt.education.pad.javabean.ExercisesScoreRulesBean;
import com.tt.education.pad.view.GestureViewListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 答题业务逻辑页面
 */
public class ExercisesActivity extends BaseExercises implements GestureViewListener {
    ActivityExercisesBinding binding;
    /**
     * Key is the tab number, the same exNum used to index the other per-tab maps.
     */
    public Map<Integer, TaskInfoBean> map_Task;
    /**
     * 答题tab卡标签
     */
    private int exNum;


    /**
     * 语音分析-声通
     */
    private String recordingTypeFlag = "word";


    /**
     * 各种原因退出答题界面代表
     */
    public int exitQuizOrCutOut;

    /**
     * This field is static, so every instance of the activity shares the same score rules.
     */
    public static ExercisesScoreRulesBean exercisesScoreRulesBean;
    private Boolean autoNextBoolean;


    /**
     * 语音评测结果，键为题目id
     */
    Map<String, String[]> audioShengTongInfo;


    /**
     * Key is the tab number. The value is the raw sound type, one of word, sentence, paragraph or
     * expand, as given by the question.
     */
    private Map<Integer, String> answerSoundTypeLableMap;

    /**
     * 语音评测界面分批传递答案临时数据,里面存储的是map，key表示题目编号
     */
    Map<Integer, Map<String, String>> startRecordMap;

    /**
     * 语音评测界面分批传递答案- key为题目编号，value为题目的第几个问题
     */
    public Map<Integer, String> map_speech_questions_index;

    OnRecorderListener mOnRecorderListener;

    /**
     * 对语音评测结果解析
     */
    private void setResultScore(final String result) {
        try {
            JSONObject json = new JSONObject(result);
            JSONObject result_json;
            // Only errId 53001 gets a message and an early return. Any other error falls through
            // to getJSONObject("result"), which throws when that key is missing. The outer catch
            // then logs it, and no score is stored.
            if (json.has("errId")) {
                String error = json.getString("errId");
                if (error.equals("53001")) {
                    toast("识别错误，单词超过最大数量，请联系管理员");
                    return;

                }
            }
            result_json = json.getJSONObject("result");
            Log.i("声通语音评分结果分", result_json.toString());
            // The type was stored for this tab by answerSoundTypeLable when recording started. If
            // no recording started for the tab, this is null, equals throws, and the outer catch
            // swallows it.
            String answerType = answerSoundTypeLableMap.get(exNum);
            Log.i("答题状态是句子还是单词", answerType);
            ExercisesScoreRulesBean.SoundStandardBean sound_standard = exercisesScoreRulesBean.getSoundStandard();
            //记录语音题的题目和模块（单题，对话题，角色扮演题）
            String exNumPower; //得分
            if (answerType.equals("word")) {
                int powerA = sound_standard.getWord().getPronunciation();
                // Each weight comes from the score rules as a percentage and is divided by 100
                // before it scales a raw engine score. With weights 50/30/20 and scores 80/70/90,
                // the parts come to about 40, 21 and 18, about 79 in all.
                double pronunciation_power_word = Double.parseDouble(divideNum(powerA, 100, true)); //发音得分所占权重
                Log.i("发音得分", pronunciation_power_word + "");
                powerA = sound_standard.getWord().getPhoneme();
                double phoneme_power_word = Double.parseDouble(divideNum(powerA, 100, true)); //音素得分所占权重
                powerA = sound_standard.getWord().getAccent();
                double accent_power_word = Double.parseDouble(divideNum(powerA, 100, true)); //重音得分所占权重
                //声通得分
                String pronunciation_word = result_json.getString("pronunciation");
                Log.i("声通发音得分", pronunciation_word + "---");
                String stress_word = result_json.getString("stress");
                Log.i("声通重音得分", stress_word + "---");
                // Only the phonemes of the first entry in "words" are averaged; any further words
                // in the result are ignored.
                JSONArray jsonArrays = result_json.getJSONArray("words").getJSONObject(0).getJSONArray("phonemes");
                int avergePhoneme = 0;
                for (int i = 0; i < jsonArrays.length(); i++) {
                    int phonemes_word = Integer.parseInt(jsonArrays.getJSONObject(i).getString("pronunciation"));
                    avergePhoneme += phonemes_word;
                }
                // The phoneme sum and the count are both ints, so the average is an integer.
                avergePhoneme = divideNum(avergePhoneme, jsonArrays.length());
                Log.i("声通因素细节得分", avergePhoneme + "---");
                int pronunciation_score = multiply(Integer.parseInt(pronunciation_word), pronunciation_power_word);
                int stress_score = multiply(Integer.parseInt(stress_word), accent_power_word);
                int phoneme_score = multiply(avergePhoneme, phoneme_power_word);
                if (getTaskBean().getQuestionTypeId().equals("4") || getTaskBean().getQuestionTypeId().equals("6") || getTaskBean().getQuestionTypeId().equals("18")) {
                    String indexNum = map_speech_questions_index.get(exNum);
                    if (getTaskBean().getQuestionTypeId().equals("6") && getQuestionContent().getString("answerRule").equals("2")) {
                        // The seven slots are fixed: pronunciation, phoneme average, stress,
                        // integrity, fluency, rhythm, overall. Word results fill only the first
                        // three and leave the rest empty.
                        audioShengTongInfo.put(getquestionId(), new String[]{pronunciation_word + "", avergePhoneme + "", stress_word + "", "", "", "", ""});
                    } else {
                        // For question types 4, 6 and 18 each sub-question gets its own key,
                        // question id plus "-" plus the sub-question number. Type 6 with
                        // answerRule "2" uses the bare id, so each new recording there replaces
                        // the previous one.
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{pronunciation_word + "", avergePhoneme + "", stress_word + "", "", "", "", ""});
                    }
                } else {
                    //记录本地声通分析结果
                    audioShengTongInfo.put(getquestionId(), new String[]{pronunciation_word + "", avergePhoneme + "", stress_word + "", "", "", "", ""});
                }
                Log.i("最终得分1", pronunciation_score + "");
                Log.i("最终得分2", phoneme_score + "");
                Log.i("最终得分3", stress_score + "");
                // The word score is the sum of the three weighted parts. It is an exact total only
                // if the three weights add up to 100.
                exNumPower = String.valueOf(additionNum(additionNum(pronunciation_score, stress_score), phoneme_score));
                Log.i("单词-最终得分 ", exNumPower + "");
            } else if (answerType.equals("sentence")) {
                ExercisesScoreRulesBean.SoundStandardBean.SentenceBean sentence = sound_standard.getSentence();
                int powerA = sentence.getPronunciation();
                double pronunciation_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                powerA = sentence.getIntegrity();
                double integrity_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                powerA = sentence.getFluency();
                double fluency_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                powerA = sentence.getRhythm();
                double rhythm_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                powerA = sentence.getGrammar();
                double grammar_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                //声通得分
                String pronunciation_sentence = result_json.getString("pronunciation");
                String integrity_sentence = result_json.getString("integrity");
                String fluency_sentence = result_json.getString("fluency");
                String rhythm_sentence = result_json.getString("rhythm");
                String grammar_sentence = result_json.getString("overall");

                int pronunciation_score = multiply(Integer.parseInt(pronunciation_sentence), pronunciation_power_sentence);
                int integrity_score = multiply(Integer.parseInt(integrity_sentence), integrity_power_sentence);
                int fluency_score = multiply(Integer.parseInt(fluency_sentence), fluency_power_sentence);
                int rhythm_score = multiply(Integer.parseInt(rhythm_sentence), rhythm_power_sentence);
                int grammar_score = multiply(Integer.parseInt(grammar_sentence), grammar_power_sentence);

                Log.i("句子-句子发音得分a ", pronunciation_score + "");
                Log.i("句子-句子发音得分b ", integrity_score + "");
                Log.i("句子-句子发音得分c ", fluency_score + "");
                Log.i("句子-句子发音得分d ", rhythm_score + "");
                Log.i("句子-句子发音得分e ", grammar_score + "");
                if (getTaskBean().getQuestionTypeId().equals("4") || getTaskBean().getQuestionTypeId().equals("6") || getTaskBean().getQuestionTypeId().equals("18")) {
                    String indexNum = map_speech_questions_index.get(exNum);
                    if (getTaskBean().getQuestionTypeId().equals("6") && getQuestionContent().getString("answerRule").equals("2")) {
                        // Sentence, paragraph and expand results leave the phoneme and stress
                        // slots empty. The last slot holds the engine's "overall" value, which
                        // this code treats as the grammar score.
                        audioShengTongInfo.put(getquestionId(), new String[]{pronunciation_sentence + "", "", "", integrity_sentence + "", fluency_sentence + "", rhythm_sentence + "", grammar_sentence + ""});
                    } else {
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{pronunciation_sentence + "", "", "", integrity_sentence + "", fluency_sentence + "", rhythm_sentence + "", grammar_sentence + ""});
                    }
                    Log.i("句子-声通角色扮演评分 indexNum", indexNum + "");
                    Log.i("句子-声通角色扮演评分 indexNum", audioShengTongInfo.toString());
                } else {
                    //记录本地声通分析结果
                    audioShengTongInfo.put(getquestionId(), new String[]{pronunciation_sentence + "", "", "", integrity_sentence + "", fluency_sentence + "", rhythm_sentence + "", grammar_sentence + ""});
                }
                // The sentence and paragraph score sums five weighted parts.
                exNumPower = String.valueOf(additionNum(additionNum(additionNum(pronunciation_score, integrity_score), additionNum(fluency_score, rhythm_score)), grammar_score));
                Log.i("句子-最终得分 ", exNumPower + "");
            } else if (answerType.equals("paragraph")) {
                ExercisesScoreRulesBean.SoundStandardBean.ParagraphBean paragraph = sound_standard.getParagraph();
                int powerA = paragraph.getPronunciation();
                double pronunciation_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                powerA = paragraph.getIntegrity();
                double integrity_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                powerA = paragraph.getFluency();
                double fluency_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                powerA = paragraph.getRhythm();
                double rhythm_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                powerA = paragraph.getGrammar();
                double grammar_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                Log.i("段落pronunciation_power_sentence", pronunciation_power_sentence + "");
                Log.i("段落integrity_power_sentence", integrity_power_sentence + "");
                Log.i("段落fluency_power_sentence", fluency_power_sentence + "");
                Log.i("段落rhythm_power_sentence", rhythm_power_sentence + "");
                Log.i("段落grammar_power_sentence", grammar_power_sentence + "");


                //声通得分
                String pronunciation_sentence = result_json.getString("pronunciation");
                String integrity_sentence = result_json.getString("integrity");
                String fluency_sentence = result_json.getString("fluency");
                String rhythm_sentence = result_json.getString("rhythm");
                String grammar_sentence = result_json.getString("overall");

                int pronunciation_score = multiply(Integer.parseInt(pronunciation_sentence), pronunciation_power_sentence);
                int integrity_score = multiply(Integer.parseInt(integrity_sentence), integrity_power_sentence);
                int fluency_score = multiply(Integer.parseInt(fluency_sentence), fluency_power_sentence);
                int rhythm_score = multiply(Integer.parseInt(rhythm_sentence), rhythm_power_sentence);
                int grammar_score = multiply(Integer.parseInt(grammar_sentence), grammar_power_sentence);

                Log.i("段落和其他-得分a ", pronunciation_score + "");
                Log.i("段落和其他-得分b ", integrity_score + "");
                Log.i("段落和其他-得分c ", fluency_score + "");
                Log.i("段落和其他-得分d ", rhythm_score + "");
                Log.i("段落和其他-得分e ", grammar_score + "");
                if (getTaskBean().getQuestionTypeId().equals("4") || getTaskBean().getQuestionTypeId().equals("6") || getTaskBean().getQuestionTypeId().equals("18")) {
                    String indexNum = map_speech_questions_index.get(exNum);
                    if (getTaskBean().getQuestionTypeId().equals("6") && getQuestionContent().getString("answerRule").equals("2")) {
                        audioShengTongInfo.put(getquestionId(), new String[]{pronunciation_sentence + "", "", "", integrity_sentence + "", fluency_sentence + "", rhythm_sentence + "", grammar_sentence + ""});
                    } else {
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{pronunciation_sentence + "", "", "", integrity_sentence + "", fluency_sentence + "", rhythm_sentence + "", grammar_sentence + ""});
                    }
                } else {
                    //记录本地声通分析结果
                    audioShengTongInfo.put(getquestionId(), new String[]{pronunciation_sentence + "", "", "", integrity_sentence + "", fluency_sentence + "", rhythm_sentence + "", grammar_sentence + ""});
                }
                exNumPower = String.valueOf(additionNum(additionNum(additionNum(pronunciation_score, integrity_score), additionNum(fluency_score, rhythm_score)), grammar_score));
                Log.i("段落和其他-最终得分 ", exNumPower + "");
            } else if (answerType.equals("expand")) {
                ExercisesScoreRulesBean.SoundStandardBean.ExpandBean expand = sound_standard.getExpand();
                int powerA = expand.getPronunciation();
                double pronunciation_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                powerA = expand.getIntegrity();
                double integrity_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                powerA = expand.getFluency();
                double fluency_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                powerA = expand.getGrammar();
                double grammar_power_sentence = Double.parseDouble(divideNum(powerA, 100, true));

                Log.i("段落pronunciation_power_sentence", pronunciation_power_sentence + "");
                Log.i("段落integrity_power_sentence", integrity_power_sentence + "");
                Log.i("段落fluency_power_sentence", fluency_power_sentence + "");
                Log.i("段落grammar_power_sentence", grammar_power_sentence + "");


                //声通得分
                String pronunciation_sentence = result_json.getString("pronunciation");
                String integrity_sentence = result_json.getString("integrity");
                String fluency_sentence = result_json.getString("fluency");
                String grammar_sentence = result_json.getString("overall");

                int pronunciation_score = multiply(Integer.parseInt(pronunciation_sentence), pronunciation_power_sentence);
                int integrity_score = multiply(Integer.parseInt(integrity_sentence), integrity_power_sentence);
                int fluency_score = multiply(Integer.parseInt(fluency_sentence), fluency_power_sentence);
                int grammar_score = multiply(Integer.parseInt(grammar_sentence), grammar_power_sentence);

                Log.i("段落和其他-得分a ", pronunciation_score + "");
                Log.i("段落和其他-得分b ", integrity_score + "");
                Log.i("段落和其他-得分c ", fluency_score + "");
                Log.i("段落和其他-得分e ", grammar_score + "");
                if (getTaskBean().getQuestionTypeId().equals("4") || getTaskBean().getQuestionTypeId().equals("6") || getTaskBean().getQuestionTypeId().equals("18")) {
                    String indexNum = map_speech_questions_index.get(exNum);
                    if (getTaskBean().getQuestionTypeId().equals("6") && getQuestionContent().getString("answerRule").equals("2")) {
                        // Expand has no rhythm weight, so its rhythm slot stays empty.
                        audioShengTongInfo.put(getquestionId(), new String[]{pronunciation_sentence + "", "", "", integrity_sentence + "", fluency_sentence + "", "", grammar_sentence + ""});
                    } else {
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{pronunciation_sentence + "", "", "", integrity_sentence + "", fluency_sentence + "", "", grammar_sentence + ""});
                    }
                } else {
                    //记录本地声通分析结果
                    audioShengTongInfo.put(getquestionId(), new String[]{pronunciation_sentence + "", "", "", integrity_sentence + "", fluency_sentence + "", "", grammar_sentence + ""});
                }
                // The expand score sums four weighted parts.
                exNumPower = String.valueOf(additionNum(additionNum(pronunciation_score, integrity_score), additionNum(fluency_score, grammar_score)));
                Log.i("段落-最终得分 ", exNumPower + "");
            } else {
                // Any type other than the four handled above leaves the score empty. Maps below
                // then store "", and the parseInt before showStar throws into the outer catch, so
                // no star is shown.
                exNumPower = "";
            }


            TaskInfoBean exercises_answer_bean = getTaskBean();
            if (exercises_answer_bean.getQuestionTypeId().equals("4") || exercises_answer_bean.getQuestionTypeId().equals("6") || exercises_answer_bean.getQuestionTypeId().equals("18")) {
                String indexNum = map_speech_questions_index.get(exNum);
                // Scores build up per tab, keyed by sub-question number. Recording the same
                // sub-question again overwrites its earlier score.
                if (startRecordMap.get(exNum) != null) {
                    startRecordMap.get(exNum).put(indexNum, exNumPower + "");
                } else {
                    Map<String, String> recordMap = new HashMap<>();
                    recordMap.put(indexNum, exNumPower + "");
                    startRecordMap.put(exNum, recordMap);
                }
                List<String> scoreList = new ArrayList<>();
                // The list follows HashMap iteration order, not sub-question number order, so a
                // consumer cannot rely on position to tell sub-questions apart.
                for (Map.Entry<String, String> entry : startRecordMap.get(exNum).entrySet()) {
                    String mapKey = entry.getKey();
                    scoreList.add(entry.getValue());
                }
                answerListMap.put(getquestionId(), scoreList);
                // Type 6 writes to answerAudioMap as well, unless answerRule is "1". The value is
                // the score of the latest recording only.
                if (exercises_answer_bean.getQuestionTypeId().equals("6")) {
                    if (!getQuestionContent().getString("answerRule").equals("1")) {
                        answerAudioMap.put(getquestionId(), exNumPower + "");
                    }
                }


            } else {
                answerAudioMap.put(getquestionId(), exNumPower + "");
            }

            TaskInfoBean object = map_Task.get(exNum);
            JSONObject topic = null;

            topic = getQuestionContent();
            if (object.getQuestionTypeId().equals("4")) {
                JSONArray contentArray = topic.getJSONArray("contentList");
                String indexNum = map_speech_questions_index.get(exNum);
                for (int i = 0; i < contentArray.length(); i++) {
                    JSONObject question = contentArray.getJSONObject(i);
                    if (indexNum.equals(question.getString("num"))) {
                        Log.i("录音答案", question.getString("answerText"));
                        // Advancing to the next sub-question happens only when exitQuizOrCutOut is
                        // 1.
                        if (exitQuizOrCutOut == 1) {
                            next04(indexNum, contentArray.length());
                        }
                    }
                }

            } else if (object.getQuestionTypeId().equals("6")) {
                JSONArray contentArray = topic.getJSONArray("contentList");
                //indexNum就代表第几个子标签
                String indexNum = map_speech_questions_index.get(exNum);

                for (int i = 0; i < contentArray.length(); i++) {
                    JSONObject question = contentArray.getJSONObject(i);
                    if (indexNum.equals(question.getString("num"))) {
                        Log.i("录音答案", question.getString("answerText"));

                        if (topic.getString("answerRule").equals("1")) {
                            if (exitQuizOrCutOut == 1) {
                                next06(indexNum, contentArray.length());
                            }
                        } else {
                            // For type 6 with any answerRule other than "1", the result goes
                            // through the scoreNext path below instead of showing a star.
                            autoNextBoolean = true;
                        }
                    }
                }
            }
            // With exitQuizOrCutOut at 0 the score is stored but no star or next step follows.
            // Values other than 0 and 1 still reach the star or next step, but skip the type 4/6
            // advance above.
            if (exitQuizOrCutOut == 0) {
                return;
            }
            // autoNextBoolean is a boxed Boolean. If it is still null here, unboxing throws and
            // the outer catch swallows it. Within this code it is only ever set to true, never
            // back to false.
            if (autoNextBoolean) {
                try {
                    scoreNext();
                    binding.btnNext.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showStar(Integer.parseInt(exNumPower + ""), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the raw sound type for the current tab so setResultScore can pick the matching
     * weight set, and returns the engine core type.
     */
    private String answerSoundTypeLable(String resultText) {
        Log.i("语音题类型", resultText);
        answerSoundTypeLableMap.put(exNum, resultText);
        if (resultText.equals("word")) {
            recordingTypeFlag = "word";
            return "word.eval";
        } else if (resultText.equals("sentence")) {
            recordingTypeFlag = "sentence";
            return "sent.eval.pro";
        } else if (resultText.equals("paragraph")) {
            recordingTypeFlag = "paragraph";
            return "para.eval";
        } else if (resultText.equals("expand")) {
            recordingTypeFlag = "expand";
            return "open.eval";
        }
        // Unknown types are sent to the engine as paragraph evaluation. The map still holds the
        // raw text, though, so setResultScore matches no branch and leaves the score empty.
        return "para.eval";
    }

    private void startRecord() {
        // Any star audio is paused first, so it does not play during the recording.
        pauseStarAudio();
        RecordSetting setting = new RecordSetting();

        setting.setCoreProvideType("cloud");
        // This default core type stays in effect when no content entry's "num" matches the current
        // sub-question number.
        setting.setCoreType("word.eval");

        TaskInfoBean object = map_Task.get(exNum);
        try {
            JSONObject topic = null;

            topic = getQuestionContent();
            if (object.getQuestionTypeId().equals("4")) {
                JSONArray contentArray = topic.getJSONArray("contentList");
                // A missing entry for this tab makes indexNum null, and the equals call below
                // throws a NullPointerException. Only JSONException is caught here, so it
                // propagates to the caller.
                String indexNum = map_speech_questions_index.get(exNum);
                for (int i = 0; i < contentArray.length(); i++) {
                    JSONObject question = contentArray.getJSONObject(i);
                    if (indexNum.equals(question.getString("num"))) {
                        Log.i("录音答案", question.getString("answerText"));
                        setting.setCoreType(answerSoundTypeLable(question.getString("answerSoundType")));
                        setting.setRefText(question.getString("answerText"));
                    }
                }
            } else if (object.getQuestionTypeId().equals("6")) {
                JSONArray contentArray = topic.getJSONArray("contentList");
                //indexNum就代表第几个子标签
                String indexNum = map_speech_questions_index.get(exNum);

                for (int i = 0; i < contentArray.length(); i++) {
                    JSONObject question = contentArray.getJSONObject(i);
                    if (indexNum.equals(question.getString("num"))) {
                        Log.i("录音答案", question.getString("answerText"));
                        setting.setCoreType(answerSoundTypeLable(question.getString("answerSoundType")));
                        setting.setRefText(question.getString("answerText"));
                        // Setting the flag here, before the result arrives, decides whether
                        // setResultScore takes the scoreNext path.
                        if (!topic.getString("answerRule").equals("1")) {
                            autoNextBoolean = true;
                        }
                    }
                }
            } else {
                // Every type other than 4 and 6 lands here, including type 18. It reads answerText
                // and answerSoundType from the question itself rather than from contentList.
                Log.i("单语音题", autoNextBoolean + "-----");
                autoNextBoolean = true;
                String text = topic.getString("answerText");
                setting.setCoreType(answerSoundTypeLable(topic.getString("answerSoundType")));
                Log.i("录音答案-单语音题", text);
                setting.setRefText(text);
            }

            // The result comes back through mOnRecorderListener, which is expected to pass it to
            // setResultScore.
            SkEgnManager.getInstance(this).startRecord(setting, mOnRecorderListener);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
