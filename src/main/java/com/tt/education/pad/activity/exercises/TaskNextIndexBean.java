/*
 * Tracks per-item progress entries, each a String id with two Boolean flags. Four static holders
 * each pair a list of these entries with an adapter from ExercisesActivity or BaseExercises. Each
 * holder keeps the exact list and adapter references it is given, so the builder's later changes
 * to the list show through getList. setList and the adapter setters replace the reference rather
 * than copying. The holders differ only in which adapter type they accept.
 */
package com.tt.education.pad.activity.exercises;

import java.util.List;

/**
 * okTask and readyTask are Boolean wrappers. A null flag throws NullPointerException when tested
 * directly in a condition.
 */
public class TaskNextIndexBean {
    private String id;//index
    private Boolean okTask;//是否已经做完
    private Boolean readyTask;//选中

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

    /**
     * All three values are required positionally, and the flags may be passed as null.
     */
    public TaskNextIndexBean(String id, Boolean okTask, Boolean readyTask) {
        this.id = id;
        this.okTask = okTask;
        this.readyTask = readyTask;
    }

    /**
     * Static, so it needs no enclosing TaskNextIndexBean. Its adapter must be an
     * ExercisesActivity.baseTask07IndexAdapter.
     */
    public static class Task07Index {

        /**
         * Stores both references as given, so the adapter and this holder see the same list
         * object.
         */
        public Task07Index(List<TaskNextIndexBean> list, ExercisesActivity.baseTask07IndexAdapter baseTask07IndexAdapter) {
            this.list = list;
            this.baseTask07IndexAdapter = baseTask07IndexAdapter;
        }

        private List<TaskNextIndexBean> list;//数据
        private ExercisesActivity.baseTask07IndexAdapter baseTask07IndexAdapter;

        public List<TaskNextIndexBean> getList() {
            return list;
        }

        public void setList(List<TaskNextIndexBean> list) {
            this.list = list;
        }

        public ExercisesActivity.baseTask07IndexAdapter getBaseTask07IndexAdapter() {
            return baseTask07IndexAdapter;
        }

        public void setBaseTask07IndexAdapter(ExercisesActivity.baseTask07IndexAdapter baseTask07IndexAdapter) {
            this.baseTask07IndexAdapter = baseTask07IndexAdapter;
        }
    }


    public static class Task06Index {


        /**
         * Keeps the given list reference and BaseExercises.MyAdapterbaseTask06 together without
         * copying either.
         */
        public Task06Index(List<TaskNextIndexBean> list, BaseExercises.MyAdapterbaseTask06 myAdapterbaseTask06) {
            this.list = list;
            this.myAdapterbaseTask06 = myAdapterbaseTask06;
        }

        private List<TaskNextIndexBean> list;//数据
        private BaseExercises.MyAdapterbaseTask06 myAdapterbaseTask06;

        public List<TaskNextIndexBean> getList() {
            return list;
        }

        public void setList(List<TaskNextIndexBean> list) {
            this.list = list;
        }

        public BaseExercises.MyAdapterbaseTask06 getMyAdapterbaseTask06() {
            return myAdapterbaseTask06;
        }

        public void setMyAdapterbaseTask06(BaseExercises.MyAdapterbaseTask06 myAdapterbaseTask06) {
            this.myAdapterbaseTask06 = myAdapterbaseTask06;
        }

    }


    /**
     * The field myAdapterbaseTask04 holds a BaseExercises.MyAdapterbaseTask09. Here
     * getMyAdapterbaseTask04 therefore returns a MyAdapterbaseTask09, unlike the same-named getter
     * in Task04Index.
     */
    public static class Task09Index {


        public Task09Index(List<TaskNextIndexBean> list, BaseExercises.MyAdapterbaseTask09 myAdapterbaseTask04) {
            this.list = list;
            this.myAdapterbaseTask04 = myAdapterbaseTask04;
        }

        private List<TaskNextIndexBean> list;//数据
        private BaseExercises.MyAdapterbaseTask09 myAdapterbaseTask04;

        public List<TaskNextIndexBean> getList() {
            return list;
        }

        public void setList(List<TaskNextIndexBean> list) {
            this.list = list;
        }

        public BaseExercises.MyAdapterbaseTask09 getMyAdapterbaseTask04() {
            return myAdapterbaseTask04;
        }

        public void setMyAdapterbaseTask04(BaseExercises.MyAdapterbaseTask09 myAdapterbaseTask04) {
            this.myAdapterbaseTask04 = myAdapterbaseTask04;
        }
    }

    public static class Task04Index {

        /**
         * Stores the list and BaseExercises.MyAdapterbaseTask04 references as given, with no null
         * check.
         */
        public Task04Index(List<TaskNextIndexBean> list, BaseExercises.MyAdapterbaseTask04 myAdapterbaseTask04) {
            this.list = list;
            this.myAdapterbaseTask04 = myAdapterbaseTask04;
        }

        private List<TaskNextIndexBean> list;//数据
        private BaseExercises.MyAdapterbaseTask04 myAdapterbaseTask04;

        public List<TaskNextIndexBean> getList() {
            return list;
        }

        public void setList(List<TaskNextIndexBean> list) {
            this.list = list;
        }

        public BaseExercises.MyAdapterbaseTask04 getMyAdapterbaseTask04() {
            return myAdapterbaseTask04;
        }

        public void setMyAdapterbaseTask04(BaseExercises.MyAdapterbaseTask04 myAdapterbaseTask04) {
            this.myAdapterbaseTask04 = myAdapterbaseTask04;
        }
    }
}
