/*
 * Plain holder for three ints that describe the outcome of sending a gift.
 */
package com.belvinex.jiaoyou.model;

/**
 * Result of sending a gift: code 0 sent, 1 balance too low; balance after sending; price of the gift.
 */
public class SendGiftModel {
    public int code, balance, price;
}
