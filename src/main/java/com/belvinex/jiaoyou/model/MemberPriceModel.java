/*
 * Membership plan: a title and its payment info.
 */
package com.belvinex.jiaoyou.model;

/**
 * A membership plan and how to pay for it.
 */
public class MemberPriceModel {
    public String title;
    public PayModel payInfo;
}
