/*
 * Privilege entry: title, description text and icon URL.
 */
package com.belvinex.jiaoyou.model;

/**
 * A membership privilege shown in the member centre.
 */
public class MemberPrivilegeModel {
    public String title, descr, iconUrl;
}
