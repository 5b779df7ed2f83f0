/*
 * Binds loan steps into the same timeline layout the audit adapter uses. Each row gets only a step
 * title and an icon loaded through the application context. The content text and connector line
 * stay as the layout leaves them.
 */
package com.dorleno.indon.uangcash.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.indon.uangcash.App;
import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.bean.ProductInfoBean;

import java.util.List;

public class LoanStepAdapter extends BaseMultiItemQuickAdapter<ProductInfoBean.LoanStepBean, BaseViewHolder> {
    public LoanStepAdapter(List<ProductInfoBean.LoanStepBean> data) {
        super(data);
        // Type 1000 maps to the timeline layout, so each step bean must report that type.
        addItemType(1000, R.layout.layout_item_time_line);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductInfoBean.LoanStepBean loanStepBean) {
        baseViewHolder.setText(R.id.stepTitle, loanStepBean.getStepTitle());
        Glide.with(App.get()).load(loanStepBean.getStepImage()).into((ImageView) baseViewHolder.getView(R.id.stepIcon));
    }
}
