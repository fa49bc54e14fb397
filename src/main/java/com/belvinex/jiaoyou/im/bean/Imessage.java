/*
 * Chat message as sent over IM. It carries ids, type, text, the sender and target accounts,
 * status, and the media, sticker and location fields of the non-text types, largely matching
 * IMessageTable's columns.
 */
package com.belvinex.jiaoyou.im.bean;

/**
 * 聊天消息
 */
public class Imessage {
    public String msgId;
    public int msgType;
    public String content;
    public int toAccount;
    public int actualToAccount;
    public int sendUid;
    public int status;
    public String fileUrl;
    public String localPath;
    public long fileSize;
    public int imgW;
    public int imgH;
    public boolean isGif;
    public int duration;
    public int stickerId;
    public String stickerUri;
    public String stickerAnimatedUri;
    public double latitude;
    public double longitude;
    public String address;
    public String addressTitle;
}
