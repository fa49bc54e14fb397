/*
 * Followed user's uid, nickname, avatar and follow flag.
 */
package com.belvinex.jiaoyou.model;

/**
 * A followed user; also the result of a follow toggle (isFollow is the new state).
 */
public class FollowModel {
    public int uid;
    public boolean isFollow;
    public String nickname, avatarUrl;
}
