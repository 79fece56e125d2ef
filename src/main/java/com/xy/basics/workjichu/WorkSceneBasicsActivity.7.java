package com.xy.basics.workjichu;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.annex.finalNumber.FinalCoder;
import com.xy.basics.main.ParentJichuActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础场景做作业类
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {
    // 跟OSS相关的
    private OSSClient oss;

    /**
     * These hold one path and one score per take. next() keeps only the best take.
     */
    private String isOneWavPath;
    private String isTwoWavPath;
    private String isThreeWavPath;
    private int isOneScore;
    private int isTwoScore;
    private int isThreeScore;

    private int busyworkId;
    private Integer classify;
    private Integer type;
    private Integer classProperty;

    /**
     * beginTime and endTime are written in this format.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private int recordTimes;
    private String wavName;
    private String _wavPublicFilePath;
    private List<StudentSoundsTempPath> studentSoundsTempPathList;
    private List<Integer> trueAnswerQuestionIdsList;

    /**
     * This is used by next() to close the screen in mode 2.
     */
    private WorkSceneBasicsActivity activity;
    private int maxStar;

    private JSONArray questions;
    private JSONArray errorQuestions;

    private CommonVideoView videoView;
    private ImageButton recordBtn;
    private ImageButton recordWithoutSpeechBtn; // 都不用语音作答
    private ImageButton recordBtnBasicsLianDu; // 连读
    private ImageButton nextBtn;
    private ImageButton playMySoundsBtn;
    private int questionIndex;
    private int workTypeStatus;

    private boolean submit;
    
    /**
     * This is static and shared by every instance of this activity.
     */
    public static boolean isUploadSuccessFlag = true; //true:上传成功，false:上传失败

    /**
     * @return 按星级加权计算出的分数
     */
    int mid_main(Float averageRateToBasics, Float averageRateToConver, Float averageRateToMachining) throws Exception {
        // Splits yuyinSocre over voice questions and otherScore, scaled by the per-classify rate,
        // over the rest. It then weights each entry by its star.
        Float score = 0f;
        JSONObject historyBasicsJSONObject = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
        JSONObject historyAdvancedJSONObject = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
        JSONObject historyConversationJSONObject = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
         // recordInfo is the three question arrays appended in order, and the weighting loop walks
         // it once.
         JSONArray recordInfo = new JSONArray();

        // Each history object must hold a "questions" array, or getJSONArray throws.
        JSONArray historyAdvancedBasicsRecordInfo = historyBasicsJSONObject.getJSONArray("questions");
        for (int i = 0; i < historyAdvancedBasicsRecordInfo.length(); i++){
            recordInfo.put(historyAdvancedBasicsRecordInfo.get(i));
        }

        JSONArray historyConversationRecordInfo = historyAdvancedJSONObject.getJSONArray("questions");
        for (int i = 0; i < historyConversationRecordInfo.length(); i++){
            recordInfo.put(historyConversationRecordInfo.get(i));
        }

        JSONArray historyJichuconversationRecordInfo = historyConversationJSONObject.getJSONArray("questions");
        for (int i = 0; i < historyJichuconversationRecordInfo.length(); i++){
            recordInfo.put(historyJichuconversationRecordInfo.get(i));
        }

        Float conversationVoiceNum  = 0f;
        Float basicsNum = 0f;
        for (int i = 0; i < historyAdvancedBasicsRecordInfo.length(); i++) {
            JSONObject questionType = historyAdvancedBasicsRecordInfo.getJSONObject(i).getJSONObject("questionType");
            // This voice test must match the one in the two loops below and at the weighting loop.
            // Otherwise counts and shares disagree and the voice shares no longer add up to
            // yuyinSocre.
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6
                    || questionType.getInt("id") == 79 || questionType.getInt("id") == 85 || questionType.getInt("id") == 89
                    || questionType.getInt("id") == 90) {
                conversationVoiceNum++;
            }else{
                basicsNum++;
            }
        }
        Float isOperateNum  = 0f;
        Float readingVoiceNum = 0f;
        for (int i = 0; i < historyConversationRecordInfo.length(); i++) {
            JSONObject questionType = historyConversationRecordInfo.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6
                    || questionType.getInt("id") == 79 || questionType.getInt("id") == 85 || questionType.getInt("id") == 89
                    || questionType.getInt("id") == 90) {
                readingVoiceNum++;
            }else{
                isOperateNum++;
            }
        }

        Float noIsOperateNum  = 0f;
        Float noReadingVoiceNum = 0f;
        for (int i = 0; i < historyJichuconversationRecordInfo.length(); i++) {
            JSONObject questionType = historyJichuconversationRecordInfo.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6
                    || questionType.getInt("id") == 79 || questionType.getInt("id") == 85 || questionType.getInt("id") == 89
                    || questionType.getInt("id") == 90) {
                noReadingVoiceNum++;
            }else{
                noIsOperateNum++;
            }
        }

        // This is not reset per item. A non-voice item whose classify is not 14, 15 or 16 keeps
        // the weight of the item before it, or 0 for the first.
        Float conditionWeight = 0f;
        for (int i = 0; i < recordInfo.length(); i++) {
            JSONObject questionTypeTwo = recordInfo.getJSONObject(i);
            JSONObject questionTypeOne = questionTypeTwo.getJSONObject("questionType");
            int classifyOneId = questionTypeTwo.getInt("classify");

            if (questionTypeOne.getInt("answerType") == 2 || questionTypeOne.getInt("answerType") == 5 || questionTypeOne.getInt("answerType") == 6
                    || questionTypeOne.getInt("id") == 79 || questionTypeOne.getInt("id") == 85 || questionTypeOne.getInt("id") == 89
                    || questionTypeOne.getInt("id") == 90){
                // Every voice item gets an equal share of yuyinSocre across the voice counts of
                // all three arrays. For example, 60 spread over 4 + 2 + 0 voice items gives 10
                // each. This branch only runs for a voice item, so the sum here is at least 1.
                conditionWeight = (yuyinSocre/(conversationVoiceNum + readingVoiceNum + noReadingVoiceNum));
            }else{
                if (classifyOneId == 14) {
                    // This is float division. A zero count gives Infinity or NaN rather than an
                    // exception. Math.round turns NaN into 0 and Infinity into Integer.MAX_VALUE.
                    conditionWeight = ((otherScore * averageRateToBasics)/basicsNum);
                }else if (classifyOneId == 15){
                    conditionWeight = ((otherScore * averageRateToConver)/isOperateNum);
                }else if (classifyOneId == 16){
                    conditionWeight = ((otherScore * averageRateToMachining)/noIsOperateNum);
                }
            }
            // Star 1 earns half the weight, 2 earns three quarters and 3 earns all of it. Any
            // other value adds nothing. With weight 10 and stars 3, 2, 1 the total is 10 + 7.5 + 5
            // = 22.5, which rounds to 23. A missing "star" throws JSONException out of the method.
            Integer gradeStatus = recordInfo.getJSONObject(i).getInt("star");
            switch (gradeStatus) {
                case 1:
                    score += conditionWeight * 0.5f;
                    break;
                case 2:
                    score += conditionWeight * 0.75f;
                    break;
                case 3:
                    score += conditionWeight;
                    break;
            }
        }
        //四舍五入
        return  Math.round(score);
    }

    /**
     * Turns each record entry into a RecodinQuest and passes them as JSON in the intent. It then
     * returns RESULT_OK and closes. Every entry needs questionId, beginTime, endTime, star and
     * answer. If one is missing, the catch ends the wait and the activity stays open.
     */
    private void addRecord(int errorNum, int score_basics, JSONArray recordInfoIds, boolean noUploadsFlag, boolean addRecordFlag){
        try {
            nextBtn.setVisibility(View.GONE);
            Log.e("答题完毕", recordInfoIds.toString());
            Log.e("addRecordData: ", "score_basics = " + score_basics + "errorNum = " + errorNum + (noUploadsFlag ? "不是第一次上传" :"是第一次上传"));
            Log.i("答完题准备上传", "答完题了" + recordInfoIds.toString());
            Intent intent = new Intent("SceneChangetOverActivity");
            List<RecodinQuest> recodinQuests = new ArrayList<>();
            Gson gson = new Gson();
            for (int i = 0; i < recordInfoIds.length(); i++) {
                JSONObject json = recordInfoIds.getJSONObject(i);
                String questionId = json.getString("questionId");
                String beginTime = json.getString("beginTime");
                String endTime = json.getString("endTime");
                String star = json.getString("star");
                String answer = json.getString("answer");
                RecodinQuest recodinQuest = new RecodinQuest(questionId, beginTime, endTime, star, answer);
                recodinQuests.add(recodinQuest);
            }
            String json = gson.toJson(recodinQuests);
            Log.i("错题详情", json);
            intent.putExtra("questionJson", json);
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            endWait();
        }
    }

    /**
     * Copies each question's "id" into "questionId", because addRecord reads that key.
     */
    private void addRecordError(){
        try {
            nextBtn.setVisibility(View.GONE);
            for (int i = 0; i < questions.length(); i++) {
                JSONObject json = questions.getJSONObject(i);
                json.put("questionId", json.getString("id"));
            }
            Log.e("答对的题", trueAnswerQuestionIdsList.toString());
            Log.e("错题recordInfoIds", questions.toString());
            addRecord(0, 0, questions, false, false);
        } catch (Exception e) {
            e.printStackTrace();
            endWait();
        }
    }

    public static void i(String TAG,String str)
    {
        // The chunk size shrinks as the tag grows. A 4-character tag gives 1997-character chunks.
        // The tag must be shorter than 2001 characters. At 2001 the loop never shortens str, and
        // beyond that substring throws.
        int segmentSize = 2001 - TAG.length();
        if(str.length() <= segmentSize) {
            //长度小于等于限制直接打印
            Log.i(TAG, str);
        }else {
            while(str.length() > segmentSize ) {
                //循环截取字符串
                String logContent = str.substring(0,segmentSize);
                str = str.substring(segmentSize);
                Log.i(TAG, logContent);
            }
            // This is the remainder after the loop, at most segmentSize long. A string of exactly
            // twice the size ends here with its second half.
            Log.i(TAG, str);
        }
    }

    int successfulUploadCount;
    boolean failureUploadFirstFlag;
    /**
     * This only records the file for a later upload. tijiao does the actual upload.
     */
    private void uploadWAVFiles(String wavPath){
        // A dash-free UUID gives a 32-character key, so each recording gets its own object name.
        String myObjectKey = UUID.randomUUID().toString().replace("-", "");
        // objectKey only holds the latest key. The key for each file travels in its
        // StudentSoundsTempPath.
        objectKey = myObjectKey + ".wav";
        wavName = FinalCoder.RESPONSE_REQUEST_URL + objectKey;
        StudentSoundsTempPath studentSoundsTempPath = new StudentSoundsTempPath(wavPath, objectKey, wavName);
        studentSoundsTempPathList.add(studentSoundsTempPath);
        // While submitting, the entry is also handed to dataApp along with the saved progress.
        if (submit){
            //记录录音文件路径
            dataApp.setStudentSoundsTempPathListData(studentSoundsTempPath);
        }
    }

    String objectKey;
    Float yuyinSocre;
    Float otherScore;
    String wavPath;
    /**
     * Uploads each recording, then hands the records to addRecord exactly once. That happens
     * either when every upload has succeeded or on the first failure. A failure stops the success
     * count from ever reaching the list size.
     */
    public boolean tijiao(int errorNum, final int score_basics, final JSONArray recordInfoIds, boolean noUploadsFlag, final List<StudentSoundsTempPath> studentSoundsTempPathListZiji){
        beginWait();
        nextBtn.setVisibility(View.GONE);
        // These counters are shared by every callback of this batch, so they are reset before any
        // upload starts.
        successfulUploadCount = 0;
        failureUploadFirstFlag = true;
        if (studentSoundsTempPathListZiji != null && studentSoundsTempPathListZiji.size() > 0){
            for (final StudentSoundsTempPath studentSoundsTempPath : studentSoundsTempPathListZiji) {
                PutObjectRequest wavPut = new PutObjectRequest("tttxhomework", studentSoundsTempPath.objectKey, studentSoundsTempPath.wavPath);

                try {
                    oss.putObject(wavPut);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 上传获取进度
                wavPut.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });

                oss.asyncPutObject(wavPut, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Log.e("PutObject", "UploadSuccess");
                        Log.e("ETag", result.getETag());
                        Log.e("RequestId13", result.getRequestId());
                        successfulUploadCount++;
                        // This compares against the list passed in, not studentSoundsTempPathList.
                        if (successfulUploadCount == studentSoundsTempPathListZiji.size()){
                            addRecord(errorNum, score_basics, recordInfoIds, noUploadsFlag, true);
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Log.e("ErrorCode", serviceException.getErrorCode());
                            Log.e("RequestId14", serviceException.getRequestId());
                            Log.e("HostId", serviceException.getHostId());
                            Log.e("RawMessage", serviceException.getRawMessage());
                        }
                        // Only the first failure moves on to addRecord. Later failures just clear
                        // the flag and toast.
                        if (failureUploadFirstFlag){
                            failureUploadFirstFlag = false;
                            addRecord(errorQuestions.length(), score_basics, recordInfoIds, noUploadsFlag, false);
                        }
                            // This is static, so it outlives this activity. Nothing here sets it
                            // back to true.
                            isUploadSuccessFlag = false;
                            toast("上传失败!");
                    }
                });
            }
        }else {
            // With no recordings there is nothing to wait for. errorQuestions must be non-null
            // here.
            addRecord(errorQuestions.length(), score_basics, recordInfoIds, noUploadsFlag, true);
        }
        // This always returns true, including when uploads fail.
        return true;
    }

    public void next(View view) {
        recordBtn.setVisibility(View.GONE);
        recordWithoutSpeechBtn.setVisibility(View.GONE);
        recordBtnBasicsLianDu.setVisibility(View.GONE);
        nextBtn.setVisibility(View.GONE);
        playMySoundsBtn.setVisibility(View.GONE);
        closeMyAudio();
        pauseAllSounds();
        videoView.start("");
        videoView.clear();

        try {
            // When questionIndex has reached the end, this throws and lands in the catch below.
            // The end-of-work branch after it still runs.
            JSONObject questionType = questions.getJSONObject(questionIndex).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6) {
                // Only the best-scoring take is uploaded. Ties go to the later take, because of
                // >=. Scores 2, 3, 3 pick take three. With recordTimes 0 nothing is uploaded and
                // maxStar keeps its old value.
                if (recordTimes == 1) {
                    // A single take is uploaded only when a public file path has been set.
                    if (!"".equals(_wavPublicFilePath)) {
                        uploadWAVFiles(isOneWavPath);
                        maxStar = isOneScore;
                    }
                } else if (recordTimes == 2) {
                    if (isTwoScore >= isOneScore) {
                        maxStar = isTwoScore;
                        uploadWAVFiles(isTwoWavPath);
                    } else {
                        maxStar = isOneScore;
                        uploadWAVFiles(isOneWavPath);
                    }
                }else if (recordTimes == 3) {
                    // This finds the maximum of three takes, preferring later ones on ties. Scores
                    // 3, 1, 3 pick take three, and 3, 1, 2 pick take one.
                    if (isTwoScore >= isOneScore){
                        if (isThreeScore >= isTwoScore){
                            maxStar = isThreeScore;
                            uploadWAVFiles(isThreeWavPath);
                        }else{
                            maxStar = isTwoScore;
                            uploadWAVFiles(isTwoWavPath);
                        }
                    } else if (isThreeScore >= isOneScore){
                        maxStar = isThreeScore;
                        uploadWAVFiles(isThreeWavPath);
                    } else {
                        maxStar = isOneScore;
                        uploadWAVFiles(isOneWavPath);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Mode 1 submits the work, mode 2 only closes, and mode 3 submits an error review.
        if (questionIndex >= questions.length()) {
            try {
                if (workTypeStatus == 1) {
                    Log.i("提交作业", "提交作业");
                    sendRecord();
                }
                else if (workTypeStatus == 2) {
                    activity.finish();
                }
                else if (workTypeStatus == 3){
                    sendRecordError();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // This is the default pause before the next question. Only the recording handlers
            // return their own delay.
            int nextSceneTime = 3000;
            try {
                // endTime is stamped before the question is graded. addRecord later reads it with
                // getString, so every question needs it.
                questions.getJSONObject(questionIndex).put("endTime", format.format(new Date()));
                int questionTypeId = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
                // 按题型 id 结算本题，部分题型返回进入下一题前的等待时间
                switch (questionTypeId) {
                    case 1:
                    case 3:
                        nextSceneTime = luyindaan();
                        break;
                    case 2:
                        wudan();
                        break;
                    case 4:
                        nextSceneTime = luyindaan();
                        break;
                    case 6:
                        xuanxiang();
                        break;
                    case 5:
                        xuanxiang();
                        break;
                    case 7:
                        lianxian();
                        break;
                    case 8:
                        nextSceneTime = luyindaan();
                        break;
                    case 9:
                        xuanyanse();
                        break;
                    case 10:
                        wudananyaoluyin();
                        break;
                    case 20:
                    case 22:
                    case 28:
                    case 32:
                    case 46:
                    case 49:
                    case 50:
                        nextSceneTime = luyindaan();
                        break;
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
                        xuanxiang();
                        break;
                    case 24:
                    case 31:
                    case 38:
                    case 40:
                    case 43:
                        paixu();
                        break;
                    case 25:
                    case 33:
                    case 34:
                        pinxie();
                        break;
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
                        nextSceneTime = luyinJiaXuanxiang();
                        break;
                    case 47:
                        banmiaohong();
                        break;
                    case 51:
                    case 55:
                        dianxuanmoretime();
                        break;
                    case 57:
                        xuanxiang();
                        break;
                    case 58:
                    case 64:
                    case 75:
                        nextSceneTime = luyindaan();
                        break;
                    case 59:
                        titleImageDianXuan();
                        break;
                    case 60:
                        xuanxiang();
                        break;
                    case 61:
                    case 62:
                        dianxuanmoretime();
                        break;
                    case 63:
                        xuanxiang();
                        break;
                    case 65:
                        dianxuanmoretime();
                        break;
                    case 66:
                    case 72:
                        dianxuanmoretime();
                        break;
                    case 67:
                    case 68:
                    case 70:
                    case 73:
                    case 74:
                    case 76:
                        xuanxiang();
                        break;
                    case 77:
                        lianxianfan();
                        break;
                    case 69:
                        pinxiestar();
                        break;
                    case 71:
                        paixuxinban();
                        break;
                    case 79:
                    case 85:
                    case 89:
                    case 90:
                        luyindaanLianDu();
                        break;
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
                        dianxuanmoretime();
                        break;
                    case 86:
                    case 87:
                    case 88:
                    case 91:
                    case 92:
                    case 93:
                    case 94:
                    case 95:
                    case 96:
                        nextSceneTime = luyindaan();
                        break;
                    case 99:
                    case 106:
                    case 107:
                        mostText();
                        break;
                    case 108:
                    case 109:
                        lianxianfan();
                        break;
                    case 112:
                    case 113:
                    case 114:
                        paixuxinban();
                        break;
                    case 118:
                    case 121:
                        pinxiestar();
                        break;
                    case 130:
                    case 135:
                        pinxie();
                        break;
                    case 143:
                        dianxuanmoretime();
                        break;
                }
                // In mode 3 a question counts as answered correctly when "star" is present and
                // non-zero.
                if (workTypeStatus == 3){
                    if (!questions.getJSONObject(questionIndex).isNull("star") && questions.getJSONObject(questionIndex).getInt("star") != 0 ) {
                        trueAnswerQuestionIdsList.add(questions.getJSONObject(questionIndex).getInt("id"));
                    }
                }
                // The delay lets the grading feedback show before the next question. Handler()
                // binds to the looper of the calling thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This guard keeps questionIndex from passing questions.length(). That
                        // length is the signal for the end-of-work branch.
                        if (questionIndex < questions.length()){
                            questionIndex++;
                        }
                        // Progress is saved before chuti, so a resumed session starts at the new
                        // questionIndex. A missing star counts as 0 in the summed score.
                        if (workTypeStatus == 1 && submit) {
                            Integer score = 0;
                            for (int i = 0; i < questions.length(); i++) {
                                int star = 0;
                                try {
                                    star = questions.getJSONObject(i).getInt("star");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                score += star;
                            }
                            dataApp.setUnfinishedBasicsError(busyworkId, questions, questionIndex, errorQuestions, studentSoundsTempPathList, classify, type, classProperty, score);
                        }
                        chuti();
                    }
                }, nextSceneTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
