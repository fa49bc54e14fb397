/*
 * Plain holder for eight on/off notification switches. When Gson reads cached JSON that lacks a
 * key, that switch stays false.
 */
package com.belvinex.jiaoyou.model;

/**
 * Notification switches, cached as JSON.
 */
public class UsersNotifySettingModel {
    public boolean isNewMessageNotify, isNotifyShowDetails, isNotifySound, isNotifyShock, isPraiseNotify, isCommentNotify, isDynamicUpdateNotify, isForwardCollectionNotify;
}
