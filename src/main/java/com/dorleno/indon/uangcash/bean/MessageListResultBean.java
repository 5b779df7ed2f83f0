package com.dorleno.indon.uangcash.bean;

import java.util.List;

/**
 * One page of messages (message_url).
 */
public class MessageListResultBean extends JsApiResult<List<MessageInfoBean>> {
}
