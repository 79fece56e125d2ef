/*
 * Mutable holder of six int counters, one per message category, filled either through the
 * six-argument constructor or through the setters; the no-argument constructor leaves every
 * counter at 0.
 */
package com.xy.basics.my.bean;

public class MessageCountBean {

    private int buKeCount;
    private int dianFangCount;
    private int gongKaiKeCount;
    private int jiaZhangHuiCount;
    /**
     * Declared fifth, and the full constructor takes it in this same slot, before
     * wanRenLianKaoCount, so positional calls must keep that order.
     */
    private int jiaoXueXiaoXi;
    private int wanRenLianKaoCount;


    public MessageCountBean() {
    }

    /**
     * Arguments are assigned in field order, so swapping two of them silently stores each count in
     * the other's field.
     */
    public MessageCountBean(int buKeCount, int dianFangCount, int gongKaiKeCount, int jiaZhangHuiCount, int jiaoXueXiaoXi, int wanRenLianKaoCount) {
        this.buKeCount = buKeCount;
        this.dianFangCount = dianFangCount;
        this.gongKaiKeCount = gongKaiKeCount;
        this.jiaZhangHuiCount = jiaZhangHuiCount;
        this.jiaoXueXiaoXi = jiaoXueXiaoXi;
        this.wanRenLianKaoCount = wanRenLianKaoCount;
    }

    public int getBuKeCount() {
        return buKeCount;
    }

    public void setBuKeCount(int buKeCount) {
        this.buKeCount = buKeCount;
    }

    public int getDianFangCount() {
        return dianFangCount;
    }

    public void setDianFangCount(int dianFangCount) {
        this.dianFangCount = dianFangCount;
    }

    public int getGongKaiKeCount() {
        return gongKaiKeCount;
    }

    public void setGongKaiKeCount(int gongKaiKeCount) {
        this.gongKaiKeCount = gongKaiKeCount;
    }

    public int getJiaZhangHuiCount() {
        return jiaZhangHuiCount;
    }

    public void setJiaZhangHuiCount(int jiaZhangHuiCount) {
        this.jiaZhangHuiCount = jiaZhangHuiCount;
    }

    public int getWanRenLianKaoCount() {
        return wanRenLianKaoCount;
    }

    public void setWanRenLianKaoCount(int wanRenLianKaoCount) {
        this.wanRenLianKaoCount = wanRenLianKaoCount;
    }

    public int getJiaoXueXiaoXi() {
        return jiaoXueXiaoXi;
    }

    public void setJiaoXueXiaoXi(int jiaoXueXiaoXi) {
        this.jiaoXueXiaoXi = jiaoXueXiaoXi;
    }
}
