/*
 * Shows each previously downloaded product as a row with its logo, loaded by Glide, and its name.
 */
package com.dorleno.indon.uangcash.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.bean.ProductInfoBean;

import java.util.List;

public class DownloadHistoryAdpter extends BaseQuickAdapter<ProductInfoBean, BaseViewHolder> {
    /**
     * Holds the same list reference the constructor passes to the base adapter.
     */
    private List<ProductInfoBean> productInfoList;

    public DownloadHistoryAdpter(int layoutResId, @Nullable List<ProductInfoBean> data) {
        super(layoutResId, data);
        productInfoList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductInfoBean item) {
        // Glide is tied to the adapter's context, so loads follow that context's lifecycle.
        Glide.with(mContext)
                .load(item.getLogo())
                .into((ImageView) helper.getView(R.id.proLogo));
        helper.setText(R.id.proName, item.getName());
    }
}
