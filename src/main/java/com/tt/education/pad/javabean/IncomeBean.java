package com.tt.education.pad.javabean;

/**
 * One point of a report line chart: its month (yyyy-MM) and value.
 */
public class IncomeBean {
    private String tradeDate;
    private Float value;

    public IncomeBean(String tradeDate, Float value) {
        this.tradeDate = tradeDate;
        this.value = value;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public Float getValue() {
        return value;
    }

    public void setValue(Float value) {
        this.value = value;
    }
}
