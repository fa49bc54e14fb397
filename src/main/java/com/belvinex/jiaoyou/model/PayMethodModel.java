/*
 * Plain holder for one payment option: its code, its label, its price and whether it starts out
 * selected.
 */
package com.belvinex.jiaoyou.model;

/**
 * A payment method ("alipay", "wxpay", "wxPayH5") offered for a product.
 */
public class PayMethodModel {
    public String payCode, name;
    public double price;
    public boolean defaultSelect;
}
