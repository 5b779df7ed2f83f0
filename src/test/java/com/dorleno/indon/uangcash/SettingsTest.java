/*
 * Checks the settings screen: the cache size label and the clear-cache action, and a logout that
 * asks for confirmation in a dialog and is offered only while logged in.
 */
package com.dorleno.indon.uangcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.dorleno.indon.uangcash.ui.activity.SettingActivity;
import com.dorleno.indon.uangcash.utils.UserManage;
import com.facebook.accountkit.AccountKit;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/** Settings. */
public class SettingsTest extends AppTest {

    @Test
    public void cacheSizeShownAndCleared() throws Exception {
        File dir = new File(App.get().getCacheDir(), "img");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.bin"))) {
            // 3 × 1024 = 3072 bytes in a subfolder of the cache dir, which the label reports as
            // 3.0KB.
            out.write(new byte[3 * 1024]);
        }
        SettingActivity screen = open(SettingActivity.class);
        TextView size = screen.findViewById(R.id.setting_cach);
        assertEquals("3.0KB", size.getText().toString());
        screen.findViewById(R.id.app_cach_clen).performClick();
        assertEquals("0k", size.getText().toString());
        // The cache dir must end up with no entries at all, so clearing removes the subfolder as
        // well as its file.
        assertEquals(0, App.get().getCacheDir().listFiles().length);
    }

    @Test
    public void logoutAfterConfirmOnlyWhenLoggedIn() {
        loginAs("1001");
        // A verified phone gives AccountKit a session for logout to end; the test later expects
        // its access token to be null.
        AccountKit.setVerifiedPhoneNumber("81200000001");
        SettingActivity screen = open(SettingActivity.class);
        View logout = screen.findViewById(R.id.app_cler_login);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        settle();
        // The confirmation is a DialogFragment tagged finsh; cancelling must leave the user type
        // at 1 and the screen open.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("finsh");
        dialog.getView().findViewById(R.id.dialog_cancel).performClick();
        settle();
        assertEquals("1", UserManage.getUsertype());
        assertFalse(screen.isFinishing());
        logout.performClick();
        settle();
        dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("finsh");
        dialog.getView().findViewById(R.id.dialog_ok).performClick();
        // Logout completes later, so the test waits for the user type to become 0 before checking
        // the user id of -1 and that the screen is finishing.
        waitFor(() -> UserManage.getUsertype().equals("0"));
        assertEquals("0", UserManage.getUsertype());
        assertEquals("-1", UserManage.getUserid());
        assertNull(AccountKit.getCurrentAccessToken());
        assertTrue(screen.isFinishing());
        assertEquals(View.GONE, open(SettingActivity.class).findViewById(R.id.app_cler_login).getVisibility());
    }
}
