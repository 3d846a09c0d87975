package display;

/** Holds the default preference value that DockLayout reads. */
public final class DisplayUtils {
    public static String defaultValue = "";
}
