/*
 * The snake_case fields such as access_token match the JSON keys as they are, so Gson needs no
 * name mapping to fill them.
 */
package com.belvinex.jiaoyou.model;

/**
 * A WeChat user, field names as the WeChat OAuth answer gives them.
 */
public class WechatUserInfoModel {
    public String openid, unionid, nickname, headimgurl, access_token, refresh_token;
    public int sex;
}
