package com.dorleno.indon.uangcash.utils;

import android.content.Context;

/**
 * The support library's vertical LinearLayoutManager under the app's own name.
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }
}
