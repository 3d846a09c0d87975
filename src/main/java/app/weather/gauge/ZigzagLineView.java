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
 * A zigzag polyline built once in the constructor and stroked in the label colour. With a zero
 * width or height, paint and path stay null and nothing is drawn.
 */
public final class ZigzagLineView extends RelativeLayout implements LabelWidget {
    public boolean attached = false;
    public float unit;
    public int halfHeight, stepX, halfWidth, segmentX;
    public float offsetA, offsetB, offsetC, offsetD, offsetE, bottomY;
    public Paint paint;
    public Path path;
    public String label;


    @Override
    public void setLabel(String str) {
        label = str;
        if (attached) invalidate();
    }


    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void refresh() {
    }

    public ZigzagLineView(int width, int height, Context context, String label) {
        super(context);
        this.label = label;
        if (width != 0 && height != 0) {
            float widthF = (float) width;
            // Integer division before the cast. Width 300 gives unit 5, stepX 50, segmentX 100 and
            // halfWidth 150, with offsets A 20, B 10, C 2.5, D 7.5 and E 12.5, and bottomY =
            // height - 5.
            unit = (float) (width / 60);
            halfHeight = height / 2;
            stepX = width / 6;
            offsetA = 4 * unit;
            bottomY = height - unit;
            segmentX = width / 3;
            offsetB = 2 * unit;
            offsetC = unit / 2;
            halfWidth = width / 2;
            offsetD = (3 * unit) / 2;
            offsetE = (5 * unit) / 2;
            paint = new Paint(1);
            this.path = new Path();
            // Float division here, so unit 5 gives 1.25.
            paint.setStrokeWidth((float) unit / 4);
            paint.setStyle(Paint.Style.STROKE);
            path.reset();
            // The line alternates between mid-height and the bottom. With width 300 the x values
            // rise as 0, 55, 70, 96.7, 111.7, 122.5, 137.5, 162.5, 177.5, 188.1, 202.5, 230, 245,
            // 300, and each must stay above the one before.
            path.moveTo(0, halfHeight);
            path.lineTo(stepX + unit , halfHeight);
            path.lineTo(stepX + offsetA , bottomY);
            path.lineTo((float) segmentX - offsetB / 3, bottomY);
            path.lineTo(segmentX + offsetB + unit / 3, halfHeight);
            path.lineTo(segmentX + offsetA + offsetC, halfHeight);
            path.lineTo(segmentX + 7 * unit + offsetC , bottomY);
            path.lineTo(halfWidth + offsetE, bottomY );
            path.lineTo(halfWidth + offsetA + offsetD , halfHeight);
            path.lineTo(halfWidth + 6 * unit + offsetD + unit / 8, halfHeight);
            path.lineTo(halfWidth + 8 * unit  + offsetE, bottomY);

            // width/4 and width/5 are integer divisions. Width 300 gives 225 - 5 + 10 = 230 and
            // 240 + 5 = 245.
            path.lineTo((width - width / 4) - unit + offsetB, bottomY);
            path.lineTo((width - width / 5) + unit, halfHeight);
            path.lineTo(widthF, halfHeight);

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

        StringBuilder colorGrey = new StringBuilder("#");
        String color1 = label;
        ArcMath.applyColor(colorGrey, color1, paint);
        c.drawPath(path, paint);

    }
}
