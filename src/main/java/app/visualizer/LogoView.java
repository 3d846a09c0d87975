/*
 * Paints a fixed, roughly mirror-symmetric emblem on a black background in a custom
 * RelativeLayout. The constructor turns the given width and height into coordinates measured in a
 * unit of one-fortieth of the width, so the picture scales with the view size. onDraw draws the
 * shapes in a set order with one shared Paint and one Path. It resets the path before each shape
 * and sets style, width and color before drawing, since each setting carries over to the next
 * shape.
 */
package app.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import arc.ArcMath;

import app.widget.PathCurves;

import paints.PaintStrings;

public final class LogoView extends RelativeLayout {
    public final String colorHex;
    public final float width;
    public final float height;
    public final float unit;
    public final float halfUnit;
    public final float midY;
    public final float fourUnits;
    public final float rightEdge;
    public final float threeUnits;
    public final float halfThreeUnits;
    public final float twoUnits;
    public final float nineHalfUnits;
    public final float quarterHeight;
    public final float quarterUnit;
    public final float halfHeight;
    public final float mirrorHalfUnit;
    public final float mirrorFourUnits;
    public final float mirrorRightEdge;
    public final float mirrorTwoUnits;
    public final float mirrorTwoUnitsStep;
    public final float mirrorUnit;
    public final float fiveUnits;
    public final float lowerBar;
    public final float upperBarStep;
    public final float halfWidth;
    public final float lowerStep;
    public final float bottomStep;
    public final Paint paint;
    public final Path path;

