/*
 * Holds what a student entered for one question as a plain data holder. It has two fields that say
 * which question it is, a score, and a separate slot for each answer form, such as a selected
 * option, free text, drag lists, nested string lists or a nested map. The nested
 * ExamMyAnswerItemReadBean records one sub-item's response the same way. No field is checked for
 * consistency, and a slot that is not used simply stays null, or 0 for the int. Lists and maps are
 * kept by reference, so a caller that later changes a list it passed in also changes what this
 * bean holds.
 */
package com.tt.education.pad.activity.examoriented;

import java.util.List;
import java.util.Map;

/**
 * 记录某一题的作答内容
 */

public class ExamMyAnswerBean {


    /**
     * Both question numbers are plain strings, so no numeric range or format is enforced here.
     */
    private String bigTopicNumber;//大题题号
    private String smallTopicNumber;//小题题号

    private String myAnswer;//答案

    /**  选择题  **/
    private int itemSelectPosition;//点击的选项


    /**
     * The score is kept as text and is never parsed in this class, so code that adds scores
     * together must convert it itself.
     */
    private String myScore;//得分

    /**  简答题 填空 多项填空 **/
    private String inputText10;//填充内容

    /** 多项填空 基础填空 **/
    private List<ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean;

    /**
     * Concatenates every field in a fixed order, not in declaration order. Null references print
     * as "null", and the nested item list prints each ExamMyAnswerItemReadBean through that
     * class's own toString.
     */
    @Override
    public String toString() {
        return "ExamMyAnswerBean{" +
                "bigTopicNumber='" + bigTopicNumber + '\'' +
                ", smallTopicNumber='" + smallTopicNumber + '\'' +
                ", itemSelectPosition=" + itemSelectPosition +
                ", inputText10='" + inputText10 + '\'' +
                ", listExamMyAnswerItemReadBean=" + listExamMyAnswerItemReadBean +
                ", answerType11='" + answerType11 + '\'' +
                ", myAnswer='" + myAnswer + '\'' +
                ", myScore='" + myScore + '\'' +
                ", listTop04_05=" + listTop04_05 +
                ", listBottom04_05=" + listBottom04_05 +
                ", listInputText06=" + listInputText06 +
                ", listListAnswer09=" + listListAnswer09 +
                ", mapListMapAnswer09=" + mapListMapAnswer09 +
                '}';
    }

    /**  拖拽题  **/
    private List<DragSortQuestionBean> listTop04_05;//上
    /**
     * The top list holds DragSortQuestionBean objects while this list holds strings, and nothing
     * here keeps the two lists the same length or in step.
     */
    private List<String> listBottom04_05;//下

    /**  填充题  **/
    private List<String> listInputText06;

    /**  判断题  **/
    private String answerType11;

    /**  小题  **/
    private List<List<String>> listListAnswer09;

    /**  大题  **/
    private Map<String,List<Map<String,Object>>> mapListMapAnswer09;

    public String getBigTopicNumber() {
        return bigTopicNumber;
    }

    public void setBigTopicNumber(String bigTopicNumber) {
        this.bigTopicNumber = bigTopicNumber;
    }

    public String getSmallTopicNumber() {
        return smallTopicNumber;
    }

    public void setSmallTopicNumber(String smallTopicNumber) {
        this.smallTopicNumber = smallTopicNumber;
    }

    public int getItemSelectPosition() {
        return itemSelectPosition;
    }

    public void setItemSelectPosition(int itemSelectPosition) {
        this.itemSelectPosition = itemSelectPosition;
    }

    public String getInputText10() {
        return inputText10;
    }

    public void setInputText10(String inputText10) {
        this.inputText10 = inputText10;
    }

    public List<ExamMyAnswerItemReadBean> getListExamMyAnswerItemReadBean() {
        return listExamMyAnswerItemReadBean;
    }

    public void setListExamMyAnswerItemReadBean(List<ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean) {
        this.listExamMyAnswerItemReadBean = listExamMyAnswerItemReadBean;
    }

    public String getAnswerType11() {
        return answerType11;
    }

