/*
 * Plain holder for a feed picture's path and the uid and nickname of its owner.
 */
package com.belvinex.jiaoyou.model;

/**
 * A picture in the picture feed, with its owner.
 */
public class RecommendPictureModel {
    public int uid;
    public String path, nickname;
}
