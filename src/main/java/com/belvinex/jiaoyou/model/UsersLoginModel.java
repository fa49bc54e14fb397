/*
 * Adds a session id to all the profile fields inherited from UsersModel.
 */
package com.belvinex.jiaoyou.model;

/**
 * The logged-in user: the profile plus the session that the "data" header carries.
 */
public class UsersLoginModel extends UsersModel {
    public String sessionId;
}
