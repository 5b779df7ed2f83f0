package com.dorleno.indon.uangcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorleno.indon.uangcash.ui.activity.GoldActivity;

import org.junit.Test;

public class WalletTest extends AppTest {

    private static String balance(GoldActivity g) {
        return ((TextView) g.findViewById(R.id.user_appgold)).getText().toString();
    }

    private static void withdraw(GoldActivity g, int option) {
        ((RecyclerView) g.findViewById(R.id.golde)).getChildAt(option).findViewById(R.id.golde_app_bt).performClick();
        settle();
    }

    // J13: grid and balance; a withdrawal lowers the balance and lands in the refreshed records; one above the balance is refused; tabs switch
    @Test
    public void withdrawsAndListsRecords() {
        loginAs("1002");
        GoldActivity g = open(GoldActivity.class);
        View grid = g.findViewById(R.id.golde), records = g.findViewById(R.id.records);
        assertEquals("1500", balance(g));
        assertTrue(texts(grid).containsAll(java.util.Arrays.asList(" 1000", "Rp 10000", " 10000", "Rp 100000")));
        assertTrue(texts(records).isEmpty());
        withdraw(g, 0);

        g.findViewById(R.id.exchange_record).performClick();
        assertEquals(View.INVISIBLE, grid.getVisibility());
        assertTrue(texts(records).contains("+Rp 20"));
        MessagesTest.pull(g.findViewById(R.id.message_refresh_layout), 400);
        waitFor(() -> texts(records).contains("-Rp 1000"));
        assertTrue(texts(records).contains("Tukar 1000 emas ke Rp 10000"));

        g.findViewById(R.id.exchange_money).performClick();
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.INVISIBLE, records.getVisibility());
        GoldActivity again = open(GoldActivity.class);
        assertEquals("500", balance(again));
        withdraw(again, 1);
        assertEquals("Saldo emas tidak cukup", lastToast());
        assertEquals("500", balance(open(GoldActivity.class)));
    }
}
