package com.dorleno.indon.uangcash;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dorleno.indon.uangcash.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start here (README): Robolectric is the host, the stand-in server the backend. Starts
 * SplashActivity as the launcher would, opens each screen it starts, prints what each shows and
 * writes a picture of each under target/. Not a test: surefire runs it only when named.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTest {

    @Test
    public void launch() throws Exception {
        shadowOf(App.get()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity screen = open(SplashActivity.class);
        show(screen);
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = nextStarted(screen)) != null; ) started.add(0, next);
        for (Intent next : started) {
            show(open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
        }
    }

    private static void show(Activity screen) throws Exception {
        String name = screen.getClass().getSimpleName();
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + name + ": " + texts(root));
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/screen-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getAbsolutePath());
    }
}
