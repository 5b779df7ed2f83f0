/*
 * An EditText that shows a delete icon at its right edge while it has focus and holds text, and
 * clears itself when that icon is tapped. The constructors load the icon from the deleteIcon
 * attribute or a default mipmap and size it to a 12dp square. They then register the view as its
 * own focus listener and add a text watcher. Focus changes and text edits both recompute the icon
 * from the shared focused flag. Edits also toggle an optional companion ImageView and forward the
 * text to an optional EdtextInpute, and a tap on the icon also clears an optional second EditText.
 */
package com.dorleno.indon.uangcash.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.interfaces.EdtextInpute;

/**
 * Description : 自定义一个可以一键删除内容的EditText
 */

@SuppressLint("AppCompatCustomView")
public class  ETextWithDelete extends EditText implements View.OnFocusChangeListener {
    private Drawable drawable,passdrawable;
    private Context mContext;
    /**
     * Mirrors the current focus state; the icon is shown only when this is true and the text is
     * non-empty.
     */
    private boolean focused = false;
    /**
     * Optional second field that is cleared together with this one when the icon is tapped; when
     * null, only this field is cleared.
     */
    private  EditText tmpEditText;
    /**
     * Optional view made visible or gone with the icon, but only when the text changes, not when
     * focus changes.
     */
    private  ImageView imageView;
    private  EdtextInpute edtextInpute;

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setEdtextInpute(EdtextInpute edtextInpute) {
        this.edtextInpute = edtextInpute;
    }

    public ETextWithDelete(Context context) {
        super(context);
        // Set before init(), which needs the context to load the default icon.
        mContext = context;
        init();
    }

    public ETextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public ETextWithDelete(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Icon edge length in dp; at density 2.0 this becomes 24 px through Dp2Px (12 * 2 + 0.5 =
     * 24.5, truncated to 24).
     */
    private int iconSizeDp=12;

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        TypedArray ta = mContext.obtainStyledAttributes(attrs,
                R.styleable.ETWithDelete);
        drawable = ta.getDrawable(R.styleable.ETWithDelete_deleteIcon);
        if (drawable != null) {
            // setCompoundDrawables draws a drawable with the bounds it already has, so the icon is
            // sized here.
            drawable.setBounds(0,0,Dp2Px(mContext, iconSizeDp),Dp2Px(mContext, iconSizeDp));
        }
        ta.recycle();

        init();
    }

    private void init() {

        // Fallback when the attribute is absent or when the one-argument constructor was used.
        if (drawable == null) {

            drawable = ContextCompat.getDrawable(mContext,R.mipmap.edtxt_close);
            drawable.setBounds(0,0,Dp2Px(mContext, iconSizeDp),Dp2Px(mContext, iconSizeDp));
        }
        setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                System.out.println("ETextWithDelete.beforeTextChanged");
            }
            @Override
            public void afterTextChanged(Editable text) {
                System.out.println("ETextWithDelete.afterTextChanged");
                // Recomputes the icon from the new length first, then the listener receives the
                // edited text.
                setDrawable();

                if (edtextInpute!=null){
                     edtextInpute.intput(text);
                 }
            }
            @Override
            public void onTextChanged(CharSequence text, int start,
                                      int before, int count) {
            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        System.out.println("ETextWithDelete.onFocusChange");
        focused = hasFocus;
        // Bounds are reset before setCompoundDrawables because that call uses them as they stand;
        // the else branch removes all four compound drawables.
        if (focused && length() > 0) {
            drawable.setBounds(0, 0, Dp2Px(mContext, iconSizeDp), Dp2Px(mContext, iconSizeDp));
            setCompoundDrawables(null, null, drawable, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        System.out.println("ETextWithDelete.onFocusChanged");
        // The same rule runs here and in onFocusChange, so the icon follows focus whichever of the
        // two paths fires.
        this.focused = focused;
        if (focused && length() > 0) {
            drawable.setBounds(0, 0, Dp2Px(mContext, iconSizeDp), Dp2Px(mContext, iconSizeDp));
            setCompoundDrawables(null, null, drawable, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    private void setDrawable() {
        drawable.setBounds(0, 0, Dp2Px(mContext, iconSizeDp), Dp2Px(mContext, iconSizeDp));
        // Unlike the two focus handlers, this path also shows or hides the companion ImageView.
        if (length() > 0 && focused) {
            drawable.setBounds(0, 0, Dp2Px(mContext, iconSizeDp), Dp2Px(mContext, iconSizeDp));
            setCompoundDrawables(null, null, drawable, null);
            if (imageView!=null){
                imageView.setVisibility(VISIBLE);
            }


        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (imageView!=null){
                imageView.setVisibility(GONE);
            }

        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            // The horizontal hit area is the strip between the compound padding and the plain
            // right padding, which is where the icon is drawn. With no compound drawable set, both
            // values are equal, the strip is empty and taps clear nothing.
            boolean isInnerWidth = x > (getWidth() - getTotalPaddingRight()) && x < (getWidth() - getPaddingRight());
            Rect rect = drawable.getBounds();
            int height = rect.height();
            int y = (int) event.getY();
            // Centres a band of the icon's height: in a 100 px tall view with a 24 px icon,
            // distance is 38, so y must lie between 38 and 62.
            int distance = (getHeight() - height) / 2;
            boolean isInnerHeight = y > distance && y < (distance + height);
            if (isInnerWidth && isInnerHeight) {
                this.setText("");
                if (tmpEditText!=null){
                    tmpEditText.setText("");
                }
            }
        }

        // The event is passed on even after clearing, so normal cursor and focus handling still
        // happen.
        return super.onTouchEvent(event);
    }

    public void setTmpEditText(EditText tmpEditText) {
        this.tmpEditText = tmpEditText;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int Dp2Px(Context context, float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel: 12 dp at density 1.5 gives 18
        // + 0.5 = 18.5, truncated to 18.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px 的单位 转成为 dp
     */
    public static int Px2Dp(Context context, float px) {
        // Rounds the same way in reverse: 25 px at density 2.0 gives 12.5 + 0.5 = 13 dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

}
