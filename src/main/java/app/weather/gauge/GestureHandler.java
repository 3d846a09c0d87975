/*
 * Turns gestures on one launcher widget into launcher actions. Swipes and taps go to
 * Launcher.instance.handleGesture with a code that is the same for every kind. A long press either
 * scales the root layout down once or opens the bind settings. onTouch hit-tests ACTION_DOWN
 * points against fixed regions and launches the calendar or a linked app, writing the touch
 * coordinates into the widget's public fields before testing.
 */
package app.weather.gauge;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lwsipl.striplauncher3.Launcher;
import com.lwsipl.striplauncher3.R;
import core.AppConfig;
import core.LauncherState;
import core.TouchActionHandler;
import core.ViewUtils;

/**
 * One handler serves four widget kinds: 0 is a DateView, 1 a RingView, 2 a ProgressRingView, and any
 * other value a DialerPanel. view is cast to the type that matches kind, so a mismatch throws
 * ClassCastException on the first long press or touch.
 */
public final class GestureHandler extends TouchActionHandler {
    public final int kind;
    public final RelativeLayout view;
    /**
     * Fixed at construction and used as the hit-test bounds.
     */
    public final int width;
    public final int height;

    @Override
    public final void onLongPress() {
        // Kind 2 and the default branch scale the root layout from 1.0 to 0.8. Kinds 0 and 1 open
        // settings with "CALENDER" and "BIND_VIEW".
        switch (this.kind) {
            case 2:
                ProgressRingView progress = (ProgressRingView) this.view;
                // The getClass results are ignored. These calls only throw NullPointerException
                // when view or Launcher.instance is null.
                progress.getClass();
                Launcher.instance.getClass();
                // LauncherState.scaledDown keeps repeated long presses from rescaling until the
                // flag is reset.
                if (!LauncherState.scaledDown) {
                    Launcher.scaleView(Launcher.instance.rootLayout, 1.0F, 0.8F, true);
                    LauncherState.scaledDown = true;
                }
                break;
            case 1:
                RingView ringView = (RingView) this.view;
                ringView.getClass();
                ViewUtils.openSettings("CALENDER", "BIND_VIEW");
                break;
            case 0:
                DateView dateView = (DateView) this.view;
                dateView.getClass();
                ViewUtils.openSettings("CALENDER", "BIND_VIEW");
                break;
            default:
                DialerPanel panel = (DialerPanel) this.view;
                panel.getClass();
                Launcher.instance.getClass();
                if (!LauncherState.scaledDown) {
                    Launcher.scaleView(Launcher.instance.rootLayout, 1.0F, 0.8F, true);
                    LauncherState.scaledDown = true;
                }
                break;
        }
    }

    @Override
    public final void onSwipeLeft() {
        // Swipe left sends code 2. The branches are identical for every kind.
        switch (this.kind) {
            case 0:
                Launcher.instance.handleGesture(2);
                break;
            case 1:
                Launcher.instance.handleGesture(2);
                break;
            case 2:
                Launcher.instance.handleGesture(2);
                break;
            default:
                Launcher.instance.handleGesture(2);
                break;
        }
    }

    @Override
    public final void onSwipeRight() {
        // Swipe right sends code 3 for every kind.
        switch (this.kind) {
            case 0:
                Launcher.instance.handleGesture(3);
                break;
            case 1:
                Launcher.instance.handleGesture(3);
                break;
            case 2:
                Launcher.instance.handleGesture(3);
                break;
            default:
                Launcher.instance.handleGesture(3);
                break;
        }
    }

    @Override
    public final void onSwipeUp() {
        // Swipe up sends code 1 for every kind.
        switch (this.kind) {
            case 0:
                Launcher.instance.handleGesture(1);
                break;
            case 1:
                Launcher.instance.handleGesture(1);
                break;
            case 2:
                Launcher.instance.handleGesture(1);
                break;
            default:
                Launcher.instance.handleGesture(1);
                break;
        }
    }

    @Override
    public final void onSwipeDown() {
        // Swipe down sends code 4 for every kind.
        switch (this.kind) {
            case 0:
                Launcher.instance.handleGesture(4);
                break;
            case 1:
                Launcher.instance.handleGesture(4);
                break;
            case 2:
                Launcher.instance.handleGesture(4);
                break;
            default:
                Launcher.instance.handleGesture(4);
                break;
        }
    }

    @Override
    public final void onTap() {
        // A tap sends code 5 for every kind.
        switch (this.kind) {
            case 0:
                Launcher.instance.handleGesture(5);
                break;
            case 1:
                Launcher.instance.handleGesture(5);
                break;
            case 2:
                Launcher.instance.handleGesture(5);
                break;
            default:
                Launcher.instance.handleGesture(5);
                break;
        }
    }

