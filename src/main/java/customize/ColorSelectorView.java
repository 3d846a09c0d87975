package customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Fourteen colour swatches in two rows of seven, spacing apart and around. The marked colours are
 * the current selection: as many as setColorCode gave (one by default). A tap on a swatch makes
 * its colour the newest of the selection, drops the oldest beyond that count, and reports it.
 */
public final class ColorSelectorView extends View {
    public static final String[] PALETTE = {
            "FFFFFF", "FFCD02", "FF9800", "FF5722", "E91E63", "D500F9", "7C4DFF",
            "2979FF", "00E5FF", "1DE9B6", "00E676", "C6FF00", "9E9E9E", "000000"};
    public final int swatchSize;
    public final float spacing;
    public final ArrayList<String> selected = new ArrayList<>();
    public int maxSelected = 1;
    public OnColorSelectListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnColorSelectListener {
        void onColorSelected();
    }

    public ColorSelectorView(Context context, int swatchSize, float spacing) {
        super(context);
        this.swatchSize = swatchSize;
        this.spacing = spacing;
    }

    public void setColorCode(String[] colors) {
        selected.clear();
        selected.addAll(Arrays.asList(colors));
        maxSelected = Math.max(1, colors.length);
        invalidate();
    }

    public void setOnColorSelectListener(OnColorSelectListener listener) {
        this.listener = listener;
    }

    public String[] getSelectedColors() {
        return selected.toArray(new String[0]);
    }

    public float swatchLeft(int index) {
        return (index % 7) * (swatchSize + spacing);
    }

    public float swatchTop(int index) {
        return spacing + (index / 7) * (swatchSize + spacing);
    }

    /** The swatch under a point, or -1. */
    public int swatchAt(float x, float y) {
        for (int i = 0; i < PALETTE.length; i++) {
            if (x >= swatchLeft(i) && x < swatchLeft(i) + swatchSize && y >= swatchTop(i) && y < swatchTop(i) + swatchSize) {
                return i;
            }
        }
        return -1;
    }

    public void pick(String color) {
        selected.remove(color);
        selected.add(color);
        while (selected.size() > maxSelected) {
            selected.remove(0);
        }
        invalidate();
        listener.onColorSelected();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = swatchAt(event.getX(), event.getY());
            if (index >= 0) {
                pick(PALETTE[index]);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = swatchSize / 2.0F;
        for (int i = 0; i < PALETTE.length; i++) {
            float cx = swatchLeft(i) + radius;
            float cy = swatchTop(i) + radius;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#" + PALETTE[i]));
            canvas.drawCircle(cx, cy, radius * 0.8F, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius * 0.08F);
            // A selected swatch gets a white ring; the others a grey one, so black still shows.
            paint.setColor(selected.contains(PALETTE[i]) ? Color.WHITE : Color.DKGRAY);
            canvas.drawCircle(cx, cy, selected.contains(PALETTE[i]) ? radius * 0.95F : radius * 0.8F, paint);
        }
    }
}
