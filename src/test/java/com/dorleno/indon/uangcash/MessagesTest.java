package com.dorleno.indon.uangcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dorleno.indon.uangcash.adapter.MessageListAdapter;
import com.dorleno.indon.uangcash.ui.activity.MessageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MessagesTest extends AppTest {

    /** Drags a finger over the view by dy pixels (negative: up), as a pull to refresh or load more. */
    static void pull(View v, int dy) {
        RecyclerView list = v.findViewById(R.id.message_list_table);
        if (list != null) list.scrollToPosition(dy < 0 ? list.getAdapter().getItemCount() - 1 : 0);
        settle();
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = dy < 0 ? v.getHeight() - 10 : 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }

    // Page 1 shows the account's first 10; load more appends the short page 2 and the no-more footer, then stops; refresh resets; a failed load more can be retried
    @Test
    public void pagesLoadMoreAndRefresh() throws Exception {
        loginAs("1002");
        MessageActivity a = open(MessageActivity.class);
        View layout = a.findViewById(R.id.message_refresh_layout);
        MessageListAdapter adapter = (MessageListAdapter) ((RecyclerView) a.findViewById(R.id.message_list_table)).getAdapter();
        waitFor(() -> adapter.getData().size() == 10);
        assertEquals(0, adapter.getFooterLayoutCount());

        stopServer();
        pull(layout, -400);
        assertTrue(lastToast() != null);
        startServer();
        pull(layout, -400);
        waitFor(() -> adapter.getData().size() == 13);
        assertEquals(1, adapter.getFooterLayoutCount());

        stopServer();
        ShadowToast.reset();
        pull(layout, -400);
        assertNull(lastToast());
        assertEquals(13, adapter.getData().size());
        startServer();

        pull(layout, 400);
        waitFor(() -> adapter.getData().size() == 10);
        assertEquals(0, adapter.getFooterLayoutCount());
    }

    // An account without messages, or no answer, gives the empty view
    @Test
    public void emptyView() throws Exception {
        loginAs("1001");
        assertTrue(texts(open(MessageActivity.class).findViewById(R.id.message_list_table)).contains("Belum ada notifikasi"));
        stopServer();
        MessageActivity a = open(MessageActivity.class);
        assertTrue(texts(a.findViewById(R.id.message_list_table)).contains("Belum ada notifikasi"));
        startServer();
    }
}
