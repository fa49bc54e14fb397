/*
 * Payload of a love-bell message: the ringing user's uid, avatar and nickname.
 */
package com.belvinex.jiaoyou.im.bean;

/**
 * 心动铃声
 */
public class IMLoveBellData {
    public int uid;
    public String avatarUrl;
    public String nickname;
}
