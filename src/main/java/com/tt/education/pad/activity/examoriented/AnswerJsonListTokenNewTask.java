/*
 * Gives Gson the runtime type List<ExamAnswerJsonBean> for the newTask cache.
 */
package com.tt.education.pad.activity.examoriented;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AnswerJsonListTokenNewTask extends TypeToken<List<ExamAnswerJsonBean>> {
}
