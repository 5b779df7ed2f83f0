/*
 * Exercises the KTP form in three review states, chosen by which account is logged in. The state
 * shows up as a fragment tagged "no", "yes" or "...yes", and as whether fields are focusable and
 * the submit button is visible. The helpers locate a row's text field, tap submit and let the
 * request finish, and play through a photo result followed by its crop result.
 */
package com.dorleno.indon.uangcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorleno.indon.uangcash.dialog.ImgDialog;
import com.dorleno.indon.uangcash.ui.activity.KtpActivity;
import com.dorleno.indon.uangcash.ui.activity.UserActivty;
import com.dorleno.indon.uangcash.widget.SelectTxtView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The KTP identity form. */
public class KtpTest extends AppTest {

    static EditText edit(Activity screen, int row) {
        // Each form row is a layout holding its own field with id edtxt.
        return screen.findViewById(row).findViewById(R.id.edtxt);
    }

    static void ok(KtpActivity ktp) {
        ktp.findViewById(R.id.app_bt_ok).performClick();
        // settle lets the request finish and its toast or state change run before the caller
        // asserts.
        settle();
    }

    static Uri crop(KtpActivity ktp, Intent photo, Intent result) throws Exception {
        shadowOf(ktp).receiveResult(photo, Activity.RESULT_OK, result);
        Intent crop = nextStarted(ktp);
        // The crop must write into the app's external files folder; only the parent folder of the
        // output path is compared.
        assertEquals(App.get().getExternalFilesDir(null).getPath(), new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).getParent());
        // The cropper never runs here, so ProfileTest.image is called on its output path before
        // the crop result is delivered.
        ProfileTest.image(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(ktp).receiveResult(crop, Activity.RESULT_OK, null);
        settle();
        // Returns the URI the crop was asked to read, so callers can check where the picked
        // picture came from.
        return crop.getData();
    }

