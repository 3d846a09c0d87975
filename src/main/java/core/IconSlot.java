package core;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Size, place and style of one icon slot. DockLayout.createIconSlot fills the layout fields;
 * ShortcutView draws from width, colorHex, typeface and the three drawing fields, whose defaults
 * give the home slots a 2 px outline and a label.
 */
public class IconSlot {
    public int width;
    public int height;
    public int unit;
    public int boxWidth;
    public int boxHeight;
    public int iconWidth;
    public int iconHeight;
    public int offsetX;
    public int offsetY;
    public int radius;
    public int[] segments;
    public String colorHex;
    public Typeface typeface;
    public Drawable defaultIcon;
    public String iconPackName;
    public boolean enabled;
    public boolean visible;
    public boolean clickable;
    public int strokeWidth = 8;
    public boolean showLabel = true;
    public float textSizeOffset;
}
