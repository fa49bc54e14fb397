/*
 * Coin package: the coin count and its payment info.
 */
package com.belvinex.jiaoyou.model;

/**
 * A coin package and how to pay for it.
 */
public class CoinPriceModel {
    public int coinNum;
    public PayModel payInfo;
}
