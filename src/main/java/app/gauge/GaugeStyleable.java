package app.gauge;

import android.graphics.Typeface;

/** A themed gauge: colour, typeface, its locale labels, and a reload of its data. */
public interface GaugeStyleable {
    void setColor(String colorHex);

    void setTypeface(Typeface typeface);

    void reloadLabels();

    void refresh();
}
