/*
 * Draws a launcher icon as a filled and stroked outline sized from its IconSlot, then adds content
 * based on the bound AppItem's type: one centred icon for "ICON", or up to four small child icons
 * for "FOLDER". An optional label is drawn along a horizontal path, with separate layouts for list
 * and grid. A notification badge, with an optional count, appears when the item's count is
 * nonzero. All drawing shares the inherited paints and label path, so each step sets its own
 * colour, style, size and alignment before use.
 */
package app.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import c5.AppItem;

import arc.ArcMath;

import g5.IconView;

import shapes.TextLayoutStyle;

import app.widget.PathCurves;

import app.icons.ColorUtils;

import core.IconSlot;
import core.ViewUtils;

public final class ShortcutView extends IconView {
    public final int sides;
    public final float radius;
    public final TextLayoutStyle outline;

    /**
     * The slot is assigned before initialize() runs, and its width fixes the outline radius: a 100
     * px slot gives a 49 px radius, just inside half the width.
     */
    public ShortcutView(Context context, IconSlot slot) {
        super(context);
        this.sides = 6;
        this.slot = slot;
        this.initialize();
        this.radius = slot.width * 0.49F;
        this.outline = new TextLayoutStyle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outline is built on every draw from the current centre, the radius and the six
        // sides. The same path is then filled and stroked.
        this.outline.build(this.centerX, this.centerY, this.radius, this.sides);
        Paint paint = iconPaint;
        ArcMath.applyColor(new StringBuilder("#00"), this.slot.colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        Path outlinePath = this.outline.path;
        ArcMath.applyColor(PathCurves.drawFilled(canvas, outlinePath, paint, "#"), this.slot.colorHex, paint);
        // The border uses a quarter of the slot's stroke width and follows the path that was just
        // filled.
        paint.setStrokeWidth(this.slot.strokeWidth / 4);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(outlinePath, paint);
        AppItem current = this.item;
        String type;
        // Anything that is not a folder falls here. Only an item of type "ICON" with a drawable
        // gets an icon, placed in a square of side iconSize centred on the view.
        if (current == null || (type = current.type) == null || !type.equals("FOLDER")) {
            current = this.item;
            if (current != null) {
                type = current.type;
                if (type != null && type.equals("ICON")) {
                    Drawable icon = this.item.icon;
                    if (icon != null) {
                        int half = iconSize / 2;
                        icon.setBounds(this.centerX - half, this.centerY - half, this.centerX + half, half + this.centerY);
                        this.item.icon.draw(canvas);
                    }
                }
            }
        } else if (this.item.children != null) {
            // Up to four child icons are placed diagonally around the centre.
            for (int index = 0; index < this.item.children.size(); ++index) {
                // The angles are 5π/4, 3π/4, -π/4 and π/4, one per diagonal. The index check below
                // exits at the fifth child before any angle is used for it, so extra children are
                // ignored.
                if (index == 0) {
                    angle = 3.9269908169872414D;
                } else if (index == 1) {
                    angle = 2.356194490192345D;
                } else if (index == 2) {
                    angle = -0.7853981633974483D;
                } else if (index == 3) {
                    angle = 0.7853981633974483D;
                }

                if (index >= 4) {
                    break;
                }

                Drawable childIcon = this.item.children.get(index).icon;
                if (childIcon != null) {
                    // Each child is centred on a point at folderRadius from the view centre, at
                    // its angle, inside a square of side folderIconSize.
                    int iconX = (int)ArcMath.xOnCircle(angle, folderRadius, this.centerX);
                    int iconY = (int)ColorUtils.yOnCircle(angle, folderRadius, this.centerY);
                    int half = folderIconSize / 2;
                    childIcon.setBounds(iconX - half, iconY - half, iconX + half, half + iconY);
                    childIcon.draw(canvas);
                }
            }
        }

        if (slot != null && slot.showLabel) {
            AppItem labelled = this.item;
            if (labelled != null && labelled.label != null) {
                textPaint.setTypeface(slot.typeface);
                String label = "";
                // In a list layout the label is left-aligned and ellipsized to 60% of the view
                // width, for example 300 px for a 500 px view. A layout that is neither of the two
                // named types leaves the label empty.
                if (layoutType.equals("LIST_TYPE")) {
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    textPaint.setTextSize(ViewUtils.scaledTextSize(context, 15.0F, this.slot.textSizeOffset));
                    this.textWidth = this.getWidth();
                    label = (String)TextUtils.ellipsize(this.item.label, textPaint, this.textWidth * 60.0F / 100.0F, TextUtils.TruncateAt.END);
                } else if (layoutType.equals("GRID_TYPE")) {
                    textPaint.setTextSize(ViewUtils.scaledTextSize(context, 12.0F, this.slot.textSizeOffset));
                    this.textWidth = this.slot.width;
                    label = (String)TextUtils.ellipsize(this.item.label, textPaint, this.textWidth, TextUtils.TruncateAt.END);
                }

                // The label runs along a straight path from textStartX to textWidth at height
                // textY. The shared path is reset before and after drawing, so the next use starts
                // from an empty path.
                Path path = labelPath;
                path.reset();
                path.moveTo(textStartX, textY);
                path.lineTo(this.textWidth, textY);
                canvas.drawTextOnPath(label, path, 0.0F, 0.0F, textPaint);
                path.reset();
            }
        }

        AppItem badged = this.item;
        if (badged != null && badged.notificationCount != 0) {
            ArcMath.applyColor(new StringBuilder("#"), badgeColor, paint);
            paint.setStyle(Paint.Style.FILL);
            // The badge circle is centred half a badge size to the left of badgeLeft plus
            // badgeShift, and half a badge size below badgeTop. Its radius is the full badgeSize.
            float badgeRight = badgeLeft + badgeShift;
            float halfSize = badgeSize / 2.0F;
            canvas.drawCircle(badgeRight - halfSize, halfSize + badgeTop, badgeSize, paint);
            textPaint.setTextSize(ViewUtils.scaledTextSize(context, 9.0F, 0.0F));
            textPaint.setTextAlign(Paint.Align.CENTER);
            String count = (String)TextUtils.ellipsize(String.valueOf(this.item.notificationCount), textPaint, this.slot.width, TextUtils.TruncateAt.END);
            if (showBadgeCount) {
                float textRight = badgeLeft + badgeShift;
                float textHalf = badgeSize / 2.0F;
                float textCenterY = textHalf + badgeTop;
                float descent = textPaint.descent();
                // Subtracting the average of ascent and descent centres the count vertically on
                // the badge. With ascent -10 and descent 3, the baseline sits 3.5 px below the
                // circle's centre.
                canvas.drawText(count, textRight - textHalf, textCenterY - (textPaint.ascent() + descent) / 2.0F, textPaint);
            }
        }

    }
}
