/*
 * A labelled input row: a title TextView and an EditText inflated from txtedxt_layout. Chainable
 * setters set the title, the text, its colour, numeric input or a read-only state. getEdtx returns
 * the current text as a String.
 */
package com.dorleno.indon.uangcash.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorleno.indon.uangcash.R;

public class TextEdVIew extends LinearLayout {
    Context context;
    TextView title;
    EditText edtxt;


    public TextEdVIew(Context context) {
        this(context, null);
    }

    public TextEdVIew(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextEdVIew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.txtedxt_layout, null, false);
        title =   view.findViewById(R.id.title);
        edtxt =   view.findViewById(R.id.edtxt);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TextEdVIew setTitle(String txt) {
        title.setText(txt);
        return this;
    }


    public String getEdtx() {
        return edtxt.getText().toString();
    }

    public TextEdVIew setFocusables() {
        // Clearing both focus flags stops taps and keyboard navigation from focusing the field, so
        // the user cannot type, while setEndtxt can still change the text.
        edtxt.setFocusable(false);
        edtxt.setFocusableInTouchMode(false);
        return this;
    }

    public TextEdVIew setEndtxt(String txt) {
        edtxt.setText(txt);
        return this;
    }

    public TextEdVIew setTextColor(String color) {
        // Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
        // for one it cannot parse.
        edtxt.setTextColor(Color.parseColor(color));
        return this;
    }

    public TextEdVIew setNumberInput(){
        // Replaces the previous input type entirely, so any earlier flags are dropped and the
        // keyboard offers numbers.
        edtxt.setInputType(InputType.TYPE_CLASS_NUMBER);
        return this;
    }


}
