/*
 * Plain holder of the chat terms with one user, with public fields and no logic. Fields left unset
 * keep Java defaults such as 0, false or null.
 */
package com.belvinex.jiaoyou.model;

/**
 * Chat terms between the current user and toUid: balance, pay mode, message price and free messages, freeze state and send limits.
 */
public class ChatConversationInfoModel {
    public int toUid, coinNum, chatPayModel, msgCoinPrice, freeCount;
    public boolean isMember, isFree, toUsersFreeze;
    public String toUsersFreezeTips, frequentSendMsgTips;
    public long frequentThawTime;
}
