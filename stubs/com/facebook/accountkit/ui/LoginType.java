// Stand-in for Account Kit's LoginType: how the user is checked; only by phone here.
package com.facebook.accountkit.ui;

public enum LoginType {
    PHONE
}
