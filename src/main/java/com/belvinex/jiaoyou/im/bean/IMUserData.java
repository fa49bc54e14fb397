/*
 * Sender profile carried with an IM message: identity, membership, birthday, chat pay mode, review
 * status and coin count.
 */
package com.belvinex.jiaoyou.im.bean;

/**
 * 消息发送者信息
 */
public class IMUserData {
    public int uid;
    public int sex;
    public int usersType;
    public String nickname;
    public String avatarUrl;
    public boolean isMember;
    public long birthday;
    public int chatPayModel;
    public int reviewStatus;
    public int coinNum;
}
