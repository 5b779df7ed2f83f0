// Stand-in for Account Kit's phone check screen: asks for the phone number and returns an AccountKitLoginResult under "account_kit_log_in_result" (RESULT_OK when confirmed, cancelled on back); the number is then AccountKit's current account.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;

public class AccountKitActivity extends Activity {

    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";
    public static final String RESULT_KEY = "account_kit_log_in_result";

    public enum ResponseType {
        TOKEN
    }

    private EditText phoneInput;

    /**
     * The extra under ACCOUNT_KIT_ACTIVITY_CONFIGURATION is never read, and no code is sent: any
     * non-empty number the user types counts as verified, unlike Account Kit, which confirms the
     * number by SMS first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, result(true));
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView prompt = new TextView(this);
        prompt.setText("Enter your phone number");
        layout.addView(prompt);
        phoneInput = new EditText(this);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        layout.addView(phoneInput);
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = phoneInput.getText().toString().trim();
                if (number.isEmpty()) {
                    phoneInput.setError("Enter your phone number");
                    return;
                }
                AccountKit.setVerifiedPhoneNumber(number);
                setResult(RESULT_OK, result(false));
                finish();
            }
        });
        layout.addView(ok);
        setContentView(layout);
    }

    private static Intent result(boolean cancelled) {
        return new Intent().putExtra(RESULT_KEY, new AccountKitLoginResult(null, cancelled));
    }
}