    public LogoView(int width, int height, Context context, String hex) {
        super(context);
        // A layout skips its own onDraw unless told otherwise.
        setWillNotDraw(false);
        colorHex = hex;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        this.width = width;
        this.height = height;
        // unit and the halves/quarters of the size use whole-pixel division
        this.unit = width / 40;
        // Width 410 gives unit 10, not 10.25, then halfUnit 5 and midY 35.
        this.halfUnit = unit / 2f;
        this.midY = 7f * unit / 2f;
        this.fourUnits = 4f * unit;
        this.rightEdge = fourUnits + unit;
        this.threeUnits = 3f * unit;
        this.halfThreeUnits = threeUnits / 2f;
        this.twoUnits = 2f * unit;
        this.nineHalfUnits = 9f * unit / 2f;
        this.quarterHeight = height / 4;
        this.quarterUnit = unit / 4f;
        this.halfHeight = height / 2;
        // Right-side x positions mirror left-side ones as width minus x, and each is named after
        // the left-side value it mirrors.
        this.mirrorHalfUnit = this.width - halfUnit;
        this.mirrorFourUnits = this.width - fourUnits;
        // mirrorRightEdge mirrors rightEdge (fourUnits plus one unit): with width 410 it is 410 -
        // 40 - 10 = 360.
        this.mirrorRightEdge = this.width - fourUnits - unit;
        this.mirrorTwoUnits = this.width - twoUnits;
        // Adding quarterUnit here mirrors the twoUnits - quarterUnit notch of the left outline,
        // stepping toward the right edge as the left notch steps toward the left edge.
        this.mirrorTwoUnitsStep = mirrorTwoUnits + quarterUnit;
        this.mirrorUnit = this.width - unit;
        this.fiveUnits = 5f * unit;
        // With unit 10, lowerBar is 7.5 + 50 = 57.5, upperBarStep 37.5 and lowerStep 42.5; these
        // mix the whole-pixel unit with float fractions of it.
        this.lowerBar = (3f * unit / 4f) + (5f * unit);
        this.upperBarStep = fourUnits - quarterUnit;
        this.halfWidth = width / 2;
        this.lowerStep = fiveUnits - (3f * unit / 4f);
        this.bottomStep = this.height - (5f * unit) + halfUnit;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Black fills the whole canvas first, so every shape is drawn over a cleared background on
        // each pass.
        canvas.drawColor(Color.BLACK);
        paint.setStrokeWidth(unit / 5f);

        ArcMath.applyColor(PaintStrings.applyStyle(paint, Paint.Style.FILL, "#"), colorHex, paint);

        // Each shape starts from a reset path; without the reset, segments from the previous shape
        // would be drawn again with the new paint settings.
        path.reset();

        // The filled left outline starts at the point halfUnit, midY, runs down the left part of
        // the view and closes back on that point.
        path.moveTo(halfUnit, midY);
        path.lineTo(fourUnits, 0f);
        path.lineTo(rightEdge, 0f);
        path.lineTo(rightEdge, halfThreeUnits);
        path.lineTo(twoUnits, nineHalfUnits);
        path.lineTo(twoUnits, quarterHeight);
        path.lineTo(twoUnits - quarterUnit, quarterHeight);
        path.lineTo(twoUnits - quarterUnit, halfHeight);
        path.lineTo(twoUnits, halfHeight);
        path.lineTo(PathCurves.traceSegment(path, rightEdge, ArcMath.traceStep(height, fourUnits, path, twoUnits, height, unit), rightEdge, height, fourUnits, halfUnit), height);
        path.lineTo(halfUnit, PathCurves.traceSegment(path, unit, ArcMath.traceStep(height, threeUnits, path, halfUnit, height, fourUnits), unit, halfHeight, halfHeight, unit));
        path.lineTo(halfUnit, midY);
        canvas.drawPath(path, paint);

        paint.setStrokeWidth(quarterUnit);

        ArcMath.applyColor(new StringBuilder("#"), colorHex, paint);

        // A path of single segments encloses no area, so the vertical line shows only in STROKE
        // style.
        paint.setStyle(Paint.Style.STROKE);

        path.reset();

        // Vertical stroke at x = halfUnit, from mid-height to four units above the bottom. The
        // matching line on the right follows at mirrorHalfUnit.
        path.moveTo(halfUnit, halfHeight);
        path.lineTo(halfUnit, height - fourUnits);
        canvas.drawPath(path, paint);

        paint.setStrokeWidth(unit / 5f);
        // FILL is restored for the right outline, which starts from the mirrored points of the
        // left outline's top.
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        path.moveTo(mirrorHalfUnit, midY);
        path.lineTo(mirrorFourUnits, 0f);
        path.lineTo(mirrorRightEdge, 0f);
        path.lineTo(mirrorRightEdge, halfThreeUnits);
        path.lineTo(mirrorTwoUnits, nineHalfUnits);
        path.lineTo(mirrorTwoUnits, quarterHeight);
        path.lineTo(mirrorTwoUnitsStep, quarterHeight);
        path.lineTo(mirrorTwoUnits, PathCurves.traceSegment(path, mirrorTwoUnitsStep, halfHeight, mirrorTwoUnits, halfHeight, height, fourUnits));
        path.lineTo(mirrorRightEdge, height - unit);
        path.lineTo(mirrorRightEdge, height);
        path.lineTo(mirrorFourUnits + halfUnit, height);
        path.lineTo(mirrorHalfUnit, height - threeUnits);
        path.lineTo(mirrorUnit, height - fourUnits);
        path.lineTo(mirrorUnit, halfHeight);
        path.lineTo(mirrorHalfUnit, halfHeight - unit);
        path.lineTo(mirrorHalfUnit, midY);
        canvas.drawPath(path, paint);

        paint.setStrokeWidth(quarterUnit);

        // From here on the color is set directly from colorHex, and it stays for all remaining
        // strokes since nothing later changes it.
        paint.setColor(Color.parseColor("#" + colorHex));

        paint.setStyle(Paint.Style.STROKE);

        path.reset();

        path.moveTo(mirrorHalfUnit, halfHeight);
        path.lineTo(mirrorHalfUnit, height - fourUnits);
        canvas.drawPath(path, paint);

        path.reset();

        paint.setStrokeWidth(unit / 7f);

        path.moveTo(threeUnits, fiveUnits);
        path.lineTo(width - threeUnits, fiveUnits);
        path.lineTo(threeUnits, ArcMath.traceStep(height, fiveUnits, path, width - threeUnits, height, fiveUnits));
        path.lineTo(threeUnits, fiveUnits);
        canvas.drawPath(path, paint);

        path.reset();

        paint.setStrokeWidth(halfUnit);
        
        // An L-shaped bar: a vertical leg at x = upperBarStep, then a horizontal leg at y =
        // lowerBar out to a quarter of the width; width 410 and unit 10 place the horizontal leg
        // from x 37.5 to 102.5.
        path.moveTo(upperBarStep, quarterHeight + unit - quarterUnit);
        path.lineTo(upperBarStep, lowerBar);
        path.lineTo(width / 4f, lowerBar);
        canvas.drawPath(path, paint);

        path.reset();
        
        // The second bar first moves the first bar's y values up by two units, then reflects the
        // result through the view centre, x becoming width - x and y becoming height - y. With
        // height 200 and unit 10, the corner y is 200 - 37.5 = 162.5.
        path.moveTo(width - upperBarStep, height - (quarterHeight + unit - quarterUnit - 2f * unit));
        path.lineTo(width - upperBarStep, height - (lowerBar - 2f * unit));
        path.lineTo(width - width / 4f, height - (lowerBar - 2f * unit));

        paint.setStrokeWidth(halfUnit);
        canvas.drawPath(path, paint);

        path.reset();

        // Two horizontal rules start at the middle of the width: with width 410 this one ends at
        // 358.75 (seven eighths) and the one at bottomStep ends at 328 (four fifths).
        path.moveTo(halfWidth, lowerStep);
        path.lineTo(width - width / 8f, lowerStep);
        canvas.drawPath(path, paint);

        path.reset();

        paint.setStrokeWidth(unit / 3f);

        path.moveTo(halfWidth, bottomStep);
        path.lineTo(width - width / 5f, bottomStep);
        canvas.drawPath(path, paint);
    }
}
