/*
 * Long-press listener that clears the whole dial field; returning false reports the press as
 * unconsumed.
 */
package app.dock;

import android.view.View;

public final class KeyLongClickListener implements View.OnLongClickListener {
    public KeyLongClickListener() {};

    public final boolean onLongClick(View view) {
        DockLayout.dialField.getText().clear();
        return false;
    }
}
