package com.xy.basics.workjichu;
import android.util.Log;
import android.view.View;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;

import org.json.JSONArray;

public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    private int busyworkId;
    private Integer classify;
    private WorkSceneBasicsActivity activity;

    /**
     * Any exception from addRecordError is only printed here, so callers never see a failure.
     */
    void sendRecordError() {
        try {
            addRecordError();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Hides views 1 to 143 by resource name. Ids up to 50 use "question_view_<i>_basics" and the
     * rest use "basics_view_last_<i>". getIdentifier returns 0 for a missing name, findViewById
     * then returns null, and that index is skipped. The activity field must be set first.
     */
    private void viewsHidden() {
        for (int i = 1; i < 144; i++) {
            if (i > 50) {
                int last_basics_id = activity.getResources().getIdentifier("basics_view_last_" + i, "id", activity.getPackageName());
                if (findViewById(last_basics_id) != null) {
                    findViewById(last_basics_id).setVisibility(View.GONE);
                }
            } else {
                int full_basics_id = activity.getResources().getIdentifier("question_view_" + i + "_basics", "id", activity.getPackageName());
                if (findViewById(full_basics_id) != null) {
                    findViewById(full_basics_id).setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * yuyinSocre is the total shared by voice questions, and otherScore the total shared by all
     * other questions. Both are read by every scoring method.
     */
    Float yuyinSocre, otherScore;

    /**
     * Turns star ratings into an integer score. yuyinSocre is split over the voice questions, and
     * otherScore over the others, weighted by the pinyin, danci and jushi arguments. yuyinSocre
     * and otherScore must be set before the call, since unboxing a null Float throws
     * NullPointerException.
     */
    int basic_word(Float pinyin, Float danci, Float jushi) throws Exception {
        Float correct = 0f, score = 0f;
        org.json.JSONObject basics_pinyin = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
        org.json.JSONObject basics_danci = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
        org.json.JSONObject basics_jushi = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
        JSONArray array_pinyin = new JSONArray();
        // getJSONArray throws JSONException when "questions" is missing, and the exception leaves
        // the method through its throws clause.
        JSONArray array_json = basics_pinyin.getJSONArray("questions");
        for (int i = 0; i < array_json.length(); i++) {
            array_pinyin.put(array_json.get(i));
        }
        JSONArray array_danci_json = basics_danci.getJSONArray("questions");
        for (int i = 0; i < array_danci_json.length(); i++) {
            array_pinyin.put(array_danci_json.get(i));
        }
        JSONArray array_jushi_json = basics_jushi.getJSONArray("questions");
        for (int i = 0; i < array_jushi_json.length(); i++) {
            array_pinyin.put(array_jushi_json.get(i));
        }

        // These counts are the divisors used below. Voice and non-voice questions are counted
        // separately for each source array.
        Float question_pinyin = 0f;
        Float question_pinyin_yuyin = 0f;
        for (int i = 0; i < array_json.length(); i++) {
            org.json.JSONObject questionType = array_json.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                question_pinyin_yuyin++;
            } else {
                question_pinyin++;
            }
        }
        Float question_danci = 0f;
        Float question_danci_yuyin = 0f;
        for (int i = 0; i < array_danci_json.length(); i++) {
            org.json.JSONObject questionType = array_danci_json.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                question_danci_yuyin++;
            } else {
                question_danci++;
            }
        }
        Float question_jushi = 0f;
        Float question_jushi_yuyin = 0f;
        for (int i = 0; i < array_jushi_json.length(); i++) {
            org.json.JSONObject questionType = array_jushi_json.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                question_jushi_yuyin++;
            } else {
                question_jushi++;
            }
        }
        // The shares are read from the merged list, but the divisors were counted per source
        // array. A question's own classify field decides which divisor it uses.
        for (int i = 0; i < array_pinyin.length(); i++) {
            org.json.JSONObject json = array_pinyin.getJSONObject(i);
            org.json.JSONObject questionType = json.getJSONObject("questionType");
            Integer classifyType = json.getInt("classify");
            // 语音题
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90 ) {
                // All voice questions share yuyinSocre equally across every group. For example, a
                // yuyinSocre of 30 over 6 voice questions gives 5 each. If there are no voice
                // questions, Float division gives Infinity or NaN instead of throwing.
                correct = yuyinSocre / (question_pinyin_yuyin + question_danci_yuyin + question_jushi_yuyin);
            }
            // 其他类型
            else {
                // classify 3, 4 and 5 pick the pinyin, danci and jushi weights. Each non-voice
                // question gets otherScore times that weight, split over the non-voice count of
                // its group. For example, 60 * 0.5 / 3 = 10.
                if (classifyType == 3) {
                    correct = otherScore * pinyin / (question_pinyin);
                } else if (classifyType == 4) {
                    correct = otherScore * danci / (question_danci);
                } else if (classifyType == 5) {
                    correct = otherScore * jushi / question_jushi;
                }
            }
            // Star weighting: 0 stars adds nothing, 1 adds half the share, 2 adds three quarters
            // and 3 adds the full share. For example, a share of 4.0 with 2 stars adds 3.0. Any
            // other star value matches no case and adds nothing.
            switch (json.getInt("star")) {
                case 0:
                    score += 0;
                    break;
                case 1:
                    score += correct * 0.5f;
                    break;
                case 2:
                    score += correct * 0.75f;
                    break;
                case 3:
                    score += correct;
                    break;
            }
        }
        // Math.round(float) rounds half up, so 12.5 becomes 13. An Infinity total rounds to
        // Integer.MAX_VALUE and a NaN total rounds to 0.
        return Math.round(score);
    }

    /**
     * Same scoring as basic_word, but classify 6, 7 and 8 select the duihua, yuedu and jichu
     * weights.
     */
    int basic_text(Float duihua, Float yuedu, Float jichu) throws Exception {
        Float correct = 0f, score = 0f;
        org.json.JSONObject basics_pinyin = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
        org.json.JSONObject basics_danci = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
        org.json.JSONObject basics_jushi = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
        JSONArray array_pinyin = new JSONArray();
        JSONArray array_json = basics_pinyin.getJSONArray("questions");
        for (int i = 0; i < array_json.length(); i++) {
            array_pinyin.put(array_json.get(i));
        }
        JSONArray array_danci_json = basics_danci.getJSONArray("questions");
        for (int i = 0; i < array_danci_json.length(); i++) {
            array_pinyin.put(array_danci_json.get(i));
        }
        JSONArray array_jushi_json = basics_jushi.getJSONArray("questions");
        for (int i = 0; i < array_jushi_json.length(); i++) {
            array_pinyin.put(array_jushi_json.get(i));
        }

        Float question_pinyin = 0f;
        Float question_pinyin_yuyin = 0f;
        for (int i = 0; i < array_json.length(); i++) {
            org.json.JSONObject questionType = array_json.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                question_pinyin_yuyin++;
            } else {
                question_pinyin++;
            }
        }
        Float question_danci = 0f;
        Float question_danci_yuyin = 0f;
        for (int i = 0; i < array_danci_json.length(); i++) {
            org.json.JSONObject questionType = array_danci_json.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                question_danci_yuyin++;
            } else {
                question_danci++;
            }
        }
        Float question_jushi = 0f;
        Float question_jushi_yuyin = 0f;
        for (int i = 0; i < array_jushi_json.length(); i++) {
            org.json.JSONObject questionType = array_jushi_json.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                question_jushi_yuyin++;
            } else {
                question_jushi++;
            }
        }
        for (int i = 0; i < array_pinyin.length(); i++) {
            org.json.JSONObject json = array_pinyin.getJSONObject(i);
            org.json.JSONObject questionType = json.getJSONObject("questionType");
            Integer classifyType = json.getInt("classify");
            // 语音题
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                correct = yuyinSocre / (question_pinyin_yuyin + question_danci_yuyin + question_jushi_yuyin);
            }
            // 其他类型
            else {
                // classify 6, 7 and 8 reuse the first, second and third group's non-voice counts
                // as divisors.
                if (classifyType == 6) {
                    correct = otherScore * duihua / (question_pinyin);
                } else if (classifyType == 7) {
                    correct = otherScore * yuedu / (question_danci);
                } else if (classifyType == 8) {
                    correct = otherScore * jichu / question_jushi;
                }
            }
            // Logs the running total, the share and the star count for each question at error
            // level under the ScoreDebug tag.
            Log.e("ScoreDebug", "未加之前--------------" + score + "-----------小分数" + correct + "----------星星数" + json.getInt("star"));
            switch (json.getInt("star")) {
                case 0:
                    score += 0;
                    break;
                case 1:
                    score += correct * 0.5f;
                    break;
                case 2:
                    score += correct * 0.75f;
                    break;
                case 3:
                    score += correct;
                    break;
            }
        }
        Log.e("ScoreDebug", "最终--------------" + score);
        return Math.round(score);
    }


    /**
     * Scores a single group without weights. Each voice question gets yuyinSocre divided by the
     * voice count, and every other question gets otherScore divided by the non-voice count. For
     * example, otherScore 40 over 8 questions gives 5 each.
     */
    int basic6_text() throws Exception {
        Float score = 0f;
        Float correct = 0f;
        Float itemScore = 0f;
        org.json.JSONObject basics_pinyin = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
        JSONArray array_pinyin = new JSONArray();
        JSONArray array_json = basics_pinyin.getJSONArray("questions");
        for (int i = 0; i < array_json.length(); i++) {
            array_pinyin.put(array_json.get(i));
        }
        Float question_pinyin = 0f;
        Float question_pinyin_yuyin = 0f;
        for (int i = 0; i < array_json.length(); i++) {
            org.json.JSONObject questionType = array_json.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                question_pinyin_yuyin++;
            } else {
                question_pinyin++;
            }
        }
        for (int i = 0; i < array_pinyin.length(); i++) {
            org.json.JSONObject json = array_pinyin.getJSONObject(i);
            org.json.JSONObject questionType = json.getJSONObject("questionType");
            json.getInt("classify");
            // 语音题
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                correct = yuyinSocre / (question_pinyin_yuyin);
                itemScore = yuyinSocre / (question_pinyin_yuyin);
            }
            // 其他类型
            else {
                itemScore = otherScore / (question_pinyin);
                correct = otherScore / question_pinyin;
            }
            Log.e("ScoreDebug", "未加之前--------------" + score + "-----------小分数" + correct + "----------星星数" + json.getInt("star"));
            // The same star weighting as in the other methods, applied to itemScore.
            switch (json.getInt("star")) {
                case 0:
                    score += 0;
                    break;
                case 1:
                    score += itemScore * 0.5f;
                    break;
                case 2:
                    score += itemScore * 0.75f;
                    break;
                case 3:
                    score += itemScore;
                    break;
            }
        }
        return Math.round(score);
    }

    /**
     * Same scoring scheme with three groups. classify 9, 10 and 11 select the noun, normal and
     * essay weights.
     */
    int mid_phonics(Float noun, Float normal, Float essay) throws Exception {
        Float correct = 0f, score = 0f;
        org.json.JSONObject basics_noun = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
        org.json.JSONObject basics_normal = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
        org.json.JSONObject basics_essay = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
        JSONArray array_pinyin = new JSONArray();
        JSONArray array_json = basics_noun.getJSONArray("questions");
        for (int i = 0; i < array_json.length(); i++) {
            array_pinyin.put(array_json.get(i));
        }
        JSONArray array_danci_json = basics_normal.getJSONArray("questions");
        for (int i = 0; i < array_danci_json.length(); i++) {
            array_pinyin.put(array_danci_json.get(i));
        }
        JSONArray array_jushi_json = basics_essay.getJSONArray("questions");
        for (int i = 0; i < array_jushi_json.length(); i++) {
            array_pinyin.put(array_jushi_json.get(i));
        }

        Float question_pinyin = 0f;
        Float question_pinyin_yuyin = 0f;
        for (int i = 0; i < array_json.length(); i++) {
            org.json.JSONObject questionType = array_json.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                question_pinyin_yuyin++;
            } else {
                question_pinyin++;
            }
        }
        Float question_danci = 0f;
        Float question_danci_yuyin = 0f;
        for (int i = 0; i < array_danci_json.length(); i++) {
            org.json.JSONObject questionType = array_danci_json.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                question_danci_yuyin++;
            } else {
                question_danci++;
            }
        }
        Float question_jushi = 0f;
        Float question_jushi_yuyin = 0f;
        for (int i = 0; i < array_jushi_json.length(); i++) {
            org.json.JSONObject questionType = array_jushi_json.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                question_jushi_yuyin++;
            } else {
                question_jushi++;
            }
        }
        for (int i = 0; i < array_pinyin.length(); i++) {
            org.json.JSONObject json = array_pinyin.getJSONObject(i);
            org.json.JSONObject questionType = json.getJSONObject("questionType");
            Integer classifyType = json.getInt("classify");
            // 语音题
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                correct = yuyinSocre / (question_pinyin_yuyin + question_danci_yuyin + question_jushi_yuyin);
            }
            // 其他类型
            else {
                if (classifyType == 9) {
                    correct = otherScore * noun / (question_pinyin);
                } else if (classifyType == 10) {
                    correct = otherScore * normal / (question_danci);
                } else if (classifyType == 11) {
                    correct = otherScore * essay / question_jushi;
                }
            }
            switch (json.getInt("star")) {
                case 0:
                    score += 0;
                    break;
                case 1:
                    score += correct * 0.5f;
                    break;
                case 2:
                    score += correct * 0.75f;
                    break;
                case 3:
                    score += correct;
                    break;
            }
        }
        return Math.round(score);
    }

    /**
     * Two-group form of the scheme. Voice shares are split over the voice questions of both
     * groups, and classify 12 and 13 select the noun and normal weights.
     */
    int mid_word(Float noun, Float normal) throws Exception {
        Float correct = 0f, score = 0f;
        org.json.JSONObject basics_noun = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
        org.json.JSONObject basics_normal = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
        JSONArray array_pinyin = new JSONArray();
        JSONArray array_json = basics_noun.getJSONArray("questions");
        for (int i = 0; i < array_json.length(); i++) {
            array_pinyin.put(array_json.get(i));
        }
        JSONArray array_danci_json = basics_normal.getJSONArray("questions");
        for (int i = 0; i < array_danci_json.length(); i++) {
            array_pinyin.put(array_danci_json.get(i));
        }

        Float question_pinyin = 0f;
        Float question_pinyin_yuyin = 0f;
        for (int i = 0; i < array_json.length(); i++) {
            org.json.JSONObject questionType = array_json.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                question_pinyin_yuyin++;
            } else {
                question_pinyin++;
            }
        }
        Float question_danci = 0f;
        Float question_danci_yuyin = 0f;
        for (int i = 0; i < array_danci_json.length(); i++) {
            org.json.JSONObject questionType = array_danci_json.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                question_danci_yuyin++;
            } else {
                question_danci++;
            }
        }
        for (int i = 0; i < array_pinyin.length(); i++) {
            org.json.JSONObject json = array_pinyin.getJSONObject(i);
            org.json.JSONObject questionType = json.getJSONObject("questionType");
            Integer classifyType = json.getInt("classify");
            // 语音题
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                // There are only two groups here, so the voice divisor adds just two counts.
                correct = yuyinSocre / (question_pinyin_yuyin + question_danci_yuyin);
            }
            // 其他类型
            else {
                if (classifyType == 12) {
                    correct = otherScore * noun / (question_pinyin);
                } else if (classifyType == 13) {
                    correct = otherScore * normal / (question_danci);
                }
            }
            switch (json.getInt("star")) {
                case 0:
                    score += 0;
                    break;
                case 1:
                    score += correct * 0.5f;
                    break;
                case 2:
                    score += correct * 0.75f;
                    break;
                case 3:
                    score += correct;
                    break;
            }
        }
        return Math.round(score);
    }

}
