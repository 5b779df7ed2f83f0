package com.dorleno.indon.uangcash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.dorleno.indon.uangcash.ui.activity.LoinActivity;
import com.dorleno.indon.uangcash.ui.activity.SplashActivity;

import org.junit.Test;

/** J1, J2: the launcher's start and the push extras. */
public class StartTest extends AppTest {

    @Test
    public void firstLaunchOpensHomeThenLogin() {
        shadowOf(App.get()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        SplashActivity splash = open(SplashActivity.class);
        // The shadow hands back the last started screen first: login sits on top of home.
        Intent login = nextStarted(splash);
        assertEquals(LoinActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("one"));
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
