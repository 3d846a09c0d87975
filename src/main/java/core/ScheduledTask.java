package core;

import androidx.viewpager.widget.ViewPager;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.weather.gauge.AnalogClockView;
import app.weather.gauge.BatteryView;
import app.weather.gauge.DateView;
import l6.PagerAnimationPicker;

/**
 * One Runnable whose id picks the task for its owner. 16 advances the pager animation picker's
 * preview, 17 ticks the analog clock every second, 18 and 20 fill the battery gauge and the date
 * panel once they are attached.
 */
public final class ScheduledTask implements Runnable {
    public final Object owner;
    public final int id;

    public ScheduledTask(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 16: {
                // The pager animation picker's preview tick: the next sample page, wrapping.
                ViewPager pager = PagerAnimationPicker.pager;
                if (pager != null) {
                    PagerAnimationPicker.tickCount++;
                    pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount(), true);
                }
                break;
            }
            case 17: {
                AnalogClockView clock = (AnalogClockView) owner;
                // getHandAngles reads its first format as the long (seconds) hand, the
                // second as minutes and the third as hours.
                if (clock.secondFormat == null) {
                    clock.secondFormat = new SimpleDateFormat("ss", Locale.US);
                    clock.minuteFormat = new SimpleDateFormat("mm", Locale.US);
                    clock.hourFormat = new SimpleDateFormat("hh", Locale.US);
                }
                clock.invalidate();
                if (!clock.detached && clock.refreshTask == this) {
                    clock.handler.postDelayed(this, 1000L);
                }
                break;
            }
            case 18: {
                BatteryView battery = (BatteryView) owner;
                if (battery.attached) {
                    battery.updateBattery();
                    battery.invalidate();
                }
                break;
            }
            case 20: {
                DateView date = (DateView) owner;
                if (date.attached) {
                    date.updateDateStrings();
                    date.invalidate();
                }
                break;
            }
        }
    }
}
