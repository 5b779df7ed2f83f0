/*
 * Lists a product's loan conditions, one row per condition. Each row shows the condition's
 * getLimite text in the light typeface.
 */
package com.dorleno.indon.uangcash.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.bean.ProductInfoBean;
import com.dorleno.indon.uangcash.utils.StringUtils;

import java.util.List;

public class LoanCdtAdapter extends BaseMultiItemQuickAdapter<ProductInfoBean.LoanConditionBean, BaseViewHolder> {
    public LoanCdtAdapter(List<ProductInfoBean.LoanConditionBean> data) {
        super(data);
        // Only item type 1000 is mapped. Each condition bean must report that type to use the
        // condition layout.
        addItemType(1000, R.layout.layout_item_loan_ondition);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductInfoBean.LoanConditionBean loanConditionBean) {
        baseViewHolder.setText(R.id.conditionDes, loanConditionBean.getLimite());
        ((TextView) baseViewHolder.getView(R.id.conditionDes)).setTypeface(StringUtils.getLightTextType());
    }
}
