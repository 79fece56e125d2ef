/* Stand-in for the calendar view library (com.haibin.calendarview), which no registry serves: only the members this app calls. Shows one month as rows of day cells, marks the scheme days in their colour and reports a tapped day. */
package com.haibin.calendarview;

public class Calendar {
    private int year, month, day, schemeColor;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public int getSchemeColor() { return schemeColor; }
    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }

    /** The key under which scheme days are looked up: yyyyMMdd. */
    @Override
    public String toString() { return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day; }
}
