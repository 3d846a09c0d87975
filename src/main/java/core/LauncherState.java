package core;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.gauge.GaugeStyleable;
import app.weather.gauge.BatteryView;
import app.weather.gauge.DateView;

/**
 * The home page's views that theme and data changes reach: the registered LabelWidgets, the
 * gauges in extraViews, the date panel and the battery gauge.
 */
public final class LauncherState {
    /** Set once a long press has shrunk the root layout; Back clears it. */
    public static boolean scaledDown;
    public final ArrayList<View> views = new ArrayList<>();
    public List<GaugeStyleable> extraViews;
    public DateView datePanel;
    public BatteryView battery;

    public void registerView(View v) {
        views.add(v);
    }
}
