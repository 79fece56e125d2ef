package com.xy.basics.workjichu;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    /**
     * Section code; the switches below map it to a section index within the current stage.
     */
    private Integer classify;
    /**
     * Stage code. Only 5, 6, 7, 8, 9 and 11 lead to a submission.
     */
    private Integer type;
    private String scheduleName;
    private int busyworkId;
    private Integer classProperty;
    /**
     * Each element must have an integer "star" field for sendRecord.
     */
    private JSONArray questions;
    /**
     * Must be set before sendRecord runs, since it is finished at the end.
     */
    private WorkSceneBasicsActivity activity;
    /**
     * Comma-separated star counts, with the overall star count prefixed before submission.
     */
    String starNum;
    /**
     * 0 for the reading part, otherwise 1..3 for the section within the stage.
     */
    Integer index;
    /**
     * Question counts per section, assigned only on submissions after the first.
     */
    Integer firstCount;
    Integer secondCount;
    Integer thirdCount;

    /**
     * Scores the finished exercise, stores the star and error data, then gathers questions and
     * error questions for the current stage from the stored records. It computes a weighted score
     * and submits it through addRecord. Missing JSON keys throw JSONException out of this method.
     */
    void sendRecord() throws Exception {

        Log.i("先提交音频","开始");


        //活动朗读部分
        Integer fraction = 0;
        // Every question must carry an integer "star" field. getInt throws otherwise.
        for (int i = 0; i < questions.length(); i++) {
            fraction += questions.getJSONObject(i).getInt("star");
        }

        // Each question is worth at most 3 stars.
        Integer busyworkFraction = questions.length()*3;
        Integer score;

        // busyworkFraction is boxed from an int product, so it is never null; the zero test is the
        // empty questions case. That return skips every store, the submission and
        // activity.finish().
        if(busyworkFraction==null || busyworkFraction==0) return;
        // Stars are scaled to a 0..5 score and rounded half up. Example: 4 questions give a
        // maximum of 12; 9 stars earned gives 9/12*5 = 3.75, which rounds to 4.
        score = (int) Math.round(fraction*1.0/busyworkFraction*5);
        // Only positive results are capped at 5. Zero and negative results pass through unchanged.
        if(score > 0){
            if(score > 5) score = 5;
        }


        JSONArray errorQuestions = new JSONArray();
        List<StudentSoundsTempPath> studentSoundsTempPathList = new ArrayList<StudentSoundsTempPath>();

        boolean isCommit = true;
        JSONArray questionsNew = new JSONArray();

        // These writes come before the branches below. The branches read the same store back, so
        // the error record they see already holds this score and fraction.
        dataApp.setStar(busyworkId, classify, score);
        dataApp.setFinished(busyworkId, classify);
        dataApp.setUnfinishedBasicsJSError(busyworkId ,classify, dataApp.getUnfinishedBasicsError(busyworkId,classify), score, fraction);

        // The flag is read once, before the branches persist it as true. addRecord therefore gets
        // the value as it was on entry, and the reading branch overrides it with false.
        boolean isFirstCommit = dataApp.getIsFirstCommit(busyworkId);
        // 韵律阶段
        if(type == 5 || type == 11){
            org.json.JSONObject unfinishedBasicsJSError1 = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
            org.json.JSONObject unfinishedBasicsJSError2 = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
            org.json.JSONObject unfinishedBasicsJSError3 = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
            // getJSONArray throws if a stored record has no "errorQuestions" array.
            JSONArray errorQuestions1 = unfinishedBasicsJSError1.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions1.length(); i++) {
                errorQuestions.put(errorQuestions1.get(i));
            }
            JSONArray errorQuestions2 = unfinishedBasicsJSError2.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions2.length(); i++) {
                errorQuestions.put(errorQuestions2.get(i));
            }
            JSONArray errorQuestions3 = unfinishedBasicsJSError3.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions3.length(); i++) {
                errorQuestions.put(errorQuestions3.get(i));
            }
            // On the first submission every section's questions and audio paths are gathered and
            // the flag is stored as true. Later calls take the switch below instead. firstCount,
            // secondCount and thirdCount are not assigned on this path.
            if (!isFirstCommit){
                dataApp.setIsFirstCommit(busyworkId ,true);
                JSONArray questions1 = unfinishedBasicsJSError1.getJSONArray("questions");
                for (int i = 0; i < questions1.length(); i++) {
                    questionsNew.put(questions1.get(i));
                }
                JSONArray questions2 = unfinishedBasicsJSError2.getJSONArray("questions");
                for (int i = 0; i < questions2.length(); i++) {
                    questionsNew.put(questions2.get(i));
                }
                JSONArray questions3 = unfinishedBasicsJSError3.getJSONArray("questions");
                for (int i = 0; i < questions3.length(); i++) {
                    questionsNew.put(questions3.get(i));
                }
                // getString throws when the key is absent. An empty string is skipped, and any
                // other value must parse as a list of StudentSoundsTempPath.
                String studentSoundsTempPathList1_str = unfinishedBasicsJSError1.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList1_str != null && !studentSoundsTempPathList1_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList1_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
                String studentSoundsTempPathList2_str = unfinishedBasicsJSError2.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList2_str != null && !studentSoundsTempPathList2_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList2_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
                String studentSoundsTempPathList3_str = unfinishedBasicsJSError3.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList3_str != null && !studentSoundsTempPathList3_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList3_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }

            }else {
                // Unboxing a null classify throws here. A classify outside 3..5 leaves index
                // unchanged and adds no questions, so only error questions are sent.
                switch (classify){
                    case 3 : index=1;
                        JSONArray questions = unfinishedBasicsJSError1.getJSONArray("questions");
                        for (int i = 0; i < questions.length(); i++) {
                            questionsNew.put(questions.get(i));
                        }
                        String studentSoundsTempPathList_str1 = unfinishedBasicsJSError1.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList_str1 != null && !studentSoundsTempPathList_str1.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList_str1, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                    case 4 : index=2;
                        JSONArray questions2 = unfinishedBasicsJSError2.getJSONArray("questions");
                        for (int i = 0; i < questions2.length(); i++) {
                            questionsNew.put(questions2.get(i));
                        }
                        String studentSoundsTempPathList_str2 = unfinishedBasicsJSError2.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList_str2 != null && !studentSoundsTempPathList_str2.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList_str2, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                    case 5 : index=3;
                        JSONArray questions3 = unfinishedBasicsJSError3.getJSONArray("questions");
                        for (int i = 0; i < questions3.length(); i++) {
                            questionsNew.put(questions3.get(i));
                        }

                        String studentSoundsTempPathList_str3 = unfinishedBasicsJSError3.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList_str3 != null && !studentSoundsTempPathList_str3.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList_str3, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                }
                // Per-section question counts are refreshed only on later submissions.
                firstCount = unfinishedBasicsJSError1.getJSONArray("questions").length();
                secondCount = unfinishedBasicsJSError2.getJSONArray("questions").length();
                thirdCount = unfinishedBasicsJSError3.getJSONArray("questions").length();
            }
            // The star for the current classify is repeated in all three slots.
            starNum = String.valueOf(dataApp.getStar(busyworkId,classify)+","+dataApp.getStar(busyworkId,classify)+","+dataApp.getStar(busyworkId,classify));

        // 听说读写阶段 阅读
        }else if(type == 6 && scheduleName.indexOf("阅读") != -1){
            // Index 0 marks the reading part, as opposed to sections 1..3.
            index = 0;
            org.json.JSONObject unfinishedBasicsJSError = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
            JSONArray errorQuestions1 = unfinishedBasicsJSError.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions1.length(); i++) {
                errorQuestions.put(errorQuestions1.get(i));
            }

            //阅读先
            if (unfinishedBasicsJSError != null && dataApp.getFinished(busyworkId, 17)){
                JSONArray questions = unfinishedBasicsJSError.getJSONArray("questions");
                for (int i = 0; i < questions.length(); i++) {
                    questionsNew.put(questions.get(i));
                }
                String studentSoundsTempPathList_str = unfinishedBasicsJSError.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList_str != null && !studentSoundsTempPathList_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
                // A reading submission always reports isFirstCommit as false, whatever was stored.
                isFirstCommit = false;
            }else isCommit = false;

            // Only the middle slot carries this section's star. The outer slots are fixed at "0".
            starNum = "0"+","+dataApp.getStar(busyworkId, classify)+","+"0";



            // 听说读写阶段
        }else if(type == 6 && scheduleName.indexOf("阅读") == -1){
            org.json.JSONObject unfinishedBasicsJSError1 = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
            org.json.JSONObject unfinishedBasicsJSError2 = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
            org.json.JSONObject unfinishedBasicsJSError3 = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
            JSONArray errorQuestions1 = unfinishedBasicsJSError1.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions1.length(); i++) {
                errorQuestions.put(errorQuestions1.get(i));
            }
            JSONArray errorQuestions2 = unfinishedBasicsJSError2.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions2.length(); i++) {
                errorQuestions.put(errorQuestions2.get(i));
            }
            JSONArray errorQuestions3 = unfinishedBasicsJSError3.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions3.length(); i++) {
                errorQuestions.put(errorQuestions3.get(i));
            }
            if (!isFirstCommit){
                dataApp.setIsFirstCommit(busyworkId ,true);
                JSONArray questions1 = unfinishedBasicsJSError1.getJSONArray("questions");
                for (int i = 0; i < questions1.length(); i++) {
                    questionsNew.put(questions1.get(i));
                }
                JSONArray questions2 = unfinishedBasicsJSError2.getJSONArray("questions");
                for (int i = 0; i < questions2.length(); i++) {
                    questionsNew.put(questions2.get(i));
                }
                JSONArray questions3 = unfinishedBasicsJSError3.getJSONArray("questions");
                for (int i = 0; i < questions3.length(); i++) {
                    questionsNew.put(questions3.get(i));
                }

                String studentSoundsTempPathList1_str = unfinishedBasicsJSError1.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList1_str != null && !studentSoundsTempPathList1_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList1_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
                String studentSoundsTempPathList2_str = unfinishedBasicsJSError2.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList2_str != null && !studentSoundsTempPathList2_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList2_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
                String studentSoundsTempPathList3_str = unfinishedBasicsJSError3.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList3_str != null && !studentSoundsTempPathList3_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList3_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
            }else {
                // Sections here are classify 6, 7 and 8, matching the three stars read for starNum
                // below.
                switch (classify){
                    case 6 : index=1;
                        JSONArray questions1 = unfinishedBasicsJSError1.getJSONArray("questions");
                        for (int i = 0; i < questions1.length(); i++) {
                            questionsNew.put(questions1.get(i));
                        }
                        String studentSoundsTempPathList1_str = unfinishedBasicsJSError1.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList1_str != null && !studentSoundsTempPathList1_str.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList1_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                    case 7 : index=2;
                        JSONArray questions2 = unfinishedBasicsJSError2.getJSONArray("questions");
                        for (int i = 0; i < questions2.length(); i++) {
                            questionsNew.put(questions2.get(i));
                        }
                        String studentSoundsTempPathList2_str = unfinishedBasicsJSError2.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList2_str != null && !studentSoundsTempPathList2_str.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList2_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                    case 8 : index=3;
                        JSONArray questions3 = unfinishedBasicsJSError3.getJSONArray("questions");
                        for (int i = 0; i < questions3.length(); i++) {
                            questionsNew.put(questions3.get(i));
                        }
                        String studentSoundsTempPathList3_str = unfinishedBasicsJSError3.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList3_str != null && !studentSoundsTempPathList3_str.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList3_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                }
                firstCount = unfinishedBasicsJSError1.getJSONArray("questions").length();
                secondCount = unfinishedBasicsJSError2.getJSONArray("questions").length();
                thirdCount = unfinishedBasicsJSError3.getJSONArray("questions").length();
            }
            // Unlike the prosody branch, stars are read from the fixed classify values 6, 7 and 8
            // rather than the current one.
            starNum = String.valueOf(dataApp.getStar(busyworkId,6)+","+dataApp.getStar(busyworkId,7)+","
                    +dataApp.getStar(busyworkId,8));



            // 形音阶段
        }else if (type == 7) {
            org.json.JSONObject unfinishedBasicsJSError1 = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
            org.json.JSONObject unfinishedBasicsJSError2 = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
            org.json.JSONObject unfinishedBasicsJSError3 = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
            JSONArray errorQuestions1 = unfinishedBasicsJSError1.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions1.length(); i++) {
                errorQuestions.put(errorQuestions1.get(i));
            }
            JSONArray errorQuestions2 = unfinishedBasicsJSError2.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions2.length(); i++) {
                errorQuestions.put(errorQuestions2.get(i));
            }
            JSONArray errorQuestions3 = unfinishedBasicsJSError3.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions3.length(); i++) {
                errorQuestions.put(errorQuestions3.get(i));
            }
            if (!isFirstCommit){
                dataApp.setIsFirstCommit(busyworkId ,true);
                JSONArray questions1 = unfinishedBasicsJSError1.getJSONArray("questions");
                for (int i = 0; i < questions1.length(); i++) {
                    questionsNew.put(questions1.get(i));
                }
                JSONArray questions2 = unfinishedBasicsJSError2.getJSONArray("questions");
                for (int i = 0; i < questions2.length(); i++) {
                    questionsNew.put(questions2.get(i));
                }
                JSONArray questions3 = unfinishedBasicsJSError3.getJSONArray("questions");
                for (int i = 0; i < questions3.length(); i++) {
                    questionsNew.put(questions3.get(i));
                }
                String studentSoundsTempPathList1_str = unfinishedBasicsJSError1.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList1_str != null && !studentSoundsTempPathList1_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList1_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
                String studentSoundsTempPathList2_str = unfinishedBasicsJSError2.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList2_str != null && !studentSoundsTempPathList2_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList2_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
                String studentSoundsTempPathList3_str = unfinishedBasicsJSError3.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList3_str != null && !studentSoundsTempPathList3_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList3_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
            }else {
                // Sections here are classify 9, 10 and 11.
                switch (classify){
                    case 9 : index=1;
                        JSONArray questions1 = unfinishedBasicsJSError1.getJSONArray("questions");
                        for (int i = 0; i < questions1.length(); i++) {
                            questionsNew.put(questions1.get(i));
                        }
                        String studentSoundsTempPathList1_str = unfinishedBasicsJSError1.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList1_str != null && !studentSoundsTempPathList1_str.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList1_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                    case 10 : index=2;
                        JSONArray questions2 = unfinishedBasicsJSError2.getJSONArray("questions");
                        for (int i = 0; i < questions2.length(); i++) {
                            questionsNew.put(questions2.get(i));
                        }
                        String studentSoundsTempPathList2_str = unfinishedBasicsJSError2.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList2_str != null && !studentSoundsTempPathList2_str.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList2_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                    case 11 : index=3;
                        JSONArray questions3 = unfinishedBasicsJSError3.getJSONArray("questions");
                        for (int i = 0; i < questions3.length(); i++) {
                            questionsNew.put(questions3.get(i));
                        }
                        String studentSoundsTempPathList3_str = unfinishedBasicsJSError3.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList3_str != null && !studentSoundsTempPathList3_str.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList3_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                }
                firstCount = unfinishedBasicsJSError1.getJSONArray("questions").length();
                secondCount = unfinishedBasicsJSError2.getJSONArray("questions").length();
                thirdCount = unfinishedBasicsJSError3.getJSONArray("questions").length();
            }
            starNum = String.valueOf(dataApp.getStar(busyworkId,classify)+","+dataApp.getStar(busyworkId,classify)+","+dataApp.getStar(busyworkId,classify));

            // 词汇阶段
        }else if (type == 8) {
            // This stage has two sections only, so thirdCount keeps whatever value it held before.
            org.json.JSONObject unfinishedBasicsJSError1 = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
            org.json.JSONObject unfinishedBasicsJSError2 = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
            JSONArray errorQuestions1 = unfinishedBasicsJSError1.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions1.length(); i++) {
                errorQuestions.put(errorQuestions1.get(i));
            }
            JSONArray errorQuestions2 = unfinishedBasicsJSError2.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions2.length(); i++) {
                errorQuestions.put(errorQuestions2.get(i));
            }
            if (!isFirstCommit){
                dataApp.setIsFirstCommit(busyworkId ,true);
                JSONArray questions1 = unfinishedBasicsJSError1.getJSONArray("questions");
                for (int i = 0; i < questions1.length(); i++) {
                    questionsNew.put(questions1.get(i));
                }
                JSONArray questions2 = unfinishedBasicsJSError2.getJSONArray("questions");
                for (int i = 0; i < questions2.length(); i++) {
                    questionsNew.put(questions2.get(i));
                }
                String studentSoundsTempPathList1_str = unfinishedBasicsJSError1.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList1_str != null && !studentSoundsTempPathList1_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList1_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
                String studentSoundsTempPathList2_str = unfinishedBasicsJSError2.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList2_str != null && !studentSoundsTempPathList2_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList2_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
            }else {
                // Sections here are classify 12 and 13. Any other classify adds no questions.
                switch (classify){
                    case 12 : index=1;
                        JSONArray questions1 = unfinishedBasicsJSError1.getJSONArray("questions");
                        for (int i = 0; i < questions1.length(); i++) {
                            questionsNew.put(questions1.get(i));
                        }
                        String studentSoundsTempPathList1_str = unfinishedBasicsJSError1.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList1_str != null && !studentSoundsTempPathList1_str.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList1_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                    case 13 : index=2;
                        JSONArray questions2 = unfinishedBasicsJSError2.getJSONArray("questions");
                        for (int i = 0; i < questions2.length(); i++) {
                            questionsNew.put(questions2.get(i));
                        }
                        String studentSoundsTempPathList2_str = unfinishedBasicsJSError2.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList2_str != null && !studentSoundsTempPathList2_str.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList2_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                }
                firstCount = unfinishedBasicsJSError1.getJSONArray("questions").length();
                secondCount = unfinishedBasicsJSError2.getJSONArray("questions").length();
            }
            // starNum has two entries here, so after the prefix below it holds three.
            starNum = String.valueOf(dataApp.getStar(busyworkId,12)+","+dataApp.getStar(busyworkId,13));
            //主题
        }else if(type == 9){
            org.json.JSONObject unfinishedBasicsJSError1 = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
            org.json.JSONObject unfinishedBasicsJSError2 = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
            org.json.JSONObject unfinishedBasicsJSError3 = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
            JSONArray errorQuestions1 = unfinishedBasicsJSError1.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions1.length(); i++) {
                errorQuestions.put(errorQuestions1.get(i));
            }
            JSONArray errorQuestions2 = unfinishedBasicsJSError2.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions2.length(); i++) {
                errorQuestions.put(errorQuestions2.get(i));
            }
            JSONArray errorQuestions3 = unfinishedBasicsJSError3.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions3.length(); i++) {
                errorQuestions.put(errorQuestions3.get(i));
            }
            if (!isFirstCommit){
                dataApp.setIsFirstCommit(busyworkId ,true);
                JSONArray questions1 = unfinishedBasicsJSError1.getJSONArray("questions");
                for (int i = 0; i < questions1.length(); i++) {
                    questionsNew.put(questions1.get(i));
                }
                JSONArray questions2 = unfinishedBasicsJSError2.getJSONArray("questions");
                for (int i = 0; i < questions2.length(); i++) {
                    questionsNew.put(questions2.get(i));
                }
                JSONArray questions3 = unfinishedBasicsJSError3.getJSONArray("questions");
                for (int i = 0; i < questions3.length(); i++) {
                    questionsNew.put(questions3.get(i));
                }
                String studentSoundsTempPathList1_str = unfinishedBasicsJSError1.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList1_str != null && !studentSoundsTempPathList1_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList1_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
                String studentSoundsTempPathList2_str = unfinishedBasicsJSError2.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList2_str != null && !studentSoundsTempPathList2_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList2_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
                String studentSoundsTempPathList3_str = unfinishedBasicsJSError3.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList3_str != null && !studentSoundsTempPathList3_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList3_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
            }else {
                // Sections here are classify 14, 15 and 16.
                switch (classify){
                    case 14 : index=1;
                        JSONArray questions1 = unfinishedBasicsJSError1.getJSONArray("questions");
                        for (int i = 0; i < questions1.length(); i++) {
                            questionsNew.put(questions1.get(i));
                        }
                        String studentSoundsTempPathList1_str = unfinishedBasicsJSError1.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList1_str != null && !studentSoundsTempPathList1_str.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList1_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                    case 15 : index=2;
                        JSONArray questions2 = unfinishedBasicsJSError2.getJSONArray("questions");
                        for (int i = 0; i < questions2.length(); i++) {
                            questionsNew.put(questions2.get(i));
                        }
                        String studentSoundsTempPathList2_str = unfinishedBasicsJSError2.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList2_str != null && !studentSoundsTempPathList2_str.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList2_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                    case 16 : index=3;
                        JSONArray questions3 = unfinishedBasicsJSError3.getJSONArray("questions");
                        for (int i = 0; i < questions3.length(); i++) {
                            questionsNew.put(questions3.get(i));
                        }
                        String studentSoundsTempPathList3_str = unfinishedBasicsJSError3.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList3_str != null && !studentSoundsTempPathList3_str.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList3_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                }
                firstCount = unfinishedBasicsJSError1.getJSONArray("questions").length();
                secondCount = unfinishedBasicsJSError2.getJSONArray("questions").length();
                thirdCount = unfinishedBasicsJSError3.getJSONArray("questions").length();
            }
            // Stars are read from the fixed classify values 14, 15 and 16.
            starNum = String.valueOf(dataApp.getStar(busyworkId,14)+","+dataApp.getStar(busyworkId,15)+","+dataApp.getStar(busyworkId,16));
        }else isCommit = false;

        if (isCommit){
            //计算总分


            Integer classPropertyScore;

            //韵律
            if (((classProperty == 5)||(classProperty == 6)||(classProperty == 14)) && (type == 5)){
                // Weights 0.2, 0.35 and 0.45 sum to 1.0, so the weighted score stays on the same
                // scale as its inputs.
                classPropertyScore = basic_word(0.2f, 0.35f, 0.45f);
            }else if (((classProperty == 5)||(classProperty == 6)) && (type == 6)){ //片段
                classPropertyScore = basic_text(0.3f, 0.5f, 0.2f);
            }else if (((classProperty == 8)||(classProperty == 9)) && (type == 5)){
                classPropertyScore = basic_word(0.2f, 0.35f, 0.45f);
            }else if (((classProperty == 8)||(classProperty == 9)) && (type == 6)){ //词汇，主题听说读写
                // （x*3.5/10+y*4.5/10+z*2/10）*10
                classPropertyScore = basic_text(0.35f, 0.45f, 0.2f);
            }else if ((classProperty == 7) && (type == 6)){ //形音
                classPropertyScore = basic_text(0.6f, 0.2f, 0.2f);
            }else if ((classProperty == 10) && (type == 6) && (scheduleName.indexOf("阅读")==-1)){// 听说读写无阅读
                classPropertyScore = basic_text(0.5f, 0.3f, 0.2f);
            }else if ((classProperty == 10) && (type == 6) && (scheduleName.indexOf("阅读")!=-1)){// 听说读写阅读
                // The reading part is scored without weights.
                classPropertyScore = basic6_text();
            }else if (type == 7){ //形音
                //x*4/10+y*3/10+z*3/10
                classPropertyScore = mid_phonics(0.4f, 0.3f, 0.3f);
            }else if (type == 8){ //词汇
                //x*4/10+y*6/10
                classPropertyScore = mid_word(0.4f, 0.6f);
            }else if (type == 9){ //主题
                //x*2/10+y*4/10+z*4/10
                classPropertyScore = mid_main(0.2f, 0.4f, 0.4f);
            }else if ((classProperty == 15) && (type == 11)){
                classPropertyScore = basic_word(0.2f, 0.35f, 0.45f);
            }else classPropertyScore = 0;
            Log.e("Dawn计算分数", "最后得分为："+classPropertyScore);


            Integer starNumber;
            // Bands: below 10 gives 0, 10..29 gives 1, 30..49 gives 2, 50..69 gives 3, 70..89
            // gives 4, and 90 or more gives 5. Example: a score of 65 gives 3 stars.
            if (classPropertyScore>=10 && classPropertyScore<=29)starNumber = 1;
            else if (classPropertyScore>=30 && classPropertyScore<=49)starNumber = 2;
            else if (classPropertyScore>=50 && classPropertyScore<=69)starNumber = 3;
            else if (classPropertyScore>=70 && classPropertyScore<=89)starNumber = 4;
            else if (classPropertyScore>=90)starNumber = 5;
            else starNumber = 0;
            // The overall star count goes first. Example: starNumber 3 with starNum "2,2,2" gives
            // "3,2,2,2".
            starNum = starNumber+","+starNum;

            // The objects in questionsNew are the same instances held in the fetched records, so
            // this copy of "id" into "questionId" changes those records too. getString throws if a
            // question has no "id".
            for (int i = 0; i < questionsNew.length(); i++) {
                org.json.JSONObject questionId = questionsNew.getJSONObject(i);
                questionId.put("questionId",questionId.getString("id")); //将id放到questionId中
            }
            Log.i("先提交音频","1");
            // Arguments are the error count, the weighted score, the gathered questions, the
            // first-commit flag as read on entry, and false.
            addRecord(errorQuestions.length(),classPropertyScore, questionsNew, isFirstCommit, false);
        }
        // This runs whether or not a record was submitted, but not after the early return above or
        // after an exception.
        activity.finish();


    }
}
