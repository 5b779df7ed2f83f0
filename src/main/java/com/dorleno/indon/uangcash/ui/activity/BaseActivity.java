package com.dorleno.indon.uangcash.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;

/**
 * Common parent of the screens: the context getter, the see-through status bar and the fragment
 * manager that screens with fragments begin their transactions from.
 */
public class BaseActivity extends AppCompatActivity {
    protected FragmentManager mFragmentManager;
    protected FragmentTransaction mTransaction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = getSupportFragmentManager();
    }

    public Context getContext() {
        return this;
    }

    /**
     * Makes the status bar fully transparent.
     */
    public void alphaBar() {
        BarUtils.setStatusBarAlpha(this, 0);
    }
}
