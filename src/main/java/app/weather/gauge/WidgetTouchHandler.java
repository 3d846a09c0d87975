/*
 * Routes gestures on a clock or battery widget. A press inside a hit area opens either a package
 * chosen in preferences or a system screen. A long press opens the widget's settings, and swipes
 * and taps pass a fixed code to the launcher. In every method, mode selects the branch; the two
 * branches differ in owner type, hit area, preference keys, settings name and fallback intent.
 */
package app.weather.gauge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.AlarmClock;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import core.AppConfig;
import core.TouchActionHandler;
import core.ViewUtils;

import com.lwsipl.striplauncher3.Launcher;
import com.lwsipl.striplauncher3.R;

/**
 * One handler for two widgets. Mode 0 expects an AnalogClockView owner and any other mode a
 * BatteryView; another owner type throws ClassCastException.
 */
public final class WidgetTouchHandler extends TouchActionHandler {
  public final RelativeLayout owner;
  public final int width;
  public final int height;
  public final Context context;
  public final int mode;

  public WidgetTouchHandler(RelativeLayout owner, Context context, int width, int height,
      Context launcherContext, int mode) {
    super(context);
    this.mode=mode;
    this.owner = owner;
    this.width = width;
    this.height = height;
    // The launcherContext, not the context given to super, is stored and used for package lookup
    // and for starting activities.
    this.context = launcherContext;
  }

  @Override
  public void onTouch(MotionEvent event) {
    switch (mode) {
      case 0:
        // Only ACTION_DOWN acts, so the launch happens on press, and later move or up events of
        // the same touch do nothing here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          AnalogClockView widget = (AnalogClockView) owner;
          widget.touchX = event.getX();
          float touchY = event.getY();
          // The comparisons are strict, so a press exactly on an edge, such as x = 0, is ignored.
          boolean inBounds = widget.touchX > 0
              && widget.touchX < width
              && touchY > 0
              && touchY < height;
          if (inBounds) {
            boolean isDefaultClock = AppConfig.getInstance().prefs.getBoolean(R.string.pref_key__is_default_clock_changed, false);
            if (isDefaultClock) {
              // The package string is empty if this preference was never stored.
              ViewUtils.launchPackage(AppConfig.getInstance().prefs.getString(R.string.pref_key__default_clock_activity_pkg, ""));
            } else {
              Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
              // NEW_TASK lets startActivity work from a context that is not an Activity.
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              PackageManager pm = context.getPackageManager();
              // A null result means no installed app handles the intent, so skipping startActivity
              // avoids ActivityNotFoundException.
              if (pm.resolveActivity(intent, 0) != null) {
                context.startActivity(intent);
              }
            }
          }
        }
        return;
      default:
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          BatteryView widget = (BatteryView) owner;
          widget.touchX = event.getX();
          float touchY = event.getY();
          // Int arithmetic: width 600, height 400 gives x between 316 and 600, y between 300 and
          // 360.
          boolean inBounds = widget.touchX > width / 2 + width / 6 / 6
              && widget.touchX < width
              && touchY > height / 2 + height / 4
              && touchY < height - (height / 10);
          if (inBounds) {
            boolean isDefaultBattery = AppConfig.getInstance().prefs.getBoolean(R.string.pref_key__is_default_battery_changed, false);
            if (isDefaultBattery) {
              ViewUtils.launchPackage(AppConfig.getInstance().prefs.getString(R.string.pref_key__default_battery_activity_pkg, ""));
            } else {
              // The battery fallback opens the system power-usage screen, guarded the same way as
              // the clock fallback.
              Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              PackageManager pm = context.getPackageManager();
              if (pm.resolveActivity(intent, 0) != null) {
                context.startActivity(intent);
              }
            }
          }
        }
        return;
    }
  }

  @Override
  public void onLongPress() {
    switch (mode) {
      case 0:
        AnalogClockView clock = (AnalogClockView) owner;
        ViewUtils.openSettings("CLOCK", "BIND_VIEW");
        return;
      default:
        BatteryView battery = (BatteryView) owner;
        ViewUtils.openSettings("BATTERY", "BIND_VIEW");
        return;
    }
  }

  @Override
  public void onSwipeUp() {
    // Both modes send the same code, 1 to 5 across the five gesture callbacks, so the result
    // depends on the gesture type, not on the widget.
    switch (mode) {
      case 0:
        Launcher.instance.handleGesture(1);
        return;
      default:
        Launcher.instance.handleGesture(1);
        return;
    }
  }

  @Override
  public void onSwipeLeft() {
    switch (mode) {
      case 0:
        Launcher.instance.handleGesture(2);
        return;
      default:
        Launcher.instance.handleGesture(2);
        return;
    }
  }

  @Override
  public void onSwipeRight() {
    switch (mode) {
      case 0:
        Launcher.instance.handleGesture(3);
        return;
      default:
        Launcher.instance.handleGesture(3);
        return;
    }
  }

  @Override
  public void onSwipeDown() {
    switch (mode) {
      case 0:
        Launcher.instance.handleGesture(4);
        return;
      default:
        Launcher.instance.handleGesture(4);
        return;
    }
  }

  @Override
  public void onTap() {
    switch (mode) {
      case 0:
        Launcher.instance.handleGesture(5);
        return;
      default:
        Launcher.instance.handleGesture(5);
        return;
    }
  }
}
