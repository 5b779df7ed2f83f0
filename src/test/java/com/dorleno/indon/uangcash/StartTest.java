/*
 * Tests what the launcher screen starts. The first launch starts home and then login. A later
 * launch starts only home, while the logged-in user's profile is fetched into PublicManage. A push
 * starts home plus the product detail or web page named in its extras. A last test hands a data
 * message to the Firebase messaging service and reads the line it logs. Storage and camera
 * permissions are granted before each test.
 */
package com.dorleno.indon.uangcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.dorleno.indon.uangcash.net.PublicManage;
import com.dorleno.indon.uangcash.ui.activity.LoanDetailActivity;
import com.dorleno.indon.uangcash.ui.activity.LoinActivity;
import com.dorleno.indon.uangcash.ui.activity.SplashActivity;
import com.dorleno.indon.uangcash.ui.activity.WebActivity;
import com.dorleno.indon.uangcash.utils.MyFirebaseMessagingService;
import com.dorleno.indon.uangcash.utils.ShapreUtils;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

/** The launcher's start and the push extras. */
public class StartTest extends AppTest {

    @Before
    public void grant() {
        shadowOf(App.get()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void firstLaunchOpensHomeThenLogin() {
        SplashActivity splash = open(SplashActivity.class);
        // The shadow hands back the last started screen first: login sits on top of home.
        Intent login = nextStarted(splash);
        assertEquals(LoinActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("one"));
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    /** A later launch: home only; the logged-in user's profile is read. */
    @Test
    public void laterLaunchOpensHomeAndReadsProfile() {
        // The loigin preference set to "1" marks a later launch, so no login screen may be
        // started.
        ShapreUtils.putShare(App.get(), "loigin", "1");
        loginAs("1003");
        // Cleared so the wait below can tell when the profile request has filled it again.
        PublicManage.phone = "";
        SplashActivity splash = open(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // Null means nothing else was started, so login did not open on this launch.
        assertNull(nextStarted(splash));
        waitFor(() -> "81200000003".equals(PublicManage.phone));
        assertEquals("Budi", PublicManage.nickname);
        assertEquals("1", PublicManage.detailState);
    }

    /** A push opens home with the product's detail or the web page on top. */
    @Test
    public void pushOpensDetailOrWebPage() {
        // pushType chooses the target: open_detail passes openData on as productId, and open_h5
        // passes it on as url.
        Intent push = new Intent(App.get(), SplashActivity.class).putExtra("pushType", "open_detail").putExtra("openData", "3");
        SplashActivity splash = open(SplashActivity.class, push);
        Intent detail = nextStarted(splash);
        assertEquals(LoanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("productId"));
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        // The same intent is reused with both extras overwritten, so the second launch sees only
        // the web page values.
        push.putExtra("pushType", "open_h5").putExtra("openData", "http://example.com/promo");
        splash = open(SplashActivity.class, push);
        Intent web = nextStarted(splash);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://example.com/promo", web.getStringExtra("url"));
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    /** An arriving push message is logged with its data size. */
    @Test
    public void pushMessageLogsDataSize() {
        Map<String, String> data = new HashMap<>();
        data.put("pushType", "open_h5");
        data.put("openData", "http://example.com/promo");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        // The logged text begins with the data map's size: 2 for the two entries put above.
        assertEquals("2===sss", ShadowLog.getLogsForTag("MyFirebaseMessagingService").get(0).msg);
    }
}
