package date;

/** The home page's date panel; updated when the date changes. */
public interface DateWidget {
    void updateDateStrings();
}
