/*
 * The constructor works out the step sizes from width and height and lays down the path once. Each
 * draw then colours the paint from colorHex and strokes the same path. setColorHex redraws only
 * while attached; typeface and refresh have no effect.
 */
package app.weather.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import arc.ArcMath;
import widget.LabelWidget;

/**
 * A zigzag polyline built once in the constructor and stroked in the colorHex colour. With a zero
 * width or height, paint and path stay null and nothing is drawn.
 */
public final class ZigzagLineView extends RelativeLayout implements LabelWidget {
    public boolean attached = false;
    public float unit;
    public int halfHeight, stepX, halfWidth, segmentX;
    public float fourUnits, twoUnits, halfUnit, threeHalfUnits, fiveHalfUnits, bottomY;
    public Paint paint;
    public Path path;
    public String colorHex;


    @Override
    public void setColorHex(String hex) {
        colorHex = hex;
        if (attached) invalidate();
    }


    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void refresh() {
    }

    public ZigzagLineView(int width, int height, Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        // Both sides must be non-zero; otherwise every numeric field stays 0.
        if (width != 0 && height != 0) {
            // Integer division before the widening. Width 300 gives unit 5, stepX 50, segmentX 100
            // and halfWidth 150, with fourUnits 20, twoUnits 10, halfUnit 2.5, threeHalfUnits 7.5
            // and fiveHalfUnits 12.5, and bottomY = height - 5.
            unit = width / 60;
            halfHeight = height / 2;
            stepX = width / 6;
            fourUnits = 4 * unit;
            bottomY = height - unit;
            segmentX = width / 3;
            twoUnits = 2 * unit;
            halfUnit = unit / 2;
            halfWidth = width / 2;
            threeHalfUnits = (3 * unit) / 2;
            fiveHalfUnits = (5 * unit) / 2;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
            // Width 300 gives a stroke width of 1.25. Any width below 60 gives unit 0 and so a
            // stroke width of 0, which Android draws as a hairline.
            paint.setStrokeWidth(unit / 4);
            paint.setStyle(Paint.Style.STROKE);
            path.reset();
            // With width 300 and height 60, the points run (0,30), (55,30), (70,55), (96.7,55),
            // (111.7,30), (122.5,30), (137.5,55), (162.5,55), (177.5,30), (188.1,30), (202.5,55),
            // (230,55), (245,30), (300,30). That is a middle line that dips to bottomY three
            // times.
            path.moveTo(0, halfHeight);
            path.lineTo(stepX + unit , halfHeight);
            path.lineTo(stepX + fourUnits , bottomY);
            path.lineTo(segmentX - twoUnits / 3, bottomY);
            path.lineTo(segmentX + twoUnits + unit / 3, halfHeight);
            path.lineTo(segmentX + fourUnits + halfUnit, halfHeight);
            path.lineTo(segmentX + 7 * unit + halfUnit , bottomY);
            path.lineTo(halfWidth + fiveHalfUnits, bottomY );
            path.lineTo(halfWidth + fourUnits + threeHalfUnits , halfHeight);
            path.lineTo(halfWidth + 6 * unit + threeHalfUnits + unit / 8, halfHeight);
            path.lineTo(halfWidth + 8 * unit  + fiveHalfUnits, bottomY);

            // width / 4 and width / 5 are integer divisions; for width 300 they give 75 and 60.
            path.lineTo((width - width / 4) - unit + twoUnits, bottomY);
            path.lineTo((width - width / 5) + unit, halfHeight);
            path.lineTo(width, halfHeight);

        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        if (path == null) return;

        // The colour is applied on every draw, so a setColorHex change shows at the next frame.
        ArcMath.applyColor(new StringBuilder("#"), colorHex, paint);
        c.drawPath(path, paint);

    }
}
