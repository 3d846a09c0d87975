package listener;

import android.content.SharedPreferences;
import android.view.View;

import app.dock.DockLayout;

/**
 * A dial key: a press vibrates (when app vibration is on) and appends the key's character to the
 * dialer's number field, whose own filter keeps it at 15 characters.
 */
public final class PrefClickListener implements View.OnClickListener {
    public final DockLayout dock;
    public final SharedPreferences prefs;
    public final String key;

    public PrefClickListener(DockLayout dock, SharedPreferences prefs, String key) {
        this.dock = dock;
        this.prefs = prefs;
        this.key = key;
    }

    public final void onClick(View view) {
        DockLayout.vibrate(dock, prefs);
        DockLayout.dialField.append(key);
    }
}
