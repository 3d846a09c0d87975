package indicators;

/** Marker of the home page's battery gauge. */
public interface IndicatorWidget {
}
