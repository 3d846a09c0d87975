/*
 * Checks the home-page widgets of a started Launcher. It covers what the date panel, analog clock,
 * battery gauge, weather gauge and dialer header show, which activity a touch on each one starts,
 * which points start nothing, and that a press opens a picker dialog. Preferences written before
 * start() and package-manager entries made with register() decide what the widgets read and which
 * apps their intents resolve to. Touches go straight to each view's touch listener, and the
 * started intent is read back from Launcher.instance, so a launcher has to be running first.
 */
package app.weather.gauge;

import static com.lwsipl.striplauncher3.LauncherTest.idle;
import static com.lwsipl.striplauncher3.LauncherTest.registered;
import static com.lwsipl.striplauncher3.LauncherTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.view.MotionEvent;
import android.view.View;

import com.lwsipl.striplauncher3.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HomeWidgetsTest {
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The packageName + "_preferences" file is the default SharedPreferences file, and the
        // widgets in these tests react to what is written there.
        prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    }

    void register(String pkg, IntentFilter filter) throws Exception {
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        // startActivity matches implicit intents only against filters that carry CATEGORY_DEFAULT,
        // so without it these fake apps would never be chosen.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** Sends ACTION_DOWN at (x, y) to the view's own handler; returns the activity it started. */
    Intent tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        // Calling the listener directly skips the parent's hit-testing and any click handling, so
        // only the widget's own area checks decide the outcome.
        shadowOf(view).getOnTouchListener().onTouch(view, down);
        // Takes the next started intent, or null when the touch started nothing; the edge checks
        // below depend on that null.
        return shadowOf(Launcher.instance).getNextStartedActivity();
    }

    @Test
    public void widgetsShowTodayTimeBatteryWeatherAndName() {
        // The values are stored as Celsius, and the unit F makes the gauge show them converted.
        prefs.edit().putInt("pref_key__temp_current", 20).putInt("pref_key__temp_min", 5)
                .putInt("pref_key__temp_max", 10).putString("pref_key__temp_unit", "F").commit();
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        // Sent sticky, so the battery state reaches a receiver that registers later, during
        // start().
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING));
        Launcher launcher = start();

        Date now = new Date();
        DateView date = launcher.launcherState.datePanel;
        assertEquals(new SimpleDateFormat("EEEE").format(now), date.dayName);
        assertEquals(new SimpleDateFormat("MMMM").format(now), date.monthName);
        assertEquals(new SimpleDateFormat("dd").format(now) + new SimpleDateFormat("yyyy").format(now), date.dayNumber + date.yearText);
        // Cleared so that the time-tick broadcast can be seen to refill it.
        date.dayName = "";
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        assertEquals(new SimpleDateFormat("EEEE").format(now), date.dayName);

        AnalogClockView clock = registered(AnalogClockView.class).get(0);
        float[] angles = clock.getHandAngles();
        Calendar c = Calendar.getInstance();
        c.setTime(clock.now);
        // Seconds give 6° each. The minute hand adds 0.1° per second and the hour hand 0.5° per
        // minute, with hour 0 drawn as 12. At 3:20:30 the angles are 180, 123 and 100.
        assertEquals(c.get(Calendar.SECOND) * 6, angles[0], 0.01f);
        assertEquals(c.get(Calendar.MINUTE) * 6 + c.get(Calendar.SECOND) * 0.1f, angles[1], 0.01f);
        assertEquals((c.get(Calendar.HOUR) == 0 ? 12 : c.get(Calendar.HOUR)) * 30 + c.get(Calendar.MINUTE) * 0.5f, angles[2], 0.01f);

        BatteryView battery = launcher.launcherState.battery;
        assertEquals(80, battery.percent);
        assertEquals("Charging", battery.currentLabel);
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 30);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", BatteryManager.BATTERY_STATUS_DISCHARGING));
        idle();
        assertEquals(30, battery.percent);
        assertEquals("Discharging", battery.currentLabel);
        // Without a launcher to read from, the gauge keeps its default level.
        Launcher.instance = null;
        battery.updateBattery();
        // Restored before asserting, so a failing check still leaves the static launcher in place.
        Launcher.instance = launcher;
        assertEquals(50, battery.percent);

        WeatherGauge weather = (WeatherGauge) launcher.launcherState.extraViews.get(1);
        // 5, 10 and 20 °C come out as 41, 50 and 68 °F. The current value carries no unit text.
        assertEquals("41°F 50°F 68", weather.minTempText + " " + weather.maxTempText + " " + weather.tempCurrent);
        assertEquals("Launcher", ((DialerPanel) launcher.launcherState.extraViews.get(0)).appName);
    }

    @Test
    public void tapsOpenCalendarAlarmsPowerUsageAndDialer() throws Exception {
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addDataScheme("tel");
        register("com.example.dialer", dial);
        register("com.example.clock", new IntentFilter(AlarmClock.ACTION_SHOW_ALARMS));
        register("com.example.power", new IntentFilter(Intent.ACTION_POWER_USAGE_SUMMARY));
        Launcher launcher = start();
        DateView date = launcher.launcherState.datePanel;
        // Halfway between width/8 and rightX, and halfway between topY and centerY: a point inside
        // the panel's calendar area.
        Intent calendar = tap(date, (date.width / 8 + date.rightX) / 2f, (date.topY + date.centerY) / 2f);
        // The calendar is reached through a selector that carries CATEGORY_APP_CALENDAR, not
        // through a fixed component.
        assertTrue(calendar.getSelector().hasCategory(Intent.CATEGORY_APP_CALENDAR));
        assertTrue(tap(registered(RingView.class).get(0), 1, 1).getSelector().hasCategory(Intent.CATEGORY_APP_CALENDAR));
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, tap(registered(AnalogClockView.class).get(0), 1, 1).getAction());
        BatteryView battery = launcher.launcherState.battery;
        // The right edge at 80 % of the height falls inside the battery's power-usage area.
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, tap(battery, battery.width - 1, battery.height * 0.8f).getAction());
        DialerPanel header = (DialerPanel) launcher.launcherState.extraViews.get(0);
        assertEquals(Intent.ACTION_DIAL, tap(header, header.width / 2f, header.stripHeight / 2f).getAction());
        assertEquals(Intent.ACTION_DIAL, tap(registered(ProgressRingView.class).get(0), 1, 1).getAction());
    }

    @Test
    public void hitAreasExcludeTheirEdges() {
        Launcher launcher = start();
        View clock = registered(AnalogClockView.class).get(0);
        BatteryView battery = launcher.launcherState.battery;
        int w = (int) battery.width, h = (int) battery.height;
        DialerPanel header = (DialerPanel) launcher.launcherState.extraViews.get(0);
        DateView date = launcher.launcherState.datePanel;
        // x = 0 and x = width both miss, although (1, 1) hits in the previous test, so the clock's
        // area leaves out its edges.
        assertNull(tap(clock, 0, 1));
        assertNull(tap(clock, clock.getWidth(), 1));
        // On the battery, (w − 1, 0.8h) hits, but moving left to w/2 + w/36 or down to 0.9h
        // misses, and so does the centre.
        assertNull(tap(battery, w / 2 + w / 36, h * 0.8f));
        assertNull(tap(battery, w - 1, h - h / 10));
        assertNull(tap(battery, w / 2f, h / 2f));
        // On the header, width/3 at the strip's mid-height misses, and so does the middle at topY.
        assertNull(tap(header, header.width / 3, header.stripHeight / 2f));
        assertNull(tap(header, header.width / 2f, header.topY));
        assertNull(tap(date, 1, 1));
        assertNull(tap(registered(ProgressRingView.class).get(0), 0, 1));
    }

    @Test
    public void boundAppsReplaceTheSystemScreens() throws Exception {
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        register("com.example.cal", main);
        // With the changed flags set, the named package's launcher activity is started in place of
        // the calendar and power-usage screens.
        prefs.edit().putBoolean("pref_key__is_default_calender_changed", true)
                .putString("pref_key__default_calender_activity_pkg", "com.example.cal")
                .putBoolean("pref_key__is_default_battery_changed", true)
                .putString("pref_key__default_battery_activity_pkg", "com.example.cal").commit();
        Launcher launcher = start();
        // The intent has a component, so it is explicit and names the bound app.
        assertEquals("com.example.cal", tap(registered(RingView.class).get(0), 1, 1).getComponent().getPackageName());
        BatteryView battery = launcher.launcherState.battery;
        assertEquals("com.example.cal", tap(battery, battery.width - 1, battery.height * 0.8f).getComponent().getPackageName());
    }

    @Test
    public void longPressOnDateRingClockBatteryOpensThePicker() {
        Launcher launcher = start();
        View[] widgets = {launcher.launcherState.datePanel, registered(RingView.class).get(0),
                registered(AnalogClockView.class).get(0), launcher.launcherState.battery};
        Dialog last = null;
        for (View widget : widgets) {
            long t = SystemClock.uptimeMillis();
            // Touches land at (-1, -1), off each view. After idle(), each widget must have a new
            // dialog showing that differs from the one the previous widget opened.
            shadowOf(widget).getOnTouchListener().onTouch(widget, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, -1, -1, 0));
            idle();
            Dialog picker = ShadowDialog.getLatestDialog();
            assertTrue(picker.isShowing());
            assertNotSame(last, picker);
            last = picker;
        }
    }

    @Test
    public void weatherConvertsToFahrenheitAndCapsTheSweep() {
        Launcher launcher = start();
        WeatherGauge weather = (WeatherGauge) launcher.launcherState.extraViews.get(1);
        // With no stored temperatures, the gauge shows 5 and 10 in Celsius.
        assertEquals("5°C 10°C", weather.minTempText + " " + weather.maxTempText);
        // Each case is {stored °C, expected sweep, 1 for F}. In C, 80 and -70 both sweep 60 while
        // 25 sweeps 25. In F, 80 °C is 176 °F and sweeps 120, -40 °C is -40 °F and sweeps 40, and
        // 20 °C is 68 °F and sweeps 68.
        int[][] cases = {{80, 60, 0}, {-70, 60, 0}, {25, 25, 0}, {80, 120, 1}, {-40, 40, 1}, {20, 68, 1}};
        for (int[] k : cases) {
            prefs.edit().putInt("pref_key__temp_current", k[0]).putString("pref_key__temp_unit", k[2] == 0 ? "C" : "F").commit();
            weather.refresh();
            assertEquals(k[1], weather.sweepAngle, 0f);
        }
    }
}