    /** State -1: editable, wheel pick, an empty photo toasts and sends nothing, camera (after permission) and album photos kept in the app's own folder, the uploaded photo's preview, save, then under review read-only. */
    @Test
    public void rejectedFormIsFixedAndSentForReview() throws Exception {
        // External storage is reported as mounted so the form can use the external files folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        loginAs("1002");
        // The user screen is opened before the form, as a user would reach it.
        open(UserActivty.class);
        KtpActivity ktp = open(KtpActivity.class);
        FragmentManager fm = ktp.getSupportFragmentManager();
        // The "no" fragment marks the rejected state, in which fields stay editable.
        assertNotNull(fm.findFragmentByTag("no"));
        assertEquals("Siti Aminah", edit(ktp, R.id.app_name).getText().toString());
        assertTrue(edit(ktp, R.id.app_name).isFocusable());

        SelectTxtView job = ktp.findViewById(R.id.app_pekerjaan);
        job.findViewById(R.id.select).performClick();
        View pop = shadowOf(App.get()).getLatestPopupWindow().getContentView();
        View wheel = pop.findViewById(R.id.wheelView);
        // Drags the wheel 70px upward, which moves the selection forward by as many rows as that
        // distance covers. Lifting the finger reports the index, and btnOk copies it into the row.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 100, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 30, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 30, 0));
        pop.findViewById(R.id.btnOk).performClick();
        assertEquals("Pegawai Publik", job.gettxt());

        // Both photos are cleared, so the submit below fails on the missing front photo.
        ktp.findViewById(R.id.photo_clos01).performClick();
        ktp.findViewById(R.id.photo_clos02).performClick();
        ok(ktp);
        assertEquals(App.get().getString(R.string.Tampaks) + " belum diisi.", lastToast());
        // No "...yes" fragment means the form was not sent for review.
        assertNull(fm.findFragmentByTag("...yes"));

        ProfileTest.popup(ktp, R.id.photo01, R.id.Camera);
        // The permission request is answered by hand: the permissions are granted, then the
        // activity's callback is invoked with a granted result for both.
        ShadowActivity.PermissionsRequest asked = shadowOf(ktp).getLastRequestedPermission();
        shadowOf(App.get()).grantPermissions(asked.requestedPermissions);
        ktp.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent shot = nextStarted(ktp);
        // The camera is given a content URI to write to, not a file URI.
        assertEquals("content", ((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        crop(ktp, shot, null);
        // The close button appears only once a photo is set.
        assertEquals(View.VISIBLE, ktp.findViewById(R.id.photo_clos01).getVisibility());
        ktp.findViewById(R.id.photo01).performClick();
        settle();
        ImageView preview = ((ImgDialog) fm.findFragmentByTag("01")).getDialog().findViewById(R.id.dialog_img);
        // The preview picture loads asynchronously, so the test polls until the dialog's image is
        // laid out and has a drawable.
        waitFor(() -> preview.getWidth() > 0 && preview.getDrawable() != null);

        Intent pick = ProfileTest.popup(ktp, R.id.photo02, R.id.Pilih);
        File picked = ProfileTest.image(new File(App.get().getCacheDir(), "ktp.png"));
        // A file picked from the album is handed to the crop as a content URI from the app's own
        // FileProvider, not as a file URI.
        assertEquals("com.dorleno.indon.uangcash.fileprovider", crop(ktp, pick, new Intent().setData(Uri.fromFile(picked))).getAuthority());
        assertEquals(View.VISIBLE, ktp.findViewById(R.id.photo_clos02).getVisibility());
        ok(ktp);
        // A successful submit shows the "...yes" fragment, meaning the form is under review.
        assertNotNull(fm.findFragmentByTag("...yes"));

        // Reopening the form shows the saved job, with the fields read-only and the submit button
        // hidden.
        ktp = open(KtpActivity.class);
        assertNotNull(ktp.getSupportFragmentManager().findFragmentByTag("...yes"));
        assertEquals("Pegawai Publik", ((SelectTxtView) ktp.findViewById(R.id.app_pekerjaan)).gettxt());
        assertFalse(edit(ktp, R.id.app_name).isFocusable());
        assertEquals(View.GONE, ktp.findViewById(R.id.app_bt_ok).getVisibility());
    }

    /** State -2: blank and editable, phone from the profile, a missing field toasts, sample preview; state -1 with no photos stored toasts the missing photo; state 1: read-only, approval shown once. */
    @Test
    public void newAndApprovedStates() {
        loginAs("1001");
        open(UserActivty.class);
        KtpActivity ktp = open(KtpActivity.class);
        // The new (-2) state shows no status fragment at all.
        assertTrue(ktp.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals("81200000001", edit(ktp, R.id.app_nomor).getText().toString());
        // The phone number is filled in but cannot be edited.
        assertFalse(edit(ktp, R.id.app_nomor).isFocusable());
        assertTrue(edit(ktp, R.id.app_name).isFocusable());
        edit(ktp, R.id.app_name).setText("Ani");
        ok(ktp);
        // The name is filled but the KTP number is empty, so submit stops on the number with a
        // toast and sends nothing.
        assertEquals("Nomor KTP belum diisi.", lastToast());
        assertTrue(ktp.getSupportFragmentManager().getFragments().isEmpty());
        // Tapping tx1 opens the sample picture in an ImgDialog tagged "01".
        ktp.findViewById(R.id.tx1).performClick();
        settle();
        assertTrue(ktp.getSupportFragmentManager().findFragmentByTag("01") instanceof ImgDialog);

        loginAs("1004");
        // This account is rejected but has no stored photos, so submit toasts the missing front
        // photo.
        ok(open(KtpActivity.class));
        assertEquals(App.get().getString(R.string.Tampaks) + " belum diisi.", lastToast());

        loginAs("1003");
        ktp = open(KtpActivity.class);
        // The "yes" fragment marks the approved state, in which the picker, the sample link and
        // the submit button are all hidden.
        assertNotNull(ktp.getSupportFragmentManager().findFragmentByTag("yes"));
        assertEquals("Budi Santoso", edit(ktp, R.id.app_name).getText().toString());
        assertFalse(edit(ktp, R.id.app_name).isFocusable());
        assertEquals(View.GONE, ktp.findViewById(R.id.app_pekerjaan).findViewById(R.id.select).getVisibility());
        assertEquals(View.GONE, ktp.findViewById(R.id.tx1).getVisibility());
        assertEquals(View.GONE, ktp.findViewById(R.id.app_bt_ok).getVisibility());
        // Opening the form again no longer shows the "yes" fragment, so the approval appears only
        // once.
        assertNull(open(KtpActivity.class).getSupportFragmentManager().findFragmentByTag("yes"));
    }
}
