package g5;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.view.View;

import c5.AppItem;
import core.IconSlot;

/** Base of the icon views: the slot, the item shown and the layout worked out from the slot. */
public class IconView extends View {
    public final Context context;
    public IconSlot slot;
    public AppItem item;
    public int centerX;
    public int centerY;
    public int iconSize;
    public int folderIconSize;
    public float folderRadius;
    public double angle;
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Path labelPath = new Path();
    public String layoutType = "GRID_TYPE";
    public float textWidth;
    public float textStartX;
    public float textY;
    public String badgeColor = "FF0000";
    public float badgeLeft;
    public float badgeShift;
    public float badgeSize;
    public float badgeTop;
    public boolean showBadgeCount = true;

    public IconView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Works the layout out from slot: centre of the slot, icon of iconWidth per boxWidth (60 of 100
     * gives 60 %), four folder children of half that size on the diagonals, the label centred on
     * a line at 90 % of the height, and the badge circle in the top-right corner.
     */
    public void initialize() {
        centerX = slot.width / 2;
        centerY = slot.height / 2;
        iconSize = slot.width * slot.iconWidth / slot.boxWidth;
        folderIconSize = iconSize / 2;
        folderRadius = iconSize * (float) Math.sqrt(2) / 4;
        textStartX = 0;
        textY = slot.height * 0.9F;
        textPaint.setColor(Color.parseColor("#" + slot.colorHex));
        textPaint.setTextAlign(Paint.Align.CENTER);
        badgeSize = slot.width / 10F;
        badgeLeft = slot.width - badgeSize;
        badgeShift = 0;
        badgeTop = badgeSize / 2;
    }
}
