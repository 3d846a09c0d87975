package core;

/** The launcher's configuration: the preference store of the running Launcher. */
public final class AppConfig {
    public static AppConfig instance;
    public PreferenceStore prefs;

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        instance.prefs = PreferenceStore.instance;
        return instance;
    }
}
