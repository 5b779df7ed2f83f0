/*
 * Widens scrollable tabs and sets their text size by writing two private fields of the support
 * TabLayout through reflection, after the superclass constructor has set them. Each scrollable tab
 * gets a minimum width of one sixth of the screen width and a text size of 40. Any failure is
 * printed or swallowed, and the stock values then remain.
 */
package com.dorleno.indon.uangcash.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import java.lang.reflect.Field;

public class JsTabLayout extends TabLayout {

    private static final int TabViewNumber = 6;
    private static final String SCROLLABLE_TAB_MIN_WIDTH = "mScrollableTabMinWidth";
    private JsTabLayout tableLayout;

    public JsTabLayout(Context context) {
        this(context, null);
    }

    public JsTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JsTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        try {
            initTabMinWidth();
        } catch (Exception e) {
        }
    }

    private void initTabMinWidth() {
        try {
            tableLayout = this;
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // On a 1080 px wide screen this gives a minimum tab width of 180 px.
            int tabMinWidth = screenWidth / TabViewNumber;

            // The names must match private fields of the bundled TabLayout; if one is missing,
            // NoSuchFieldException is printed and the defaults stay in place.
            Field field = TabLayout.class.getDeclaredField(SCROLLABLE_TAB_MIN_WIDTH);
            field.setAccessible(true);
            field.set(this, tabMinWidth);

            Field tabTextSizeField = TabLayout.class.getDeclaredField("mTabTextSize");
            tabTextSizeField.setAccessible(true);
            tabTextSizeField.set(this, 40f);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
