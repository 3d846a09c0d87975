/*
 * Cross-fades the all-apps layout against the dock seat using the panel's slide offset; state
 * changes do nothing.
 */
package launcher.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.lwsipl.striplauncher3.Launcher;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/** As the all-apps panel slides up it fades in, and the dock seat fades out. */
public final class PanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final Launcher launcher;
    public final RelativeLayout dockSeat;

    public PanelSlideListener(Launcher launcher, RelativeLayout dockSeat) {
        this.launcher = launcher;
        this.dockSeat = dockSeat;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        launcher.allAppsLayout.setAlpha(slideOffset);
        // The two alphas always add up to 1, e.g. offset 0.25 shows the panel at 0.25 and the dock
        // seat at 0.75.
        dockSeat.setAlpha(1.0F - slideOffset);
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
    }
}
