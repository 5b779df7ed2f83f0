// Stand-in for SmartRefreshLayout: wraps one content view; a pull down where it can't scroll up refreshes, a pull up where it can't scroll down loads more (a RefreshFooter, if set, is shown below the content).
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout, RefreshKernel {

    private final ProgressBar mHeaderView;
    private View mFooterView;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private final int mTouchSlop;
    private final int mTrigger;
    private float mDownY;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = (int) (60 * getResources().getDisplayMetrics().density);
        // The refresh header is always this ProgressBar: the stub has no way to set a
        // RefreshHeader, which the library's setRefreshHeader allows, and the header gets no state
        // or drag callbacks.
        mHeaderView = new ProgressBar(context);
        mFooterView = new ProgressBar(context);
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, mTrigger));
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mTrigger));
        setSpinner(0);
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        removeView(mFooterView);
        mFooter = footer;
        mFooterView = footer.getView();
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The footer gets zero for both its height and its largest drag height here, where the
        // library passes the footer's real values.
        footer.onInitialized(this, 0, 0);
        setSpinner(mSpinner);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.None) {
                    startRefresh();
                }
            }
        });
        // Returns true even when the posted check later finds a refresh or load already running
        // and starts nothing; the library returns false when it cannot start.
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.None);
            animateSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            int delay = mFooter == null ? 0 : mFooter.onFinish(this, true);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setState(RefreshState.None);
                    animateSpinner(0);
                }
            }, delay);
        }
        return this;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(mHeaderView.getHeight() > 0 ? mHeaderView.getHeight() : mTrigger);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        int height = footerHeight();
        animateSpinner(-height);
        if (mFooter != null) {
            mFooter.onReleased(this, height, 0);
            mFooter.onStartAnimator(this, height, 0);
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private int footerHeight() {
        return mFooterView.getHeight() > 0 ? mFooterView.getHeight() : mTrigger;
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        if (mFooter != null && old != state) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    /** Moves content, header and footer by offset (positive: pulled down). */
    private void setSpinner(int offset) {
        mSpinner = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        mHeaderView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        if (mFooter == null) {
            mFooterView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target).setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setSpinner((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setSpinner(target);
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        mHeaderView.layout(0, -mHeaderView.getMeasuredHeight(), width, 0);
        mFooterView.layout(0, height, width, height + mFooterView.getMeasuredHeight());
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    /** The view that scrolls inside the content (a list, scroll view or web view), else the content itself. */
    private static View scrollTarget(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View target = scrollTarget(group.getChildAt(i));
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }

    private boolean canScroll(int direction) {
        View content = content();
        if (content == null) {
            return false;
        }
        View target = scrollTarget(content);
        return (target == null ? content : target).canScrollVertically(direction);
    }

    private boolean startDrag(float dy) {
        if (mState != RefreshState.None) {
            return false;
        }
        if (dy > mTouchSlop && mRefreshListener != null && !canScroll(-1)) {
            mDragging = true;
        } else if (dy < -mTouchSlop && mEnableLoadMore && mLoadMoreListener != null && !canScroll(1)) {
            mDragging = true;
        }
        return mDragging;
    }

    /**
     * Only plain touch interception decides a drag in this stub; the library also takes part in
     * nested scrolling with its content, which this stub does not.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return mDragging || startDrag(ev.getY() - mDownY);
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mDragging || startDrag(dy)) {
                    int offset = (int) (dy / 2);
                    setSpinner(dy > 0 ? Math.max(0, offset) : Math.min(0, offset));
                    if (mFooter != null && mSpinner < 0) {
                        int height = footerHeight();
                        mFooter.onMoving(true, -mSpinner / (float) height, -mSpinner, height, getHeight());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mSpinner >= mTrigger) {
                        startRefresh();
                    } else if (mSpinner < 0 && -mSpinner >= Math.min(mTrigger, footerHeight())) {
                        startLoadMore();
                    } else {
                        animateSpinner(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
