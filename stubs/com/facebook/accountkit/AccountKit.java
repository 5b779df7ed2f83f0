// Stand-in for Account Kit: the phone number checked on AccountKitActivity is kept for this process until logOut().
package com.facebook.accountkit;

import android.os.Handler;
import android.os.Looper;

public final class AccountKit {

    private static String phoneNumber;
    private static AccessToken accessToken;

    private AccountKit() {
    }

    /** Stand-in detail: AccountKitActivity calls this with the number the user confirmed. */
    public static synchronized void setVerifiedPhoneNumber(String number) {
        phoneNumber = number;
        accessToken = new AccessToken();
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return accessToken;
    }

    /** Answers on the main thread: the account while a number is signed in, else an error. */
    public static void getCurrentAccount(final AccountKitCallback<Account> callback) {
        final String number;
        synchronized (AccountKit.class) {
            number = phoneNumber;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (number != null) {
                    callback.onSuccess(new Account(new PhoneNumber(number)));
                } else {
                    AccountKitError.Type type = AccountKitError.Type.NO_ACCOUNT;
                    callback.onError(new AccountKitError(type, 0, type.getMessage()));
                }
            }
        });
    }

    public static synchronized void logOut() {
        phoneNumber = null;
        accessToken = null;
    }
}
