package controls;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import app.dock.DockLayout;

/**
 * Dialer page buttons. Action 8 (the call button, target its image) dials the typed number;
 * action 9 (the vibration button, target the launcher's preferences) toggles key vibration.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final DockLayout dock;
    public final Object target;

    public ActionClickListener(int action, DockLayout dock, Object target) {
        this.action = action;
        this.dock = dock;
        this.target = target;
    }

    public final void onClick(View view) {
        switch (action) {
            case 8: {
                String number = DockLayout.dialField.getText().toString();
                if (number.length() > 0) {
                    // fromParts encodes '#', which would otherwise end the number as a fragment.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    dock.context.startActivity(intent);
                }
                break;
            }
            case 9: {
                SharedPreferences prefs = (SharedPreferences) target;
                // A missing key counts as enabled, as DockLayout.vibrate reads it.
                prefs.edit().putBoolean("IS_APP_VIB", !prefs.getBoolean("IS_APP_VIB", true)).apply();
                break;
            }
        }
    }
}
