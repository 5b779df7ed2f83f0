/*
 * Walks the login, registration and password reset screens under Robolectric, typing into fields
 * by id and following each started activity by hand. The login helper waits until the screen
 * finishes or a new toast appears. The steps helper goes from a login screen link through the
 * phone step, the AccountKit phone check and the password step, delivering the check's result
 * between pause and resume. The tests check when buttons enable, which user id and type UserManage
 * holds afterwards, that the push token reached the server, and that a new or changed password
 * works at the next login.
 */
package com.dorleno.indon.uangcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorleno.indon.uangcash.ui.activity.LoinActivity;
import com.dorleno.indon.uangcash.ui.activity.ReisteredActivity;
import com.dorleno.indon.uangcash.ui.activity.ResiteredNextActivity;
import com.dorleno.indon.uangcash.ui.activity.UserActivty;
import com.dorleno.indon.uangcash.utils.UserManage;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Log in, register and reset the password. */
public class LoginTest extends AppTest {

    private static LoinActivity login(String phone, String password) {
        LoinActivity screen = open(LoinActivity.class);
        ((EditText) screen.findViewById(R.id.user_login_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.user_login_pass)).setText(password);
        // The toast count is taken before the click, so toasts left over from earlier steps cannot
        // end the wait early.
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.user_login_bt).performClick();
        waitFor(() -> screen.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return screen;
    }

