package widget;

import android.graphics.Typeface;

/** A themed view: takes the theme colour, the theme typeface, and re-reads its strings. */
public interface LabelWidget {
    void setColorHex(String colorHex);

    void setTypeface(Typeface typeface);

    void refresh();
}
