/*
 * Binds gold packages given as integer lists. Index 0 is the gold amount and index 1 is the price
 * in rupiah, so every item needs at least two entries. Clicks on the price button go to the host
 * through the adapter's child-click listener.
 */
package com.dorleno.indon.uangcash.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.indon.uangcash.R;

import java.util.List;

public class GoldAdpter extends BaseQuickAdapter<List<Integer>, BaseViewHolder> {
    public GoldAdpter(int layoutResId, @Nullable List<List<Integer>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<Integer> item) {
        helper.setText(R.id.app_gold, " " + item.get(0) + "");
        // Registers the price button as a clickable child. The host then receives its clicks
        // through the adapter's item-child-click listener, not a listener set here.
        helper.setText(R.id.golde_app_bt, "Rp " + item.get(1) + "").addOnClickListener(R.id.golde_app_bt);
        View viewright = helper.getView(R.id.viewright);
        View viewleft = helper.getView(R.id.viewleft);
        // Even positions (0, 2, 4…) hide the right divider, and odd positions show both dividers.
        if (helper.getLayoutPosition() % 2 == 0) {
            viewright.setVisibility(View.GONE);
            viewleft.setVisibility(View.VISIBLE);
        } else {
            viewleft.setVisibility(View.VISIBLE);
            viewright.setVisibility(View.VISIBLE);

        }
    }
}
