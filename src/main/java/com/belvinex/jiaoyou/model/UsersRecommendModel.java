/*
 * Plain holder for the few fields a list row needs: id, name, avatar, membership and distance.
 */
package com.belvinex.jiaoyou.model;

/**
 * A user in the recommend and nearby lists.
 */
public class UsersRecommendModel {
    public int uid;
    public String nickname, avatarUrl;
    public boolean isMember;
    public double distance;
}
