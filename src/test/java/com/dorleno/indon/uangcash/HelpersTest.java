package com.dorleno.indon.uangcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.hardware.Camera;

import com.dorleno.indon.uangcash.utils.CamParaUtil;
import com.dorleno.indon.uangcash.utils.ShapreUtils;
import com.dorleno.indon.uangcash.utils.StringUtils;
import com.dorleno.indon.uangcash.utils.UIUtils;
import com.dorleno.indon.uangcash.utils.Utils;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.TimeZone;

/** The helpers' rules. */
public class HelpersTest extends AppTest {

    /** formatPrice: whole numbers, dots between thousands, half-up or floor; bad input unchanged. */
    @Test
    public void formatPrice() {
        assertEquals("1.234.568", StringUtils.formatPrice("1234567.8", true));
        assertEquals("1.234.567", StringUtils.formatPrice("1234567.8", false));
        assertEquals("500", StringUtils.formatPrice("500", false));
        assertEquals("abc", StringUtils.formatPrice("abc", false));
    }

    /** utc2Local: a UTC time shown in the device's zone, minutes only; bad input unchanged. */
    @Test
    public void utc2Local() {
        TimeZone old = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"));
        try {
            assertEquals("2024-05-28 15:00", Utils.utc2Local("2024-05-28 08:00:00"));
            assertEquals("2024-05-29 06:30", Utils.utc2Local("2024-05-28 23:30:00"));
            assertEquals("soon", Utils.utc2Local("soon"));
        } finally {
            TimeZone.setDefault(old);
        }
    }

    /** getBestSize: the widest 16:9 size, or null when there is none. */
    @Test
    public void bestSize() {
        Camera cam = CamParaUtil.openCamera();
        Camera.Size best = CamParaUtil.getBestSize(Arrays.asList(cam.new Size(1280, 720), cam.new Size(2560, 1600),
                cam.new Size(1920, 1080), cam.new Size(640, 360)));
        assertEquals(1920, best.width);
        assertNull(CamParaUtil.getBestSize(Arrays.asList(cam.new Size(1440, 1080))));
    }

    /** ShapreUtils: an empty or null value keeps the stored one; remove clears it. */
    @Test
    public void shares() {
        ShapreUtils.putShare(App.get(), "k", "v");
        ShapreUtils.putShare(App.get(), "k", "");
        ShapreUtils.putShare(App.get(), "k", null);
        assertEquals("v", ShapreUtils.getShare(App.get(), "k"));
        ShapreUtils.remove(App.get(), "k");
        assertNull(ShapreUtils.getShare(App.get(), "k"));
    }

    /** UIUtils: dp/px conversions at the screen's density, rounded half up; a toast from any thread shows. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void uiUtils() throws Exception {
        assertEquals(20, UIUtils.dip2px(10));
        assertEquals(75, UIUtils.px2dip(150));
        assertEquals(51, UIUtils.px2dip(101));
        Thread t = new Thread(() -> UIUtils.toast("hello"));
        t.start();
        t.join();
        settle();
        assertEquals("hello", lastToast());
    }
}
