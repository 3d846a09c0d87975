/*
 * Robolectric tests drive the launcher activity through its pager, dock, sliding panel, touch
 * gestures, scale-down and theme. Static helpers start the activity and advance the paused main
 * looper. They also run the panel's scroll animation by hand, pick registered home views by type,
 * and build touch sequences (fling, double tap, long press) that are dispatched straight to a
 * view. The tests read static state kept on Launcher and LauncherState, such as
 * launcherState.views, themedViews and scaledDown.
 */
package com.lwsipl.striplauncher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.weather.gauge.CircleBadge;
import app.weather.gauge.DialerPanel;
import app.weather.gauge.ProgressRingView;
import app.weather.gauge.ShapeView;
import app.weather.gauge.WeatherGauge;
import core.LauncherState;
import launcher.ui.MultiPageAdapter;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /** Starts the launcher and lets the views attach and the panel settle. */
    public static Launcher start() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Robolectric's paused main looper holds posted work until it is idled, so posted layout
        // and panel setup must run before any assertion reads view state.
        idle();
        return launcher;
    }

    public static void idle() {
        // Advances the looper's clock by one second and runs every task due in that window,
        // delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the sliding panel's animation to its end (nothing draws in a test). */
    public static void settle(Launcher launcher) {
        // computeScroll is normally driven by drawing, so each round advances the panel's scroller
        // by the time that the idle just skipped. Three rounds carry the animation to its end, and
        // the final idle runs whatever the last step posted.
        for (int i = 0; i < 3; i++) {
            idle();
            launcher.slidingPanel.computeScroll();
        }
        idle();
    }

    /** The registered home views of one type, in the order the home page adds them. */
    public static <T> List<T> registered(Class<T> type) {
        List<T> found = new ArrayList<>();
        // Filters the static registration list, so the result keeps its order; a type with no
        // registered view gives an empty list.
        for (View v : Launcher.launcherState.views) {
            if (type.isInstance(v)) found.add(type.cast(v));
        }
        return found;
    }

    public static void touch(View v, int action, long down, long at, float x, float y) {
        // The event comes from the shared pool with meta state 0 and is recycled right after
        // dispatch, so the receiving view must not keep a reference to it.
        MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    public static void fling(View v, float dx, float dy) {
        // Starts at the view's centre; before layout the width and height are 0, so the touch
        // starts at (0, 0).
        fling(v, v.getWidth() / 2f, v.getHeight() / 2f, dx, dy);
    }

    public static void fling(View v, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        touch(v, MotionEvent.ACTION_DOWN, t, t, x, y);
        // A single midway move at +10 ms gives the velocity tracker motion to measure; for
        // example, dx = -400 covers -200 px at 10 ms and -400 px at 20 ms.
        touch(v, MotionEvent.ACTION_MOVE, t, t + 10, x + dx / 2, y + dy / 2);
        touch(v, MotionEvent.ACTION_UP, t, t + 20, x + dx, y + dy);
    }

    public static void doubleTap(View v) {
        long t = SystemClock.uptimeMillis();
        // Two taps 150 ms apart, each 50 ms long, fit inside the platform's double-tap timeout, so
        // a gesture detector reads them as a double tap.
        touch(v, MotionEvent.ACTION_DOWN, t, t, 5, 5);
        touch(v, MotionEvent.ACTION_UP, t, t + 50, 5, 5);
        touch(v, MotionEvent.ACTION_DOWN, t + 150, t + 150, 5, 5);
        touch(v, MotionEvent.ACTION_UP, t + 150, t + 200, 5, 5);
    }

    public static void longPress(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        touch(v, MotionEvent.ACTION_DOWN, t, t, x, y);
        // While the finger is down, the one-second idle moves the clock past the long-press
        // timeout, so the long-press callback fires before the up event.
        idle();
        touch(v, MotionEvent.ACTION_UP, t, SystemClock.uptimeMillis(), x, y);
    }

    @Test
    public void startsOnHomeWithThreePages() {
        Launcher launcher = start();
        // The pager holds three pages and opens on index 1, the page that holds the sliding panel.
        assertEquals(3, launcher.viewPager.getAdapter().getCount());
        assertEquals(1, launcher.viewPager.getCurrentItem());
        assertTrue(launcher.dockLayout.musicHolder.playerView.getParent() == launcher.pages.get(0));
        assertTrue(launcher.slidingPanel.getParent() == launcher.pages.get(1));
        // Climbs the parents until it reaches a direct child of page 2; if the dial field sat
        // elsewhere, getParent would reach null and the test would fail with a
        // NullPointerException.
        View dialer = app.dock.DockLayout.dialField;
        while (dialer.getParent() != launcher.pages.get(2)) dialer = (View) dialer.getParent();
        // A blank page position gets an empty page that the pager can add.
        assertEquals(0, ((MultiPageAdapter) launcher.viewPager.getAdapter()).createPage(launcher.dockLayout.blankPageIndex).getChildCount());
    }

    @Test
    public void dockButtonsSelectPagesAndAppsOpensThePanel() {
        Launcher launcher = start();
        List<ShapeView> dock = registered(ShapeView.class);
        int[] pages = {0, 1, 2};
        // Clicks in the order 2, 0, 1 so that every click moves the pager away from its current
        // page; clicking button 1 first would leave the pager where it started and prove nothing.
        for (int i : new int[]{2, 0, 1}) {
            dock.get(i).performClick();
            assertEquals(pages[i], launcher.viewPager.getCurrentItem());
        }
        View dockSeat = launcher.findViewById(R.id.dockSeat);
        ((ViewGroup) registered(CircleBadge.class).get(1)).getChildAt(0).performClick();
        settle(launcher);
        assertEquals(PanelState.EXPANDED, launcher.slidingPanel.getPanelState());
        assertEquals(1f, launcher.allAppsLayout.getAlpha(), 0f);
        // While the panel is expanded, the dock seat fades fully out and the apps layout is fully
        // opaque.
        assertEquals(0f, dockSeat.getAlpha(), 0f);
        // Gesture code 4 is expected to collapse the expanded panel and bring the dock seat back
        // to alpha 1.
        launcher.handleGesture(4);
        settle(launcher);
        assertEquals(PanelState.COLLAPSED, launcher.slidingPanel.getPanelState());
        assertEquals(1f, dockSeat.getAlpha(), 0f);
    }

    @Test
    public void swipesAndDoubleTapRunGestures() {
        Launcher launcher = start();
        View home = launcher.dockLayout.rootLayout;
        // A leftward 400 px fling near the home root's left edge moves the pager from 1 to 2; the
        // rightward fling that starts near the date panel's right edge then returns it to 1.
        fling(home, 10, 150, -400, 0);
        assertEquals(2, launcher.viewPager.getCurrentItem());
        fling(launcher.launcherState.datePanel, launcher.launcherState.datePanel.getWidth() - 5, 5, 400, 0);
        assertEquals(1, launcher.viewPager.getCurrentItem());
        WeatherGauge gauge = (WeatherGauge) launcher.launcherState.extraViews.get(1);
        // An upward fling on the gauge's second child expands the panel, and a downward fling on
        // the first ring collapses it again.
        fling(gauge.getChildAt(1), 0, -400);
        settle(launcher);
        assertEquals(PanelState.EXPANDED, launcher.slidingPanel.getPanelState());
        fling(registered(ProgressRingView.class).get(0), 0, 400);
        settle(launcher);
        assertEquals(PanelState.COLLAPSED, launcher.slidingPanel.getPanelState());
        launcher.viewPager.setCurrentItem(0);
        // A double tap on page 0 sends the pager back to index 1.
        doubleTap(launcher.pages.get(0));
        assertEquals(1, launcher.viewPager.getCurrentItem());
    }

    @Test
    public void longPressOnRingShrinksOnceAndBackRestores() {
        Launcher launcher = start();
        ProgressRingView ring = registered(ProgressRingView.class).get(0);
        longPress(ring, 1, 1);
        idle();
        // The long press sets the static scaledDown flag and scales the root to 0.8.
        assertTrue(LauncherState.scaledDown);
        assertEquals(0.8f, launcher.rootLayout.getScaleX(), 0.001f);
        // A second shrink would start again from 1.0: mark the scale to see that none runs.
        launcher.rootLayout.setScaleX(0.7f);
        DialerPanel header = (DialerPanel) launcher.launcherState.extraViews.get(0);
        longPress(header, 1, 1);
        idle();
        // The scale stays at the marked 0.7, so a long press while already scaled down starts no
        // second shrink.
        assertEquals(0.7f, launcher.rootLayout.getScaleX(), 0.001f);
        // Back clears scaledDown and restores the root's scale to 1.
        launcher.onBackPressed();
        idle();
        assertFalse(LauncherState.scaledDown);
        assertEquals(1f, launcher.rootLayout.getScaleX(), 0.001f);
    }

    @Test
    public void applyThemeReachesEveryThemedView() {
        Launcher launcher = start();
        launcher.applyTheme(3, "00FF00");
        // A single applyTheme call pushes the colour hex to the registered ring, to the same ring
        // in themedViews, and to the gauge, date panel and battery views.
        assertEquals("00FF00", registered(ProgressRingView.class).get(0).colorHex);
        assertEquals("00FF00", ((ProgressRingView) Launcher.themedViews.stream().filter(v -> v instanceof ProgressRingView).findFirst().get()).colorHex);
        assertEquals("00FF00", ((WeatherGauge) launcher.launcherState.extraViews.get(1)).colorHex);
        assertEquals("00FF00", launcher.launcherState.datePanel.colorHex);
        assertEquals("00FF00", launcher.launcherState.battery.colorHex);
        // A second, freshly built activity reports theme 3, so the chosen theme carries over to a
        // new launcher instance.
        assertEquals(3, Robolectric.buildActivity(Launcher.class).setup().get().getCurrentThemeId());
    }
}
