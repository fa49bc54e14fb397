/*
 * Plain holder for a tag's id and display name, plus a selection flag.
 */
package com.belvinex.jiaoyou.model;

/**
 * A profile tag; isSel marks it as chosen in the tag picker.
 */
public class UsersTagModel {
    public int id;
    public String name;
    public boolean isSel;
}
