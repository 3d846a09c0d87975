package k6;

import android.os.AsyncTask;

import com.lwsipl.striplauncher3.R;

import core.PreferenceStore;
import core.ViewUtils;

/**
 * Runs a tap on an app of an ItemListHost. Mode 0 launches the package; mode 1 binds it to the
 * host's widget type, under the keys the widget's tap reads, then closes the picker.
 */
public final class ItemTask extends AsyncTask<Void, Void, Void> {
    public final ItemListHost host;
    public final String packageName;
    public final int mode;

    public ItemTask(ItemListHost host, String packageName, int mode) {
        this.host = host;
        this.packageName = packageName;
        this.mode = mode;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (mode == 1) {
            String type = host.bindType;
            boolean clock = "CLOCK".equals(type);
            boolean battery = "BATTERY".equals(type);
            PreferenceStore prefs = PreferenceStore.instance;
            prefs.putText(clock ? R.string.pref_key__default_clock_activity_pkg
                    : battery ? R.string.pref_key__default_battery_activity_pkg
                    : R.string.pref_key__default_calender_activity_pkg, packageName);
            prefs.putBoolean(clock ? R.string.pref_key__is_default_clock_changed
                    : battery ? R.string.pref_key__is_default_battery_changed
                    : R.string.pref_key__is_default_calender_changed, true);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (mode == 0) {
            ViewUtils.launchPackage(packageName);
        } else {
            host.dialog.dismiss();
        }
    }
}
