/*
 * Checks what the loan detail's submit button does for products whose app is or is not installed,
 * using Robolectric's package manager to fake installed apps. Each test opens the detail for a
 * product id, taps the button and reads the started intent: a store page, an in-app web page, a
 * launch intent, the unknown-sources settings, or the package installer. A direct post to the
 * download-history endpoint reads back which product clicks the server recorded, and a captured
 * package-added receiver is fed install broadcasts.
 */
package com.dorleno.indon.uangcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.Settings;

import com.dorleno.indon.uangcash.interfaces.InterfaceBrek;
import com.dorleno.indon.uangcash.net.HttpManager;
import com.dorleno.indon.uangcash.net.NetHttp;
import com.dorleno.indon.uangcash.ui.activity.LoanDetailActivity;
import com.dorleno.indon.uangcash.ui.activity.WebDownActivty;
import com.dorleno.indon.uangcash.utils.ShapreUtils;
import com.dorleno.indon.uangcash.utils.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** Open or get the product's app from the loan detail's button. */
public class OpenAppTest extends AppTest {

    private static LoanDetailActivity tapGet(String productId) {
        LoanDetailActivity detail = open(LoanDetailActivity.class,
                new Intent(App.get(), LoanDetailActivity.class).putExtra("productId", productId));
        detail.findViewById(R.id.btnSubmit).performClick();
        settle();
        return detail;
    }

    /**
     * Registers a Main activity with a MAIN/LAUNCHER filter for the package, so the package
     * manager can resolve a launch intent for it as if the app were installed.
     */
    private static void install(String pkg) {
        ShadowPackageManager pm = shadowOf(App.get().getPackageManager());
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
    }

    /**
     * Posts to the download list endpoint and collects the ids of its "result" array in server
     * order; the error callback also sets the flag so the wait ends, leaving the list empty.
     */
    private static List<String> history() {
        final List<String> ids = new ArrayList<>();
        // A one-element array lets the anonymous callback set a flag that the lambda passed to
        // waitFor can read.
        final boolean[] done = {false};
        NetHttp.HttpPost(HttpManager.down_list, Utils.getHttpParams(), new InterfaceBrek() {
            @Override
            public void Resp(String msg) {
                for (JsonElement e : Utils.getGson().fromJson(msg, JsonObject.class).getAsJsonArray("result")) {
                    ids.add(e.getAsJsonObject().get("id").getAsString());
                }
                done[0] = true;
            }

            @Override
            public void Error(String msg) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        return ids;
    }

    /** Not installed: openType 0 store page, 2 downloading web page; clicks (down_click, apps_flyer_click) reach the history. */
    @Test
    public void getsAppByOpenTypeAndRecordsClick() {
        loginAs("1001");
        Intent store = nextStarted(tapGet("1"));
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Product 1 has openType 0 and is not installed, so the button opens its store page in the
        // store app's package.
        assertEquals(Uri.parse("market://details?id=com.example.loan.kilatdana"), store.getData());
        assertEquals("com.android.vending", store.getPackage());
        Intent web = nextStarted(tapGet("6"));
        assertEquals(WebDownActivty.class.getName(), web.getComponent().getClassName());
        // Product 6 has openType 2, so it opens WebDownActivty on the server's page with "down"
        // set to "1".
        assertEquals(System.getProperty("uangcash.server") + "/files/p6.html", web.getStringExtra("url"));
        assertEquals("1", web.getStringExtra("down"));
        // Both clicks reach the history, the newest first.
        assertEquals("[6, 1]", history().toString());
    }

    /** An installed app is launched instead. */
    @Test
    public void installedAppIsLaunched() {
        install("com.example.loan.kilatdana");
        Intent launch = nextStarted(tapGet("1"));
        assertEquals("com.example.loan.kilatdana", launch.getComponent().getPackageName());
        assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** With openType 1, the button downloads the APK, asks to install it (or for the install permission) with a readable URI, and the installed app opens. */
    @Test
    public void downloadedApkIsInstalledThenOpened() throws Exception {
        String pkg = "com.example.loan.rupiahmudah";
        final LoanDetailActivity detail = tapGet("2");
        // The first tap lacks the install permission, so it starts the unknown-sources settings
        // for a result and stores the package name under "packname".
        waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, nextStarted(detail).getAction());
        assertEquals(pkg, ShapreUtils.getShare(App.get(), "packname"));

        // Once installs are allowed, a second tap goes straight to the installer.
        shadowOf(App.get().getPackageManager()).setCanRequestPackageInstalls(true);
        detail.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent installer = nextStarted(detail);
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue(installer.getData().toString().endsWith(pkg + ".apk"));
        try (InputStream apk = App.get().getContentResolver().openInputStream(installer.getData())) {
            // The \A delimiter makes Scanner return the whole stream as one token, so this reads
            // the full APK content through the content URI.
            assertEquals("stub apk of RupiahMudah", new Scanner(apk, "UTF-8").useDelimiter("\\A").next());
        }

        // Uses the first receiver registered for package-added broadcasts.
        BroadcastReceiver receiver = shadowOf(App.get()).getReceiversForIntent(new Intent(Intent.ACTION_PACKAGE_ADDED)).get(0);
        install("com.example.other");
        receiver.onReceive(App.get(), new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        // An install of another package starts nothing; only the stored package is launched.
        assertNull(shadowOf(App.get()).getNextStartedActivity());
        install(pkg);
        receiver.onReceive(App.get(), new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        assertEquals(pkg, shadowOf(App.get()).getNextStartedActivity().getComponent().getPackageName());
    }
}
