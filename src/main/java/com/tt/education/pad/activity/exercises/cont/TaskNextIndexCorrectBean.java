/*
 * Models exercise entries that carry an id, an "ok" flag and a "ready" flag, and groups lists of
 * them with the adapter that displays them. The outer bean passes its constructor values to
 * TaskNextIndexBean and also keeps its own copies, which its getters and setters use. Each nested
 * TaskNNIndex class holds one list of these beans together with the adapter class for one exercise
 * type (04, 06, 07, 09). Callers fetch the list and the adapter from the same holder.
 */
package com.tt.education.pad.activity.exercises.cont;

import com.tt.education.pad.activity.exercises.TaskNextIndexBean;

import java.util.List;

public class TaskNextIndexCorrectBean extends TaskNextIndexBean {
    /**
     * These fields hold their own copies of the constructor values; the setters below change only
     * these copies and never call into the superclass.
     */
    private String id;
    private Boolean okTask;
    private Boolean readyTask ;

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

    public TaskNextIndexCorrectBean(String id, Boolean okTask, Boolean readyTask) {
        // The super call must come first in a Java constructor; the same three values are then
        // stored again in this class's own fields.
        super(id, okTask, readyTask);
        this.id = id;
        this.okTask = okTask;
        this.readyTask = readyTask;
    }

    /**
     * Pairs a list of entries with a BaseCorrectExercises.MyAdapterbaseTask04 so both can be
     * passed around as one object.
     */
    public static class Task04Index{
        private List<TaskNextIndexCorrectBean> list;
        private BaseCorrectExercises.MyAdapterbaseTask04 myAdapterbaseTask04;

        public List<TaskNextIndexCorrectBean> getList() {
            return list;
        }

        public void setList(List<TaskNextIndexCorrectBean> list) {
            this.list = list;
        }

        public BaseCorrectExercises.MyAdapterbaseTask04 getMyAdapterbaseTask04() {
            return myAdapterbaseTask04;
        }

        public void setMyAdapterbaseTask04(BaseCorrectExercises.MyAdapterbaseTask04 myAdapterbaseTask04) {
            this.myAdapterbaseTask04 = myAdapterbaseTask04;
        }

        public Task04Index(List<TaskNextIndexCorrectBean> list, BaseCorrectExercises.MyAdapterbaseTask04 myAdapterbaseTask04) {
            this.list = list;
            this.myAdapterbaseTask04 = myAdapterbaseTask04;
        }
    }

    /**
     * Same pairing as Task04Index, but for the MyAdapterbaseTask09 type.
     */
    public static class Task09Index{
        private List<TaskNextIndexCorrectBean> list;
        /**
         * The field and its accessors keep the "04" name even though the type is
         * MyAdapterbaseTask09, so callers reach this adapter through getMyAdapterbaseTask04().
         */
        private BaseCorrectExercises.MyAdapterbaseTask09 myAdapterbaseTask04;

        public List<TaskNextIndexCorrectBean> getList() {
            return list;
        }

        public void setList(List<TaskNextIndexCorrectBean> list) {
            this.list = list;
        }

        public BaseCorrectExercises.MyAdapterbaseTask09 getMyAdapterbaseTask04() {
            return myAdapterbaseTask04;
        }

        public void setMyAdapterbaseTask04(BaseCorrectExercises.MyAdapterbaseTask09 myAdapterbaseTask04) {
            this.myAdapterbaseTask04 = myAdapterbaseTask04;
        }

        public Task09Index(List<TaskNextIndexCorrectBean> list, BaseCorrectExercises.MyAdapterbaseTask09 myAdapterbaseTask04) {
            this.list = list;
            this.myAdapterbaseTask04 = myAdapterbaseTask04;
        }
    }

    /**
     * Pairs a list of entries with a BaseCorrectExercises.MyAdapterbaseTask06.
     */
    public static class Task06Index{
        private List<TaskNextIndexCorrectBean> list;
        private BaseCorrectExercises.MyAdapterbaseTask06 myAdapterbaseTask06;

        public List<TaskNextIndexCorrectBean> getList() {
            return list;
        }

        public void setList(List<TaskNextIndexCorrectBean> list) {
            this.list = list;
        }

        public BaseCorrectExercises.MyAdapterbaseTask06 getMyAdapterbaseTask06() {
            return myAdapterbaseTask06;
        }

        public void setMyAdapterbaseTask06(BaseCorrectExercises.MyAdapterbaseTask06 myAdapterbaseTask06) {
            this.myAdapterbaseTask06 = myAdapterbaseTask06;
        }

        public Task06Index(List<TaskNextIndexCorrectBean> list, BaseCorrectExercises.MyAdapterbaseTask06 myAdapterbaseTask06) {
            this.list = list;
            this.myAdapterbaseTask06 = myAdapterbaseTask06;
        }
    }

    /**
     * Pairs a list of entries with the baseTask07IndexAdapter nested in ExercisesCorrectActivity
     * rather than in BaseCorrectExercises.
     */
    public static class Task07Index{
        private List<TaskNextIndexCorrectBean> list;
        private ExercisesCorrectActivity.baseTask07IndexAdapter baseTask07IndexAdapter;

        public List<TaskNextIndexCorrectBean> getList() {
            return list;
        }

        public void setList(List<TaskNextIndexCorrectBean> list) {
            this.list = list;
        }

        public ExercisesCorrectActivity.baseTask07IndexAdapter getBaseTask07IndexAdapter() {
            return baseTask07IndexAdapter;
        }

        public void setBaseTask07IndexAdapter(ExercisesCorrectActivity.baseTask07IndexAdapter baseTask07IndexAdapter) {
            this.baseTask07IndexAdapter = baseTask07IndexAdapter;
        }

        public Task07Index(List<TaskNextIndexCorrectBean> list, ExercisesCorrectActivity.baseTask07IndexAdapter baseTask07IndexAdapter) {
            this.list = list;
            this.baseTask07IndexAdapter = baseTask07IndexAdapter;
        }
    }
}
