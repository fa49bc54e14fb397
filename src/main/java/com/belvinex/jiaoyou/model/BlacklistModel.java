/*
 * Blacklist entry: the user's uid, nickname and avatar.
 */
package com.belvinex.jiaoyou.model;

/**
 * A blacklisted user.
 */
public class BlacklistModel {
    public int uid;
    public String nickname, avatarUrl;
}
