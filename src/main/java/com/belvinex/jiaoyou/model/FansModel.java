/*
 * Follower's uid, nickname, avatar and follow-back flag.
 */
package com.belvinex.jiaoyou.model;

/**
 * A follower; isFollow tells whether the current user follows back.
 */
public class FansModel {
    public int uid;
    public boolean isFollow;
    public String nickname, avatarUrl;
}
