package com.xy.basics.workjichu;

import android.util.Log;
import android.view.View;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.List;

import org.json.JSONArray;

/**
 * Screen for basics homework. It also computes per-part scores from the unfinished question data
 * stored for busyworkId.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements
        GestureViewListener, CircleProgressListener, PcmToWavListener {

	private WorkBasicsActivity activity;

	private int busyworkId;

	private List<Integer> trueAnswerQuestionIdsList;

	/**
	 * 将答对题目的Id用逗号拼接后交给addRecordError
	 */
	void sendRecordError(){
		try{
			String sz="";
			// The last id gets no trailing comma, so ids 3, 7, 9 give "3,7,9". An empty list
			// passes "" to addRecordError.
			for(int i=0;i<trueAnswerQuestionIdsList.size();i++){
				if(i!=trueAnswerQuestionIdsList.size()-1){
					sz=sz+trueAnswerQuestionIdsList.get(i)+",";
				}else{
					sz=sz+trueAnswerQuestionIdsList.get(i);
				}
			}

			addRecordError(sz);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	// 隐藏界面上所有的view
	private void viewsHidden() {
		// Ids 1 to 50 use the name pattern question_view_N_basics, and 51 to 143 use
		// basics_view_last_N. The range and the split point must match the ids defined in the
		// layout.
		for (int i = 1; i < 144; i++) {
			int lastViewID = 0;
			if (i > 50) {
				lastViewID = activity.getResources().getIdentifier("basics_view_last_" + i, "id",
						activity.getPackageName());
				// Names with no matching view are skipped by this null check, so gaps in the
				// numbering are allowed.
				if (findViewById(lastViewID) != null) {
					findViewById(lastViewID).setVisibility(View.GONE);
				}
			} else {
				lastViewID = activity.getResources().getIdentifier("question_view_" + i + "_basics", "id",
						activity.getPackageName());
				if (findViewById(lastViewID) != null) {
					findViewById(lastViewID).setVisibility(View.GONE);
				}
			}
		}
	}

    /**
     * Point pools that the scoring methods share out across questions. They must be assigned
     * before any scoring method runs.
     */
    Float yuyinSocre, otherScore;

	/**
	 * Returns the rounded total for classifies 3, 4 and 5. Each rate scales otherScore for one of
	 * them. yuyinSocre and otherScore must be set first, or unboxing them throws a
	 * NullPointerException. A missing "questions", "questionType", "classify" or "star" key throws
	 * JSONException to the caller.
	 */
	int basic_word(Float basic_word_alphabet_rate,
						  Float basic_word_words_rate, Float basic_word_sentence_rate) throws Exception {
		Float score = 0f;
		Float score_all = 0f;
		// A null result means no data for that classify. Its questions are neither counted nor
		// scored.
		org.json.JSONObject basic_word_alphabet_json = dataApp.getUnfinishedBasicsJS(busyworkId, 3);
		org.json.JSONObject basic_word_words_json = dataApp.getUnfinishedBasicsJS(busyworkId, 4);
		org.json.JSONObject basic_word_sentence_json = dataApp.getUnfinishedBasicsJS(busyworkId, 5);
		JSONArray question = new JSONArray();
		// 语音题总数，以及各小分类中的非语音题数
		Float yuyinQuestion = 0f, alphabetQuestion = 0f, wordsQuestion = 0f, sentenceQuestion = 0f;
		if (basic_word_alphabet_json != null) {
			JSONArray array = basic_word_alphabet_json.getJSONArray("questions");
			for (int i = 0; i < array.length(); i++) {
				question.put(array.get(i));
			};
			for (int i = 0; i < array.length(); i++) {
				org.json.JSONObject questionTypeJS = array.getJSONObject(i).getJSONObject("questionType");
				// A question counts as voice when its answerType is 2, 5 or 6, or its questionType
				// id is 79, 85, 89 or 90. Every other question counts toward its own sub-category.
				// This test is repeated in each counting loop and each scoring loop, so all copies
				// must stay identical or the shares will no longer add up.
				if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
						|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
						|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
						|| questionTypeJS.getInt("id") == 90) {
					yuyinQuestion = yuyinQuestion + 1f;
				} else {
					alphabetQuestion = alphabetQuestion + 1f;
				}
			}
		}
		if (basic_word_words_json != null) {
			JSONArray array_ = basic_word_words_json.getJSONArray("questions");
			for (int i = 0; i < array_.length(); i++) {
				question.put(array_.get(i));
			}
			for (int i = 0; i < array_.length(); i++) {
				org.json.JSONObject questionTypeJS = array_.getJSONObject(i).getJSONObject("questionType");
				if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
						|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
						|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
						|| questionTypeJS.getInt("id") == 90) {
					yuyinQuestion = yuyinQuestion + 1f;
				} else {
					wordsQuestion = wordsQuestion + 1f;
				}
			}
		}
		if (basic_word_sentence_json != null) {
			JSONArray array__ = basic_word_sentence_json.getJSONArray("questions");
			for (int i = 0; i < array__.length(); i++) {
				question.put(array__.get(i));
			}
			for (int i = 0; i < array__.length(); i++) {
				org.json.JSONObject questionTypeJS = array__.getJSONObject(i).getJSONObject("questionType");
				if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
						|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
						|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
						|| questionTypeJS.getInt("id") == 90) {
					yuyinQuestion = yuyinQuestion + 1f;
				} else {
					sentenceQuestion = sentenceQuestion + 1f;
				}
			}
		}
		// Scoring runs only after all three lists are counted, because each share divides by the
		// full count. Scoring inside the first loops would divide by partial counts.
		for (int i = 0; i < question.length(); i++) {
			org.json.JSONObject dantiJS = question.getJSONObject(i);
			org.json.JSONObject questionTypeJS = dantiJS.getJSONObject("questionType");
			int xiaofenleiId = dantiJS.getInt("classify");
			int star = dantiJS.getInt("star");
			if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
					|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
					|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
					|| questionTypeJS.getInt("id") == 90) {
				// Voice questions from all three sub-categories split yuyinSocre equally. For
				// example, 40 points over 4 voice questions gives 10 each. This branch only runs
				// when at least one voice question was counted, so the divisor is never zero here.
				score = yuyinSocre / yuyinQuestion;
			} else {
				if (xiaofenleiId == 3) {
				 	// Non-voice questions split otherScore by the sub-category's rate, then
				 	// equally within it. For example, otherScore 60 with rate 0.5 over 3 alphabet
				 	// questions gives 10 each.
				 	score = (otherScore*basic_word_alphabet_rate)/alphabetQuestion;
				} else if (xiaofenleiId == 4) {
				 	score = (otherScore*basic_word_words_rate)/wordsQuestion;
				} else if (xiaofenleiId == 5) {
					score = (otherScore*basic_word_sentence_rate)/sentenceQuestion;
				}
			}
			// Stars scale each share: 1 star gives half, 2 stars give three quarters, 3 stars give
			// the full share. For example, a share of 10 with 2 stars adds 7.5. Any other star
			// value adds nothing.
			if (star == 1) {
				score_all = Float.valueOf(score_all + score * (float) 0.5);
			} else if (star == 2) {
				score_all = Float.valueOf(score_all + score * (float) 0.75);
			} else if (star == 3) {
				score_all = Float.valueOf(score_all + score);
			}
		}
		// Math.round rounds half up, so 37.5 becomes 38.
		return Math.round(score_all);
	}

	/**
	 * Same scheme as basic_word for classifies 6, 7 and 8: dialogue, script and phonics each get
	 * their own rate. It also logs the running total before each question is added.
	 */
	int basic_text(Float basic_text_dialogue_rate,
						  Float basic_text_script_rate, Float basic_text_phonics_rate) throws Exception {
		Float score = 0f;
		Float score_all = 0f;
		org.json.JSONObject basic_text_dialogue_json = dataApp.getUnfinishedBasicsJS(busyworkId, 6);
		org.json.JSONObject basic_text_script_json = dataApp.getUnfinishedBasicsJS(busyworkId, 7);
		org.json.JSONObject basic_text_phonics_json = dataApp.getUnfinishedBasicsJS(busyworkId, 8);
		JSONArray question = new JSONArray();
		// 语音题总数，以及各小分类中的非语音题数
		Float yuyinQuestion = 0f, dialogueQuestion = 0f, scriptQuestion = 0f, phonicsQuestion = 0f;
		if (basic_text_dialogue_json != null) {
			JSONArray array = basic_text_dialogue_json.getJSONArray("questions");
			for (int i = 0; i < array.length(); i++) {
				question.put(array.get(i));
			};
			for (int i = 0; i < array.length(); i++) {
				org.json.JSONObject questionTypeJS = array.getJSONObject(i).getJSONObject("questionType");
				if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
						|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
						|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
						|| questionTypeJS.getInt("id") == 90) {
					yuyinQuestion = yuyinQuestion + 1f;
				} else {
					dialogueQuestion = dialogueQuestion + 1f;
				}
			}
		}
		if (basic_text_script_json != null) {
			JSONArray array_ = basic_text_script_json.getJSONArray("questions");
			for (int i = 0; i < array_.length(); i++) {
				question.put(array_.get(i));
			}
			for (int i = 0; i < array_.length(); i++) {
				org.json.JSONObject questionTypeJS = array_.getJSONObject(i).getJSONObject("questionType");
				if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
						|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
						|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
						|| questionTypeJS.getInt("id") == 90) {
					yuyinQuestion = yuyinQuestion + 1f;
				} else {
					scriptQuestion = scriptQuestion + 1f;
				}
			}
		}
		if (basic_text_phonics_json != null) {
			JSONArray array__ = basic_text_phonics_json.getJSONArray("questions");
			for (int i = 0; i < array__.length(); i++) {
				question.put(array__.get(i));
			}
			for (int i = 0; i < array__.length(); i++) {
				org.json.JSONObject questionTypeJS = array__.getJSONObject(i).getJSONObject("questionType");
				if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
						|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
						|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
						|| questionTypeJS.getInt("id") == 90) {
					yuyinQuestion = yuyinQuestion + 1f;
				} else {
					phonicsQuestion = phonicsQuestion + 1f;
				}
			}
		}
		for (int i = 0; i < question.length(); i++) {
			org.json.JSONObject dantiJS = question.getJSONObject(i);
			org.json.JSONObject questionTypeJS = dantiJS.getJSONObject("questionType");
			int xiaofenleiId = dantiJS.getInt("classify");
			int star = dantiJS.getInt("star");
			if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
					|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
					|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
					|| questionTypeJS.getInt("id") == 90) {
				score = yuyinSocre / yuyinQuestion;
			} else {
				if (xiaofenleiId == 6) {
				 	score = (otherScore*basic_text_dialogue_rate)/dialogueQuestion;
				} else if (xiaofenleiId == 7) {
				 	score = (otherScore*basic_text_script_rate)/scriptQuestion;
				} else if (xiaofenleiId == 8) {
					score = (otherScore*basic_text_phonics_rate)/phonicsQuestion;
				}
			}
			Log.e("ScoreLog", "未加之前--------------" + score_all + "-----------小分数" + score
					+ "----------星星数" + star);
			if (star == 1) {
				score_all = Float.valueOf(score_all + score * (float) 0.5);
			} else if (star == 2) {
				score_all = Float.valueOf(score_all + score * (float) 0.75);
			} else if (star == 3) {
				score_all = Float.valueOf(score_all + score);
			}
		}
		Log.e("ScoreLog", "最终--------------" + score_all);
		return Math.round(score_all);
	}

	/**
	 * Classify 17 alone. Non-voice questions split otherScore equally with no rate applied. For
	 * example, otherScore 30 over 6 questions gives 5 each.
	 */
	int basic6_text() throws Exception {
		Float score = 0f;
		Float score_all = 0f;
		org.json.JSONObject basic6_text_json = dataApp.getUnfinishedBasicsJS(busyworkId, 17);
		JSONArray question = new JSONArray();
		Float yuyinQuestion = 0f, normalQustion = 0f;
		if (basic6_text_json != null) {
			JSONArray array = basic6_text_json.getJSONArray("questions");
			for (int i = 0; i < array.length(); i++) {
				question.put(array.get(i));
			};
			for (int i = 0; i < array.length(); i++) {
				org.json.JSONObject questionTypeJS = array.getJSONObject(i).getJSONObject("questionType");
				if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
						|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
						|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
						|| questionTypeJS.getInt("id") == 90) {
					yuyinQuestion = yuyinQuestion + 1f;
				} else {
					normalQustion = normalQustion + 1f;
				}
			}
		}
		for (int i = 0; i < question.length(); i++) {
			org.json.JSONObject dantiJS = question.getJSONObject(i);
			org.json.JSONObject questionTypeJS = dantiJS.getJSONObject("questionType");
			int xiaofenleiId = dantiJS.getInt("classify");
			int star = dantiJS.getInt("star");
			if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
					|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
					|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
					|| questionTypeJS.getInt("id") == 90) {
				score = yuyinSocre / yuyinQuestion;
			} else {
				score = otherScore / normalQustion;
			}
			Log.e("ScoreLog", "未加之前--------------" + score_all + "-----------小分数" + score
					+ "----------星星数" + star);
			if (star == 1) {
				score_all = Float.valueOf(score_all + score * (float) 0.5);
			} else if (star == 2) {
				score_all = Float.valueOf(score_all + score * (float) 0.75);
			} else if (star == 3) {
				score_all = Float.valueOf(score_all + score);
			}
		}
		return Math.round(score_all);
	}

	/**
	 * Same scheme as basic_word for classifies 9, 10 and 11: word, sentence and essay each get
	 * their own rate.
	 */
	int mid_phonics(Float mid_phonics_words_rate, Float mid_phonics_sentence_rate,
						   Float mid_phonics_essay_rate) throws Exception {
		Float score = 0f;
		Float score_all = 0f;
		org.json.JSONObject mid_phonics_word_json = dataApp.getUnfinishedBasicsJS(busyworkId, 9);
		org.json.JSONObject mid_phonics_sentence_json = dataApp.getUnfinishedBasicsJS(busyworkId, 10);
		org.json.JSONObject mid_phonics_essay_json = dataApp.getUnfinishedBasicsJS(busyworkId, 11);
		JSONArray question = new JSONArray();
		// 语音题总数，以及各小分类中的非语音题数
		Float yuyinQuestion = 0f, wordQuestion = 0f, sentenceQuestion = 0f, essayQuestion = 0f;
		if (mid_phonics_word_json != null) {
			JSONArray array = mid_phonics_word_json.getJSONArray("questions");
			for (int i = 0; i < array.length(); i++) {
				question.put(array.get(i));
			};
			for (int i = 0; i < array.length(); i++) {
				org.json.JSONObject questionTypeJS = array.getJSONObject(i).getJSONObject("questionType");
				if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
						|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
						|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
						|| questionTypeJS.getInt("id") == 90) {
					yuyinQuestion = yuyinQuestion + 1f;
				} else {
					wordQuestion = wordQuestion + 1f;
				}
			}
		}
		if (mid_phonics_sentence_json != null) {
			JSONArray array_ = mid_phonics_sentence_json.getJSONArray("questions");
			for (int i = 0; i < array_.length(); i++) {
				question.put(array_.get(i));
			}
			for (int i = 0; i < array_.length(); i++) {
				org.json.JSONObject questionTypeJS = array_.getJSONObject(i).getJSONObject("questionType");
				if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
						|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
						|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
						|| questionTypeJS.getInt("id") == 90) {
					yuyinQuestion = yuyinQuestion + 1f;
				} else {
					sentenceQuestion = sentenceQuestion + 1f;
				}
			}
		}
		if (mid_phonics_essay_json != null) {
			JSONArray array__ = mid_phonics_essay_json.getJSONArray("questions");
			for (int i = 0; i < array__.length(); i++) {
				question.put(array__.get(i));
			}
			for (int i = 0; i < array__.length(); i++) {
				org.json.JSONObject questionTypeJS = array__.getJSONObject(i).getJSONObject("questionType");
				if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
						|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
						|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
						|| questionTypeJS.getInt("id") == 90) {
					yuyinQuestion = yuyinQuestion + 1f;
				} else {
					essayQuestion = essayQuestion + 1f;
				}
			}
		}
		for (int i = 0; i < question.length(); i++) {
			org.json.JSONObject dantiJS = question.getJSONObject(i);
			org.json.JSONObject questionTypeJS = dantiJS.getJSONObject("questionType");
			int xiaofenleiId = dantiJS.getInt("classify");
			int star = dantiJS.getInt("star");
			if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
					|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
					|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
					|| questionTypeJS.getInt("id") == 90) {
				score = yuyinSocre / yuyinQuestion;
			} else {
				if (xiaofenleiId == 9) {
				 	score = (otherScore*mid_phonics_words_rate)/wordQuestion;
				} else if (xiaofenleiId == 10) {
				 	score = (otherScore*mid_phonics_sentence_rate)/sentenceQuestion;
				} else if (xiaofenleiId == 11) {
					score = (otherScore*mid_phonics_essay_rate)/essayQuestion;
				}
			}
			if (star == 1) {
				score_all = Float.valueOf(score_all + score * (float) 0.5);
			} else if (star == 2) {
				score_all = Float.valueOf(score_all + score * (float) 0.75);
			} else if (star == 3) {
				score_all = Float.valueOf(score_all + score);
			}
		}
		return Math.round(score_all);
	}

}
