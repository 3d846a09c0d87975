/*
 * Focus listener whose callback ignores every focus change it receives.
 */
package app.dock;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public FocusChangeListener() {};
    public final void onFocusChange(final View view, final boolean hasFocus) {
    }
}
