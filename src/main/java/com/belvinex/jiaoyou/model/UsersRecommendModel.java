package com.belvinex.jiaoyou.model;

/**
 * A user in the recommend and nearby lists.
 */
public class UsersRecommendModel {
    public int uid, sex;
    public String nickname, avatarUrl;
    public long birthday;
    public boolean isMember;
    public double distance;
}
