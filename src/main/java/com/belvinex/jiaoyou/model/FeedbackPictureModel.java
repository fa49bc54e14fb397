/*
 * Picture attached to feedback, with its format, byte size and dimensions.
 */
package com.belvinex.jiaoyou.model;

/**
 * A picture attached to feedback: localPath before upload, path (OSS key) after.
 */
public class FeedbackPictureModel {
    public String localPath, path, format;
    public int size, width, height;
}
