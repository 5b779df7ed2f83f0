// Stand-in for Account Kit's AccessToken: present while a phone number is signed in.
package com.facebook.accountkit;

public final class AccessToken {

    AccessToken() {
    }
}
