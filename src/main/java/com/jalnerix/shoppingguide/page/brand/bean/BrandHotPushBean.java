/*
 * Describes one recommended product under a brand: identifiers, an image, three double prices, int
 * flags, texts and label objects, each with a plain getter and setter. No method computes
 * anything; values are stored and returned as given. The nested NormalLabel class carries a single
 * image string. BrandListItemData holds a list of these objects in its hotPush field.
 */
package com.jalnerix.shoppingguide.page.brand.bean;

import java.util.List;

/**
 * 品牌红人大爆款推荐商品列表 Bean
 */

public class BrandHotPushBean {

    private String brandId;
    private String id;
    private String pic;
    /**
     * quanJine, yuanjia, jiage and discount are primitive doubles, so an unset value reads as 0.0
     * and cannot be told apart from a real zero; no relation between them is enforced here.
     */
    private double quanJine;
    private double yuanjia;
    private double jiage;
    private String xiaoliangText;
    /**
     * tmall, flagshipStore and isHaitao are ints rather than booleans; any int passed to a setter
     * is stored unchanged, so callers decide what each value means.
     */
    private int tmall;
    private int flagshipStore;// 品牌名品旗舰店
    private int isHaitao;// 1 大爆款为海淘
    private String sellerId;
    private double discount;
    private String labelTwo;
    private String dtitle;
    private String sellDear;
    private boolean isShowSellPoint;
    /**
     * goodsLabels is null until set, and getGoodsLabels hands back the same list reference, so a
     * caller that edits it changes this bean's list.
     */
    private List<BrandLabel> goodsLabels;
    private BrandLabel goodsLabelOne;
    private BrandLabel brandLabelOne;
    private BrandLabel brandLabelTwo;
    /**
     * normalLabel and smallLabel use the nested NormalLabel type, while the other four label
     * fields use BrandLabel.
     */
    private NormalLabel normalLabel;
    private NormalLabel smallLabel;
    /**
     * showSaleCount is a separate flag from xiaoliangText; nothing here ties the two together or
     * checks the text against the flag.
     */
    private boolean showSaleCount;

    public String getXiaoliangText() {
        return xiaoliangText;
    }

    public void setXiaoliangText(String xiaoliangText) {
        this.xiaoliangText = xiaoliangText;
    }

    public List<BrandLabel> getGoodsLabels() {
        return goodsLabels;
    }

    public void setGoodsLabels(List<BrandLabel> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    public BrandLabel getBrandLabelOne() {
        return brandLabelOne;
    }

    public void setBrandLabelOne(BrandLabel brandLabelOne) {
        this.brandLabelOne = brandLabelOne;
    }

    public BrandLabel getBrandLabelTwo() {
        return brandLabelTwo;
    }

    public NormalLabel getSmallLabel() {
        return smallLabel;
    }

    public void setSmallLabel(NormalLabel smallLabel) {
        this.smallLabel = smallLabel;
    }

    public void setBrandLabelTwo(BrandLabel brandLabelTwo) {
        this.brandLabelTwo = brandLabelTwo;
    }

    public NormalLabel getNormalLabel() {
        return normalLabel;
    }

    public void setNormalLabel(NormalLabel normalLabel) {
        this.normalLabel = normalLabel;
    }

    public BrandLabel getGoodsLabelOne() {
        return goodsLabelOne;
    }

    public void setGoodsLabelOne(BrandLabel goodsLabelOne) {
        this.goodsLabelOne = goodsLabelOne;
    }

    public boolean isShowSaleCount() {
        return showSaleCount;
    }

    public void setShowSaleCount(boolean showSaleCount) {
        this.showSaleCount = showSaleCount;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public double getQuanJine() {
        return quanJine;
    }

    public void setQuanJine(double quanJine) {
        this.quanJine = quanJine;
    }

    public double getYuanjia() {
        return yuanjia;
    }

    public void setYuanjia(double yuanjia) {
        this.yuanjia = yuanjia;
    }

    public double getJiage() {
        return jiage;
    }

    public void setJiage(double jiage) {
        this.jiage = jiage;
    }

    public int getTmall() {
        return tmall;
    }

    public void setTmall(int tmall) {
        this.tmall = tmall;
    }

    public int getFlagshipStore() {
        return flagshipStore;
    }

    public void setFlagshipStore(int flagshipStore) {
        this.flagshipStore = flagshipStore;
    }

    public int getIsHaitao() {
        return isHaitao;
    }

    public void setIsHaitao(int isHaitao) {
        this.isHaitao = isHaitao;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getLabelTwo() {
        return labelTwo;
    }

    public void setLabelTwo(String labelTwo) {
        this.labelTwo = labelTwo;
    }

    public String getDtitle() {
        return dtitle;
    }

    public void setDtitle(String dtitle) {
        this.dtitle = dtitle;
    }

    public String getSellDear() {
        return sellDear;
    }

    public void setSellDear(String sellDear) {
        this.sellDear = sellDear;
    }

    public boolean isShowSellPoint() {
        return isShowSellPoint;
    }

    /**
     * The setter drops the "is" prefix of the field isShowSellPoint, so under JavaBeans naming the
     * property is showSellPoint, read by isShowSellPoint().
     */
    public void setShowSellPoint(boolean showSellPoint) {
        isShowSellPoint = showSellPoint;
    }

    /**
     * Static nested class, so it can be created without an outer BrandHotPushBean instance; img
     * starts as null.
     */
    public static class NormalLabel {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
