/*
 * Plain holder for the three strings that describe a created order.
 */
package com.belvinex.jiaoyou.model;

/**
 * A created order: the platform, its order string or parameters (payInfo) and the order number.
 */
public class PayOrderModel {
    public String payPlatform, payInfo, orderSn;
}
