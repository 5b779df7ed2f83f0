/*
 * Binds balance-change records to rows with a signed rupiah amount, a description and a local
 * creation time. The sign comes from the amount string itself.
 */
package com.dorleno.indon.uangcash.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.bean.ConversionRecordInfoBean;
import com.dorleno.indon.uangcash.utils.Utils;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<ConversionRecordInfoBean, BaseViewHolder> {
    public RecordAdapter(int layoutResId, @Nullable List<ConversionRecordInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConversionRecordInfoBean item) {
        String amountText = item.getChangeBalance();
        // A leading minus moves in front of the currency prefix, and any other value gets a plus.
        // For example, "-5000" becomes "-Rp 5000" and "2000" becomes "+Rp 2000".
        String signedAmount = amountText.startsWith("-") ? ("-Rp " + amountText.substring(1)) : ("+Rp " + amountText);
        helper.setText(R.id.tip, signedAmount);
        helper.setText(R.id.detail, item.getDescribeInfo());
        helper.setText(R.id.record_time, Utils.utc2Local(item.getGmtCreate()));
    }
}
