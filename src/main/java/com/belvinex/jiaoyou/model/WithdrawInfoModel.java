/*
 * Plain holder for the allowed withdrawal range as whole numbers and a tip text.
 */
package com.belvinex.jiaoyou.model;

/**
 * Withdrawal limits and tips.
 */
public class WithdrawInfoModel {
    public int minWithdrawMoney, maxWithdrawMoney;
    public String withdrawTips;
}
