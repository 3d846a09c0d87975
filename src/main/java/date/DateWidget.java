package date;

/** Marker of the home page's date panel. */
public interface DateWidget {
}
