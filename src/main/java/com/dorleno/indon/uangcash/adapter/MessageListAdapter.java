/*
 * Binds messages to rows with their content and creation time, converted from UTC to local time by
 * Utils.utc2Local.
 */
package com.dorleno.indon.uangcash.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.bean.MessageInfoBean;
import com.dorleno.indon.uangcash.utils.Utils;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageInfoBean, BaseViewHolder> {
    /**
     * Keeps the same list reference the constructor gives the base adapter.
     */
    private List<MessageInfoBean> MessageList;

    public MessageListAdapter(int layoutResId, @Nullable List<MessageInfoBean> data) {
        super(layoutResId, data);
        MessageList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfoBean item) {
        helper.setText(R.id.message_content, item.getContent());
        // The UTC creation time is converted to local time before display.
        helper.setText(R.id.message_date, Utils.utc2Local(item.getGmtCreate()));
    }
}
