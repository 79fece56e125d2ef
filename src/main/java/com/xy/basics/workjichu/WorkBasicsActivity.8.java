package com.xy.basics.workjichu;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.xy.basics.R;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Steps through a JSON array of exercise questions and writes answer, star and endTime into each
 * entry as it is graded.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    private WorkBasicsActivity activity;
    private Integer type;
    private Integer classify;
    private Integer classProperty;
    private boolean submit;
    private int busyworkId, questionIndex, workTypeStatus;
    private String wavName;
    /**
     * The best score among the recording attempts, set in next() before grading.
     */
    private int maxStar;
    private int isOneScore;
    private int isTwoScore;
    private int isThreeScore;
    private String isOneWavPath;
    private String isTwoWavPath;
    private String isThreeWavPath;
    private String _wavPublicFilePath;
    private String pcmPath;
    private String selected;
    private boolean recorded;
    private int recordTimes;//判断是否是第N次录音
    /**
     * Entries are changed in place with answer, star and endTime.
     */
    private JSONArray questions;
    /**
     * Questions graded with a star of 0 are appended here.
     */
    private JSONArray errorQuestions;
    /**
     * Ids of questions graded with a nonzero star. It is only filled when workTypeStatus is 3.
     */
    private List<Integer> trueAnswerQuestionIdsList;
    private ImageButton playMySoundsBtn, nextBtn, recordBtnBasicsLianDu, recordBtn, recordWithoutSpeechBtn;
    private CommonVideoView videoView;
    private List<StudentSoundsTempPath> studentSoundsTempPathList;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static long lastClickTime;

    /**
     * lastClickTime is static, so the one-second window is shared by every instance. It is only
     * updated on accepted clicks, so repeated taps do not extend the window. A zero or negative
     * gap counts as a new click.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Grades the current question, then after nextMillis advances to and shows the next one. Past
     * the end it submits or closes depending on workTypeStatus.
     */
    public void next(View view) {
        recordBtn.setVisibility(View.GONE);//录音按钮
        recordWithoutSpeechBtn.setVisibility(View.GONE);//无音频录音按钮
        recordBtnBasicsLianDu.setVisibility(View.GONE);//连读录音按钮
        nextBtn.setVisibility(View.GONE);//下一题按钮
        playMySoundsBtn.setVisibility(View.GONE);//我的声音

        //关闭录音播放
        closeMyAudio();
        //关闭所有声音
        pauseAllSounds();
        //关闭查看的视频
        videoView.start("");
        videoView.clear();

        // Default pause before the next question. Only luyindaan and luyinJiaXuanxiang replace it.
        // The values returned by luyindaanLianDu and mostText are ignored, so those types still
        // wait 3000 ms.
        int nextMillis = 3000;
        // This upload block must stay ahead of the switch below, because luyindaan stores maxStar
        // as the question's star. When questionIndex is already past the end, getJSONObject
        // throws, the catch swallows it and nothing is uploaded.
        try {
        //上传录音文件
            org.json.JSONObject questionType = questions.getJSONObject(questionIndex).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6) {
                // Of up to three attempts, the recording with the highest score is uploaded and
                // that score becomes maxStar. Ties go to the later attempt because of >=. Example:
                // scores 2, 3, 3 upload the third file with maxStar 3. With recordTimes outside 1
                // to 3 nothing is uploaded and maxStar keeps its earlier value.
                if (recordTimes == 1) {
                    //第一次上传音频
                    if (!"".equals(_wavPublicFilePath)) {
                        uploadWAVFiles(isOneWavPath);
                        maxStar = isOneScore;
                    }
                } else if (recordTimes == 2) {
                    //第二次上传音频
                    if (isTwoScore >= isOneScore) {
                        maxStar = isTwoScore;
                        uploadWAVFiles(isTwoWavPath);
                    } else {
                        maxStar = isOneScore;
                        uploadWAVFiles(isOneWavPath);
                    }
                } else if (recordTimes == 3) {
                    //第三次上传音频
                    if (isTwoScore >= isOneScore) {
                        if (isThreeScore >= isTwoScore) {
                            maxStar = isThreeScore;
                            uploadWAVFiles(isThreeWavPath);
                        } else {
                            maxStar = isTwoScore;
                            uploadWAVFiles(isTwoWavPath);
                        }
                    } else {
                        if (isThreeScore >= isOneScore) {
                            maxStar = isThreeScore;
                            uploadWAVFiles(isThreeWavPath);
                        } else {
                            maxStar = isOneScore;
                            uploadWAVFiles(isOneWavPath);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Past the last question the work is finished instead of graded. Status 1 submits, 2
        // closes the screen and 3 sends the error-review results. Any other status just returns.
        if (questionIndex >= questions.length()) {
            try {
                if (workTypeStatus == 1) {
                    Log.i("提交作业", "提交作业");
                    sendRecord();
                } else if (workTypeStatus == 2) {
                    activity.finish();
                } else if (workTypeStatus == 3) {
                    sendRecordError();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        try {
            // endTime is stamped before grading, so it is recorded even when the grading step
            // throws.
            questions.getJSONObject(questionIndex).put("endTime", format.format(new Date()));
            int questionId = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
            // Dispatches grading by question type id. An id not listed here grades nothing and
            // leaves the question without answer or star, but the index still advances.
            switch (questionId) {
                case 1:
                case 3:
                case 4:
                case 8:
                case 20:
                case 22:
                case 28:
                case 32:
                case 46:
                case 49:
                case 50:
                case 58:
                case 64:
                case 75:
                case 86:
                case 87:
                case 88:
                case 91:
                case 92:
                case 93:
                case 94:
                case 95:
                case 96:
                    nextMillis = luyindaan();
                    break;
                case 2:
                    wudan();
                    break;
                case 9:
                    xuanyanse();
                    break;
                case 10:
                    wudananyaoluyin();
                    break;
                case 51:
                case 55:
                case 61:
                case 62:
                case 65:
                case 66:
                case 72:
                case 83:
                case 84:
                case 110:
                case 111:
                case 115:
                case 116:
                case 117:
                case 119:
                case 123:
                case 134:
                case 143:
                    dianxuanmoretime();
                    break;
                case 5:
                case 6:
                case 21:
                case 23:
                case 30:
                case 35:
                case 36:
                case 37:
                case 39:
                case 42:
                case 48:
                case 52:
                case 53:
                case 54:
                case 57:
                case 60:
                case 63:
                case 67:
                case 68:
                case 70:
                case 73:
                case 74:
                case 76:
                case 80:
                case 81:
                case 82:
                case 97:
                case 98:
                case 100:
                case 101:
                case 102:
                case 103:
                case 104:
                case 105:
                case 120:
                case 122:
                case 124:
                case 125:
                case 126:
                case 127:
                case 128:
                case 129:
                case 131:
                case 132:
                case 133:
                    xuanxiang();
                    break;
                case 25:
                case 33:
                case 34:
                case 130:
                case 135:
                    pinxie();
                    break;
                case 24:
                case 31:
                case 38:
                case 40:
                case 43:
                    paixu();
                    break;
                case 7:
                case 26:
                case 27:
                case 44:
                    lianxian();
                    break;
                case 29:
                    miaohong();
                    break;
                case 41:
                    dianxuan();
                    break;
                case 45:
                    nextMillis = luyinJiaXuanxiang();
                    break;
                case 47:
                    banmiaohong();
                    break;
                case 59:
                    titleImageDianXuan();
                    break;
                case 69:
                case 118:
                case 121:
                    pinxiestar();
                    break;
                case 71:
                case 112:
                case 113:
                case 114:
                    paixuxinban();
                    break;
                case 79:
                case 85:
                case 89:
                case 90:
                    luyindaanLianDu();
                    break;
                case 99:
                case 106:
                case 107:
                    mostText();
                    break;
                case 77:
                case 108:
                case 109:
                    lianxianfan();
                    break;
                default:
                    break;
            }

            //记录答对的题目id
            if (workTypeStatus == 3) {
                // isNull is checked first because getInt throws when star is absent. Only ids of
                // questions with a nonzero star are recorded.
                if (!questions.getJSONObject(questionIndex).isNull("star") && questions.getJSONObject(questionIndex).getInt("star") != 0) {
                    trueAnswerQuestionIdsList.add(questions.getJSONObject(questionIndex).getInt("id"));
                }
            }

            // questionIndex only advances when this runs, so until the delay expires it still
            // points at the question just graded. The guard keeps the index from going past
            // questions.length().
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (questionIndex < questions.length()) {
                        questionIndex++;
                    }
                    if (workTypeStatus == 1) {
                        if (submit) {//保存本地进度
                            Integer totalStar = 0;
                            for (int i = 0; i < questions.length(); i++) {
                                int star;
                                try {
                                    star = questions.getJSONObject(i).getInt("star");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    star = 0;
                                }

                                totalStar += star;
                            }
                            // Progress is saved with the index already advanced, so a resume
                            // starts at the following question. Questions without a star, such as
                            // those not reached yet, add 0 through the catch.
                            dataApp.setUnfinishedBasics(busyworkId, questions, questionIndex, errorQuestions, studentSoundsTempPathList, classify, type, classProperty, totalStar);
                        }
                    }
                    chuti();
                }
            }, nextMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void playMySoundsFunction(View v) {
        // Taps within a second of the last accepted one are ignored. Other playback is stopped
        // first so the recording does not overlap it.
        if (!isFastDoubleClick()) {
            try {
                //关闭录音播放
                closeMyAudio();
                //关闭所有声音
                pauseAllSounds();
                // Plays only when the recording file exists on disk. Otherwise it asks the student
                // to record first.
                if (pcmPath != null && new File(pcmPath).exists()) {
                    playPcm(pcmPath);
                } else {
                    toast("请先录音");
                }
            } catch (Exception e) {
                Log.e("tttx", e.getMessage());
                toast("请先录音");
            }
        }
    }

    private List<TextView> dianxuanAnswerTextViewList;//点选题的答案选项

    /**
     * Stores the recorded file name and the best score chosen in next(). A star of 0 queues the
     * question as an error. Returns the delay before the next question: 3000 ms when nothing was
     * recorded so the failure animation can play, otherwise 0.
     */
    public int luyindaan() {
        try {
            questions.getJSONObject(questionIndex).put("answer", wavName);
            questions.getJSONObject(questionIndex).put("star", maxStar);
            if (maxStar == 0) {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            if (!recorded) {
                //没有录音，弹出错误提示
                guliAnimation("oops_basics");
                return 3000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private List<Integer> liaisonSoundsStar;
    private List<String> liaisonSoundsUrl;
    private List<String> liaisonUploadSrc;
    private List<String> liaisonPlaySoundsSrc;
    private ImageView lastImageView;
    private TextView lastTextView;

    /**
     * Grades a multi-sentence recording question. It uploads each non-blank sentence recording,
     * stores the averaged star and resets the option rows.
     */
    public int luyindaanLianDu() {
        try {
            long maxStarLianDu = 0;
            int emptyStar = 0;
            double count = 0;
            if (liaisonSoundsStar != null && liaisonSoundsStar.size() > 0) {
                for (Integer starNum : liaisonSoundsStar) {
                    count = count + starNum;
                    if (starNum == 0) {
                        emptyStar++;
                    }
                }
                // The star is the rounded mean of the per-sentence stars. Example: 3, 2, 2 sum to
                // 7, and 7/3 = 2.33 rounds to 2. 3, 3, 2 give 2.67, which rounds to 3.
                maxStarLianDu = Math.round(count / liaisonSoundsStar.size());
            }
            double starCount = liaisonSoundsStar.size();

            //将录音文件名拼接为答案
            StringBuilder wavNames = new StringBuilder();
            if (liaisonUploadSrc != null && liaisonUploadSrc.size() > 0) {

                for (int i = 0; i < liaisonUploadSrc.size(); i++) {
                    if (liaisonUploadSrc.get(i) != null && !liaisonUploadSrc.get(i).trim().equals("")) {
                        uploadWAVFiles(liaisonUploadSrc.get(i));
                        // The answer has the form position★file name, with entries joined by ☆,
                        // e.g. "1★x☆3★z" when the second source is blank. The position is i + 1,
                        // so skipped entries leave gaps in the numbering.
                        wavNames.append(i + 1).append("★").append(wavName);
                        if (i != liaisonUploadSrc.size() - 1) {
                            wavNames.append("☆");
                        }
                    }
                }
            }
            String answer = wavNames.toString();
            // A blank last source leaves one trailing ☆ after the previous entry. Each kept entry
            // adds at most one ☆, so removing a single character is enough.
            if (answer != null && answer.length() > 0) {
                String subStr = answer.substring(answer.length() - 1, answer.length());
                if (subStr.equals("☆")) {
                    answer = answer.substring(0, answer.length() - 1);
                }
            }
            questions.getJSONObject(questionIndex).put("answer", answer);
            questions.getJSONObject(questionIndex).put("star", maxStarLianDu);
            if (maxStarLianDu == 0) {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            //隐藏选项布局并重置选项背景
            Integer questionId = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");//问题Id类型
            String qtvSourceid = "qtv" + questionId + "scr";
            int offsetId = getResources().getIdentifier(qtvSourceid, "id", "com.tt.education.pad");
            ScrollView parentScrollView = findViewById(offsetId);
            // The four cases run identical code. Only these ids reset their option rows.
            switch (questionId) {
                case 79:
                    for (int i = 0; i < liaisonSoundsUrl.size(); i++) {
                        String sourceid = "rlt_chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        RelativeLayout rlt_chooseno = parentScrollView.findViewById(offsetId);
                        // The first four option rows are removed from the layout. Later rows
                        // become invisible but keep their space. One rlt_chooseno<i> and
                        // chooseno<i> view is looked up per entry of liaisonSoundsUrl.
                        if (i < 4) {
                            rlt_chooseno.setVisibility(View.GONE);
                        } else {
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        sourceid = "chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        TextView chooseno = parentScrollView.findViewById(offsetId);
                        chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                    break;
                case 85:
                    for (int i = 0; i < liaisonSoundsUrl.size(); i++) {
                        String sourceid = "rlt_chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        RelativeLayout rlt_chooseno = parentScrollView.findViewById(offsetId);
                        if (i < 4) {
                            rlt_chooseno.setVisibility(View.GONE);
                        } else {
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        sourceid = "chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        TextView chooseno = parentScrollView.findViewById(offsetId);
                        chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                    break;
                case 89:
                    for (int i = 0; i < liaisonSoundsUrl.size(); i++) {
                        String sourceid = "rlt_chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        RelativeLayout rlt_chooseno = parentScrollView.findViewById(offsetId);
                        if (i < 4) {
                            rlt_chooseno.setVisibility(View.GONE);
                        } else {
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        sourceid = "chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        TextView chooseno = parentScrollView.findViewById(offsetId);
                        chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                    break;
                case 90:
                    for (int i = 0; i < liaisonSoundsUrl.size(); i++) {
                        String sourceid = "rlt_chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        RelativeLayout rlt_chooseno = parentScrollView.findViewById(offsetId);
                        if (i < 4) {
                            rlt_chooseno.setVisibility(View.GONE);
                        } else {
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        sourceid = "chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        TextView chooseno = parentScrollView.findViewById(offsetId);
                        chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                    break;
            }

            // The last selection is hidden and both references are cleared, so the next question
            // starts with nothing selected.
            if (lastImageView != null) {
                lastImageView.setVisibility(View.GONE);
            }

            lastTextView = null;
            lastImageView = null;

            // Any non-empty playback source counts as a recording. With none, the failure
            // animation shows regardless of the stored star.
            boolean hasSound = false;
            for (int i = 0; i < liaisonPlaySoundsSrc.size(); i++) {
                if (!TextUtils.isEmpty(liaisonPlaySoundsSrc.get(i))) {
                    hasSound = true;
                }
            }

            if (!hasSound) {
                guliAnimation("oops_basics");
            } else {
                daXing(questions.getJSONObject(questionIndex).getInt("star"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private List<String> mostTextAnswer;

    public int mostText() {
        try {
            //将选择的选项放入answer
            StringBuilder choice = new StringBuilder();
            if (mostTextAnswer != null && mostTextAnswer.size() > 0) {
                for (int i = 0; i < mostTextAnswer.size(); i++) {
                    choice.append(mostTextAnswer.get(i));
                    if (i != mostTextAnswer.size() - 1) {
                        choice.append("☆");
                    }
                }
            }
            questions.getJSONObject(questionIndex).put("answer", choice.toString());

            //添加判断
            int maxStar = 3;
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            // This is an exact string match against wordAnswer, so order and separators matter.
            // Choices "a", "b" give "a☆b", which does not match "b☆a".
            if (jsonObject.getString("wordAnswer").equals(choice.toString())) {
                questions.getJSONObject(questionIndex).put("star", maxStar);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
                questions.getJSONObject(questionIndex).put("star", (long) 0);
            }

            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }

            //隐藏选项布局并重置选项背景
            Integer questionId = jsonObject.getJSONObject("questionType").getInt("id");//问题Id类型
            String qtvSourceid = "qtv" + questionId + "scr";
            int offsetId = getResources().getIdentifier(qtvSourceid, "id", "com.tt.education.pad");
            ScrollView parentScrollView = findViewById(offsetId);
            switch (questionId) {
                case 99:
                    for (int i = 0; i < mostTextAnswer.size(); i++) {
                        String sourceid = "rlt_chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        RelativeLayout rlt_chooseno = parentScrollView.findViewById(offsetId);
                        if (i < 4) {
                            rlt_chooseno.setVisibility(View.GONE);
                        } else {
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        sourceid = "chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        TextView chooseno = parentScrollView.findViewById(offsetId);
                        chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                    break;
                case 106:
                    for (int i = 0; i < mostTextAnswer.size(); i++) {
                        String sourceid = "rlt_chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        RelativeLayout rlt_chooseno = parentScrollView.findViewById(offsetId);
                        if (i < 4) {
                            rlt_chooseno.setVisibility(View.GONE);
                        } else {
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        sourceid = "chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        TextView chooseno = parentScrollView.findViewById(offsetId);
                        chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }

                    break;
                case 107:
                    for (int i = 0; i < mostTextAnswer.size(); i++) {
                        String sourceid = "rlt_chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        RelativeLayout rlt_chooseno = parentScrollView.findViewById(offsetId);
                        if (i < 4) {
                            rlt_chooseno.setVisibility(View.GONE);
                        } else {
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        sourceid = "chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        TextView chooseno = parentScrollView.findViewById(offsetId);
                        chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }

                    break;
            }

            if (lastImageView != null) {
                lastImageView.setVisibility(View.GONE);
            }

            lastTextView = null;
            lastImageView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Joins the answer tag of each selected view in list order, separated by ☆, and compares the
     * result with wordAnswer. A wrong answer is queued as an error, but no star is written here.
     */
    public void titleImageDianXuan() {
        try {
            selected = "";
            if (dianxuanAnswerTextViewList.size() != 0) {
                for (int i = 0; i < dianxuanAnswerTextViewList.size(); i++) {
                    String answer = (String) dianxuanAnswerTextViewList.get(i).getTag(R.id.basics_266_answertag2);
                    selected += answer;
                    if (i != dianxuanAnswerTextViewList.size() - 1) {
                        selected += "☆";
                    }
                }
            }

            //添加判断
            int maxStar = 3;
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);
            if (jsonObject.getString("wordAnswer").equals(selected)) {
                questions.getJSONObject(questionIndex).put("star", maxStar);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
