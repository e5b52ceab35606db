package com.jalnerix.shoppingguide.page.brand.bean;

/**
 * 品牌清单正在热销的商品倒计时结束事件
 */
public class CountdownTimerFinishEvent {
}
