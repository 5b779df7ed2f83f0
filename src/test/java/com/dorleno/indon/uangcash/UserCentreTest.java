/*
 * Tests the user centre screen. When logged in, it shows the profile name and a history list, and
 * each entry starts its own screen. When logged out, the head and wallet entries lead to login.
 * One helper clicks a view and returns the class of the screen it started. The other lays out the
 * history list at a fixed width so its rows can be read and clicked.
 */
package com.dorleno.indon.uangcash;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorleno.indon.uangcash.ui.activity.GoldActivity;
import com.dorleno.indon.uangcash.ui.activity.LoanDetailActivity;
import com.dorleno.indon.uangcash.ui.activity.LoinActivity;
import com.dorleno.indon.uangcash.ui.activity.MessageActivity;
import com.dorleno.indon.uangcash.ui.activity.PersonalActivty;
import com.dorleno.indon.uangcash.ui.activity.SettingActivity;
import com.dorleno.indon.uangcash.ui.activity.SigninActivity;
import com.dorleno.indon.uangcash.ui.activity.UserActivty;
import com.dorleno.indon.uangcash.utils.UserManage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The user centre. */
public class UserCentreTest extends AppTest {

    static String tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
        return nextStarted(screen).getComponent().getClassName();
    }

    static ViewGroup history(Activity screen) {
        ViewGroup list = screen.findViewById(R.id.user_history);
        // The history is measured 480 pixels wide with unbounded height, then laid out at its
        // measured height, so its rows have bounds before texts are read or a row is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    /** Logged in: name from info, each entry opens its screen, the history grows with a product opened from its detail. */
    @Test
    public void loggedInShowsProfileEntriesAndHistory() {
        loginAs("1002");
        // Built through a controller so the same instance can later be paused and resumed to show
        // the updated history.
        ActivityController<UserActivty> c = Robolectric.buildActivity(UserActivty.class).setup();
        settle();
        UserActivty user = c.get();
        assertEquals("Siti", ((TextView) user.findViewById(R.id.user_name)).getText().toString());
        assertEquals("[KilatDana, DanaPelangi]", texts(history(user)).toString());
        assertEquals(PersonalActivty.class.getName(), tap(user, R.id.user_head));
        assertEquals(SigninActivity.class.getName(), tap(user, R.id.user_signin));
        assertEquals(GoldActivity.class.getName(), tap(user, R.id.user_gold));
        assertEquals(MessageActivity.class.getName(), tap(user, R.id.user_message));
        assertEquals(SettingActivity.class.getName(), tap(user, R.id.user_setting));

        LoanDetailActivity detail = open(LoanDetailActivity.class, new Intent(App.get(), LoanDetailActivity.class).putExtra("productId", "7"));
        // Submitting from the detail of product 7 adds that product to the history; it is then
        // expected first.
        detail.findViewById(R.id.btnSubmit).performClick();
        settle();
        // Pause and resume let the existing screen refresh its history without being recreated.
        c.pause().resume();
        settle();
        assertEquals("[DompetBintang, KilatDana, DanaPelangi]", texts(history(user)).toString());
        history(user).getChildAt(0).performClick();
        Intent item = nextStarted(user);
        assertEquals(LoanDetailActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("7", item.getStringExtra("productId"));
    }

    /** Logged out: login prompt; head and wallet lead to login. */
    @Test
    public void loggedOutLeadsToLogin() {
        // A user type of 0 puts the app in the logged-out state for this test.
        UserManage.setUsertype("0");
        UserActivty user = open(UserActivty.class);
        assertEquals(App.get().getString(R.string.user_login), ((TextView) user.findViewById(R.id.user_name)).getText().toString());
        assertEquals(LoinActivity.class.getName(), tap(user, R.id.user_head));
        assertEquals(LoinActivity.class.getName(), tap(user, R.id.user_gold));
    }
}
