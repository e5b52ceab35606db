package com.jalnerix.shoppingguide.page.index.ddq.bean;

import com.jalnerix.shoppingguide.model.GoodsBean;

/**
 * 咚咚抢场次商品
 */
public class DdqNewListBean extends GoodsBean {
}
