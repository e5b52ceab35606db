package com.jalnerix.shoppingguide.page.index.ddq.bean;

/**
 * 咚咚抢场次商品
 */
public class DdqNewListBean {

    private String id;
    private String dtitle;
    private String pic;
    private double jiage;
    private double yuanjia;
    private double quanJine;

    public String getId() {
        return id;
    }

    public String getDtitle() {
        return dtitle;
    }

    public String getPic() {
        return pic;
    }

    public double getJiage() {
        return jiage;
    }

    public double getYuanjia() {
        return yuanjia;
    }

    public double getQuanJine() {
        return quanJine;
    }
}
