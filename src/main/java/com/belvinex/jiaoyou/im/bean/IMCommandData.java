/*
 * Payload of a command message: its name, content and target account.
 */
package com.belvinex.jiaoyou.im.bean;

/**
 * 指令消息
 */
public class IMCommandData {
    public String command;
    public String content;
    public int toAccount;
}
