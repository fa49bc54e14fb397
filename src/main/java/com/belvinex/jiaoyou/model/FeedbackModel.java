/*
 * Feedback entry: its category, text, contact, attached pictures and follow-up messages.
 */
package com.belvinex.jiaoyou.model;

import java.util.List;

/**
 * A feedback entry with its pictures and the conversation about it.
 */
public class FeedbackModel {
    public int id, categoryId;
    public String content, contact;
    public List<FeedbackPictureModel> pictures;
    public List<FeedbackMessageModel> messages;
}
