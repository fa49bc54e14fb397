/*
 * Received gift tally: gift id, name, icon and count.
 */
package com.belvinex.jiaoyou.model;

/**
 * A gift that a user has received, shown on the profile.
 */
public class GiftRecordModel {
    public int giftId;
    public String name, iconUrl;
    public int count;
}
