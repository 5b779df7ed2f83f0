/*
 * Exercises the profile editor against the test server, one step after another. Each step reads
 * the server state the step before it left. Shared helpers write a fixed image to disk, click a
 * view and then an option in the popup it opens, and download the avatar the server currently
 * holds. The test checks the shown info and saves a camera avatar. It then confirms that a
 * cancelled camera keeps the avatar, saves an album pick and a new name, and finally views another
 * user's profile.
 */
package com.dorleno.indon.uangcash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorleno.indon.uangcash.net.PublicManage;
import com.dorleno.indon.uangcash.ui.activity.KtpActivity;
import com.dorleno.indon.uangcash.ui.activity.PersonalActivty;
import com.dorleno.indon.uangcash.ui.activity.UserActivty;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Base64;

import javax.imageio.ImageIO;

/** The profile. */
public class ProfileTest extends AppTest {
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    static File image(File file) throws Exception {
        // Creates missing parent folders, so the write also works for paths under external storage
        // or the cache that do not exist yet.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), PNG);
        return file;
    }

    static Intent popup(Activity screen, int view, int option) {
        screen.findViewById(view).performClick();
        // The option is looked up in the app's latest popup window, so clicking view must have
        // opened that popup.
        shadowOf(App.get()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
        return nextStarted(screen);
    }

    static byte[] served() throws Exception {
        // Downloads from the avatar URL held in PublicManage.userImg, so the result reflects what
        // the server currently stores.
        File copy = File.createTempFile("served", null);
        try (InputStream in = new URL(PublicManage.userImg).openStream()) {
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return Files.readAllBytes(copy.toPath());
    }

    /** Info shown; camera avatar (served authority, compressed upload) saved on leaving to KTP; a cancelled camera keeps it; album avatar and name saved on back. */
    @Test
    public void savesCameraThenAlbumAvatarAndName() throws Exception {
        loginAs("1001");
        open(UserActivty.class);
        PersonalActivty me = open(PersonalActivty.class);
        assertEquals(App.get().getString(R.string.Silahkan), ((TextView) me.findViewById(R.id.names)).getText().toString());
        assertEquals("81200000001", ((TextView) me.findViewById(R.id.app_phone)).getText().toString());
        assertEquals(View.VISIBLE, me.findViewById(R.id.app_money).getVisibility());

        Intent shot = popup(me, R.id.touxiang, R.id.Camera);
        assertEquals("com.dorleno.indon.uangcash.fileprovider", ((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        // The camera result carries no data, so the image is written to the path the app expects
        // before RESULT_OK is delivered.
        image(new File(Environment.getExternalStorageDirectory(), "Android/data/" + App.get().getPackageName() + "/files/IMAGE_FILE_NAME.jpg"));
        shadowOf(me).receiveResult(shot, Activity.RESULT_OK, null);
        settle();
        me.findViewById(R.id.ket_info).performClick();
        settle();
        assertEquals(KtpActivity.class.getName(), nextStarted(me).getComponent().getClassName());
        open(UserActivty.class);
        // Only the decoded width is checked here; the album step below compares bytes exactly.
        assertEquals(1, ImageIO.read(new ByteArrayInputStream(served())).getWidth());

        // Kept so the cancelled camera step can be shown to leave the avatar URL unchanged.
        String kept = PublicManage.userImg;
        me = open(PersonalActivty.class);
        shadowOf(me).receiveResult(popup(me, R.id.touxiang, R.id.Camera), Activity.RESULT_CANCELED, null);
        settle();
        me.findViewById(R.id.app_brek).performClick();
        settle();
        open(UserActivty.class);
        assertEquals(kept, PublicManage.userImg);

        me = open(PersonalActivty.class);
        Intent pick = popup(me, R.id.touxiang, R.id.Pilih);
        File picked = image(new File(App.get().getCacheDir(), "album.png"));
        shadowOf(me).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        settle();
        ((EditText) me.findViewById(R.id.app_name)).setText("Rina");
        me.findViewById(R.id.app_brek).performClick();
        settle();
        UserActivty user = open(UserActivty.class);
        assertEquals("Rina", ((TextView) user.findViewById(R.id.user_name)).getText().toString());
        // The served bytes must equal the written ones, so the album image is uploaded unchanged.
        assertArrayEquals(PNG, served());

        // A second user covers a profile with a name set and the money view hidden.
        loginAs("1003");
        me = open(PersonalActivty.class);
        assertEquals("Budi", ((TextView) me.findViewById(R.id.names)).getText().toString());
        assertEquals(View.GONE, me.findViewById(R.id.app_money).getVisibility());
    }
}
