/*
 * Drives the loan detail screen under Robolectric against the test server, opening a fresh screen
 * per product id and reading its views back by id. Helpers open the screen, read a TextView's text
 * or a RecyclerView's item count, fake a vertical finger drag, work a popup wheel picker, and step
 * the main looper so smooth scrolls finish. The tests cover the product fields and fee block, both
 * tab bars scrolling to sections, comment likes and folding, the error layout with retry, the
 * detail and share buttons, and the fee rule itself on a bean parsed with Gson.
 */
package com.dorleno.indon.uangcash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorleno.indon.uangcash.adapter.CommentsAdpter;
import com.dorleno.indon.uangcash.bean.CommentsBean;
import com.dorleno.indon.uangcash.bean.ProductInfoBean;
import com.dorleno.indon.uangcash.ui.activity.LoanDetailActivity;
import com.dorleno.indon.uangcash.ui.activity.ProductDetailActivity;
import com.dorleno.indon.uangcash.utils.Utils;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The loan detail screen (native graphics: comment line counts come from real text layout). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoanDetailTest extends AppTest {

    /**
     * The product id travels as the "productId" string extra; ids "1" and "2" load products, while
     * "99" is unknown to the server.
     */
    private LoanDetailActivity detail(String id) {
        return open(LoanDetailActivity.class, new Intent(App.get(), LoanDetailActivity.class).putExtra("productId", id));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int count(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * All three events carry the same timestamp and x 10; the move and the up sit dy pixels above
     * the down at y 300, so a positive dy drags upward.
     */
    private static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 300 - dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 300 - dy, 0));
    }

    /** Product 1 shown; picking another amount and time recomputes the fees. */
    @Test
    public void showsProductAndPickerChangesFees() {
        LoanDetailActivity a = detail("1");
        View root = a.getWindow().getDecorView();
        assertEquals("KilatDana", text(root, R.id.proName));
        // The expected score keeps its trailing space because the screen shows it that way.
        assertEquals("4.9 ", text(root, R.id.proScore));
        assertEquals("Persetujuan Tinggi · Pencairan Cepat · Biaya Rendah|4.9|Rp 500.000 - Rp 2.000.000|7 - 14 hari", text(root, R.id.proScores)
                + "|" + text(root, R.id.goole) + "|" + text(root, R.id.loanAmountRange) + "|" + text(root, R.id.loanTimeRange));
        // Three loan conditions and four steps come from product 1's data on the server.
        assertEquals(3, count(root, R.id.loanCdtRv));
        assertEquals(4, count(root, R.id.loanStepRv));
        assertTrue(count(root, R.id.auditInfoRv) > 0);
        // Requested, received and fee at the start: a fee of 1.750 on 500.000 means dayRate% times
        // days is 0.35%, which fits 7 days at 0.05% a day.
        assertEquals("Rp 500.000|Rp 498.250|Rp 1.750", fees(root));
        // h is twice the 16sp text size in pixels, and each drag below is a multiple of it, so the
        // wheel moves by a whole number of rows.
        float h = 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, a.getResources().getDisplayMetrics());
        pick(a, R.id.loanAmount, h, R.id.btnOk);
        assertEquals("Rp 875.000", text(root, R.id.loanAmount));
        // 875.000 × 0.35% = 3.062,5, rounded to 3.063, and 875.000 − 3.063 = 871.937.
        assertEquals("Rp 875.000|Rp 871.937|Rp 3.063", fees(root));
        pick(a, R.id.loanTime, 3 * h, R.id.btnOk);
        // This amount pick ends with Cancel, so the amount stays 875.000 while the time change
        // made just before is kept.
        pick(a, R.id.loanAmount, 2 * h, R.id.btnCancel);
        assertEquals("Rp 875.000|13 hari", text(root, R.id.loanAmount) + "|" + text(root, R.id.loanTime));
        // At 13 days the fee is 875.000 × 0.05% × 13 = 5.687,5, rounded to 5.688, and the amount
        // received is 869.312.
        assertEquals("Rp 875.000|Rp 869.312|Rp 5.688", fees(root));
    }

    private static String fees(View root) {
        return text(root, R.id.loanRequestAmount) + "|" + text(root, R.id.loanCardAmount) + "|" + text(root, R.id.loanHandleFeeAmount);
    }

    /**
     * Opens the picker for a field, drags its wheel by dy, then presses OK or Cancel; the window's
     * alpha drops to 0.5 while the popup is up and returns to 1 once it closes.
     */
    private static void pick(LoanDetailActivity a, int field, float dy, int button) {
        a.findViewById(field).performClick();
        settle();
        // The picker is a PopupWindow, so it is read from Robolectric's latest popup and not from
        // the activity's views.
        PopupWindow pop = shadowOf(App.get()).getLatestPopupWindow();
        assertTrue(pop.isShowing() && a.getWindow().getAttributes().alpha == 0.5f);
        drag(pop.getContentView().findViewById(R.id.wheelView), dy);
        pop.getContentView().findViewById(button).performClick();
        settle();
        assertTrue(!pop.isShowing() && a.getWindow().getAttributes().alpha == 1f);
    }

    /**
     * Steps the paused main looper 20 ms at a time for 2 seconds in all, calling computeScroll
     * after each step so a smooth scroll runs to its end.
     */
    private static void glide(NestedScrollView scroll) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            scroll.computeScroll();
        }
    }

    /** Both tab bars scroll to the guide, the comments and back to the top, wherever the page stands. */
    @Test
    public void tabsScrollToSections() {
        LoanDetailActivity a = detail("1");
        NestedScrollView scroll = a.findViewById(R.id.nestedScrollView);
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        View guide = a.findViewById(R.id.layoutGuideStart), comments = (View) a.findViewById(R.id.vies).getParent();
        View[] bar = {a.findViewById(R.id.tabrela), a.findViewById(R.id.tabrela2), a.findViewById(R.id.tabrela3)};
        // Round 0 selects tabs of the TabLayout; round 1 clicks the three views of the second bar,
        // with indexes matching the tabs.
        for (int round = 0; round < 2; round++) {
            // The order 1, 2, 1, 0 makes each target be reached both from above and from below.
            for (int t : new int[]{1, 2, 1, 0}) {
                if (round == 0) tabs.getTabAt(t).select(); else bar[t].performClick();
                glide(scroll);
                int y = scroll.getScrollY(), c = comments.getTop();
                // Tab 0 must land at the very top, tab 1 at or below the guide's top but above the
                // comments, and tab 2 must bring the comments' top into the visible height.
                assertTrue(t + ": " + y, t == 0 ? y == 0 : t == 1 ? y >= guide.getTop() && y < c : c >= y && c < y + scroll.getHeight());
            }
        }
    }

    /** A like raises the count and reaches the server, unlike lowers it (a comment sent with no like state counts as liked); long text folds and unfolds, also in a reused row. */
    @Test
    public void commentsLikeAndExpand() {
        // A like needs a logged-in user; account 1001's first three comments are the rows checked
        // here.
        loginAs("1001");
        RecyclerView list = detail("1").findViewById(R.id.mrecy);
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(0), tall = list.getChildAt(1);
        assertEquals("3", text(row, R.id.num));
        row.findViewById(R.id.zan_bt).performClick();
        settle();
        assertEquals("4", text(row, R.id.num));
        // A freshly opened screen reads the count from the server again, so seeing 4 proves that
        // the like was stored there.
        View again = ((RecyclerView) detail("1").findViewById(R.id.mrecy)).getChildAt(0);
        assertEquals("4", text(again, R.id.num));
        again.findViewById(R.id.zan_bt).performClick();
        settle();
        assertEquals("3", text(again, R.id.num));
        assertEquals("3", text(((RecyclerView) detail("1").findViewById(R.id.mrecy)).getChildAt(0), R.id.num));
        // The short first comment has no fold button; the second is tall enough for one.
        assertEquals(View.GONE, row.findViewById(R.id.las_bt).getVisibility());
        TextView body = tall.findViewById(R.id.contenxt);
        assertEquals(View.VISIBLE, tall.findViewById(R.id.las_bt).getVisibility());
        // Folded text shows 3 lines and unfolded text 10, and each tap on the button toggles
        // between them.
        assertEquals(3, body.getMaxLines());
        tall.findViewById(R.id.las_bt).performClick();
        assertEquals(10, body.getMaxLines());
        tall.findViewById(R.id.las_bt).performClick();
        assertEquals(3, body.getMaxLines());

        RecyclerView shown = detail("1").findViewById(R.id.mrecy);
        for (View reused : new View[]{shown.getChildAt(1), shown.getChildAt(0)}) {
            // Binds the tall comment into holders that already exist, one that was tall and one
            // that was short, then lets 100 ms pass for the post-layout line count; both must end
            // folded with the button shown.
            shown.getAdapter().bindViewHolder(shown.getChildViewHolder(reused), 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(View.VISIBLE, reused.findViewById(R.id.las_bt).getVisibility());
            assertEquals(3, ((TextView) reused.findViewById(R.id.contenxt)).getMaxLines());
        }

        View last = list.getChildAt(2);
        CommentsBean.ResultBean unknown = ((CommentsAdpter) list.getAdapter()).getData().get(2);
        // With no like state, the click is handled as an unlike: the state becomes 0 and the count
        // drops by one.
        unknown.setIsLike(null);
        int likes = Integer.parseInt(text(last, R.id.num));
        last.findViewById(R.id.zan_bt).performClick();
        settle();
        assertEquals("0|" + (likes - 1), unknown.getIsLike() + "|" + text(last, R.id.num));
    }

    /** An unknown product or a stopped server shows the error layout; Detail opens nothing before a product has loaded; retry reloads. */
    @Test
    public void errorLayoutAndRetry() throws Exception {
        // The server's not-found message is shown as a toast, and the error layout stays up.
        LoanDetailActivity a = detail("99");
        assertEquals("Produk tidak ditemukan", lastToast());
        assertTrue(a.findViewById(R.id.tv_page_error_retry).isShown());
        stopServer();
        a = detail("2");
        assertTrue(a.findViewById(R.id.tv_page_error_retry).isShown());
        // With the server stopped, no product loads, so the name stays empty and Detail starts
        // nothing.
        assertEquals("", text(a.getWindow().getDecorView(), R.id.proName));
        a.findViewById(R.id.btnDetail).performClick();
        assertNull(nextStarted(a));
        startServer();
        // Retry reloads the same product id, so product 2's name appears once the server is back.
        a.findViewById(R.id.tv_page_error_retry).performClick();
        settle();
        assertTrue(!a.findViewById(R.id.tv_page_error_retry).isShown());
        assertEquals("RupiahMudah", text(a.getWindow().getDecorView(), R.id.proName));
    }

    /** Detail opens the product page; share opens the share popup. */
    @Test
    public void detailAndShareButtons() {
        LoanDetailActivity a = detail("1");
        a.findViewById(R.id.btnDetail).performClick();
        Intent page = nextStarted(a);
        assertEquals(ProductDetailActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is built from the test server's loopback address on any port plus the
        // product's HTML file.
        assertTrue(page.getStringExtra("url").matches("http://127\\.0\\.0\\.1:\\d+/files/p1\\.html"));
        a.findViewById(R.id.btnshare).performClick();
        PopupWindow pop = shadowOf(App.get()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertTrue(pop.getContentView().findViewById(R.id.app_message).isShown());
        // A tap on the popup's background area dismisses it.
        pop.getContentView().findViewById(R.id.app_bg_popwin_share).performClick();
        assertTrue(!pop.isShowing());
    }

    /** computerPayAmount: {requested, card = amount - fee, fee = amount * dayRate% * days, rounded}. */
    @Test
    public void payAmountRule() {
        // Only dayRate is set, as a percent per day.
        ProductInfoBean p = Utils.getGson().fromJson("{\"dayRate\":\"0.5\"}", ProductInfoBean.class);
        // 1.000.000 × 0.5% × 10 = 50.000 fee, so 950.000 reaches the card.
        assertArrayEquals(new String[]{"1000000", "950000", "50000"}, p.computerPayAmount("1000000", "10"));
        // 333.333 × 0.5% × 7 = 11.666,655, rounded to 11.667; 333.333 − 11.667 = 321.666.
        assertArrayEquals(new String[]{"333333", "321666", "11667"}, p.computerPayAmount("333333", "7"));
        // Zero days give a zero fee, and the full amount reaches the card.
        assertArrayEquals(new String[]{"500000", "500000", "0"}, p.computerPayAmount("500000", "0"));
    }
}
