package com.dorleno.indon.uangcash.interfaces;

import android.text.Editable;

/**
 * Called with the field's text after every change.
 */
public interface EdtextInpute {
    void intput(Editable s);
}
