package com.dorleno.indon.uangcash;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

/** Every layout of the app inflates with the view classes it names. */
public class LayoutsTest extends AppTest {

    @Test
    public void everyLayoutInflates() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            // Its Tablayouts works only inside LoanDetailActivity, which LoanDetailTest opens.
            if (name.equals("activity_crash_detail")) continue;
            try {
                LayoutInflater.from(activity).inflate(activity.getResources().getIdentifier(name, "layout", activity.getPackageName()), null);
            } catch (RuntimeException e) {
                throw new AssertionError(name, e);
            }
        }
    }
}
