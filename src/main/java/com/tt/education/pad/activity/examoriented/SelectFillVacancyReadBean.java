/*
 * Holds the data for one row of a reading-style select-and-fill question: five string values and
 * the list of choice items shown in that row's grid.
 */
package com.tt.education.pad.activity.examoriented;

import java.util.List;

public class SelectFillVacancyReadBean {
    /**
     * Stored as given with no checks, so any of them may be null.
     */
    private String indexPos, option, hand, inputText, score;
    private List<SelectFillVacancyBean> listSelectFillVacancyBean;

    /**
     * The choice list is printed through its own toString.
     */
    @Override
    public String toString() {
        return "SelectFillVacancyReadBean{" +
                "indexPos='" + indexPos + '\'' +
                ", option='" + option + '\'' +
                ", hand='" + hand + '\'' +
                ", inputText='" + inputText + '\'' +
                ", score='" + score + '\'' +
                ", listSelectFillVacancyBean=" + listSelectFillVacancyBean +
                '}';
    }

    public String getIndexPos() {
        return indexPos;
    }

    public void setIndexPos(String indexPos) {
        this.indexPos = indexPos;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getHand() {
        return hand;
    }

    public void setHand(String hand) {
        this.hand = hand;
    }

    public String getInputText() {
        return inputText;
    }

    /**
     * The list adapter calls this on each bind to replace the text with the saved answer.
     */
    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<SelectFillVacancyBean> getListSelectFillVacancyBean() {
        return listSelectFillVacancyBean;
    }

    public void setListSelectFillVacancyBean(List<SelectFillVacancyBean> listSelectFillVacancyBean) {
        this.listSelectFillVacancyBean = listSelectFillVacancyBean;
    }

    /**
     * Keeps the list reference itself, so later changes to that list show through this bean.
     */
    public SelectFillVacancyReadBean(String indexPos, String option, String hand, String inputText, String score, List<SelectFillVacancyBean> listSelectFillVacancyBean) {
        this.indexPos = indexPos;
        this.option = option;
        this.hand = hand;
        this.inputText = inputText;
        this.score = score;
        this.listSelectFillVacancyBean = listSelectFillVacancyBean;
    }
}
