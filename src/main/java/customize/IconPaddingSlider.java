/*
 * Draws a bar whose filled share shows the icon padding, with a label at the left and the value as
 * a percent in the middle. Only progress is kept, converted both ways through MAX_PADDING. The
 * paints and frameRect must be set before the first draw, since onDraw reads them directly.
 */
package customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lwsipl.striplauncher3.Launcher;
import com.lwsipl.striplauncher3.R;

/**
 * The icon padding slider: progress 0..1 of the frame's width stands for a padding of 0 to
 * MAX_PADDING of the icon size. MultiPageAdapter sets the paints.
 */
public final class IconPaddingSlider extends RelativeLayout {
    public static final float MAX_PADDING = 0.4F;
    public float progress;
    public Paint framePaint;
    public RectF frameRect;
    public TextPaint labelPaint;
    public TextPaint valuePaint;
    public OnIconPaddingChange listener;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnIconPaddingChange {
        void onIconPaddingChange(float padding);
    }

    public IconPaddingSlider(Context context) {
        super(context);
    }

    /**
     * Example: padding 0.1 gives progress 0.25; 0.5 clamps to 1 and reads back as 0.4.
     */
    public void setIconPaddingValue(float padding) {
        setProgress(padding / MAX_PADDING);
    }

    /** Clamps value to 0..1 and redraws. */
    public void setProgress(float value) {
        progress = Math.max(0.0F, Math.min(1.0F, value));
        invalidate();
    }

    public float getIconPadding() {
        return progress * MAX_PADDING;
    }

    public void setOnIconPaddingChange(OnIconPaddingChange listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The frame is inset by half its stroke so the whole stroke stays inside the view.
        float half = framePaint.getStrokeWidth() / 2.0F;
        frameRect.set(half, half, getWidth() - half, getHeight() - half);
        // The fill is the launcher's colour behind the hex alpha 60, so the frame and text show
        // through it.
        fillPaint.setColor(Color.parseColor("#60" + Launcher.instance.getColorHex()));
        canvas.drawRect(frameRect.left, frameRect.top, frameRect.left + frameRect.width() * progress, frameRect.bottom, fillPaint);
        canvas.drawRect(frameRect, framePaint);
        // Subtracting the mean of descent and ascent centres the text on the view's middle.
        float textY = getHeight() / 2.0F - (labelPaint.descent() + labelPaint.ascent()) / 2.0F;
        canvas.drawText(getResources().getString(R.string.icon_padding), getHeight() / 4.0F, textY, labelPaint);
        float valueY = getHeight() / 2.0F - (valuePaint.descent() + valuePaint.ascent()) / 2.0F;
        // Progress 0.5 shows as 20%.
        canvas.drawText(Math.round(getIconPadding() * 100) + "%", getWidth() / 2.0F, valueY, valuePaint);
    }
}
