/*
 * A bottom-sheet picker that shows a list of strings on a non-cyclic wheel and, on OK, writes the
 * chosen string into a target TextView. The constructor inflates layout_pop_option, copies the
 * options into the wheel adapter and records the wheel index in selectedIndex as the user picks.
 * onClick then reads that index back from the caller's list. Cancel only dismisses, and outside
 * touches dismiss too.
 */
package com.dorleno.indon.uangcash.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.bean.RangeValuesBean;
import com.dorleno.indon.uangcash.widget.wheelview.adapter.WheelAdapter;
import com.dorleno.indon.uangcash.widget.wheelview.listener.OnItemSelectedListener;
import com.dorleno.indon.uangcash.widget.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SelectPopupWindow extends PopupWindow implements View.OnClickListener {
    public static final int POP_TYPE_AMOUNT = 1;
    public static final int POP_TYPE_TIME = 2;
    private View view;
    private WheelView wheelView;
    private Context mContext;
    private int mType = -1;
    /**
     * Starts at 0, so pressing OK before any selection event picks the first option.
     */
    private int selectedIndex=0;
    private List<String> mOptionsItems = new ArrayList<>();
    private TextView btnOk,btnCancel;
    private ArrayWheelAdapter mAdapter;
    private TextView targetView;
    /**
     * This is the caller's list itself, not a copy. OK reads from it while the wheel shows the
     * copy in mAdapter, so the two agree only while the caller leaves the list unchanged.
     */
    private List<String> list;

    public interface CustomInterface {
        public void setData(RangeValuesBean bean);//传递数据要设置的组件
    }

    private CustomInterface mCustominterface;

    public SelectPopupWindow(Context context,List<String> options,TextView targetView) {
        super();
        this.setAnimationStyle(R.style.anim_menu_bottombar);
        this.targetView=targetView;
        this.list=options;
        view = LayoutInflater.from(context).inflate(R.layout.layout_pop_option, null);
        mContext = context;
        //设置尺寸
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外部消失
        this.setOutsideTouchable(true);
        //设置背景为透明
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(view);
        // Focusable, together with the transparent background above, lets outside taps and the
        // back key dismiss the picker.
        this.setFocusable(true);

        wheelView =  view.findViewById(R.id.wheelView);
        wheelView.setCyclic(false);
        wheelView.setTypeface(StringUtils.getCashDefaultTextType());
        btnCancel =  view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        btnOk =  view.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(this);
        mOptionsItems.clear();
        mOptionsItems.addAll(options);
        mAdapter = new ArrayWheelAdapter(mOptionsItems);
        wheelView.setAdapter(mAdapter);
        wheelView.setTextSize(16f);
        wheelView.setLineSpacingMultiplier(2f);
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Apart from its initializer, this is the only place that writes selectedIndex.
                selectedIndex=index;
            }
        });
    }


    //显示PopupWindow
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * CheckPopupWindow里面组件的点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:{dismiss();break;}
            case R.id.btnOk:{
                // Requires a non-empty options list: with zero options selectedIndex stays 0 and
                // list.get(0) throws IndexOutOfBoundsException.
                targetView.setText("" + list.get(selectedIndex));
                dismiss();
                break;}
            default:break;
        }
    }


    /**
     * Inner adapter that keeps its own copy of the options, so later changes to the list passed in
     * do not reach the wheel.
     */
    public class ArrayWheelAdapter implements WheelAdapter<String> {

        List<String> mOptionsItems = new ArrayList<>();

        public ArrayWheelAdapter(List<String> options) {
            mOptionsItems.clear();
            mOptionsItems.addAll(options);
        }

        @Override
        public int getItemsCount() {
            return mOptionsItems.size();
        }

        @Override
        public String getItem(int index) {
            return mOptionsItems.get(index);
        }

        @Override
        public int indexOf(String o) {
            return mOptionsItems.indexOf(o);
        }
    }


}
