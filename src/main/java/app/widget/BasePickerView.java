package app.widget;

import android.content.Context;
import android.view.View;

import java.util.List;

/** A background view drawn in one of a list of colour pairs, picked by index. */
public abstract class BasePickerView extends View {

    public BasePickerView(Context context) {
        super(context);
    }

    public abstract void setColorIndex(int colorIndex);

    public abstract void clearColors();

    public abstract int getDefaultBrightness();

    public abstract List<String[]> getPossibleColorList();
}
