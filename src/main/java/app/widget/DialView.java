/*
 * Draws a fixed dial ornament on a black background: eight kites each with a dot and a small
 * hexagon, eight six-sided shields turned 22.5° against them, eight outer spikes and a double ring
 * at the centre. All geometry is scaled from the width and height passed to the constructor, not
 * from the view's laid-out size. onDraw recomputes every coordinate field on each call, so those
 * fields hold only the last shape drawn. The colour pair is set by the constructor or
 * setColorIndex, and only its first entry is used for drawing.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.icons.ColorUtils;
import app.math.IntMath;
import arc.ArcMath;
import core.ViewUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 拨号盘
 */
public final class DialView extends BasePickerView {
    /**
     * Optional colour tail; when non-null it replaces the colour part of the pair in the
     * constructor and in setColorIndex.
     */
    public final String colorSuffix;
    /**
     * Two-entry pair; onDraw parses entry 0 as the line and fill colour.
     */
    public String[] colors;
    public final Paint paint;
    public final Path path;
    public final int width;
    public final int height;
    /**
     * Radial push for the stroked copy of each shield, 24% of width; with width 700 this is 168.
     */
    public final int offset;
    public int centerX;
    public int centerY;
    /**
     * Base line width, width / 35 in integer division; with width 700 it is 20, and the drawing
     * uses quarters, sixths and halves of it.
     */
    public final int strokeWidth;
    public double startAngle;
    public double cwCornerAngle;
    public double ccwCornerAngle;
    public float vertexX1;
    public float vertexY1;
    public float vertexX2;
    public float vertexY2;
    public float vertexX3;
    public float vertexY3;
    public float vertexX4;
    public float vertexY4;
    public int radius1;
    public int radius2;
    public int radius3;
    public int radius4;
    public double cwOuterCornerAngle;
    public double ccwOuterCornerAngle;
    public float vertexY5;
    public float vertexY6;
    public float vertexX6;
    public float vertexX5;

