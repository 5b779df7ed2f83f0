/*
 * Shows two vertical lists for a product, audit info entries and loan steps, each drawn by an
 * adapter over a list this fragment owns. onCreateView inflates the layout and wires both
 * RecyclerViews to those lists. Callers then push data through setStepData and setAuditInfoData,
 * which replace the list contents in place and notify the matching adapter. Because the setters
 * call the adapters, they can only be used after the view has been created.
 */
package com.dorleno.indon.uangcash.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.adapter.AuditInfoAdapter;
import com.dorleno.indon.uangcash.adapter.LoanStepAdapter;
import com.dorleno.indon.uangcash.bean.ProductInfoBean;

import java.util.ArrayList;
import java.util.List;

public class LoanStepFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView auditInfoRv,loanStepRv;
    private LinearLayoutManager linearLayoutManager,loanStepllm;
    private LoanStepAdapter mLoanStepAdapter;
    private AuditInfoAdapter mAuditInfoAdapter;
    /**
     * Each backing list is created once and handed to its adapter by reference, so the setters
     * change its contents rather than reassigning it, and the adapter keeps seeing the same list.
     */
    private List<ProductInfoBean.AuditInfoBean> mAuditInfoData =new ArrayList<>();
    private List<ProductInfoBean.LoanStepBean> mStepData =new ArrayList<>();
    private String mParam1;
    private String mParam2;

    public LoanStepFragment() {
    }

    /**
     * Packs both strings into the arguments bundle, so the framework can restore them when it
     * recreates the fragment.
     */
    public static LoanStepFragment newInstance(String param1, String param2) {
        LoanStepFragment fragment = new LoanStepFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_loan_step, container, false);
        initView();
        return mView;
    }

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        mAuditInfoAdapter = new AuditInfoAdapter(mAuditInfoData);
        auditInfoRv = mView.findViewById(R.id.auditInfoRv);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        auditInfoRv.setLayoutManager(linearLayoutManager);
        auditInfoRv.setHasFixedSize(true);
        // With nested scrolling off, an enclosing scrolling container handles the scroll gestures
        // instead of this list.
        auditInfoRv.setNestedScrollingEnabled(false);
        auditInfoRv.setAdapter(mAuditInfoAdapter);
        mAuditInfoAdapter.notifyDataSetChanged();

        loanStepllm = new LinearLayoutManager(getContext());
        loanStepllm.setSmoothScrollbarEnabled(true);
        loanStepRv = mView.findViewById(R.id.loanStepRv);
        loanStepRv.setLayoutManager(loanStepllm);
        loanStepRv.setHasFixedSize(true);
        loanStepRv.setNestedScrollingEnabled(false);
        mLoanStepAdapter = new LoanStepAdapter(mStepData);
        loanStepRv.setAdapter(mLoanStepAdapter);
    }

    public void setStepData(List<ProductInfoBean.LoanStepBean> loanStep) {
        // Null or empty input is ignored and the current steps stay, so an empty list never clears
        // what is shown; otherwise the contents are replaced wholesale.
        if (loanStep !=null && loanStep.size()>0){
            mStepData.clear();
            mStepData.addAll(loanStep);
            mLoanStepAdapter.notifyDataSetChanged();
        }
    }

    public void setAuditInfoData(List<ProductInfoBean.AuditInfoBean> auditInfo) {
        if (auditInfo !=null && auditInfo.size()>0 ){
            mAuditInfoData.clear();
            mAuditInfoData.addAll(auditInfo);
            mAuditInfoAdapter.notifyDataSetChanged();
        }

    }
}
