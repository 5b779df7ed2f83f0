/*
 * A load-more footer for SmartRefreshLayout that shows a centred image spinning while loading. The
 * constructors create the image, and the first layout pass creates the rotation animator. The
 * refresh layout then calls onStartAnimator to start the endless spin and onFinish to stop it. The
 * other RefreshFooter callbacks do nothing.
 */
package com.dorleno.indon.uangcash.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorleno.indon.uangcash.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class UangCrashFooter extends LinearLayout implements RefreshFooter {

    /**
     * The single child view, rotated by objectAnimator.
     */
    private ImageView mProgressView;
    private ObjectAnimator objectAnimator;

    public UangCrashFooter(Context context) {
        super(context);
        initView(context);
    }

    public UangCrashFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UangCrashFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        mProgressView = new ImageView(context);
        mProgressView.setImageResource(R.mipmap.ic_load_more);
        // The padding is in raw pixels, so the gap looks larger or smaller with screen density.
        mProgressView.setPadding(0, 20, 0, 20);
        addView(mProgressView);
        this.setBackgroundColor(Color.parseColor("#F2F2F2"));
        //底部颜色
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The animator is built on the first layout pass and kept, so a running one is never
        // replaced. onStartAnimator dereferences it, so a layout must have happened before
        // loading starts.
        if (objectAnimator == null) initAnimation(mProgressView);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the footer together with the content as it is pulled, rather than
        // keeping it fixed.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
        // Each start runs from 0 degrees again, because the animator's start value is fixed at 0.
        objectAnimator.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // cancel stops the spin at its current angle; the image is not reset until the next start.
        objectAnimator.cancel();
        // Returned to the refresh layout as the delay in milliseconds before it closes the footer.
        return 500;
    }

    public void initAnimation(View view) {
        // One full turn every 1000 ms, repeated until cancelled.
        objectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setDuration(1000);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returns false on every call and stores nothing, so a no-more-data state changes nothing
        // in this footer.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }
}
