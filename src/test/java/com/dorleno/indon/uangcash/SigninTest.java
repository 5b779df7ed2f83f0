/*
 * Tests the daily sign-in screen for users whose records stand at different days of the sign-in
 * run. Small helpers read a part of a day cell, the resource an ImageView's drawable came from, a
 * TextView's text, and the award shown in the dialog that a sign-in opens. One test signs day 6
 * and day 7 and follows the day-6 award into the wallet. The other covers a day already signed,
 * the push switch, the tip dialog and a logged-out user.
 */
package com.dorleno.indon.uangcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorleno.indon.uangcash.adapter.RecordAdapter;
import com.dorleno.indon.uangcash.ui.activity.GoldActivity;
import com.dorleno.indon.uangcash.ui.activity.LoinActivity;
import com.dorleno.indon.uangcash.ui.activity.SigninActivity;
import com.dorleno.indon.uangcash.utils.UserManage;

import org.junit.Test;

public class SigninTest extends AppTest {
    /**
     * Text colour of a signed day cell; the tests compare a cell's colour against it to tell
     * whether that day is signed.
     */
    private static final int SIGNED = 0xFFFFB22D;

    private static TextView day(SigninActivity a, int id, int part) {
        // Each day cell reuses the same child ids, so the day's container is found first and the
        // part is looked up inside it.
        return a.findViewById(id).findViewById(part);
    }

    private static int image(SigninActivity a, int id) {
        // Robolectric's drawable shadow records the resource id the drawable was created from,
        // which tells which icon is shown.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(SigninActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String sign(SigninActivity a) {
        a.findViewById(R.id.app_siagini_bt).performClick();
        // The award dialog appears only after the sign-in answer arrives, so the test waits for a
        // fragment tagged qd before reading it.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("qd") != null);
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("qd");
        return ((TextView) d.getDialog().findViewById(R.id.dialog_award)).getText().toString();
    }

    // A run at day 5 signs day 6 (award in the wallet and a record), a run at day 6 signs day 7
    @Test
    public void signsSixthAndSeventhDay() {
        loginAs("1004");
        SigninActivity a = open(SigninActivity.class);
        assertEquals(SIGNED, day(a, R.id.day_five, R.id.app_day_1).getCurrentTextColor());
        assertTrue(SIGNED != day(a, R.id.day_six, R.id.app_day_1).getCurrentTextColor());
        assertEquals("+60", day(a, R.id.day_six, R.id.app_day_money_1).getText().toString());
        assertEquals("Absen bonus", text(a, R.id.app_siagini_bt));
        assertEquals("+60", sign(a));
        assertEquals(SIGNED, day(a, R.id.day_six, R.id.app_day_1).getCurrentTextColor());
        assertEquals("Sudah Masuk", text(a, R.id.app_siagini_bt));
        a.findViewById(R.id.app_gold).performClick();
        assertEquals(GoldActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        GoldActivity g = open(GoldActivity.class);
        assertEquals("360", ((TextView) g.findViewById(R.id.user_appgold)).getText().toString());
        RecordAdapter records = (RecordAdapter) ((android.support.v7.widget.RecyclerView) g.findViewById(R.id.records)).getAdapter();
        assertEquals("Bonus absen hari ke-6", records.getData().get(0).getDescribeInfo());

        loginAs("1005");
        a = open(SigninActivity.class);
        // The day-7 icon changes from app_sigin_treasure to singin_baoxp once that day is signed,
        // so the resource id shows whether day 7 is done.
        assertEquals(R.mipmap.app_sigin_treasure, image(a, R.id.app_sigin));
        assertEquals("+100", sign(a));
        assertEquals(R.mipmap.singin_baoxp, image(a, R.id.app_sigin));
    }

    // Signed today (refused again), push switch flips icon and server state, cycle tip, logged out goes to login
    @Test
    public void signedTodayPushTipAndLoggedOut() {
        loginAs("1003");
        SigninActivity a = open(SigninActivity.class);
        assertEquals("Sudah Masuk", text(a, R.id.app_siagini_bt));
        assertEquals("30", text(a, R.id.sigin_money));
        assertEquals(SIGNED, day(a, R.id.day_three, R.id.app_day_1).getCurrentTextColor());
        a.findViewById(R.id.app_siagini_bt).performClick();
        // Signing again on a signed day only gives this toast, which is awaited because it arrives
        // later.
        waitFor(() -> "Anda sudah absen hari ini".equals(lastToast()));
        assertEquals(R.mipmap.app_notice_open, image(a, R.id.app_push));
        a.findViewById(R.id.app_push).performClick();
        waitFor(() -> image(a, R.id.app_push) == R.mipmap.app_notice_off);
        // A freshly opened screen also shows the off icon, so the switch state was stored and not
        // only the icon changed.
        assertEquals(R.mipmap.app_notice_off, image(open(SigninActivity.class), R.id.app_push));
        a.findViewById(R.id.singin_dialog_lin).performClick();
        settle();
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("sigin_dialog"));

        // With the user type at 0, each of the three entries must start the login screen instead
        // of doing its own action.
        UserManage.setUsertype("0");
        for (int id : new int[]{R.id.app_push, R.id.app_gold, R.id.app_siagini_bt}) {
            a.findViewById(id).performClick();
            assertEquals(LoinActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        }
    }
}
