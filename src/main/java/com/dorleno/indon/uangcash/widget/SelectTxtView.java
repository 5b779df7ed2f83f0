/*
 * A row with a title, a content TextView and a selector icon, inflated from app_textselect_layout.
 * Tapping the icon opens a SelectPopupWindow at the bottom, given the option list and the content
 * TextView, but only when the list is non-empty. The setters return this so calls can be chained.
 */
package com.dorleno.indon.uangcash.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.utils.SelectPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class SelectTxtView extends LinearLayout {
    private Context context;
    TextView title;
    TextView conten;
    ImageView select;
    /**
     * Starts empty, so a tap before setList opens nothing; setList replaces the reference, and the
     * click handler reads it at tap time.
     */
    List<String> list;

    public SelectTxtView(Context context) {
        this(context, null);
    }

    public SelectTxtView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectTxtView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {

        list = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.app_textselect_layout, null, false);
        title = view.findViewById(R.id.titles);
        conten = view.findViewById(R.id.content);
        select = view.findViewById(R.id.select);

        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list.size() != 0) {
                    // The popup receives the same content TextView that gettxt and Settxt read and
                    // write.
                    SelectPopupWindow selectPopupWindow = new SelectPopupWindow(context, list, conten);
                    selectPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
            }
        });

        // Added at full width so the row stretches across its parent.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public SelectTxtView setList(List<String> list) {
        this.list = list;
        return this;
    }

    public SelectTxtView setTitle(String titles) {
        title.setText(titles);
        return this;
    }

    public String gettxt() {
        return conten.getText().toString();
    }

    public void hideSelectIcon() {
        // Once hidden, the icon cannot be tapped, so no popup can open.
        select.setVisibility(GONE);
    }

    public SelectTxtView Settxt(String txt) {
        conten.setText(txt);
        return this;
    }


}