    /**
     * Asserts that the next activity started from a screen is of the given class, and returns its
     * intent so it can be opened.
     */
    private static Intent started(Activity from, Class<?> screen) {
        Intent intent = nextStarted(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Login screen link -> phone step -> AccountKit check -> password step; returns the last screen. */
    private static ResiteredNextActivity passSteps(int link, String phone, String password) {
        LoinActivity screen = open(LoinActivity.class);
        screen.findViewById(link).performClick();
        Activity phoneStep = open(ReisteredActivity.class, started(screen, ReisteredActivity.class));
        View next = phoneStep.findViewById(R.id.user_rt_next);
        // The phone step's Next stays disabled until a phone number is typed.
        assertFalse(next.isEnabled());
        ((EditText) phoneStep.findViewById(R.id.user_rt_phone)).setText(phone);
        next.performClick();
        waitFor(() -> shadowOf(phoneStep).peekNextStartedActivity() != null);
        // A controller is kept for the password step because the check's result must arrive while
        // the activity is paused.
        ActivityController<ResiteredNextActivity> c = Robolectric.buildActivity(ResiteredNextActivity.class, started(phoneStep, ResiteredNextActivity.class)).setup();
        ResiteredNextActivity passStep = c.get();
        Intent check = started(passStep, AccountKitActivity.class);
        Activity kit = open(AccountKitActivity.class, check);
        // The AccountKit form is reached by position: its second child is the phone field and its
        // third is the submit control.
        ViewGroup form = (ViewGroup) ((ViewGroup) kit.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(phone);
        form.getChildAt(2).performClick();
        c.pause();
        // The result is delivered between pause and resume, the order in which an activity
        // receives a result on return.
        shadowOf(passStep).receiveResult(check, shadowOf(kit).getResultCode(), shadowOf(kit).getResultIntent());
        c.resume();
        settle();
        assertEquals(phone, ((TextView) passStep.findViewById(R.id.user_next_phone)).getText().toString());
        View go = passStep.findViewById(R.id.user_next_go);
        ((EditText) passStep.findViewById(R.id.user_next_pass)).setText("1234567");
        // A 7-character password keeps Go disabled; a longer password together with the 6-digit
        // code enables it.
        assertFalse(go.isEnabled());
        ((EditText) passStep.findViewById(R.id.user_next_pass)).setText(password);
        ((EditText) passStep.findViewById(R.id.user_next_sms)).setText("123456");
        assertTrue(go.isEnabled());
        go.performClick();
        waitFor(() -> shadowOf(passStep).peekNextStartedActivity() != null);
        return passStep;
    }

    @Test
    public void logInStoresUserAndLeaves() {
        LoinActivity screen = open(LoinActivity.class);
        EditText phone = screen.findViewById(R.id.user_login_phone);
        EditText pass = screen.findViewById(R.id.user_login_pass);
        View button = screen.findViewById(R.id.user_login_bt);
        pass.setText("passwor");
        phone.setText("81200000001");
        // "passwor" has only 7 characters, so the button stays off until "password1" is typed, and
        // clearing the phone turns it off again.
        assertFalse(button.isEnabled());
        pass.setText("password1");
        assertTrue(button.isEnabled());
        phone.setText("");
        assertFalse(button.isEnabled());
        phone.setText("81200000001");
        button.performClick();
        waitFor(screen::isFinishing);
        // User type "1" marks a logged-in user, and 1001 is the id the server gives this phone
        // number.
        assertEquals("1", UserManage.getUsertype());
        assertEquals("1001", UserManage.getUserid());
        settle();
        // The stored push token for user 1001 must equal the Firebase token, so login also sends
        // the token.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), server.pushToken("1001"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongPasswordToastsAndStaysLoggedOut() {
        LoinActivity screen = login("81200000001", "password2");
        assertEquals("Kata sandi salah", lastToast());
        // After a wrong password, the user type stays "0" and the screen stays open.
        assertEquals("0", UserManage.getUsertype());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void eyeTogglesMaskingAndSkipOrBackLeaves() {
        // With the "one" extra, the back control is invisible and Skip closes the screen; without
        // it, Skip is gone and back closes the screen.
        LoinActivity screen = open(LoinActivity.class, new Intent(App.get(), LoinActivity.class).putExtra("one", "1"));
        EditText pass = screen.findViewById(R.id.user_login_pass);
        View eye = screen.findViewById(R.id.user_login_passtype);
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        eye.performClick();
        assertFalse(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        eye.performClick();
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.app_brek).getVisibility());
        screen.findViewById(R.id.app_skip).performClick();
        assertTrue(screen.isFinishing());
        LoinActivity plain = open(LoinActivity.class);
        assertEquals(View.GONE, plain.findViewById(R.id.app_skip).getVisibility());
        plain.findViewById(R.id.app_brek).performClick();
        assertTrue(plain.isFinishing());
    }

    @Test
    public void registerThenLogInWithNewPassword() {
        // Logging out of AccountKit first makes the phone check start with no stored account.
        AccountKit.logOut();
        ResiteredNextActivity last = passSteps(R.id.user_login_daffar, "81299990000", "newpass12");
        started(last, UserActivty.class);
        assertEquals("1", UserManage.getUsertype());
        String id = UserManage.getUserid();
        settle();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), server.pushToken(id));
        // Resetting the type to "0" logs out locally, so the next login really checks the new
        // password against the server.
        UserManage.setUsertype("0");
        assertTrue(login("81299990000", "newpass12").isFinishing());
        // The new account keeps the same id across login.
        assertEquals(id, UserManage.getUserid());
    }

    @Test
    public void resetChangesPasswordAndAgreementOpens() {
        // The forgot-password link leads through the same steps and updates the password of
        // account 1002.
        ResiteredNextActivity last = passSteps(R.id.user_login_lupa, "81200000002", "changed22");
        started(last, UserActivty.class);
        assertEquals("1002", UserManage.getUserid());
        // The old password now fails and the changed one works.
        assertFalse(login("81200000002", "password2").isFinishing());
        assertTrue(login("81200000002", "changed22").isFinishing());
        Activity phoneStep = open(ReisteredActivity.class);
        phoneStep.findViewById(R.id.user_rt_agreement).performClick();
        assertTrue(shadowOf(App.get()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void cancelledPhoneCheckLeaves() {
        // The "type" extra of "1" opens the password step directly, and it starts the phone check
        // at once.
        ResiteredNextActivity passStep = open(ResiteredNextActivity.class, new Intent(App.get(), ResiteredNextActivity.class).putExtra("type", "1"));
        Intent check = started(passStep, AccountKitActivity.class);
        Activity kit = open(AccountKitActivity.class, check);
        // Finishing the check without a result cancels it, and the password step then finishes
        // too.
        kit.finish();
        shadowOf(passStep).receiveResult(check, shadowOf(kit).getResultCode(), shadowOf(kit).getResultIntent());
        assertTrue(passStep.isFinishing());
    }
}
