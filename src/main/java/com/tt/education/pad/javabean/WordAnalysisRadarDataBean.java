/*
 * One month of radar-chart data. month names the series, and list gives its values as strings in
 * the order the chart reads its indicators; readers parse each string themselves.
 */
package com.tt.education.pad.javabean;

import java.util.List;

/**
 * The scores of one month on the report radar chart, one per indicator.
 */
public class WordAnalysisRadarDataBean {
    private String month;
    private List<String> list;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<String> getList() {
        return list;
    }
}
