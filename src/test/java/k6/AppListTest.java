/*
 * Tests the launcher's app lists: the all-apps panel, the picker that binds an app to the home
 * clock, and the home shortcut slots. Before each test, Robolectric's package manager gets two
 * launchable apps and an activity that answers the show-alarms intent. AsyncTask work runs inline,
 * so app loading finishes during setup. launched() reduces the next started intent to its package
 * or action, and clock bindings are read through PreferenceStore.instance.
 */
package k6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import app.icon.ShortcutView;
import app.weather.gauge.AnalogClockView;
import com.lwsipl.striplauncher3.Launcher;
import com.lwsipl.striplauncher3.R;
import core.PreferenceStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** App lists: the all-apps panel, the bind-an-app picker and the home shortcut slots. */
@RunWith(RobolectricTestRunner.class)
public class AppListTest {
    private Launcher launcher;

    @Before
    public void startWithTwoApps() {
        // Runs each AsyncTask on the calling thread, so the app list is loaded by the time the
        // activity setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String[] app : new String[][] {{"org.example.notes", "Notes"}, {"org.example.world", "Atlas"}}) {
            ComponentName main = new ComponentName(app[0], app[0] + ".Main");
            // The labels decide the ordering checks below: "Atlas" belongs to the package that
            // sorts later, so a label sort puts it first and a package sort would not.
            pm.addActivityIfNotPresent(main).nonLocalizedLabel = app[1];
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(main, filter);
        }
        ResolveInfo alarms = new ResolveInfo();
        alarms.activityInfo = pm.addActivityIfNotPresent(new ComponentName("org.example.clock", "Alarms"));
        // Gives the clock's default tap a target for the show-alarms action.
        pm.addResolveInfoForIntent(new Intent(AlarmClock.ACTION_SHOW_ALARMS), alarms);
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static <T extends View> List<T> find(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, out);
        }
        return out;
    }

    private TextView row(View list, String label) {
        for (TextView row : find(list, TextView.class, new ArrayList<>())) {
            if (row.getText().toString().equals(label)) return row;
        }
        throw new AssertionError("no row " + label);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String launched() {
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // Returns the package for an explicit intent, the action otherwise, or null when nothing
        // started; getNextStartedActivity consumes the intent, so each call sees the next one.
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getAction();
    }

    private void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        // Dispatches one event at the view's centre, with both the down time and the event time
        // set to now.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, v.getWidth() / 2F, v.getHeight() / 2F, 0));
    }

    private AnalogClockView clock() {
        return find(launcher.pages.get(launcher.dockLayout.homePageIndex), AnalogClockView.class, new ArrayList<>()).get(0);
    }

    @Test
    public void allAppsPanelListsAppsByLabelAndTapLaunches() {
        List<String> labels = new ArrayList<>();
        for (TextView row : find(launcher.allAppsLayout, TextView.class, new ArrayList<>())) labels.add(row.getText().toString());
        // Checks that "Atlas" is present before comparing positions, since indexOf returns -1 for
        // a missing label.
        assertTrue(labels.indexOf("Atlas") >= 0 && labels.indexOf("Atlas") < labels.indexOf("Notes"));
        // Every TextView in the panel belongs to one item, so the row count equals the item count.
        assertEquals(labels.size(), launcher.panelController.appList.items.size());

        row(launcher.allAppsLayout, "Notes").performClick();
        idle();
        assertEquals("org.example.notes", launched());
    }

    @Test
    public void longPressOnClockPicksAppThatItsNextTapLaunches() {
        AnalogClockView clock = clock();
        // The down event alone launches the alarms activity, and keeping the finger down for 100
        // ms past the long-press timeout opens the picker.
        touch(clock, MotionEvent.ACTION_DOWN);
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, launched());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());

        row(picker.getWindow().getDecorView(), "Atlas").performClick();
        idle();
        PreferenceStore prefs = PreferenceStore.instance;
        // Choosing a row stores the changed flag and the chosen package, then closes the picker.
        assertTrue(prefs.getBoolean(R.string.pref_key__is_default_clock_changed, false));
        assertEquals("org.example.world", prefs.getString(R.string.pref_key__default_clock_activity_pkg, ""));
        assertFalse(picker.isShowing());

        // The up event ends the first press; the next down launches the bound package instead of
        // the alarms activity.
        touch(clock, MotionEvent.ACTION_UP);
        touch(clock, MotionEvent.ACTION_DOWN);
        assertEquals("org.example.world", launched());
    }

    @Test
    public void boundEmptyPackageLaunchesNothing() {
        // The changed flag is set but no package is stored, so the tap starts no activity.
        PreferenceStore.instance.putBoolean(R.string.pref_key__is_default_clock_changed, true);
        touch(clock(), MotionEvent.ACTION_DOWN);
        assertNull(launched());
    }

    @Test
    public void homeSlotsShowListedAppsAndTapLaunches() {
        List<ShortcutView> slots = find(launcher.pages.get(launcher.dockLayout.homePageIndex), ShortcutView.class, new ArrayList<>());
        List widgets = launcher.widgetList;
        // Fewer than six widgets are listed, there is one slot per widget, and each slot's item
        // comes from that list.
        assertTrue(widgets.size() < 6);
        assertEquals(widgets.size(), slots.size());
        ShortcutView notes = null;
        for (ShortcutView slot : slots) {
            assertTrue(widgets.contains(slot.item));
            if ("Notes".equals(slot.item.label)) notes = slot;
        }
        // A NullPointerException here means no slot was labelled "Notes"; the slot must carry an
        // icon and launch its package when clicked.
        assertTrue(notes.item.icon != null);
        notes.performClick();
        assertEquals("org.example.notes", launched());
    }
}
