/*
 * Plain holder for one identifier string per linked third-party service.
 */
package com.belvinex.jiaoyou.model;

/**
 * Third-party accounts bound to the user.
 */
public class UsersSsoModel {
    public String wechatOpenid, qqOpenid, alipayUserid;
}