    /**
     * Only ACTION_DOWN is handled. width and height are the bounds given at construction, not
     * the current view size.
     */
    @Override
    public final void onTouch(MotionEvent event) {
        switch (kind) {
            case 2:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ProgressRingView progress = (ProgressRingView) view;
                    progress.touchX = event.getX();
                    float y = event.getY();
                    // The comparisons are strict, so a touch exactly on x 0, x width, y 0 or y
                    // height misses.
                    if (progress.touchX > 0.0F && progress.touchX < width && y > 0.0F && y < height) {
                        ViewUtils.openLinkedApp();
                    }
                }
                break;
            case 0:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    DateView dateView = (DateView) view;
                    // The touch is stored in touchX and touchY, and the three regions below read
                    // them back.
                    dateView.touchX = event.getX();
                    float y = event.getY();
                    dateView.touchY = y;
                    // Region one spans x from width / 8 to rightX and y from topY to centerY + 3 *
                    // strokeUnit. The first region that holds the touch launches, once.
                    if (dateView.touchX > width / 8 && dateView.touchX < dateView.rightX && y > dateView.topY) {
                        if (y < dateView.strokeUnit * 3 + dateView.centerY) {
                            // If the preference flag is set, the stored package is launched (empty
                            // string when unset). Otherwise ViewUtils.openCalendar runs. Each
                            // calendar branch below makes the same choice.
                            if (AppConfig.getInstance().prefs.getBoolean(R.string.pref_key__is_default_calender_changed, false)) {
                                ViewUtils.launchPackage(AppConfig.getInstance().prefs.getString(R.string.pref_key__default_calender_activity_pkg, ""));
                            } else {
                                ViewUtils.openCalendar();
                            }
                            // break leaves the whole switch, so the later regions are never
                            // tested.
                            break;
                        }
                    }
                    // Region two: x from leftX to rightX, y from centerY to centerY + 6 *
                    // strokeUnit. centerY 200 and strokeUnit 10 give y 200 to 260.
                    if (dateView.touchX > dateView.leftX && dateView.touchX < dateView.rightX) {
                        if (dateView.touchY > dateView.centerY && dateView.touchY < dateView.strokeUnit*6 + dateView.centerY) {
                            if (AppConfig.getInstance().prefs.getBoolean(R.string.pref_key__is_default_calender_changed, false)) {
                                ViewUtils.launchPackage(AppConfig.getInstance().prefs.getString(R.string.pref_key__default_calender_activity_pkg, ""));
                            } else {
                                ViewUtils.openCalendar();
                            }
                            break;
                        }
                    }
                    // Region three reaches x up to rightX + leftX, and y runs from centerY +
                    // height / 4 to topY + centerY. Height 400 and centerY 200 start it at y 300.
                    if (dateView.touchX > dateView.leftX && dateView.touchX < dateView.rightX+dateView.leftX) {

                        if (dateView.touchY > dateView.centerY + height/4 && dateView.touchY < dateView.topY + dateView.centerY) {
                            if (AppConfig.getInstance().prefs.getBoolean(R.string.pref_key__is_default_calender_changed, false)) {
                                ViewUtils.launchPackage(AppConfig.getInstance().prefs.getString(R.string.pref_key__default_calender_activity_pkg, ""));
                            } else {
                                ViewUtils.openCalendar();
                            }
                        }
                    }
                }
                break;
            case 1:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    RingView ringView = (RingView) view;
                    ringView.touchX = event.getX();
                    float y = event.getY();
                    // The whole widget bounds count as a hit.
                    if (ringView.touchX > 0.0F && ringView.touchX < width && y > 0.0F && y < height) {
                        if (AppConfig.getInstance().prefs.getBoolean(R.string.pref_key__is_default_calender_changed, false)) {
                            ViewUtils.launchPackage(AppConfig.getInstance().prefs.getString(R.string.pref_key__default_calender_activity_pkg, ""));
                        } else {
                            ViewUtils.openCalendar();
                        }
                    }
                }
                break;
            default:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    DialerPanel panel = (DialerPanel) view;
                    panel.touchX = event.getX();
                    float y = event.getY();
                    // The middle third in integer math: width 300 accepts x strictly between 100
                    // and 200, and height 300 caps y below 200.
                    if (panel.touchX > width / 3 && panel.touchX < width * 2 / 3 && y > panel.topY && y < height * 2 / 3) {
                        ViewUtils.openLinkedApp();
                    }
                }
                break;
        }

    }

    /**
     * Argument order is view, context, width, height, kind. kind must match the type of view, or
     * the casts fail.
     */
    public GestureHandler(RelativeLayout view, Context context, int width, int height, int kind) {
        super(context);
        this.kind=kind;

        this.view = view;
        this.width = width;
        this.height = height;
    }
}
