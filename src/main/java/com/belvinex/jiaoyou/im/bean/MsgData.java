/*
 * Envelope of one IM packet: sender profile, time, app and platform details, both uids and the
 * packet id. It has one slot per payload kind, including the notice and love-bell payloads beside
 * the four that msgType names.
 */
package com.belvinex.jiaoyou.im.bean;

/**
 * IM消息节点; msgType is "msg", "read", "command" or "recall" and names the filled part.
 */
public class MsgData {
    public IMUserData userData;
    public long timestamp;
    public int appid;
    public int channel;
    public String platform;
    public String osVersion;
    public String appVersion;
    public String platformCode;
    public int fromUid;
    public int toUid;
    public String msgType;
    public String packetId;
    public Imessage imessage;
    public IMReadData readData;
    public IMCommandData commandData;
    public IMRecallData recallData;
    public NoticeMsgModel noticeMessage;
    public IMLoveBellData loveBellData;
}
