package c5;

import android.graphics.drawable.Drawable;

import java.util.List;

/** One app ("ICON") or folder ("FOLDER") shown by a ShortcutView. */
public class AppItem {
    public String type;
    public String packageName;
    public String label;
    public Drawable icon;
    public List<AppItem> children;
    public int notificationCount;
}
