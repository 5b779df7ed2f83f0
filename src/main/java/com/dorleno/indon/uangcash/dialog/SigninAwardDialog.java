/*
 * Shows a small dialog with no title bar holding the award text passed in, and closes it when OK
 * is tapped.
 */
package com.dorleno.indon.uangcash.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dorleno.indon.uangcash.R;

/**
 * Shows the gold just won by signing in, e.g. "+10".
 */
public class SigninAwardDialog extends DialogFragment {
    /**
     * Shown exactly as given; the dialog adds no sign or unit, so the caller passes the formatted
     * text, such as "+10".
     */
    private String award;

    public SigninAwardDialog(String award) {
        this.award = award;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested before the view is returned, since a window feature can't be requested once
        // the dialog has its content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_signin_award, container, false);
        ((TextView) view.findViewById(R.id.dialog_award)).setText(award);
        view.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
