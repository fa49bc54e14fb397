/*
 * Plain holder for a whole-number coin count and gift income amounts kept as doubles.
 */
package com.belvinex.jiaoyou.model;

/**
 * Coin balance and gift income of the current user.
 */
public class WalletModel {
    public int coinNum;
    public boolean isMember;
    public double giftIncome, giftIncomeTotal;
}
