/*
 * Binds product list rows with a name, a grade, a maximum amount in rupiah, a daily rate, a loan
 * term and a logo from Glide. The rate and term go through string resource patterns via getFormat.
 */
package com.dorleno.indon.uangcash.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.indon.uangcash.App;
import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.bean.PreListBean;
import com.dorleno.indon.uangcash.utils.StringUtils;

import java.util.List;

public class MainItenAtAdpter extends BaseQuickAdapter<PreListBean.ResultBean, BaseViewHolder> {
    public MainItenAtAdpter(int layoutResId, @Nullable List<PreListBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreListBean.ResultBean item) {
        helper.setText(R.id.proName, item.getName());
        helper.setText(R.id.proScore, item.getGrade());
        // The amount is formatted by StringUtils.formatPrice with its flag set to false, and the
        // result is shown after the rupiah prefix.
        helper.setText(R.id.app_content, "Jumlan maksimum Rp " + StringUtils.formatPrice(item.getMaxAmount(), false));
        // "%/" is appended before formatting. For example, a day rate of "0.5" is inserted into
        // the proCostRate pattern as "0.5%/".
        helper.setText(R.id.proCostRate, getFormat(R.string.proCostRate, item.getDayRate() + "%/"));
        Glide.with(mContext)
                .load(item.getLogo())
                .into((ImageView) helper.getView(R.id.proLogo));
        helper.setText(R.id.proLoanTerm, getFormat(R.string.proLoanTerm, item.getPassTime()));
    }

    /**
     * Uses the string resource as a String.format pattern and inserts the value at its
     * placeholder. The resource must hold a placeholder that takes a string.
     */
    private String getFormat(int resId, String value) {
        return String.format(App.get().getResources().getString(resId), value);
    }
}
