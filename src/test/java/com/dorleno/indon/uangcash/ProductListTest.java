/*
 * Drives the product list that MainItemActivity shows for the sort extras it is started with. The
 * test waits for rows to bind, checks the toolbar title and one row's name, then taps rows at
 * three positions. For each tap it checks which screen was started and with which extras.
 */
package com.dorleno.indon.uangcash;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorleno.indon.uangcash.ui.activity.LoanDetailActivity;
import com.dorleno.indon.uangcash.ui.activity.MainItemActivity;
import com.dorleno.indon.uangcash.ui.activity.WebActivity;
import com.dorleno.indon.uangcash.ui.activity.WebDownActivty;

import org.junit.Test;

/** The product list of one order. */
public class ProductListTest extends AppTest {

    /** The order's sorted list; a tap goes by linkType: 0 detail, 1 the app (here its web page), 2 web page. */
    @Test
    public void orderListOpensByLinkType() {
        Intent start = new Intent(App.get(), MainItemActivity.class)
                .putExtra("orderKey", "grade").putExtra("ordertype", "desc").putExtra("ordername", "Terpopuler");
        MainItemActivity screen = open(MainItemActivity.class, start);
        final RecyclerView list = screen.findViewById(R.id.itemrecy);
        // The list fills after the screen opens, so the checks wait until more than two rows are
        // attached.
        waitFor(() -> list.getChildCount() > 2);
        assertEquals("Terpopuler", ((TextView) screen.findViewById(R.id.app_toole_tiltes)).getText().toString());
        assertEquals("UangRaya", ((TextView) list.getChildAt(1).findViewById(R.id.proName)).getText().toString());

        Intent tap = tap(screen, list, 0);
        assertEquals(LoanDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("1", tap.getStringExtra("productId"));
        tap = tap(screen, list, 2);
        assertEquals(WebDownActivty.class.getName(), tap.getComponent().getClassName());
        tap = tap(screen, list, 4);
        assertEquals(WebActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(System.getProperty("uangcash.server") + "/files/p5.html", tap.getStringExtra("url"));
    }

    private static Intent tap(MainItemActivity screen, RecyclerView list, int position) {
        // Scrolling first gives the position a laid-out view holder;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.scrollToPosition(position);
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
        // Returns the next intent the screen started, which the caller checks for its target class
        // and extras.
        return nextStarted(screen);
    }
}
