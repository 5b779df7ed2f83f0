/*
 * Shows the result of the KTP check as one of three fixed texts chosen by index, in a dialog with
 * no title bar that its OK button closes.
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
 * The state of the KTP check, as KtpActivity shows it: 0 approved, 1 not approved (the form is
 * open for correction), 2 under review.
 */
public class StateDialog extends DialogFragment {
    /**
     * Indexed by state, with 0 approved, 1 rejected and 2 under review, so the order here must
     * match the codes the caller passes.
     */
    private static final int[] TEXTS = {R.string.dialog_state_approved, R.string.dialog_state_rejected, R.string.dialog_state_review};
    /**
     * Must be 0, 1 or 2; any other value makes TEXTS[state] throw ArrayIndexOutOfBoundsException
     * when the view is built.
     */
    private int state;

    public StateDialog(int state) {
        this.state = state;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_state, container, false);
        ((TextView) view.findViewById(R.id.dialog_state_txt)).setText(TEXTS[state]);
        view.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
