/*
 * Plain holder for a product, its name and price, and the list of payment methods that can be
 * offered for it.
 */
package com.belvinex.jiaoyou.model;

import java.util.List;

/**
 * A product to pay for and its payment methods.
 */
public class PayModel {
    public int productId;
    public String productName;
    public double price;
    public List<PayMethodModel> payConfigs;
}
