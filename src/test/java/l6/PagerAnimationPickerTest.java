/*
 * Robolectric tests for the pager animation picker. They open it from the launcher's settings
 * menu, check that the stored animation is marked, and check that tapping a row stores it and
 * drives a timer-based preview that stops once the dialog is dismissed. They also check that the
 * launcher's own pager and ViewUtils.transformerFor apply each numbered page transform. Each test
 * starts a fresh Launcher through start(), and the tests read the picker's static pager, its
 * tickCount and RepeatTask.current directly.
 */
package l6;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lwsipl.striplauncher3.Launcher;
import com.lwsipl.striplauncher3.R;
import core.PreferenceStore;
import core.ViewUtils;

import java.time.Duration;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The pager animation picker: choose, preview, keep, use. */
@RunWith(RobolectricTestRunner.class)
public class PagerAnimationPickerTest {
    /**
     * The untouched state of a 100×200 page at both positions: alpha 1, no translation, scale or
     * rotation, and pivot at the centre (50, 100).
     */
    private static final float[] PLAIN = {1, 0, 1, 1, 0, 0, 50, 100, 1, 0, 1, 1, 0, 0, 50, 100};

    /**
     * Builds and sets up the activity, then advances the main looper clock by one second so that
     * delayed work posted at startup runs before the test acts.
     */
    private static Launcher start() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return launcher;
    }

    /**
     * Runs only the main-looper tasks that are already due and does not advance the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string,
     * or null if none matches.
     */
    private static TextView row(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = row(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void opensFromSettingsTabWithStoredAnimationMarked() {
        Launcher launcher = start();
        ViewUtils.showMenu();
        idle();
        Dialog options = ShadowDialog.getLatestDialog();
        String[] sections = launcher.getResources().getStringArray(R.array.option_sections);
        // Clicking the last options section opens the picker as a new dialog on top of the options
        // dialog.
        row(options.getWindow().getDecorView(), sections[sections.length - 1]).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotSame(options, picker);
        assertTrue(picker.isShowing());
        View screen = picker.getWindow().getDecorView();
        String[] names = launcher.getResources().getStringArray(R.array.pager_animations);
        // At least ten names are needed because index 9 is the default used when nothing is
        // stored.
        assertTrue(names.length >= 10);
        for (int i = 0; i < names.length; i++) {
            // With fresh preferences only row 9 is selected, matching the default of 9 that the
            // next test passes to getInt.
            assertEquals(names[i], i == 9, row(screen, names[i]).isSelected());
        }
        assertSame(PreviewAdapter.class, PagerAnimationPicker.pager.getAdapter().getClass());
        // The root view equalling the dialog's decor view shows that the preview pager sits inside
        // the picker dialog.
        assertSame(screen, PagerAnimationPicker.pager.getRootView());
    }

    @Test
    public void tapStoresMarksAndPreviewAdvancesEverySecondUntilClosed() throws Exception {
        Launcher launcher = start();
        PagerAnimationPicker picker = PagerAnimationPicker.show(launcher);
        picker.rows.get(4).performClick();
        assertEquals(4, PreferenceStore.instance.getInt(R.string.pref_key__pager_animation_number, 9));
        assertTrue(picker.rows.get(4).isSelected());
        assertFalse(picker.rows.get(9).isSelected());
        // Kept before dismissal so that the same timer can be checked after dismiss.
        RepeatTask task = RepeatTask.current;

        idle();
        // Waits at most 500 × 10 ms = 5 s of real time; the looper stops being idle once the timer
        // thread posts its tick.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10); // until the timer posts its first tick (after 200 ms)
        }
        assertEquals(0, PagerAnimationPicker.tickCount); // the tick waits for the UI thread
        idle();
        // Running the posted tick moves the preview from page 0 to page 1 without replacing the
        // adapter.
        assertEquals(1, PagerAnimationPicker.tickCount);
        assertSame(picker.previewAdapter, PagerAnimationPicker.pager.getAdapter());
        assertEquals(1, PagerAnimationPicker.pager.getCurrentItem());

        picker.dialog.dismiss();
        idle();
        // java.util.Timer.schedule throws IllegalStateException once the timer is cancelled, so
        // dismissing the dialog must have cancelled it.
        assertThrows(IllegalStateException.class, () -> task.timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1000));
    }

    @Test
    public void launcherPagerUsesStoredAnimationAtStartAndAfterChange() {
        Context app = RuntimeEnvironment.getApplication();
        // Writes the default shared preferences file before launch so the launcher's pager starts
        // with animation 4.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putInt(app.getString(R.string.pref_key__pager_animation_number), 4).commit();
        Launcher launcher = start();
        ViewPager pager = launcher.viewPager;
        View home = launcher.pages.get(1);
        pager.beginFakeDrag();
        // Dragging left by half the width puts the home page at position -0.5; animation 4 gives
        // alpha 1 - 0.5 = 0.5, just as it gives 0.75 at ±0.25 in the table below.
        pager.fakeDragBy(-pager.getWidth() / 2F);
        assertEquals(0.5F, home.getAlpha(), 0.01F); // fade

        PagerAnimationPicker picker = PagerAnimationPicker.show(launcher);
        picker.rows.get(2).performClick();
        picker.dialog.dismiss();
        idle();
        // A tiny extra drag makes the pager re-run its transformer, which is now animation 2:
        // rotationY is 90 × -0.5 = -45 and alpha is back to 1.
        pager.fakeDragBy(0.5F);
        assertEquals(1F, home.getAlpha(), 0F);
        assertEquals(-45F, home.getRotationY(), 1F); // cube
    }

    @Test
    public void transformerForEveryNumberAndAnUnknownOne() {
        View page = new View(RuntimeEnvironment.getApplication());
        // A 100×200 layout gives the centre pivot (50, 100) used in the expected rows.
        page.layout(0, 0, 100, 200);
        // alpha, translationX, scaleX, scaleY, rotation, rotationY, pivotX, pivotY at 0.25, then at -0.25
        float[][] expected = {
            {.75F, -25, .9375F, .9375F, 0, 0, 50, 100, 1, 0, 1, 1, 0, 0, 50, 100},
            {.875F, 0, .9625F, .9625F, 0, 0, 50, 100, .875F, 0, .9625F, .9625F, 0, 0, 50, 100},
            {1, 0, 1, 1, 0, 22.5F, 0, 100, 1, 0, 1, 1, 0, -22.5F, 100, 100},
            {1, 0, 1, 1, 5, 0, 50, 200, 1, 0, 1, 1, -5, 0, 50, 200},
            {.75F, -25, 1, 1, 0, 0, 50, 100, .75F, 25, 1, 1, 0, 0, 50, 100},
            {1, -25, 1, 1, 0, 45, 50, 100, 1, 25, 1, 1, 0, -45, 50, 100},
            {1, -25, 1, 1, 0, 0, 50, 100, 1, 0, 1, 1, 0, 0, 50, 100},
            {1, 0, .75F, 1, 0, 0, 100, 100, 1, 0, .75F, 1, 0, 0, 0, 100},
            {.75F, -25, 1.25F, 1.25F, 0, 0, 50, 100, .75F, 25, 1.25F, 1.25F, 0, 0, 50, 100},
            PLAIN,
            PLAIN,
        };
        for (int n = 0; n < expected.length; n++) {
            // Indices 0 to 9 cover each known number, and index 10 uses 42, an unknown number,
            // which must give the same untouched state as 9.
            int number = n < 10 ? n : 42;
            float[] got = new float[16];
            for (int half = 0; half < 2; half++) {
                // Animation 3 at 0.5 leaves rotation 10 and pivotY 200, so each expected row also
                // proves that the next transformer resets the properties it does not animate.
                ViewUtils.transformerFor(3).transformPage(page, 0.5F); // leaves a rotation behind
                ViewUtils.transformerFor(number).transformPage(page, half == 0 ? 0.25F : -0.25F);
                float[] state = {page.getAlpha(), page.getTranslationX(), page.getScaleX(), page.getScaleY(),
                    page.getRotation(), page.getRotationY(), page.getPivotX(), page.getPivotY()};
                // The first eight values hold the state at 0.25 and the next eight the state at
                // -0.25.
                System.arraycopy(state, 0, got, half * 8, 8);
            }
            assertArrayEquals("animation " + number, expected[n], got, 1e-4F);
        }
        ViewUtils.transformerFor(4).transformPage(page, -1F); // a page out of sight stays plain
        assertEquals(1F, page.getAlpha(), 0F);
    }
}
