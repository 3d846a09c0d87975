package widget;

import android.graphics.Typeface;

/** A themed view: takes the theme colour (setLabel), the theme typeface, and re-reads its strings. */
public interface LabelWidget {
    void setLabel(String colorHex);

    void setTypeface(Typeface typeface);

    void refresh();
}
