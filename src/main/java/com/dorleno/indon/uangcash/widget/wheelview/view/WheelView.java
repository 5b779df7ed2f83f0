/*
 * Keeps the picker's state in two fields, selected and offset. Touch handling turns finger
 * movement into these fields, and drawing places each row relative to them. Height is measured to
 * fit five rows (text size times line spacing) plus padding. In cyclic mode, indexes wrap around
 * the adapter; otherwise the first and last items stop the drag. setAdapter resets both fields to
 * zero.
 */
package com.dorleno.indon.uangcash.widget.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.dorleno.indon.uangcash.widget.wheelview.adapter.WheelAdapter;
import com.dorleno.indon.uangcash.widget.wheelview.listener.OnItemSelectedListener;

/**
 * A vertical picker: the adapter's items are drawn around the selected one, which sits between two
 * lines in the middle. Dragging up or down moves the selection; when the finger lifts the new index
 * is reported to the listener.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    /**
     * When true, scrolling past the last item continues at the first, and the reverse.
     */
    private boolean cyclic = true;
    /**
     * Row height is text size times this value. For example, 16sp at density 2 is 32px, which
     * gives rows of 51.2px.
     */
    private float lineSpacingMultiplier = 1.6f;
    private int selected = 0;
    /** Drag distance not yet turned into a change of selection, in pixels. */
    private float offset = 0;
    /**
     * Y of the previous touch event, so each move adds only the distance since the last one.
     */
    private float lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16f);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        selected = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        this.lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 51.2px rows, five rows need 256px plus padding; resolveSize then fits this to the
        // parent's limit.
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        if (n == 0) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        paint.setColor(Color.parseColor("#D5D5D5"));
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // half is 3, so seven rows are drawn (i from -3 to 3): one more on each side than the five
        // visible rows, to cover rows partly scrolled into view.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selected + i;
            if (cyclic) {
                // The double modulo also wraps negative indexes. With n = 4, index -1 gives (-1 %
                // 4 + 4) % 4 = 3.
                index = ((index % n) + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            float y = centerY + i * h - offset;
            // A row is drawn in the dark colour only while its centre lies within half a row of
            // the middle, that is, between the two lines.
            boolean center = Math.abs(y - centerY) < h / 2;
            paint.setColor(center ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            // Subtracting half of (ascent + descent) moves the baseline so the glyphs are
            // vertically centred on y; ascent is negative.
            canvas.drawText(String.valueOf(adapter.getItem(index)), centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = count();
        if (n == 0) {
            // With no items, events are still consumed, so the parent does not get the gesture.
            return true;
        }
        float h = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                // Whole items dragged past the middle become the new selection.
                while (offset >= h / 2 && (cyclic || selected < n - 1)) {
                    // Example with h = 50: a 130px upward drag advances twice (130 to 80 to 30),
                    // and 30px is left in offset.
                    selected = cyclic ? (selected + 1) % n : selected + 1;
                    offset -= h;
                }
                while (offset <= -h / 2 && (cyclic || selected > 0)) {
                    selected = cyclic ? (selected - 1 + n) % n : selected - 1;
                    offset += h;
                }
                if (!cyclic) {
                    // At the first or last item of a non-cyclic wheel, the leftover drag is
                    // clamped to half a row, so the wheel cannot be pulled further past the end.
                    offset = Math.max(-h / 2, Math.min(h / 2, offset));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger snaps to the selected row. The listener hears the index on
                // every release or cancel, even when it has not changed.
                offset = 0;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(selected);
                }
                break;
        }
        // Returning true for every action keeps the move and up events of the gesture coming to
        // this view.
        return true;
    }
}
