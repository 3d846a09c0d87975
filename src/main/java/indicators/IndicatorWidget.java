package indicators;

/** The home page's battery gauge; updated on battery broadcasts. */
public interface IndicatorWidget {
    void updateBattery();
}
