/*
 * Holds one message row as Gson reads it: the message text and its creation time, both as strings.
 */
package com.dorleno.indon.uangcash.bean;

/**
 * One message to the user.
 */
public class MessageInfoBean {
    private String content;
    private String gmtCreate;

    public String getContent() {
        return content;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }
}
