/*
 * Carries one entry of the brand list: brand identity and text, counters, a discount, time-window
 * strings, two labels, the highlighted products and the fields that say where a tap should lead.
 * Every member is a plain getter or setter, so any ordering, filtering or countdown logic lives
 * with the callers. The hotPush list nests BrandHotPushBean objects, so a brand and its products
 * travel as one object.
 */
package com.jalnerix.shoppingguide.page.brand.bean;

import com.dtk.lib_base.entity.JumpBean;

import java.util.List;

/**
 * 品牌清单
 */

public class BrandListItemData {

    private String brandId;
    private String brandName;
    private String brandLogo;
    private String brandDes;
    /**
     * fansNum, recentSale and maxQuanJia are ints that default to 0, so an absent count and a real
     * zero look the same, and no count above Integer.MAX_VALUE fits.
     */
    private int fansNum;// 品牌关注数
    private int recentSale;// 近期销量
    private int maxQuanJia;// 品牌爆款最大优惠价
    /**
     * discount is a double while maxQuanJia is an int, so only discount can hold a fractional
     * amount.
     */
    private double discount;
    /**
     * hotPush is null until set, and getHotPush returns the stored list itself, not a copy.
     */
    private List<BrandHotPushBean> hotPush;
    private String longProfit;
    private String selfProfit;
    private String label;
    /**
     * startTime and endTime stay raw strings; this class does not parse them or check that the
     * start comes before the end.
     */
    private String startTime;
    private String endTime;
    private String backgroundImg;// 品牌清单背景图
    /**
     * Both brand label objects start as null and are stored by reference.
     */
    private BrandLabel brandLabelOne;
    private BrandLabel brandLabelTwo;

    /**
     * Four navigation fields exist side by side: jumpType, the two href strings and the JumpBean.
     * Nothing here keeps them consistent, so a caller must choose which one to read.
     */
    private  int jumpType;
    private String mjumpHref;
    private String pcjumpHref;
    private JumpBean jump;

    public BrandLabel getBrandLabelOne() {
        return brandLabelOne;
    }

    public void setBrandLabelOne(BrandLabel brandLabelOne) {
        this.brandLabelOne = brandLabelOne;
    }

    public BrandLabel getBrandLabelTwo() {
        return brandLabelTwo;
    }

    public void setBrandLabelTwo(BrandLabel brandLabelTwo) {
        this.brandLabelTwo = brandLabelTwo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLongProfit() {
        return longProfit;
    }

    public void setLongProfit(String longProfit) {
        this.longProfit = longProfit;
    }

    public String getSelfProfit() {
        return selfProfit;
    }

    public void setSelfProfit(String selfProfit) {
        this.selfProfit = selfProfit;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBrandDes() {
        return brandDes;
    }

    public void setBrandDes(String brandDes) {
        this.brandDes = brandDes;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getRecentSale() {
        return recentSale;
    }

    public void setRecentSale(int recentSale) {
        this.recentSale = recentSale;
    }

    public int getMaxQuanJia() {
        return maxQuanJia;
    }

    public void setMaxQuanJia(int maxQuanJia) {
        this.maxQuanJia = maxQuanJia;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public List<BrandHotPushBean> getHotPush() {
        return hotPush;
    }

    public void setHotPush(List<BrandHotPushBean> hotPush) {
        this.hotPush = hotPush;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getMjumpHref() {
        return mjumpHref;
    }

    public void setMjumpHref(String mjumpHref) {
        this.mjumpHref = mjumpHref;
    }

    public String getPcjumpHref() {
        return pcjumpHref;
    }

    public void setPcjumpHref(String pcjumpHref) {
        this.pcjumpHref = pcjumpHref;
    }

    public JumpBean getJump() {
        return jump;
    }

    public void setJump(JumpBean jump) {
        this.jump = jump;
    }
}
