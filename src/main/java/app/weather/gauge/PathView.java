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
 * Draws a supplied path in a color taken from colorHex. paint and path are not created here and
 * must be assigned before the first draw. setTypeface and refresh do nothing.
 */
public final class PathView extends RelativeLayout implements LabelWidget {
    public Paint paint;
    public Path path;
    public String colorHex;
    public boolean attached;

    /**
     * Redraws only while attached. A detached view keeps the new colorHex for its next draw.
     */
    @Override
    public final void setColorHex(String hex) {
        colorHex = hex;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ArcMath.applyColor(new StringBuilder("#"), this.colorHex, this.paint);
        canvas.drawPath(this.path, this.paint);
    }

    public PathView(Context context) {
        super(context);
    }
}
