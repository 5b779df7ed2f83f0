/*
 * Binds product cards for item type 100. Each card gets a name, a grade, a button label, an
 * introduction, a loan term, a daily rate, a maximum amount and a Glide-loaded logo. The term,
 * rate and amount go through string resource patterns via getFormat. The amount and button use the
 * medium typeface, and the other texts use the light one. proMaxAmountTxt gets only its typeface
 * here, and its text is whatever the layout supplies.
 */
package com.dorleno.indon.uangcash.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.indon.uangcash.App;
import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.bean.UangCrashBean;
import com.dorleno.indon.uangcash.utils.StringUtils;

import java.util.List;

public class UangCrashAdapter extends BaseMultiItemQuickAdapter<UangCrashBean, BaseViewHolder> {


    public UangCrashAdapter(List<UangCrashBean> data) {
        super(data);
        // Only type 100 is mapped, so each bean must report that type to get the card layout.
        addItemType(100, R.layout.layout_item_uang_crash);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UangCrashBean uangCrashBean) {
        // The setters chain because each returns the same holder. A space is appended to the
        // grade, and "%/" is appended to the day rate before it enters the proCostRate pattern.
        baseViewHolder.setText(R.id.proName, uangCrashBean.getName())
                .setText(R.id.proScore, uangCrashBean.getGrade() + " ")
                .setText(R.id.proBtn, uangCrashBean.getBtnCopyWriting())
                .setText(R.id.proIntroduction, uangCrashBean.getIntroduction())
                .setText(R.id.proLoanTerm, getFormat(R.string.proLoanTerm, uangCrashBean.getPassTime()))
                .setText(R.id.proCostRate, getFormat(R.string.proCostRate, uangCrashBean.getDayRate() + "%/"))
                .setText(R.id.proMaxAmount, getFormat(R.string.proMaxAmount, StringUtils.formatPrice(uangCrashBean.getMaxAmount(), false)));
        // The logo loads with the adapter's context, so Glide ties the request to that context's
        // lifecycle.
        Glide.with(mContext)
                .load(uangCrashBean.getLogo())
                .into((ImageView) baseViewHolder.getView(R.id.proLogo));
        ((TextView) baseViewHolder.getView(R.id.proMaxAmount)).setTypeface(StringUtils.getMediumTextType());
        ((TextView) baseViewHolder.getView(R.id.proLoanTerm)).setTypeface(StringUtils.getLightTextType());
        ((TextView) baseViewHolder.getView(R.id.proCostRate)).setTypeface(StringUtils.getLightTextType());
        ((TextView) baseViewHolder.getView(R.id.proIntroduction)).setTypeface(StringUtils.getLightTextType());
        ((TextView) baseViewHolder.getView(R.id.proMaxAmountTxt)).setTypeface(StringUtils.getLightTextType());
        ((TextView) baseViewHolder.getView(R.id.proBtn)).setTypeface(StringUtils.getMediumTextType());
    }

    /**
     * Uses the string resource as a String.format pattern and inserts the value at its
     * placeholder. Each resource used must hold one placeholder that takes a string.
     */
    private String getFormat(int resId, String value) {
        return String.format(App.get().getResources().getString(resId), value);
    }
}
