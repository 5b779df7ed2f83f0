/*
 * Binds a product's audit steps to timeline rows. Each row gets a title, a content text in the
 * light typeface and an icon loaded by Glide with the application context. The vertical connector
 * is hidden on the final row, so the timeline stops at the last step.
 */
package com.dorleno.indon.uangcash.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.indon.uangcash.App;
import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.bean.ProductInfoBean;
import com.dorleno.indon.uangcash.utils.StringUtils;

import java.util.List;

public class AuditInfoAdapter extends BaseMultiItemQuickAdapter<ProductInfoBean.AuditInfoBean, BaseViewHolder> {
    public AuditInfoAdapter(List<ProductInfoBean.AuditInfoBean> data) {
        super(data);
        // Only item type 10000 is mapped. Each bean must report that type to be laid out as a
        // timeline row.
        addItemType(10000, R.layout.layout_item_time_line);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductInfoBean.AuditInfoBean auditInfoBean) {
        baseViewHolder.setText(R.id.stepTitle, auditInfoBean.getAuditTitle())
                .setText(R.id.stepContent, auditInfoBean.getAuditContent());
        Glide.with(App.get()).load(auditInfoBean.getAuditImage()).into((ImageView) baseViewHolder.getView(R.id.stepIcon));
        ((TextView) baseViewHolder.getView(R.id.stepContent)).setTypeface(StringUtils.getLightTextType());
        View connectingLine = baseViewHolder.getView(R.id.das_view);
        // hide the connecting line on the last step
        if (baseViewHolder.getLayoutPosition() == getData().size() - 1) {
            connectingLine.setVisibility(View.INVISIBLE);
        } else {
            // Rows are recycled, so the line must be shown again for every row that is not last.
            // Without this, a view once bound as the last row would keep its line hidden when
            // reused higher up.
            connectingLine.setVisibility(View.VISIBLE);
        }
    }
}
