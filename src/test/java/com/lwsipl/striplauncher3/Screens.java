/*
 * Renders each pager page of the launcher to a PNG, for pictures rather than checks. Native
 * graphics mode makes draw calls produce real pixels, and the qualifiers set a 411×891 dp screen
 * at xxhdpi (3×), which is about 1233×2673 px. A fixed battery capacity gives the battery gauge a
 * value to draw.
 */
package com.lwsipl.striplauncher3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** Not a test: starts the launcher on a phone-sized screen and writes target/page-N.png for each page (README). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Screens {
    @Test
    public void writePages() throws Exception {
        // The host reports no battery level of its own: give the battery gauge one to show.
        BatteryManager battery = RuntimeEnvironment.getApplication().getSystemService(BatteryManager.class);
        // Robolectric's BatteryManager shadow returns the capacity set here, so the gauge draws 80
        // instead of an empty reading.
        org.robolectric.Shadows.shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        for (int page = 0; page < launcher.viewPager.getAdapter().getCount(); page++) {
            // Switches pages without smooth scrolling, then idles for one second so layout and
            // posted work settle before drawing.
            launcher.viewPager.setCurrentItem(page, false);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            View screen = launcher.getWindow().getDecorView();
            // The bitmap matches the decor view's laid-out size, so the whole window, including
            // the dock and the panel, is captured.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The target directory must already exist, or FileOutputStream throws; PNG is
            // lossless, so the quality value of 100 has no effect.
            try (FileOutputStream out = new FileOutputStream("target/page-" + page + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
