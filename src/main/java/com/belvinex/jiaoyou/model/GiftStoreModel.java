/*
 * Gift for sale: id, name, icon and price.
 */
package com.belvinex.jiaoyou.model;

/**
 * A gift on sale, price in coins.
 */
public class GiftStoreModel {
    public int id;
    public String name, iconUrl;
    public int price;
}
