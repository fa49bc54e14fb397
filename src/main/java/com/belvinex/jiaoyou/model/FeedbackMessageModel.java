/*
 * One message in a feedback thread; image messages carry fileUrl and the image size.
 */
package com.belvinex.jiaoyou.model;

/**
 * A message about a feedback entry: msgType 0 text, 1 image.
 */
public class FeedbackMessageModel {
    public int feedbackId, msgType, imgW, imgH, usersId;
    public String fileUrl, content;
    public long createTime;
}
