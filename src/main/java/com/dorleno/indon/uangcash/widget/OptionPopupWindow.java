/*
 * A bottom popup that lets the user pick one RangeValuesBean from a wheel and returns it through
 * CustomInterface. The constructor inflates the layout, wires the wheel and both buttons, copies
 * the options, and records each wheel selection in selectedItem. OK reports that item together
 * with the type given at construction, while Cancel only dismisses. The type also decides whether
 * the inner adapter formats each row as a loan amount or as a loan time.
 */
package com.dorleno.indon.uangcash.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorleno.indon.uangcash.App;
import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.bean.RangeValuesBean;
import com.dorleno.indon.uangcash.utils.StringUtils;
import com.dorleno.indon.uangcash.widget.wheelview.adapter.WheelAdapter;
import com.dorleno.indon.uangcash.widget.wheelview.listener.OnItemSelectedListener;
import com.dorleno.indon.uangcash.widget.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionPopupWindow extends PopupWindow implements View.OnClickListener {
    private CustomInterface mCustominterface;
    private View view;
    private Context mContext;
    private WheelView wheelView;
    private TextView btnCancel, btnOk;
    /**
     * The popup's own list of the options; indexes reported by the wheel are looked up here.
     */
    private List<RangeValuesBean> mOptionsItems = new ArrayList<>();
    private ArrayWheelAdapter mAdapter;
    public static final int POP_TYPE_AMOUNT = 1;
    public static final int POP_TYPE_TIME = 2;
    /**
     * Holds -1 until the constructor stores the caller's type, which is passed back unchanged in
     * setData.
     */
    private int mType = -1;

    /**
     * Stays null until the wheel reports a selection; OK falls back to the first option in that
     * case.
     */
    private RangeValuesBean selectedItem;

    @SuppressWarnings("deprecation")
    public OptionPopupWindow(Context mContext, CustomInterface mCustominterface, List<RangeValuesBean> Options, int type) {
        setAnimationStyle(R.style.anim_menu_bottombar);
        // Inflated before initView(), which looks up the wheel and the buttons in this view.
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_option, null);
        this.mContext = mContext;
        this.mCustominterface = mCustominterface;
        this.mType = type;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // A non-null background together with outside touch lets a tap outside the popup dismiss
        // it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(view);
        setFocusable(true);
        initView();
        mOptionsItems.clear();
        // Options must be non-null; its elements go into a separate list, so later additions to or
        // removals from the caller's list do not reach the popup.
        mOptionsItems.addAll(Options);
        // The adapter fills its own list from the same items in the same order, so a wheel index
        // means the same item in both lists.
        mAdapter = new ArrayWheelAdapter(mOptionsItems);
        this.wheelView.setAdapter(mAdapter);
        this.wheelView.setTextSize(16);
        this.wheelView.setLineSpacingMultiplier(2f);
        this.wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The wheel's index is applied to the popup's list, which matches the adapter's
                // list in order.
                selectedItem = mOptionsItems.get(index);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    private void initView() {
        this.wheelView = view.findViewById(R.id.wheelView);
        this.wheelView.setCyclic(false);
        this.wheelView.setTypeface(StringUtils.getCashDefaultTextType());
        this.btnCancel = view.findViewById(R.id.btnCancel);
        this.btnCancel.setOnClickListener(this);
        this.btnOk = view.findViewById(R.id.btnOk);
        this.btnOk.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnOk:
                if (mCustominterface != null) {
                    // With no selection made, the first entry is reported; an empty list means no
                    // callback at all, yet the popup is still dismissed below.
                    if (selectedItem == null) {
                        if (mOptionsItems != null && mOptionsItems.size() > 0) {
                            selectedItem = mOptionsItems.get(0);
                        }
                    }
                    if (selectedItem != null) {
                        mCustominterface.setData(selectedItem, mType);
                    }
                }
                dismiss();
                break;
        }
    }

    public interface CustomInterface {
        void setData(RangeValuesBean data, int type);
    }

    /**
     * A non-static inner class, so getItem reads the enclosing popup's mType.
     */
    public class ArrayWheelAdapter implements WheelAdapter<String> {

        List<RangeValuesBean> mOptionsItems = new ArrayList<>();
        public ArrayWheelAdapter(List<RangeValuesBean> mOptionsItems) {
            this.mOptionsItems.clear();
            this.mOptionsItems.addAll(mOptionsItems);
        }

        @Override
        public int getItemsCount() {
            return mOptionsItems.size();
        }

        @Override
        public String getItem(int index) {
            String value = mOptionsItems.get(index).getRangeOther();
            // Amounts go through StringUtils.formatPrice before formatting; every other type,
            // POP_TYPE_TIME included, puts the raw value into the loan-time string.
            if (POP_TYPE_AMOUNT == mType) {
                return String.format(App.get().getResources().getString(R.string.txt_loan_amount_l), StringUtils.formatPrice(value, false));
            } else {
                return String.format(App.get().getResources().getString(R.string.txt_loan_time), value);
            }
        }

        @Override
        public int indexOf(String o) {
            return mOptionsItems.indexOf(o);
        }
    }
}
