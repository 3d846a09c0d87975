/*
 * Reads and writes the launcher's settings in one private SharedPreferences file, turning each
 * resource id into its key string through the context on every call. Writes use apply, so they
 * reach memory at once and disk later.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;

import com.lwsipl.striplauncher3.R;

/**
 * The launcher's preferences. Keys are string-resource ids; a caller may pass its own
 * SharedPreferences to read from instead of the launcher's file.
 */
public class PreferenceStore {
    public static PreferenceStore instance;
    public final Context context;
    public final SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        this.context = context;
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Only the first extra store counts; with none given, or a null first one, the launcher's own
     * file answers. For example getInt(id, 0) reads preferences, while getInt(id, 0, other) reads
     * other.
     */
    private SharedPreferences source(SharedPreferences[] readFrom) {
        return readFrom.length > 0 && readFrom[0] != null ? readFrom[0] : preferences;
    }

    public void putInt(int resId, int value) {
        preferences.edit().putInt(context.getString(resId), value).apply();
    }

    public void putText(int resId, String value) {
        preferences.edit().putString(context.getString(resId), value).apply();
    }

    public void putBoolean(int resId, boolean value) {
        preferences.edit().putBoolean(context.getString(resId), value).apply();
    }

    /**
     * Colours are stored as hex text, so they read back through getString.
     */
    public void putColor(int resId, String hex) {
        putText(resId, hex);
    }

    public String getString(int resId, String def, SharedPreferences... readFrom) {
        return source(readFrom).getString(context.getString(resId), def);
    }

    public boolean getBoolean(int resId, boolean def, SharedPreferences... readFrom) {
        return source(readFrom).getBoolean(context.getString(resId), def);
    }

    public int getInt(int resId, int def, SharedPreferences... readFrom) {
        return source(readFrom).getInt(context.getString(resId), def);
    }

    /** The temperature unit, "C" or "F"; "C" until one is stored. */
    public String getTempUnit() {
        return getString(R.string.pref_key__temp_unit, "C");
    }
}
