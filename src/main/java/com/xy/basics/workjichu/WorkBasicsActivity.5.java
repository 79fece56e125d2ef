package com.xy.basics.workjichu;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    /**
     * Position of the current part within its group. It is set only on the later-upload path (1 to
     * 3) and on the reading path (0).
     */
    Integer index;

    //评分计算
    Integer firstCount, secondCount, thirdCount;
    /**
     * Comma-separated star list built by sendRecord: the overall rating, then one value per part.
     */
    String starNum;

    private int busyworkId;
    private JSONArray questions;
    private Integer classify;
    private WorkBasicsActivity activity;
    private String scheduleName;
    private Integer type;
    /**
     * When false, sendRecord closes the activity without storing or uploading anything.
     */
    private boolean submit;
    private Integer classProperty;

    /**
     * Stores this part's star rating, then scores and uploads the record when the part group
     * allows it, and closes the activity. type and classProperty are unboxed in the comparisons,
     * so a null in either throws. Any JSONException from a missing key propagates and skips the
     * final finish().
     */
    void sendRecord() throws Exception {
        Log.i("先提交音频", "开始");
        // When submit is false, nothing is stored or uploaded and the activity just closes.
        if (!submit) {
            activity.finish();
            return;
        }
        Integer stars = 0;

        //累计星数
        for (int i = 0; i < questions.length(); i++) {
            // Each question must carry an integer "star"; getInt throws if it is missing or not
            // numeric.
            int star = questions.getJSONObject(i).getInt("star");
            stars = stars + star;
        }

        //计算等级星数（5分为满分）
        Integer maxStars = questions.length() * 3;
        // maxStars is an autoboxed int and cannot be null. It is 0 only when questions is empty;
        // the method then returns before storing anything and without closing the activity.
        if (maxStars == null || maxStars == 0) {
            return;
        }
        Integer star = (int) Math.round((stars * 1.0 / maxStars) * 5);
        // Caps the rating at 5. Zero and negative values pass through unchanged.
        star = star > 0 ? (star > 5 ? 5 : star) : star;
        List<StudentSoundsTempPath> studentSoundsTempPathList = new ArrayList<>();

        //更新
        dataApp.setStar(busyworkId, classify, star);
        dataApp.setFinished(busyworkId, classify);
        dataApp.setUnfinishedBasicsJS(busyworkId, classify, dataApp.getUnfinishedBasics(busyworkId, classify), star, stars);

        JSONArray questionsArray = new JSONArray();
        JSONArray errorQuestions = new JSONArray();

        //上传作业
        boolean isEn = false;
        // Read once, before any branch sets the flag. addRecord therefore receives the state from
        // before this call: false on the first full upload, true on later ones.
        boolean isFirstCommit = dataApp.getIsFirstCommit(busyworkId);
        // Each type maps to a fixed group of classify parts. Types 5 and 11 use 3, 4, 5; type 6
        // without the reading marker uses 6, 7, 8; type 6 with it uses 17; type 7 uses 9, 10, 11;
        // type 8 uses 12, 13; type 9 uses 14, 15, 16. Adding a part means extending both the group
        // check and the switch cases.
        if (type == 5 || type == 11) {

            org.json.JSONObject firstAsk = dataApp.getUnfinishedBasicsJS(busyworkId, 3);
            org.json.JSONObject secondAsk = dataApp.getUnfinishedBasicsJS(busyworkId, 4);
            org.json.JSONObject thirdAsk = dataApp.getUnfinishedBasicsJS(busyworkId, 5);
            // All three parts must be stored and finished. Otherwise nothing is gathered and isEn
            // stays false.
            if (firstAsk == null || !dataApp.getFinished(busyworkId, 3) || secondAsk == null || !dataApp.getFinished(busyworkId, 4) || thirdAsk == null || !dataApp.getFinished(busyworkId, 5)) {
                isEn = false;
            } else {
                isEn = true;
                // Error questions are always gathered from every part of the group, on the first
                // upload and on later ones alike.
                JSONArray firstAskErrorQuestions = firstAsk.getJSONArray("errorQuestions");
                for (int j = 0; j < firstAskErrorQuestions.length(); j++) {
                    errorQuestions.put(firstAskErrorQuestions.get(j));
                }
                JSONArray secondAskErrorQuestions = secondAsk.getJSONArray("errorQuestions");
                for (int j = 0; j < secondAskErrorQuestions.length(); j++) {
                    errorQuestions.put(secondAskErrorQuestions.get(j));
                }
                JSONArray thirdAskErrorQuestions = thirdAsk.getJSONArray("errorQuestions");
                for (int j = 0; j < thirdAskErrorQuestions.length(); j++) {
                    errorQuestions.put(thirdAskErrorQuestions.get(j));
                }
                // The first complete upload sends the questions and audio of all parts together.
                // The flag is written here, before gathering, so later calls take the single-part
                // path.
                if (!isFirstCommit) {
                    dataApp.setIsFirstCommit(busyworkId, true);
                    JSONArray firstAskQuestions = firstAsk.getJSONArray("questions");
                    for (int j = 0; j < firstAskQuestions.length(); j++) {
                        questionsArray.put(firstAskQuestions.get(j));
                    }
                    JSONArray secondAskQuestions = secondAsk.getJSONArray("questions");
                    for (int j = 0; j < secondAskQuestions.length(); j++) {
                        questionsArray.put(secondAskQuestions.get(j));
                    }
                    JSONArray thirdAskQuestions = thirdAsk.getJSONArray("questions");
                    for (int j = 0; j < thirdAskQuestions.length(); j++) {
                        questionsArray.put(thirdAskQuestions.get(j));
                    }

                    //存放提交的音频
                    String student = firstAsk.getString("studentSoundsTempPathList");
                    if (student != null && !student.equals("")) {
                        // The anonymous TypeReference subclass keeps the generic element type at
                        // runtime, so fastjson builds StudentSoundsTempPath objects rather than
                        // plain maps.
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                    String student1 = secondAsk.getString("studentSoundsTempPathList");
                    if (student1 != null && !student1.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student1, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                    String student2 = thirdAsk.getString("studentSoundsTempPathList");
                    if (student2 != null && !student2.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student2, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                } else {

                    //只取当前部分的题目
                    switch (classify) {
                        case 3:
                            index = 1;
                            JSONArray firstAskQuestions = firstAsk.getJSONArray("questions");
                            for (int j = 0; j < firstAskQuestions.length(); j++) {
                                questionsArray.put(firstAskQuestions.get(j));
                            }
                            String student = firstAsk.getString("studentSoundsTempPathList");
                            if (student != null && !student.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                        case 4:
                            index = 2;
                            JSONArray secondAskQuestions = secondAsk.getJSONArray("questions");
                            for (int j = 0; j < secondAskQuestions.length(); j++) {
                                questionsArray.put(secondAskQuestions.get(j));
                            }
                            String student1 = secondAsk.getString("studentSoundsTempPathList");
                            if (student1 != null && !student1.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student1, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                        case 5:
                            index = 3;
                            JSONArray thirdAskQuestions = thirdAsk.getJSONArray("questions");
                            for (int j = 0; j < thirdAskQuestions.length(); j++) {
                                questionsArray.put(thirdAskQuestions.get(j));
                            }
                            String student2 = thirdAsk.getString("studentSoundsTempPathList");
                            if (student2 != null && !student2.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student2, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                    }
                    // On every later upload, the question counts of all parts are stored, not just
                    // the count of the current part.
                    firstCount = firstAsk.getJSONArray("questions").length();
                    secondCount = secondAsk.getJSONArray("questions").length();
                    thirdCount = thirdAsk.getJSONArray("questions").length();
                }
            }
            // Per-part stars in group order, for example "3,2,3". The overall rating is prefixed
            // later.
            starNum = String.valueOf(dataApp.getStar(busyworkId, 3) + "," + dataApp.getStar(busyworkId, 4) + "," + dataApp.getStar(busyworkId, 5));
        } else if (type == 6 && scheduleName.indexOf("阅读") == -1) {
            org.json.JSONObject text = dataApp.getUnfinishedBasicsJS(busyworkId, 6);
            org.json.JSONObject phonicsRead = dataApp.getUnfinishedBasicsJS(busyworkId, 7);
            org.json.JSONObject diyTone = dataApp.getUnfinishedBasicsJS(busyworkId, 8);
            if (text == null || !dataApp.getFinished(busyworkId, 6) || phonicsRead == null || !dataApp.getFinished(busyworkId, 7) || diyTone == null || !dataApp.getFinished(busyworkId, 8)) {
                isEn = false;
            } else {
                isEn = true;
                JSONArray firstAskErrorQuestions = text.getJSONArray("errorQuestions");
                for (int j = 0; j < firstAskErrorQuestions.length(); j++) {
                    errorQuestions.put(firstAskErrorQuestions.get(j));
                }
                JSONArray secondAskErrorQuestions = phonicsRead.getJSONArray("errorQuestions");
                for (int j = 0; j < secondAskErrorQuestions.length(); j++) {
                    errorQuestions.put(secondAskErrorQuestions.get(j));
                }
                JSONArray thirdAskErrorQuestions = diyTone.getJSONArray("errorQuestions");
                for (int j = 0; j < thirdAskErrorQuestions.length(); j++) {
                    errorQuestions.put(thirdAskErrorQuestions.get(j));
                }
                if (!isFirstCommit) {
                    dataApp.setIsFirstCommit(busyworkId, true);
                    JSONArray firstAskQuestions = text.getJSONArray("questions");
                    for (int j = 0; j < firstAskQuestions.length(); j++) {
                        questionsArray.put(firstAskQuestions.get(j));
                    }
                    JSONArray secondAskQuestions = phonicsRead.getJSONArray("questions");
                    for (int j = 0; j < secondAskQuestions.length(); j++) {
                        questionsArray.put(secondAskQuestions.get(j));
                    }
                    JSONArray thirdAskQuestions = diyTone.getJSONArray("questions");
                    for (int j = 0; j < thirdAskQuestions.length(); j++) {
                        questionsArray.put(thirdAskQuestions.get(j));
                    }

                    //存放提交的音频
                    String student = text.getString("studentSoundsTempPathList");
                    if (student != null && !student.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                    String student1 = phonicsRead.getString("studentSoundsTempPathList");
                    if (student1 != null && !student1.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student1, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                    String student2 = diyTone.getString("studentSoundsTempPathList");
                    if (student2 != null && !student2.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student2, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                } else {

                    //只取当前部分的题目
                    switch (classify) {
                        case 6:
                            index = 1;
                            JSONArray firstAskQuestions = text.getJSONArray("questions");
                            for (int j = 0; j < firstAskQuestions.length(); j++) {
                                questionsArray.put(firstAskQuestions.get(j));
                            }
                            String student = text.getString("studentSoundsTempPathList");
                            if (student != null && !student.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                        case 7:
                            index = 2;
                            JSONArray secondAskQuestions = phonicsRead.getJSONArray("questions");
                            for (int j = 0; j < secondAskQuestions.length(); j++) {
                                questionsArray.put(secondAskQuestions.get(j));
                            }
                            String student1 = phonicsRead.getString("studentSoundsTempPathList");
                            if (student1 != null && !student1.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student1, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                        case 8:
                            index = 3;
                            JSONArray thirdAskQuestions = diyTone.getJSONArray("questions");
                            for (int j = 0; j < thirdAskQuestions.length(); j++) {
                                questionsArray.put(thirdAskQuestions.get(j));
                            }
                            String student2 = diyTone.getString("studentSoundsTempPathList");
                            if (student2 != null && !student2.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student2, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                    }
                    firstCount = text.getJSONArray("questions").length();
                    secondCount = phonicsRead.getJSONArray("questions").length();
                    thirdCount = diyTone.getJSONArray("questions").length();
                }
            }
            starNum = String.valueOf(dataApp.getStar(busyworkId, 6) + "," + dataApp.getStar(busyworkId, 7) + "," + dataApp.getStar(busyworkId, 8));
        } else if (type == 6 && scheduleName.indexOf("阅读") != -1) {
            //阅读
            index = 0;
            org.json.JSONObject asks = dataApp.getUnfinishedBasicsJS(busyworkId, 17);
            JSONArray askErrorQuestions = asks.getJSONArray("errorQuestions");
            for (int j = 0; j < askErrorQuestions.length(); j++) {
                errorQuestions.put(askErrorQuestions.get(j));
            }
            if (asks == null || !dataApp.getFinished(busyworkId, 17)) {
                isEn = false;
            } else {
                isEn = true;
                JSONArray firstArr = asks.getJSONArray("questions");
                for (int j = 0; j < firstArr.length(); j++) {
                    questionsArray.put(firstArr.get(j));
                }
                String student = asks.getString("studentSoundsTempPathList");
                if (student != null && !student.equals("")) {
                    List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                    });
                    studentSoundsTempPathList.addAll(questionsArray1);
                }
                // Reading has no split between first and later uploads: the whole part is sent
                // each time, and on this path addRecord always receives false.
                isFirstCommit = false;
            }
            // Kept in the three-slot format of the other groups, with the reading stars in the
            // middle slot and zeros on either side.
            starNum = "0" + "," + dataApp.getStar(busyworkId, 17) + "," + "0";
        } else if (type == 7) {
            org.json.JSONObject textRead = dataApp.getUnfinishedBasicsJS(busyworkId, 9);
            org.json.JSONObject terraceConverse = dataApp.getUnfinishedBasicsJS(busyworkId, 10);
            org.json.JSONObject image = dataApp.getUnfinishedBasicsJS(busyworkId, 11);
            if (textRead == null || !dataApp.getFinished(busyworkId, 9) || terraceConverse == null || !dataApp.getFinished(busyworkId, 10) || image == null || !dataApp.getFinished(busyworkId, 11)) {
                isEn = false;
            } else {
                isEn = true;
                JSONArray firstAskErrorQuestions = textRead.getJSONArray("errorQuestions");
                for (int j = 0; j < firstAskErrorQuestions.length(); j++) {
                    errorQuestions.put(firstAskErrorQuestions.get(j));
                }
                JSONArray secondAskErrorQuestions = terraceConverse.getJSONArray("errorQuestions");
                for (int j = 0; j < secondAskErrorQuestions.length(); j++) {
                    errorQuestions.put(secondAskErrorQuestions.get(j));
                }
                JSONArray thirdAskErrorQuestions = image.getJSONArray("errorQuestions");
                for (int j = 0; j < thirdAskErrorQuestions.length(); j++) {
                    errorQuestions.put(thirdAskErrorQuestions.get(j));
                }
                if (!isFirstCommit) {
                    dataApp.setIsFirstCommit(busyworkId, true);
                    JSONArray firstAskQuestions = textRead.getJSONArray("questions");
                    for (int j = 0; j < firstAskQuestions.length(); j++) {
                        questionsArray.put(firstAskQuestions.get(j));
                    }
                    JSONArray secondAskQuestions = terraceConverse.getJSONArray("questions");
                    for (int j = 0; j < secondAskQuestions.length(); j++) {
                        questionsArray.put(secondAskQuestions.get(j));
                    }
                    JSONArray thirdAskQuestions = image.getJSONArray("questions");
                    for (int j = 0; j < thirdAskQuestions.length(); j++) {
                        questionsArray.put(thirdAskQuestions.get(j));
                    }

                    //存放提交的音频
                    String student = textRead.getString("studentSoundsTempPathList");
                    if (student != null && !student.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                    String student1 = terraceConverse.getString("studentSoundsTempPathList");
                    if (student1 != null && !student1.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student1, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                    String student2 = image.getString("studentSoundsTempPathList");
                    if (student2 != null && !student2.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student2, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                } else {

                    //只取当前部分的题目
                    switch (classify) {
                        case 9:
                            index = 1;
                            JSONArray firstAskQuestions = textRead.getJSONArray("questions");
                            for (int j = 0; j < firstAskQuestions.length(); j++) {
                                questionsArray.put(firstAskQuestions.get(j));
                            }
                            String student = textRead.getString("studentSoundsTempPathList");
                            if (student != null && !student.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                        case 10:
                            index = 2;
                            JSONArray secondAskQuestions = terraceConverse.getJSONArray("questions");
                            for (int j = 0; j < secondAskQuestions.length(); j++) {
                                questionsArray.put(secondAskQuestions.get(j));
                            }
                            String student1 = terraceConverse.getString("studentSoundsTempPathList");
                            if (student1 != null && !student1.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student1, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                        case 11:
                            index = 3;
                            JSONArray thirdAskQuestions = image.getJSONArray("questions");
                            for (int j = 0; j < thirdAskQuestions.length(); j++) {
                                questionsArray.put(thirdAskQuestions.get(j));
                            }
                            String student2 = image.getString("studentSoundsTempPathList");
                            if (student2 != null && !student2.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student2, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                    }
                    firstCount = textRead.getJSONArray("questions").length();
                    secondCount = terraceConverse.getJSONArray("questions").length();
                    thirdCount = image.getJSONArray("questions").length();
                }
            }
            starNum = String.valueOf(dataApp.getStar(busyworkId, 9) + "," + dataApp.getStar(busyworkId, 10) + "," + dataApp.getStar(busyworkId, 11));
        } else if (type == 8) {
            org.json.JSONObject textRead = dataApp.getUnfinishedBasicsJS(busyworkId, 12);
            org.json.JSONObject image = dataApp.getUnfinishedBasicsJS(busyworkId, 13);
            // Type 8 has only two parts, so thirdCount is not updated here and starNum below holds
            // two values instead of three.
            if (textRead == null || !dataApp.getFinished(busyworkId, 12) || image == null || !dataApp.getFinished(busyworkId, 13)) {
                isEn = false;
            } else {
                isEn = true;
                JSONArray firstAskErrorQuestions = textRead.getJSONArray("errorQuestions");
                for (int j = 0; j < firstAskErrorQuestions.length(); j++) {
                    errorQuestions.put(firstAskErrorQuestions.get(j));
                }
                JSONArray secondAskErrorQuestions = image.getJSONArray("errorQuestions");
                for (int j = 0; j < secondAskErrorQuestions.length(); j++) {
                    errorQuestions.put(secondAskErrorQuestions.get(j));
                }
                if (!isFirstCommit) {
                    dataApp.setIsFirstCommit(busyworkId, true);
                    JSONArray firstAskQuestions = textRead.getJSONArray("questions");
                    for (int j = 0; j < firstAskQuestions.length(); j++) {
                        questionsArray.put(firstAskQuestions.get(j));
                    }
                    JSONArray secondAskQuestions = image.getJSONArray("questions");
                    for (int j = 0; j < secondAskQuestions.length(); j++) {
                        questionsArray.put(secondAskQuestions.get(j));
                    }

                    //存放提交的音频
                    String student = textRead.getString("studentSoundsTempPathList");
                    if (student != null && !student.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                    String student1 = image.getString("studentSoundsTempPathList");
                    if (student1 != null && !student1.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student1, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                } else {

                    //只取当前部分的题目
                    switch (classify) {
                        case 12:
                            index = 1;
                            JSONArray firstAskQuestions = textRead.getJSONArray("questions");
                            for (int j = 0; j < firstAskQuestions.length(); j++) {
                                questionsArray.put(firstAskQuestions.get(j));
                            }
                            String student = textRead.getString("studentSoundsTempPathList");
                            if (student != null && !student.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                        case 13:
                            index = 2;
                            JSONArray secondAskQuestions = image.getJSONArray("questions");
                            for (int j = 0; j < secondAskQuestions.length(); j++) {
                                questionsArray.put(secondAskQuestions.get(j));
                            }
                            String student1 = image.getString("studentSoundsTempPathList");
                            if (student1 != null && !student1.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student1, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                    }
                    firstCount = textRead.getJSONArray("questions").length();
                    secondCount = image.getJSONArray("questions").length();
                }
            }
            // Two entries only, for example "3,2", which becomes "4,3,2" once the overall rating
            // is prefixed.
            starNum = String.valueOf(dataApp.getStar(busyworkId, 12) + "," + dataApp.getStar(busyworkId, 13));
        } else if (type == 9) {
            org.json.JSONObject col = dataApp.getUnfinishedBasicsJS(busyworkId, 14);
            org.json.JSONObject row = dataApp.getUnfinishedBasicsJS(busyworkId, 15);
            org.json.JSONObject equalSign = dataApp.getUnfinishedBasicsJS(busyworkId, 16);
            if (col == null || !dataApp.getFinished(busyworkId, 14) || row == null || !dataApp.getFinished(busyworkId, 15) || equalSign == null || !dataApp.getFinished(busyworkId, 16)) {
                isEn = false;
            } else {
                isEn = true;
                JSONArray firstAskErrorQuestions = col.getJSONArray("errorQuestions");
                for (int j = 0; j < firstAskErrorQuestions.length(); j++) {
                    errorQuestions.put(firstAskErrorQuestions.get(j));
                }
                JSONArray secondAskErrorQuestions = row.getJSONArray("errorQuestions");
                for (int j = 0; j < secondAskErrorQuestions.length(); j++) {
                    errorQuestions.put(secondAskErrorQuestions.get(j));
                }
                JSONArray thirdAskErrorQuestions = equalSign.getJSONArray("errorQuestions");
                for (int j = 0; j < thirdAskErrorQuestions.length(); j++) {
                    errorQuestions.put(thirdAskErrorQuestions.get(j));
                }
                if (!isFirstCommit) {
                    dataApp.setIsFirstCommit(busyworkId, true);
                    JSONArray firstAskQuestions = col.getJSONArray("questions");
                    for (int j = 0; j < firstAskQuestions.length(); j++) {
                        questionsArray.put(firstAskQuestions.get(j));
                    }
                    JSONArray secondAskQuestions = row.getJSONArray("questions");
                    for (int j = 0; j < secondAskQuestions.length(); j++) {
                        questionsArray.put(secondAskQuestions.get(j));
                    }
                    JSONArray thirdAskQuestions = equalSign.getJSONArray("questions");
                    for (int j = 0; j < thirdAskQuestions.length(); j++) {
                        questionsArray.put(thirdAskQuestions.get(j));
                    }

                    //存放提交的音频
                    String student = col.getString("studentSoundsTempPathList");
                    if (student != null && !student.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                    String student1 = row.getString("studentSoundsTempPathList");
                    if (student1 != null && !student1.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student1, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                    String student2 = equalSign.getString("studentSoundsTempPathList");
                    if (student2 != null && !student2.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student2, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                } else {

                    //只取当前部分的题目
                    switch (classify) {
                        case 14:
                            index = 1;
                            JSONArray firstAskQuestions = col.getJSONArray("questions");
                            for (int j = 0; j < firstAskQuestions.length(); j++) {
                                questionsArray.put(firstAskQuestions.get(j));
                            }
                            String student = col.getString("studentSoundsTempPathList");
                            if (student != null && !student.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                        case 15:
                            index = 2;
                            JSONArray secondAskQuestions = row.getJSONArray("questions");
                            for (int j = 0; j < secondAskQuestions.length(); j++) {
                                questionsArray.put(secondAskQuestions.get(j));
                            }
                            String student1 = row.getString("studentSoundsTempPathList");
                            if (student1 != null && !student1.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student1, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                        case 16:
                            index = 3;
                            JSONArray thirdAskQuestions = equalSign.getJSONArray("questions");
                            for (int j = 0; j < thirdAskQuestions.length(); j++) {
                                questionsArray.put(thirdAskQuestions.get(j));
                            }
                            String student2 = equalSign.getString("studentSoundsTempPathList");
                            if (student2 != null && !student2.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student2, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                    }
                    firstCount = col.getJSONArray("questions").length();
                    secondCount = row.getJSONArray("questions").length();
                    thirdCount = equalSign.getJSONArray("questions").length();
                }
            }
            starNum = String.valueOf(dataApp.getStar(busyworkId, 14) + "," + dataApp.getStar(busyworkId, 15) + "," + dataApp.getStar(busyworkId, 16));
        }
        // Uploads when the whole group is finished, or whenever an earlier upload exists. In the
        // second case, if parts are still unfinished, questionsArray and errorQuestions are empty
        // and only the score and stars are sent.
        if (isEn || isFirstCommit) {
            int score = 0; // 最终分数
            // Branch order matters. Types 7, 8 and 9 score the same for any classProperty, and
            // type 11 scores only with classProperty 15. Any unmatched combination leaves score at
            // 0. Each weight set sums to 1, for example 0.2 + 0.35 + 0.45.
            if ((classProperty == 5 || classProperty == 6 || classProperty == 14) && type == 5) {
                score = basic_word(0.2f, 0.35f, 0.45f);
            } else if ((classProperty == 5 || classProperty == 6) && type == 6) {
                score = basic_text(0.3f, 0.5f, 0.2f);
            } else if ((classProperty == 8 || classProperty == 9) && type == 5) {
                score = basic_word(0.2f, 0.35f, 0.45f);
            } else if ((classProperty == 8 || classProperty == 9) && type == 6) {
                score = basic_text(0.35f, 0.45f, 0.2f);
            } else if (classProperty == 7 && type == 6) {
                score = basic_text(0.6f, 0.2f, 0.2f);
            } else if (classProperty == 10 && type == 6 && scheduleName.indexOf("阅读") == -1) {
                score = basic_text(0.5f, 0.3f, 0.2f);
            } else if (classProperty == 10 && type == 6 && scheduleName.indexOf("阅读") != -1) {
                score = basic6_text();
            } else if (type == 7) {
                score = mid_phonics(0.4f, 0.3f, 0.3f);
            } else if (type == 8) {
                score = mid_word(0.4f, 0.6f);
            } else if (type == 9) {
                score = mid_main(0.2f, 0.4f, 0.4f);
            } else if (classProperty == 15 && type == 11) {
                score = basic_word(0.2f, 0.35f, 0.45f);
            }
            Log.e("Robin计算分数", "最后得分为：" + score);
            // Score bands are: below 10 gives 0 stars, 10–29 gives 1, 30–49 gives 2, 50–69 gives
            // 3, 70–89 gives 4, and 90 or above keeps 5. Every value from 10 to 89 is matched
            // earlier, so the last branch only catches scores under 10, including 0 and negatives.
            int numStars = 5;
            if (score >= 10 && score <= 29) {
                numStars = 1;
            } else if (score >= 30 && score <= 49) {
                numStars = 2;
            } else if (score >= 50 && score <= 69) {
                numStars = 3;
            } else if (score >= 70 && score <= 89) {
                numStars = 4;
            } else if (score < 90) {
                numStars = 0;
            }
            // Overall rating first, then the per-part stars. For example, 72 points on a
            // three-part group gives "4,3,2,3".
            starNum = String.valueOf(numStars) + "," + starNum;
            // Every uploaded question needs an "id", since getString throws if it is absent. That
            // value is copied under "questionId" on each question object.
            for (int i = 0; i < questionsArray.length(); i++) {
                org.json.JSONObject jSonObject = questionsArray.getJSONObject(i);
                jSonObject.put("questionId", jSonObject.getString("id"));
            }
            Log.i("先提交音频", "1");
            // Passes the number of error questions, not the array itself.
            addRecord(errorQuestions.length(), score, questionsArray, isFirstCommit, false);
        }
        // Reached after the rating is stored, whether or not an upload happened.
        activity.finish();
    }

}
