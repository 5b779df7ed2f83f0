/*
 * A three-tab header for LoanDetailActivity, where each tab is a clickable RelativeLayout holding
 * a label and an indicator view. A click shows that tab's indicator, hides the other two, and asks
 * the activity to scroll to the matching section. The first tab's indicator is shown at start.
 */
package com.dorleno.indon.uangcash.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.ui.activity.LoanDetailActivity;

public class Tablayouts extends LinearLayout {
        Context mcontext;
        TextView tab,tab2,tab3;
        /**
         * Indicator views; each click leaves exactly one of them visible.
         */
        View tab_tx,tab_tx2,tab_tx3;
     RelativeLayout tabrela,tabrela2,tabrela3;
    public Tablayouts(Context context) {
        this(context,null);
    }

    public Tablayouts(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Tablayouts(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mcontext=context;
        init();
    }

    public void init(){
        // Inflated with no parent, then added at full width and wrap-content height.
        View view=LayoutInflater.from(mcontext).inflate(R.layout.tab_layout,null,false);
        addView(view,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tab=view.findViewById(R.id.tab);
        tab2=view.findViewById(R.id.tab2);
        tab3=view.findViewById(R.id.tab3);
        tab_tx=view.findViewById(R.id.tab_tx);
        tab_tx2=view.findViewById(R.id.tab_tx2);
        tab_tx3=view.findViewById(R.id.tab_tx3);
        tabrela=view.findViewById(R.id.tabrela);
        tabrela2=view.findViewById(R.id.tabrela2);
        tabrela3=view.findViewById(R.id.tabrela3);

        // Marks the first tab as selected at start; the other indicators keep whatever visibility
        // the layout gives them.
        tab_tx.setVisibility(View.VISIBLE);
           // The hosting context must be a LoanDetailActivity, or this cast throws
           // ClassCastException while the view is being built.
           final  LoanDetailActivity activity=(LoanDetailActivity)mcontext;

        // A click is not compared with the current tab, so tapping the tab that is already
        // selected scrolls again.
        tabrela.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                tab_tx.setVisibility(View.VISIBLE);
                tab_tx2.setVisibility(View.INVISIBLE);

                tab_tx3.setVisibility(View.INVISIBLE);
                // Indicators are updated before the activity callback runs, so the new tab is
                // already marked when scrollToDetail() is called.
                activity.scrollToDetail();

            }
        });
        tabrela2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                tab_tx2.setVisibility(View.VISIBLE);
                tab_tx.setVisibility(View.INVISIBLE);
                tab_tx3.setVisibility(View.INVISIBLE);

                // The second tab maps to scrollToGuide(), and the third below maps to scrollToComments().
                activity.scrollToGuide();

            }
        });

        tabrela3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same show-one, hide-two step as the other tabs keeps a single indicator
                // visible.
                tab_tx3.setVisibility(View.VISIBLE);
                tab_tx.setVisibility(View.INVISIBLE);
                tab_tx2.setVisibility(View.INVISIBLE);
                activity.scrollToComments();

            }
        });
    }
}
