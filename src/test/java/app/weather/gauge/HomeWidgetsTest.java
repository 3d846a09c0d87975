package app.weather.gauge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.lwsipl.striplauncher3.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeWidgetsTest {
    @Test
    public void probe() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ComponentName cal = new ComponentName("com.example.cal", "com.example.cal.Main");
        shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(cal);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_APP_CALENDAR);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        try { shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(cal, f); } catch (Exception e) { throw new RuntimeException(e); }
        Intent sel = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR);
        System.out.println("RESOLVE " + sel.resolveActivity(launcher.getPackageManager()));
        core.ViewUtils.openCalendar();
        System.out.println("STARTED " + shadowOf(launcher).getNextStartedActivity());
    }
}
