/*
 * Holds one answer-sheet index entry, an id with two Boolean flags, and a nested TaskIndexBean
 * that pairs a list of these entries with the ExamAnswerSheetIndexAdapter that displays them. The
 * flags are boxed Booleans, so they can be null, and unboxing a null result from a getter into a
 * boolean throws NullPointerException.
 */
package com.tt.education.pad.activity.examoriented;

import java.util.List;

public class TaskExamOrientedNextIndexBean {
    private String id;
    private Boolean okTask;
    private Boolean readyTask;

    @Override
    public String toString() {
        // Null flags print as "null", so an unset state can be told apart from false in logs.
        return "TaskExamOrientedNextIndexBean{" +
                "id='" + id + '\'' +
                ", okTask=" + okTask +
                ", readyTask=" + readyTask +
                '}';

    }


    /**
     * Any argument may be null, since the constructor does no checks.
     */
    public TaskExamOrientedNextIndexBean(String id, Boolean okTask, Boolean readyTask) {
        this.id = id;
        this.okTask = okTask;
        this.readyTask = readyTask;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getOkTask() {
        return okTask;
    }

    public void setOkTask(Boolean okTask) {
        this.okTask = okTask;
    }

    public Boolean getReadyTask() {
        return readyTask;
    }

    public void setReadyTask(Boolean readyTask) {
        this.readyTask = readyTask;
    }


    public static class TaskIndexBean {
        private List<TaskExamOrientedNextIndexBean> listTaskExamOrientedNextIndexBean;

        private ExamAnswerSheetIndexAdapter examOrientedTaskIndexAdapter;

        public List<TaskExamOrientedNextIndexBean> getListTaskExamOrientedNextIndexBean() {
            return listTaskExamOrientedNextIndexBean;
        }

        public void setListTaskExamOrientedNextIndexBean(List<TaskExamOrientedNextIndexBean> listTaskExamOrientedNextIndexBean) {
            this.listTaskExamOrientedNextIndexBean = listTaskExamOrientedNextIndexBean;
        }

        public ExamAnswerSheetIndexAdapter getExamAnswerSheetIndexAdapter() {
            return examOrientedTaskIndexAdapter;
        }

        public void setExamAnswerSheetIndexAdapter(ExamAnswerSheetIndexAdapter examOrientedTaskIndexAdapter) {
            this.examOrientedTaskIndexAdapter = examOrientedTaskIndexAdapter;
        }

        /**
         * The list and adapter are stored as passed, so changes made through either reference are
         * seen by the other holder.
         */
        public TaskIndexBean(List<TaskExamOrientedNextIndexBean> listTaskExamOrientedNextIndexBean, ExamAnswerSheetIndexAdapter examOrientedTaskIndexAdapter) {
            this.listTaskExamOrientedNextIndexBean = listTaskExamOrientedNextIndexBean;
            this.examOrientedTaskIndexAdapter = examOrientedTaskIndexAdapter;
        }
    }
}
