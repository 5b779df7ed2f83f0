/*
 * Shows a log-out confirmation with no title bar, wiring the caller's listener to the confirm
 * button just as it is given.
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

import com.dorleno.indon.uangcash.R;

/**
 * Asks whether to log out. "Keluar" runs the listener given by the caller, which dismisses the
 * dialog itself; "Batal" only dismisses.
 */
public class LoingFinshDialog extends DialogFragment {
    /**
     * Used unchanged as the confirm button's listener; the dialog does not dismiss itself on
     * confirm, so the listener has to do it.
     */
    private View.OnClickListener onConfirm;

    public LoingFinshDialog(View.OnClickListener onConfirm) {
        this.onConfirm = onConfirm;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the view is returned, because a window feature can only be requested
        // before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_loing_finsh, container, false);
        view.findViewById(R.id.dialog_ok).setOnClickListener(onConfirm);
        view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
