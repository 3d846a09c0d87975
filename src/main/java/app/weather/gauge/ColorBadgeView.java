/*
 * Draws white, centred text along a horizontal line, then a shape from the shared TextLayoutStyle
 * that gets a transparent fill and an outline in the colorHex colour. The shape is built each draw
 * from centerX, centerY, radius and sides. The constructor does not set path, textPaint or shape,
 * so they must be assigned before the first draw. The setters store their value and call
 * invalidate only while attached, and attached is kept current by onAttachedToWindow and
 * onDetachedFromWindow.
 */
package app.weather.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import shapes.TextLayoutStyle;
import widget.LabelWidget;

public final class ColorBadgeView extends RelativeLayout implements LabelWidget {
    public Path path;
    public TextPaint textPaint;
    public boolean attached;
    public int pathLength, baselineY, strokeWidth;
    public Typeface typeface;
    public float centerX, centerY, radius;

    public String colorHex;
    public String text;
    public int sides;
    public TextLayoutStyle shape;

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) invalidate();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void setColorHex(String hex) {
        colorHex = hex;
        if (attached) invalidate();
    }

    public ColorBadgeView(Context context) {
        super(context);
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

        // The text pass and both shape passes share textPaint, and the previous draw leaves it in
        // STROKE style with the colorHex colour. That is why style and colour are reset here
        // first.
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size and lift both scale with baselineY. For example, baselineY 40 gives size 20
        // and a vertical offset of -12, which raises the text above the line.
        textPaint.setTextSize((float) baselineY * 50 / 100);
        textPaint.setTypeface(typeface);
        path.reset();
        path.moveTo(0, baselineY);
        // With CENTER alignment and zero horizontal offset, the text is centred on the midpoint of
        // this line, at pathLength / 2.
        path.lineTo(pathLength, baselineY);
        c.drawTextOnPath(text, path, 0, -((float) baselineY) * 30 / 100, textPaint);
        shape.build(centerX, centerY, radius, sides);
        // "#00" prefix gives a fully transparent fill
        textPaint.setColor(Color.parseColor("#00" + colorHex));
        textPaint.setStyle(Paint.Style.FILL);

        c.drawPath(shape.path, textPaint);
        textPaint.setStrokeWidth(strokeWidth);
        // colorHex must be six hex digits here. "#" plus six digits is #RRGGBB, and the fill above
        // becomes #00RRGGBB; any other length makes parseColor throw IllegalArgumentException.
        textPaint.setColor(Color.parseColor("#" + colorHex));
        textPaint.setStyle(Paint.Style.STROKE);
        c.drawPath(shape.path, textPaint);


    }
}
