/*
 * Holds one module of the question-list dialog: its id, the name that
 * ExamOrientedQuestionListDialogAdapter shows as the row title, and the child items laid out in
 * that row's grid. Values are set through the constructor or the setters and returned as stored,
 * and toString prints all three fields.
 */
package com.tt.education.pad.activity.examoriented;

import java.util.List;

public class ExamOrientedQuestionListDialogBean {
    private String moduleId;
    private String moduleName;
    /**
     * Each entry becomes one cell in the four-column grid of the module's row.
     */
    private List<ExamOrientedQuestionListDialogChildBean> listExamOrientedQuestionListDialogChildBean;

    @Override
    public String toString() {
        return "ExamOrientedQuestionListDialogBean{" +
                "moduleId='" + moduleId + '\'' +
                ", moduleName='" + moduleName + '\'' +
                ", listExamOrientedQuestionListDialogChildBean=" + listExamOrientedQuestionListDialogChildBean +
                '}';
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * May be null or empty; the dialog adapter then clears the row's grid instead of building a
     * child adapter.
     */
    public List<ExamOrientedQuestionListDialogChildBean> getListExamOrientedQuestionListDialogChildBean() {
        return listExamOrientedQuestionListDialogChildBean;
    }

    public void setListExamOrientedQuestionListDialogChildBean(List<ExamOrientedQuestionListDialogChildBean> listExamOrientedQuestionListDialogChildBean) {
        this.listExamOrientedQuestionListDialogChildBean = listExamOrientedQuestionListDialogChildBean;
    }

    public ExamOrientedQuestionListDialogBean(String moduleId, String moduleName, List<ExamOrientedQuestionListDialogChildBean> listExamOrientedQuestionListDialogChildBean) {
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.listExamOrientedQuestionListDialogChildBean = listExamOrientedQuestionListDialogChildBean;
    }
}
