/*
 * Tests the dialer page built by the launcher: key labels and input, delete and clear, app
 * vibration, and the call intent. Before each test a fresh activity switches the pager to the
 * dialer page and walks its view tree once. The walk records every view with a click listener, and
 * the ColorBadgeView ones among them become the keys, in tree order. Tests press keys by their
 * label and find image buttons by drawable resource. They read the static DockLayout.dialField and
 * check shared preferences, the vibrator shadow and started intents.
 */
package controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.dock.DockLayout;
import app.weather.gauge.ColorBadgeView;
import com.lwsipl.striplauncher3.Launcher;
import com.lwsipl.striplauncher3.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

/** The dialer page (page 2) as the Launcher builds it: keys, delete, clear, call and vibration. */
@RunWith(RobolectricTestRunner.class)
public class DialerPageTest {
    private Launcher launcher;
    /**
     * Every view on the page that has a click listener, in depth-first pre-order; a key without a
     * listener would be missing.
     */
    private final List<View> clickable = new ArrayList<>();
    /**
     * Subset of the clickable list, in the same order; the first test expects that order to read
     * 123456789*0#.
     */
    private final List<ColorBadgeView> keys = new ArrayList<>();

    @Before
    public void openDialerPage() {
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        int page = launcher.dockLayout.dialerPageIndex;
        launcher.viewPager.setCurrentItem(page);
        collect(launcher.pages.get(page));
    }

    private void collect(View v) {
        if (v.hasOnClickListeners()) {
            clickable.add(v);
            if (v instanceof ColorBadgeView) keys.add((ColorBadgeView) v);
        }
        if (v instanceof ViewGroup) {
            // Visits the children of each group recursively after the group itself, which gives
            // pre-order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i));
        }
    }

    /** The clickable view holding the image drawn from the given resource. */
    private View button(int drawable) {
        for (View v : clickable) {
            if (v instanceof ViewGroup && ((ViewGroup) v).getChildAt(0) instanceof ImageView
                    && shadowOf(((ImageView) ((ViewGroup) v).getChildAt(0)).getDrawable()).getCreatedFromResId() == drawable) {
                return v;
            }
        }
        throw new AssertionError("no button " + drawable);
    }

    private View cancelImage() {
        // The delete control is the second child of the dial field's parent.
        return ((ViewGroup) DockLayout.dialField.getParent()).getChildAt(1);
    }

    private void press(String typed) {
        for (char c : typed.toCharArray()) {
            // Each typed character clicks every key whose label equals it; a character with no key
            // is skipped without error.
            for (ColorBadgeView k : keys) if (k.text.equals(String.valueOf(c))) k.performClick();
        }
    }

    private String field() {
        return DockLayout.dialField.getText().toString();
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; these are the launcher's own preferences, under the name it
        // reports.
        return launcher.getSharedPreferences(launcher.getPrefsName(), 0);
    }

    @Test
    public void eachKeyShowsAndAppendsItsCharacterUpToFifteen() {
        // The first pass records the labels and types all 12 characters. The second pass clicks 12
        // more, but the field stops at 15, so only "123" of it lands (12 + 3 = 15).
        StringBuilder shown = new StringBuilder();
        for (ColorBadgeView k : keys) {
            shown.append(k.text);
            k.performClick();
        }
        assertEquals("123456789*0#", shown.toString());
        assertEquals("123456789*0#", field());
        for (ColorBadgeView k : keys) k.performClick();
        assertEquals("123456789*0#123", field());
    }

    @Test
    public void keyPressVibratesOnlyWhenAppVibrationIsOn() {
        ShadowVibrator vibrator = shadowOf((Vibrator) launcher.getSystemService("vibrator"));
        // commit writes synchronously, so the click handler reads the new value straight away.
        prefs().edit().putBoolean("IS_APP_VIB", false).commit();
        press("5");
        assertFalse(vibrator.isVibrating());
        prefs().edit().putBoolean("IS_APP_VIB", true).commit();
        press("5");
        assertTrue(vibrator.isVibrating());
        // One key press asks for a 100 ms vibration, and both presses still type into the field.
        assertEquals(100L, vibrator.getMilliseconds());
        assertEquals("55", field());
    }

    @Test
    public void vibrationButtonTogglesAppVibration() {
        View vibration = button(R.drawable.vibrate_white);
        vibration.performClick();
        // Each read passes the default opposite to the expected value, so a missing key also fails
        // the assertion.
        assertFalse(prefs().getBoolean("IS_APP_VIB", true));
        vibration.performClick();
        assertTrue(prefs().getBoolean("IS_APP_VIB", false));
    }

    @Test
    public void cancelDeletesLastCharacterAndLongPressClears() {
        // Delete on an empty field leaves it empty instead of failing.
        cancelImage().performClick();
        assertEquals("", field());
        press("123");
        cancelImage().performClick();
        assertEquals("12", field());
        press("45");
        // A long click clears everything typed at once, not one character.
        cancelImage().performLongClick();
        assertEquals("", field());
    }

    @Test
    public void callButtonDialsTypedNumberAndNothingWhenEmpty() {
        View call = button(R.drawable.phone);
        call.performClick();
        // With an empty field, the call button starts no activity.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        press("12#");
        call.performClick();
        Intent dial = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The "#" is percent-encoded in the tel URI, so typing "12#" yields "tel:12%23".
        assertEquals("tel:12%23", dial.getDataString());
    }
}
