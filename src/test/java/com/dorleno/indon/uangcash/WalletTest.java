/*
 * Tests the gold wallet: a grid of withdrawal options, the balance and a records tab. One user
 * opens two wallet screens. A withdrawal in the first updates its balance and records at once,
 * while the second sees the new record only after a pull-to-refresh.
 */
package com.dorleno.indon.uangcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorleno.indon.uangcash.ui.activity.GoldActivity;

import org.junit.Test;

import java.util.Arrays;

public class WalletTest extends AppTest {

    private static String balance(GoldActivity g) {
        return ((TextView) g.findViewById(R.id.user_appgold)).getText().toString();
    }

    private static void withdraw(GoldActivity g, int option) {
        ((RecyclerView) g.findViewById(R.id.golde)).getChildAt(option).findViewById(R.id.golde_app_bt).performClick();
        settle();
    }

    // Grid and balance; a withdrawal shows the new balance and record at once, and another screen's records on refresh; one above the balance is refused; tabs switch
    @Test
    public void withdrawsAndListsRecords() {
        loginAs("1002");
        GoldActivity g = open(GoldActivity.class), other = open(GoldActivity.class);
        View grid = g.findViewById(R.id.golde), records = g.findViewById(R.id.records);
        assertEquals("1500", balance(g));
        assertTrue(texts(grid).containsAll(Arrays.asList(" 1000", "Rp 10000", " 10000", "Rp 100000")));
        // No records exist before the withdrawal, so any record found later comes from it.
        assertTrue(texts(records).isEmpty());
        withdraw(g, 0);
        assertEquals("500", balance(g));

        g.findViewById(R.id.exchange_record).performClick();
        assertEquals(View.INVISIBLE, grid.getVisibility());
        assertTrue(texts(records).containsAll(Arrays.asList("-Rp 1000", "Tukar 1000 emas ke Rp 10000", "+Rp 20")));
        View otherRecords = other.findViewById(R.id.records);
        other.findViewById(R.id.exchange_record).performClick();
        assertFalse(texts(otherRecords).contains("-Rp 1000"));
        // The second screen loaded its records before the withdrawal, so only a pull of 400
        // through MessagesTest.pull brings in the new one.
        MessagesTest.pull(other.findViewById(R.id.message_refresh_layout), 400);
        waitFor(() -> texts(otherRecords).contains("-Rp 1000"));

        g.findViewById(R.id.exchange_money).performClick();
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.INVISIBLE, records.getVisibility());
        withdraw(g, 1);
        assertEquals("Saldo emas tidak cukup", lastToast());
        assertEquals("500", balance(g));
    }
}
