/*
 * Gson list type for ExamAnswerJsonBean, used when restoring a testTask cache.
 */
package com.tt.education.pad.activity.examoriented;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AnswerJsonListTokenTestTask extends TypeToken<List<ExamAnswerJsonBean>> {
}
