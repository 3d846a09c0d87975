package zz;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.lwsipl.striplauncher3.Launcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ScratchRenderTest {
    @Test
    public void dump() throws Exception {
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        for (int page = 0; page < 3; page++) {
            l.viewPager.setCurrentItem(page, false);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            View d = l.getWindow().getDecorView();
            Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
            d.draw(new Canvas(b));
            try (java.io.FileOutputStream o = new java.io.FileOutputStream("/tmp/page" + page + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        }
    }
}
