// Stand-in for Account Kit's PhoneNumber: a verified number; toString() gives it.
package com.facebook.accountkit;

public final class PhoneNumber {

    private final String number;

    public PhoneNumber(String number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return number;
    }
}
