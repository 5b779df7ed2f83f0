package com.dorleno.indon.uangcash.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorleno.indon.uangcash.R;

/**
 * Shows a picture, either from an address or from a resource; a tap closes it.
 */
public class ImgDialog extends DialogFragment {
    private String url;
    private int resId;

    public ImgDialog(String url) {
        this.url = url;
    }

    public ImgDialog(int resId) {
        this.resId = resId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_img, container, false);
        ImageView img = view.findViewById(R.id.dialog_img);
        if (url != null) {
            Glide.with(this).load(url).into(img);
        } else {
            img.setImageResource(resId);
        }
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // a picture from an address has no size until it loads, so the window gives it the width
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