    /**
     * Picks the colour pair before sizes are derived; the sizes depend only on width, except the
     * centre, which also uses height.
     */
    public DialView(int width, int height, int colorIndex, Context context, String colorSuffix) {
        super(context);
        this.colorSuffix = colorSuffix;
        // Index -1 with a suffix builds a colour from the suffix with 20, the same value
        // getDefaultBrightness returns.
        if (colorIndex == -1 && colorSuffix != null) {
            colors = new String[]{GeometryUtil.buildAlphaColor(20, new StringBuilder("#"), colorSuffix), "#000000"};
        } else {
            List<String[]> colorList = getPossibleColorList();
            // Any index outside the list, including -1 without a suffix, falls back to the first
            // entry.
            if (colorList == null || colorIndex < 0 || colorIndex >= colorList.size()) {
                colors = colorList.get(0);
            } else {
                colors = colorList.get(colorIndex);
            }
        }
        this.width = width;
        this.height = height;
        this.offset = width * 24 / 100;
        this.strokeWidth = width / 35;
        this.path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Without a suffix, the tail is taken from index 3 of the current first colour, which drops
     * the '#' and the first two hex digits; for "#3300ff00" that keeps "00ff00".
     */
    @Override
    public final void setColorIndex(int colorIndex) {
        // Replaces the whole colour pair from the index and suffix (without one, the current
        // colour's), and requests a redraw so the new colour shows.
        colors = new String[]{"#" + ViewUtils.toHex(colorIndex) + (colorSuffix == null ? colors[0].substring(3) : colorSuffix), "#000000"};
        invalidate();
    }

    @Override
    public final void clearColors() {
    }

    @Override
    public int getDefaultBrightness() {
        return 20;
    }

    /**
     * A new single-entry list on each call, so index 0 is the only valid index.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#3300ff00", "#000000"});
        return list;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[0]));

        // Centre from the stored size; integer division, so an odd width of 701 gives 350.
        this.centerX = width / 2;
        this.centerY = height / 2;
        this.startAngle = 0;
        this.cwCornerAngle = 15;
        this.ccwCornerAngle = -15;

        // Eight passes of 45° each cover a full 360° turn.
        for (int p = 0; p <= 7; p++) {

            paint.setStrokeWidth(strokeWidth / 4);

            // Kite from 30% to 52% of width, with side corners at ±15° and 35%; with width 700 the
            // radii are 210, 245 and 364.
            radius1 = width * 30 / 100;
            radius2 = width * 35 / 100;
            radius3 = width * 52 / 100;

            vertexX1 = (float) (centerX + GeometryUtil.cosOffset(startAngle, radius1));
            vertexY1 = (float) (centerY + GeometryUtil.sinOffset(startAngle, radius1));
            vertexX2 = (float) (centerX + GeometryUtil.cosOffset(cwCornerAngle, radius2));
            vertexY2 = (float) (centerY + GeometryUtil.sinOffset(cwCornerAngle, radius2));
            vertexX3 = (float) (centerX + GeometryUtil.cosOffset(ccwCornerAngle, radius2));
            vertexY3 = (float) (centerY + GeometryUtil.sinOffset(ccwCornerAngle, radius2));
            vertexX4 = (float) (centerX + GeometryUtil.cosOffset(startAngle, radius3));
            vertexY4 = (float) (centerY + GeometryUtil.sinOffset(startAngle, radius3));

            // One Path is shared by every shape, so it must be reset before each new outline.
            path.reset();
            path.moveTo(vertexX1, vertexY1);
            path.lineTo(vertexX2, vertexY2);
            path.lineTo(vertexX4, vertexY4);
            path.lineTo(vertexX3, vertexY3);
            path.close();
            canvas.drawPath(path, paint);

            // Solid dot at the kite's side-corner radius, with radius strokeWidth / 4 (5 at width
            // 700); the style goes back to stroke afterwards for the next outlines.
            paint.setStyle(Paint.Style.FILL);
            radius1 = width * 35 / 100;
            vertexX1 = (float) (centerX + GeometryUtil.cosOffset(startAngle, radius1));
            vertexY1 = (float) (centerY + GeometryUtil.sinOffset(startAngle, radius1));
            canvas.drawCircle(vertexX1, vertexY1, strokeWidth / 4, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth / 6);

            // Inner point at 14% of width, on the same angle, used as the hexagon centre.
            radius1 = width * 14 / 100;
            vertexX1 = (float) (centerX + GeometryUtil.cosOffset(startAngle, radius1));
            vertexY1 = (float) (centerY + GeometryUtil.sinOffset(startAngle, radius1));

            // small hexagon centred on the inner point
            float hexRadius = width * 5 / 100;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth / 6.0F);
            path.reset();
            path.moveTo((float) ArcMath.xOnCircle(0.0, hexRadius, vertexX1),
                    (float) ColorUtils.yOnCircle(0.0, hexRadius, vertexY1));
            // Corners 1 to 5 at 60° steps, after the moveTo at 0°; close() adds the sixth side.
            for (int corner = 1; corner < 6; corner++) {
                double cornerAngle = corner * 60 * Math.PI / 180.0;
                path.lineTo((float) ArcMath.xOnCircle(cornerAngle, hexRadius, vertexX1),
                        (float) ColorUtils.yOnCircle(cornerAngle, hexRadius, vertexY1));
            }
            path.close();
            // The hexagon is handed to PathRenderer with the first colour instead of drawn
            // directly.
            PathRenderer.renderPath(colors[0], paint, canvas, path, paint);

            // All three angles move together so each kite keeps its ±15° shape.
            startAngle += 45;
            cwCornerAngle += 45;
            ccwCornerAngle += 45;
        }

        // Second ring starts at 22.5° so its shapes fall halfway between the kites. The corner
        // angles lie 8° and 6.5° on one side and 7° and 6.5° on the other, so the shield is
        // slightly asymmetric.
        startAngle = 22.5;
        cwCornerAngle = 8.0 + 22.5;
        ccwCornerAngle = 16.0;
        cwOuterCornerAngle = 22.5 + 7;
        ccwOuterCornerAngle = 16.0;
        for (int p = 0; p <= 7; p++) {

            paint.setStrokeWidth(strokeWidth / 4);
            paint.setStyle(Paint.Style.FILL);

            // Filled shield from 38% to 60% of width, traced inner point, near corner, outer
            // corner, tip, then back down the other side.
            radius1 = width * 38 / 100;
            radius2 = width * 45 / 100;
            radius3 = width * 53 / 100;
            radius4 = width * 60 / 100;

            vertexX1 = (float) (centerX + GeometryUtil.cosOffset(startAngle, radius1));
            vertexY1 = (float) (centerY + GeometryUtil.sinOffset(startAngle, radius1));
            vertexX2 = (float) (centerX + GeometryUtil.cosOffset(cwCornerAngle, radius2));
            vertexY2 = (float) (centerY + GeometryUtil.sinOffset(cwCornerAngle, radius2));
            vertexX4 = (float) (centerX + GeometryUtil.cosOffset(cwOuterCornerAngle, radius3));
            vertexY4 = (float) (centerY + GeometryUtil.sinOffset(cwOuterCornerAngle, radius3));
            vertexX5 = (float) (centerX + GeometryUtil.cosOffset(startAngle, radius4));
            vertexY5 = (float) (centerY + GeometryUtil.sinOffset(startAngle, radius4));
            vertexX6 = (float) (centerX + GeometryUtil.cosOffset(ccwOuterCornerAngle, radius3));
            vertexY6 = (float) (centerY + GeometryUtil.sinOffset(ccwOuterCornerAngle, radius3));
            vertexX3 = (float) (centerX + GeometryUtil.cosOffset(ccwCornerAngle, radius2));
            vertexY3 = (float) (centerY + GeometryUtil.sinOffset(ccwCornerAngle, radius2));

            path.reset();
            path.moveTo(vertexX1, vertexY1);
            path.lineTo(vertexX2, vertexY2);
            path.lineTo(vertexX4, vertexY4);
            path.lineTo(vertexX5, vertexY5);
            path.lineTo(vertexX6, vertexY6);
            path.lineTo(vertexX3, vertexY3);
            path.close();
            canvas.drawPath(path, paint);


            // Same six-vertex outline again, stroked at full width with the radii pushed outward;
            // radius1 adds offset directly, and the other three come from IntMath.scaleAndOffset.
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);

            radius1 = width * 38 / 100 + offset;
            radius2 = IntMath.scaleAndOffset(width, 45, 100, offset);
            radius3 = IntMath.scaleAndOffset(width, 53, 100, offset);
            radius4 = IntMath.scaleAndOffset(width, 60, 100, offset);

            vertexX1 = (float) (centerX + GeometryUtil.cosOffset(startAngle, radius1));
            vertexY1 = (float) (centerY + GeometryUtil.sinOffset(startAngle, radius1));
            vertexX2 = (float) (centerX + GeometryUtil.cosOffset(cwCornerAngle, radius2));
            vertexY2 = (float) (centerY + GeometryUtil.sinOffset(cwCornerAngle, radius2));
            vertexX4 = (float) (centerX + GeometryUtil.cosOffset(cwOuterCornerAngle, radius3));
            vertexY4 = (float) (centerY + GeometryUtil.sinOffset(cwOuterCornerAngle, radius3));
            vertexX5 = (float) (centerX + GeometryUtil.cosOffset(startAngle, radius4));
            vertexY5 = (float) (centerY + GeometryUtil.sinOffset(startAngle, radius4));
            vertexX6 = (float) (centerX + GeometryUtil.cosOffset(ccwOuterCornerAngle, radius3));
            vertexY6 = (float) (centerY + GeometryUtil.sinOffset(ccwOuterCornerAngle, radius3));
            vertexX3 = (float) (centerX + GeometryUtil.cosOffset(ccwCornerAngle, radius2));
            vertexY3 = (float) (centerY + GeometryUtil.sinOffset(ccwCornerAngle, radius2));

            path.reset();
            path.moveTo(vertexX1, vertexY1);
            path.lineTo(vertexX2, vertexY2);
            path.lineTo(vertexX4, vertexY4);
            path.lineTo(vertexX5, vertexY5);
            path.lineTo(vertexX6, vertexY6);
            path.lineTo(vertexX3, vertexY3);
            path.close();
            canvas.drawPath(path, paint);

            // Thin line width for the spike outline.
            paint.setStrokeWidth(strokeWidth / 4);
            // Outer spike from 75% to 95% of width; the corner at cwCornerAngle is drawn one degree
            // short of it.
            radius1 = width * 75 / 100;
            radius2 = width * 85 / 100;
            radius3 = width * 95 / 100;

            vertexX1 = (float) (centerX + GeometryUtil.cosOffset(startAngle, radius1));
            vertexY1 = (float) (centerY + GeometryUtil.sinOffset(startAngle, radius1));
            // Computed with Math.cos and Math.sin on the angle minus 1° instead of through
            // GeometryUtil; on the first pass that is 29.5°.
            vertexX2 = (float) (centerX + radius2 * Math.cos(Math.toRadians(cwCornerAngle - 1.0)));
            vertexY2 = (float) (centerY + radius2 * Math.sin(Math.toRadians(cwCornerAngle - 1.0)));
            vertexX3 = (float) (centerX + GeometryUtil.cosOffset(ccwCornerAngle, radius2));
            vertexY3 = (float) (centerY + GeometryUtil.sinOffset(ccwCornerAngle, radius2));
            vertexX4 = (float) (centerX + GeometryUtil.cosOffset(startAngle, radius3));
            vertexY4 = (float) (centerY + GeometryUtil.sinOffset(startAngle, radius3));

            path.reset();
            path.moveTo(vertexX1, vertexY1);
            path.lineTo(vertexX2, vertexY2);
            path.lineTo(vertexX4, vertexY4);
            path.lineTo(vertexX3, vertexY3);
            path.close();

            // The paint colour is set only here and at the start of onDraw, so later shapes in
            // this loop and the centre rings use whatever colour the paint holds at that point.
            paint.setColor(Color.BLACK);
            canvas.drawPath(path, paint);

            PathRenderer.renderPath(colors[0], paint, canvas, path, paint);

            // All five angles advance by 45° so every shield and spike keeps its shape around the
            // circle.
            startAngle += 45;
            cwCornerAngle += 45;
            ccwCornerAngle += 45;
            cwOuterCornerAngle += 45;
            ccwOuterCornerAngle += 45;
        }

        // Two concentric rings at the centre, with radii strokeWidth / 2 and strokeWidth / 4 (10
        // and 5 at width 700).
        paint.setStrokeWidth(strokeWidth / 4);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, strokeWidth / 2, paint);
        canvas.drawCircle(centerX, centerY, strokeWidth / 4, paint);
    }
}
