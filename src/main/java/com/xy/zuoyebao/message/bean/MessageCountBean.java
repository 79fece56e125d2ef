package com.xy.zuoyebao.message.bean;

/**各类型消息数量
 *
 */

public class MessageCountBean {
    private int buKeCount;
    private int dianFangCount;
    private int gongKaiKeCount;
    private int jiaZhangHuiCount;
    private int wanRenLianKaoCount;
    private int jiaoXueXiaoXi;
    private int xueQingYueBao;

    /**
     * The no-argument constructor lets fastjson create the bean before it fills the properties
     * from the server's count object.
     */
    public MessageCountBean() {
    }

    /**
     * The argument order differs from the field order: wanRenLianKaoCount comes last, after
     * xueQingYueBao. Callers passing real values must follow this order.
     */
    public MessageCountBean(int buKeCount, int dianFangCount, int gongKaiKeCount, int jiaZhangHuiCount, int jiaoXueXiaoXi, int xueQingYueBao,int wanRenLianKaoCount) {
        this.buKeCount = buKeCount;
        this.dianFangCount = dianFangCount;
        this.gongKaiKeCount = gongKaiKeCount;
        this.jiaZhangHuiCount = jiaZhangHuiCount;
        this.jiaoXueXiaoXi = jiaoXueXiaoXi;
        this.xueQingYueBao = xueQingYueBao;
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

    public int getXueQingYueBao() {
        return xueQingYueBao;
    }

    public void setXueQingYueBao(int xueQingYueBao) {
        this.xueQingYueBao = xueQingYueBao;
    }

    public void setJiaoXueXiaoXi(int jiaoXueXiaoXi) {
        this.jiaoXueXiaoXi = jiaoXueXiaoXi;
    }
}
