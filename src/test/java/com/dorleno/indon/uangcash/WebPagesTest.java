/*
 * Tests the screens that show a web page from a url extra. Three of them load the url, show their
 * title in the action bar and close from the bar's first child. The download screen is opened
 * through the two start helpers, and it takes an apk download only when opened through downWeb.
 */
package com.dorleno.indon.uangcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorleno.indon.uangcash.ui.activity.OnlyReadH5Activity;
import com.dorleno.indon.uangcash.ui.activity.ProductDetailActivity;
import com.dorleno.indon.uangcash.ui.activity.WebActivity;
import com.dorleno.indon.uangcash.ui.activity.WebDownActivty;
import com.dorleno.indon.uangcash.utils.StartActivityManage;

import org.junit.Test;

import java.io.File;
import java.util.Collections;

/** The web pages. */
public class WebPagesTest extends AppTest {
    /**
     * Page served by the test server named in the uangcash.server system property.
     */
    private static final String URL = System.getProperty("uangcash.server") + "/files/p1.html";

    private static Intent page(Class<?> screen) {
        return new Intent(App.get(), screen).putExtra("url", URL);
    }

    private static WebView web(Activity a) {
        return a.findViewById(R.id.webView);
    }

    /** Each page loads its url, shows its title, and back closes it. */
    @Test
    public void pagesLoadUrlShowTitleAndClose() {
        Activity[] pages = {
                open(WebActivity.class, page(WebActivity.class)),
                open(OnlyReadH5Activity.class, page(OnlyReadH5Activity.class).putExtra("title", "Promo")),
                open(ProductDetailActivity.class, page(ProductDetailActivity.class))};
        // Expected titles by index: empty for WebActivity, the title extra for OnlyReadH5Activity,
        // and a fixed one for ProductDetailActivity.
        String[] titles = {"", "Promo", "Detail Produk"};
        for (int i = 0; i < pages.length; i++) {
            assertEquals(URL, shadowOf(web(pages[i])).getLastLoadedUrl());
            ViewGroup bar = pages[i].findViewById(R.id.actionBar);
            assertEquals(Collections.singletonList(titles[i]), texts(bar));
            // The bar's first child acts as back, and each screen must finish when it is clicked.
            bar.getChildAt(0).performClick();
            assertTrue(pages[i].isFinishing());
        }
    }

    /** WebDownActivty as webUrlStart/downWeb open it: a download is fetched for install only with down=1. */
    @Test
    public void downloadsOnlyWhenAllowed() {
        Activity from = open(WebActivity.class);
        StartActivityManage.webUrlStart(from, URL);
        Activity plain = open(WebDownActivty.class, nextStarted(from));
        assertEquals(URL, shadowOf(web(plain)).getLastLoadedUrl());
        // When opened through webUrlStart, no download listener is set.
        assertNull(shadowOf(web(plain)).getDownloadListener());

        // Install permission is granted first so the download can go on to an installer intent.
        shadowOf(App.get().getPackageManager()).setCanRequestPackageInstalls(true);
        StartActivityManage.downWeb(from, URL);
        Activity down = open(WebDownActivty.class, nextStarted(from));
        String apk = System.getProperty("uangcash.server") + "/files/p2.apk";
        shadowOf(web(down)).getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 0);
        // The file is fetched later, so the test waits until the screen starts its next activity.
        waitFor(() -> shadowOf(down).peekNextStartedActivity() != null);
        Intent install = nextStarted(down);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk must be saved with some content under the Download folder of the app's external
        // files dir.
        assertTrue(new File(down.getExternalFilesDir("Download"), "p2.apk").length() > 0);
    }
}
