package com.dorleno.indon.uangcash.bean;

import java.util.List;

/**
 * One page of messages (message_url).
 */
public class MessageListResultBean {
    private int code;
    private String msg;
    private List<MessageInfoBean> result;

    public List<MessageInfoBean> getResult() {
        return result;
    }
}
