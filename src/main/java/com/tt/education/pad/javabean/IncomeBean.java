/*
 * An immutable chart point fixed by its constructor. value is a boxed Float and may be null, so
 * check it before unboxing.
 */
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

    public Float getValue() {
        return value;
    }
}
