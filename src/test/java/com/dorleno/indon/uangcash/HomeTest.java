/*
 * Drives the home screen against the test server's data. One test waits for the banner, tabs and
 * product list to fill, checks the shown texts, then taps each part and reads the intent the
 * activity started. The other test sends synthetic drag gestures to the refresh view to check
 * paging and reloading. Screens are opened through AppTest.open, and each tap is checked through
 * nextStarted.
 */
package com.dorleno.indon.uangcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorleno.indon.uangcash.adapter.UangCrashAdapter;
import com.dorleno.indon.uangcash.ui.activity.LoanDetailActivity;
import com.dorleno.indon.uangcash.ui.activity.MainItemActivity;
import com.dorleno.indon.uangcash.ui.activity.MessageActivity;
import com.dorleno.indon.uangcash.ui.activity.OnlyReadH5Activity;
import com.dorleno.indon.uangcash.ui.activity.UserActivty;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

/** Home screen. */
public class HomeTest extends AppTest {

    private static String screen(Intent intent) {
        // Targets are compared by the started component's class name.
        return intent.getComponent().getClassName();
    }

    /** Banner, tabs and products shown; banner, tab, product and icon taps open their screens with the right extras. */
    @Test
    public void homeOpensWhatIsTapped() {
        final MainActivity home = open(MainActivity.class);
        final RecyclerView list = home.findViewById(R.id.main_list);
        final RecyclerView tabs = home.findViewById(R.id.main_tabs);
        // The banner's first child is the pager; its children are the banner pages.
        final ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.main_banner)).getChildAt(0);
        // The lists fill only after the server's answers are posted to the main looper, so the
        // test polls until the three tabs and some pages and products exist.
        waitFor(() -> list.getChildCount() > 0 && tabs.getChildCount() == 3 && pager.getChildCount() > 0);

        assertTrue(texts(home.getWindow().getDecorView()).containsAll(Arrays.asList(
                "Pinjaman besar", "Terpopuler", "KilatDana", "Rp 2.000.000", "Waktu cair 5 menit", "Bunga 0.05%/hari")));
        pager.getChildAt(0).performClick();
        Intent h5 = nextStarted(home);
        assertEquals(OnlyReadH5Activity.class.getName(), screen(h5));
        assertEquals("Bunga 0% untuk pinjaman pertama", h5.getStringExtra("title"));
        // The banner URL is expected to start with the same server address that AppTest put in the
        // system property.
        assertEquals(System.getProperty("uangcash.server") + "/files/banner1.html", h5.getStringExtra("url"));

        // The click goes to the text inside the second tab, not to the tab's row view.
        tabs.getChildAt(1).findViewById(R.id.tab_tx).performClick();
        Intent order = nextStarted(home);
        assertEquals(MainItemActivity.class.getName(), screen(order));
        assertEquals("dayRate", order.getStringExtra("orderKey"));
        assertEquals("asc", order.getStringExtra("ordertype"));
        assertEquals("Bunga rendah", order.getStringExtra("ordername"));

        list.getChildAt(0).performClick();
        Intent detail = nextStarted(home);
        assertEquals(LoanDetailActivity.class.getName(), screen(detail));
        assertEquals("1", detail.getStringExtra("productId"));

        home.findViewById(R.id.main_message).performClick();
        assertEquals(MessageActivity.class.getName(), screen(nextStarted(home)));
        home.findViewById(R.id.main_user).performClick();
        assertEquals(UserActivty.class.getName(), screen(nextStarted(home)));
    }

    /** Pulling up at the end appends the next page until a short page; pulling down reloads page 1. */
    @Test
    public void pullLoadsMoreAndRefreshes() {
        MainActivity home = open(MainActivity.class);
        final RecyclerView list = home.findViewById(R.id.main_list);
        final UangCrashAdapter adapter = (UangCrashAdapter) list.getAdapter();
        // The first page holds ten products.
        waitFor(() -> adapter.getData().size() == 10);
        View refresh = home.findViewById(R.id.main_refresh);

        list.scrollToPosition(9);
        settle();
        // A negative dy drags the finger upward at the end of the list, which asks for the next
        // page. That page adds only two items, so it is short, and the second pull below must
        // leave the count at 12.
        pull(refresh, -400);
        waitFor(() -> adapter.getData().size() == 12);
        assertEquals("KasNusantara", adapter.getData().get(11).getName());
        list.scrollToPosition(11);
        settle();
        pull(refresh, -400);
        // settle is used rather than waitFor, because nothing is expected to change.
        settle();
        assertEquals(12, adapter.getData().size());

        list.scrollToPosition(0);
        settle();
        pull(refresh, 400);
        waitFor(() -> adapter.getData().size() == 10);
        assertEquals("KilatDana", adapter.getData().get(0).getName());
    }

    private static void pull(View view, float dy) {
        // Advances the main looper's clock by one second, running any delayed tasks due in that
        // time before the new gesture starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, each a tenth of dy, 10ms apart. For dy = -400 the finger passes y-40, y-80,
        // and so on up to y-400.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        // The up event comes at t+120, after the last move at t+100, and at the final position.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }
}
