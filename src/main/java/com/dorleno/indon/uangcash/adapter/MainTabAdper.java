/*
 * Binds order tabs, each showing an order name. Taps are reported as child clicks on the tab text.
 */
package com.dorleno.indon.uangcash.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.bean.OrderListtBean;

import java.util.List;

public class MainTabAdper extends BaseQuickAdapter<OrderListtBean.ResultBean, BaseViewHolder> {
    public MainTabAdper(int layoutResId, @Nullable List<OrderListtBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListtBean.ResultBean item) {
        // Registers the tab text as a clickable child, so the host gets taps through the adapter's
        // item-child-click listener.
        helper.setText(R.id.tab_tx, item.getOrderName()).addOnClickListener(R.id.tab_tx);


    }
}
