/*
 * Shows a product's loan conditions in a list. onCreateView inflates the layout and binds
 * LoanCdtAdapter to the fragment's own mData list. The host later pushes conditions in through
 * setData, which refills that same list in place.
 */
package com.dorleno.indon.uangcash.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.adapter.LoanCdtAdapter;
import com.dorleno.indon.uangcash.bean.ProductInfoBean;

import java.util.ArrayList;
import java.util.List;

public class LoanConditionFragment extends BaseFragment {
    private RecyclerView loanCdtRv;
    private LinearLayoutManager linearLayoutManager;
    private LoanCdtAdapter mLoanCdtAdapter;
    /**
     * Created with the field so the adapter and setData share one list object; assigning a new
     * list here instead of refilling it would leave the adapter showing the old one.
     */
    private List<ProductInfoBean.LoanConditionBean> mData = new ArrayList<>();

    public LoanConditionFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_loan_condition, container, false);
        initView();
        return mView;
    }

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        loanCdtRv = mView.findViewById(R.id.loanCdtRv);
        loanCdtRv.setLayoutManager(linearLayoutManager);
        loanCdtRv.setHasFixedSize(true);
        loanCdtRv.setNestedScrollingEnabled(false);
        mLoanCdtAdapter = new LoanCdtAdapter(mData);
        loanCdtRv.setAdapter(mLoanCdtAdapter);
    }

    /**
     * Must run after onCreateView, since the adapter it notifies is made there.
     */
    public void setData(List<ProductInfoBean.LoanConditionBean> loanCondition) {
        // Null or empty input is ignored, so the previously shown conditions stay.
        if (loanCondition != null && loanCondition.size() > 0) {
            mData.clear();
            mData.addAll(loanCondition);
            mLoanCdtAdapter.notifyDataSetChanged();
        }
    }
}
