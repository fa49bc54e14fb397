/*
 * Relationship status as read from raw/emotions: id and name.
 */
package com.belvinex.jiaoyou.model;

/**
 * A relationship status (raw/emotions).
 */
public class EmotionModel {
    public int id;
    public String name;
}
