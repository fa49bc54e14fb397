/*
 * Education level as read from raw/edus: id and name.
 */
package com.belvinex.jiaoyou.model;

/**
 * An education level (raw/edus).
 */
public class EduModel {
    public int id;
    public String name;
}
