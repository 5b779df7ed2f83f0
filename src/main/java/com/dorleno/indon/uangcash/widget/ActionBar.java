/*
 * Builds a title bar in code from two children: a square image button at the start and a
 * single-line title centred over the whole bar. Both setters return the bar, so calls can be
 * chained. setTitle also replaces the top padding, which moves both children down by that amount.
 */
package com.dorleno.indon.uangcash.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Title bar of the web pages: a back button on the left and a centred title.
 */
public class ActionBar extends FrameLayout {
    private ImageView leftBtn;
    private TextView titleTv;

    public ActionBar(Context context) {
        this(context, null);
    }

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 48dp to pixels at the screen density. At density 2 this is 96px, which is used
        // for the button's sides, the title's height and both title margins.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        leftBtn = new ImageView(context);
        leftBtn.setScaleType(ImageView.ScaleType.CENTER);
        addView(leftBtn, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        titleTv = new TextView(context);
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTv.setSingleLine(true);
        titleTv.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.CENTER);
        // Equal margins on both sides keep the title centred on the bar. A long title therefore
        // stops at the button's width on each side instead of running under the button.
        lp.leftMargin = size;
        lp.rightMargin = size;
        addView(titleTv, lp);
    }

    /**
     * The constructor sets no image or listener, so the button is blank and inert until this is
     * called.
     */
    public ActionBar setLeftBtnIcon(int resId, View.OnClickListener listener) {
        leftBtn.setImageResource(resId);
        leftBtn.setOnClickListener(listener);
        return this;
    }

    /**
     * Sets the title; topPadding pushes the bar's content below a see-through status bar.
     */
    public ActionBar setTitle(String title, int topPadding) {
        titleTv.setText(title);
        // Only the top padding changes; the left, right and bottom paddings are kept.
        setPadding(getPaddingLeft(), topPadding, getPaddingRight(), getPaddingBottom());
        return this;
    }
}