    public void setAnswerType11(String answerType11) {
        this.answerType11 = answerType11;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public String getMyScore() {
        return myScore;
    }

    public void setMyScore(String myScore) {
        this.myScore = myScore;
    }

    public List<DragSortQuestionBean> getListTop04_05() {
        return listTop04_05;
    }

    public void setListTop04_05(List<DragSortQuestionBean> listTop04_05) {
        this.listTop04_05 = listTop04_05;
    }

    public List<String> getListBottom04_05() {
        return listBottom04_05;
    }

    public void setListBottom04_05(List<String> listBottom04_05) {
        this.listBottom04_05 = listBottom04_05;
    }

    public List<String> getListInputText06() {
        return listInputText06;
    }

    public void setListInputText06(List<String> listInputText06) {
        this.listInputText06 = listInputText06;
    }

    public List<List<String>> getListListAnswer09() {
        return listListAnswer09;
    }

    public void setListListAnswer09(List<List<String>> listListAnswer09) {
        this.listListAnswer09 = listListAnswer09;
    }

    /**
     * Returns the stored map itself, so the nested lists and maps are shared with the caller
     * rather than copied.
     */
    public Map<String, List<Map<String, Object>>> getMapListMapAnswer09() {
        return mapListMapAnswer09;
    }

    public void setMapListMapAnswer09(Map<String, List<Map<String, Object>>> mapListMapAnswer09) {
        this.mapListMapAnswer09 = mapListMapAnswer09;
    }

    /**
     * This is the only constructor, so every instance needs all thirteen values. No argument is
     * validated, so null is accepted for any reference slot. The parameter order differs from the
     * field order, with answerType11 placed between the item list and myAnswer. Because several
     * neighbouring parameters are Strings, swapped arguments still compile.
     */
    public ExamMyAnswerBean(String bigTopicNumber, String smallTopicNumber, int itemSelectPosition, String inputText10, List<ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean, String answerType11, String myAnswer, String myScore, List<DragSortQuestionBean> listTop04_05, List<String> listBottom04_05, List<String> listInputText06, List<List<String>> listListAnswer09, Map<String, List<Map<String, Object>>> mapListMapAnswer09) {
        this.bigTopicNumber = bigTopicNumber;
        this.smallTopicNumber = smallTopicNumber;
        this.itemSelectPosition = itemSelectPosition;
        this.inputText10 = inputText10;
        this.listExamMyAnswerItemReadBean = listExamMyAnswerItemReadBean;
        this.answerType11 = answerType11;
        this.myAnswer = myAnswer;
        this.myScore = myScore;
        this.listTop04_05 = listTop04_05;
        this.listBottom04_05 = listBottom04_05;
        this.listInputText06 = listInputText06;
        this.listListAnswer09 = listListAnswer09;
        this.mapListMapAnswer09 = mapListMapAnswer09;
    }

    /**
     * This nested class is static, so it can be created without an outer ExamMyAnswerBean and then
     * added to listExamMyAnswerItemReadBean.
     */
    public static class ExamMyAnswerItemReadBean{

        /**
         * The item's position is stored as a String, while the selected option next to it is an
         * int, so the two are not directly comparable.
         */
        private String itemPosition;
        private int itemSelectPosition;//点击的选项
        private String myAnswer;
        private String myScore;//得分



        /**  填充题  **/
        private List<String> listInputText06;

        /**
         * Prints all five fields, and the outer bean's toString prints its item list through this
         * method.
         */
        @Override
        public String toString() {
            return "ExamMyAnswerItemReadBean{" +
                    "itemPosition='" + itemPosition + '\'' +
                    ", itemSelectPosition=" + itemSelectPosition +
                    ", myAnswer='" + myAnswer + '\'' +
                    ", myScore='" + myScore + '\'' +
                    ", listInputText06=" + listInputText06 +
                    '}';
        }

        public String getItemPosition() {
            return itemPosition;
        }

        public void setItemPosition(String itemPosition) {
            this.itemPosition = itemPosition;
        }

        public int getItemSelectPosition() {
            return itemSelectPosition;
        }

        public void setItemSelectPosition(int itemSelectPosition) {
            this.itemSelectPosition = itemSelectPosition;
        }

        public String getMyAnswer() {
            return myAnswer;
        }

        public void setMyAnswer(String myAnswer) {
            this.myAnswer = myAnswer;
        }

        public String getMyScore() {
            return myScore;
        }

        public void setMyScore(String myScore) {
            this.myScore = myScore;
        }

        public List<String> getListInputText06() {
            return listInputText06;
        }

        public void setListInputText06(List<String> listInputText06) {
            this.listInputText06 = listInputText06;
        }

        /**
         * Sets all five fields as given, without any checks.
         */
        public ExamMyAnswerItemReadBean(String itemPosition, int itemSelectPosition, String myAnswer, String myScore, List<String> listInputText06) {
            this.itemPosition = itemPosition;
            this.itemSelectPosition = itemSelectPosition;
            this.myAnswer = myAnswer;
            this.myScore = myScore;
            this.listInputText06 = listInputText06;
        }
    }

}
