package widget;

import android.graphics.Typeface;

/** A themed view: takes the theme colour or label, the theme typeface, and re-reads its strings. */
public interface LabelWidget {
    void setLabel(String label);

    void setTypeface(Typeface typeface);

    void refresh();
}
