package androidx.emoji2.text;

/**
 * This app's own class (not the emoji library's): c(type) gives the widget type that
 * ViewUtils.openSettings takes, e.g. "CLOCK".
 */
public final class s_2 {
    public String c(String type) {
        return type;
    }
}
