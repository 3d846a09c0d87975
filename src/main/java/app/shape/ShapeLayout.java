/*
 * Abstract layout that draws an icon in one of seven styles chosen by an integer code, leaving the
 * glyph geometry to the subclass's foreground, background and outline hooks. The constructor
 * copies the size, style code, color strings and gradient color sets from a ShapeConfig. It also
 * sets a square bounds and a stroke rectangle, which GeometryUtil derives from those bounds and
 * one minus the inset ratio. Each drawShape call resets the shared paint and sets it up for the
 * chosen style: a fill color, a stroke, or a gradient shader built on first use and then cached.
 * It then calls exactly one hook, which draws with that paint. The outline shrink and applyInset
 * each change the stroke rectangle at most once per instance.
 */
package app.shape;

import app.graphics.PaintHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.RelativeLayout;

import app.icons.ColorUtils;
import app.widget.GeometryUtil;

/**
 * Base layout that draws an icon shape in one of several styles.
 * Subclasses supply the background, outline and foreground geometry.
 */
public abstract class ShapeLayout extends RelativeLayout {
    /**
     * Shared by drawShape and the subclass hooks; drawShape resets it at the start of every call.
     */
    public final Paint paint;
    public final Path path;
    /**
     * Style code read by drawShape; the constructor replaces this default with the config's value.
     */
    public int shapeType = 1;
    /**
     * Square from 0,0 to size,size, set once in the constructor.
     */
    public final RectF bounds;
    // Scratch rects for intermediate calculations (avoid per-draw allocations)
    public RectF tempRect;
    public final RectF arcRect;
    public final RectF innerRect;
    public final RectF outerRect;
    public final RectF clipRect;
    public final RectF extraRect;
    /**
     * Derived from the bounds and the inset ratio. The first outline draw shrinks it once, and
     * applyInset grows it once.
     */
    public final RectF strokeRect;
    /**
     * Cached shader, null until first built. It stays null while the first color set has too few
     * colors for the style that asks for it.
     */
    public LinearGradient fillGradient;
    public LinearGradient strokeGradient;
    /**
     * True until the first style-2 draw applies the outline shrink.
     */
    public boolean needsInset;
    /**
     * Width of strokeRect, updated each time that rectangle is resized.
     */
    public float shapeWidth;
    /**
     * Set only by the first outline draw, to 4.5% of shapeWidth; it is zero before that.
     */
    public float strokeWidth;
    public double progress;
    // Colors from the config colors array [background, foreground, extra]
    public String primaryColor;
    public String secondaryColor;
    public String tertiaryColor;
    // Gradient color sets from the config
    public final String[][] gradientColors;

    // Shared values whose meaning depends on the subclass
    public float angleModifier;
    public float strokeAlpha;
    public float halfSize;
    public float horizontalOffset;
    public float verticalOffset;
    public float positionOffset;
    public float baseModifier;
    public float spreadModifier;
    public float pivot;
    public float startAngle;
    public float sweepAngle;
    public float thickness;
    public float spacing;
    public float padding;
    public float margin;
    public float innerRadius;
    public float outerRadius;
    public float centerOffsetX;
    public float centerOffsetY;
    public float cornerRadius;
    public float gapX;
    public float hundredthWidth;
    public float ratio;
    public float progressRatio;
    public float strokeWidthAlt;
    public float alphaFactor;
    public float orbitRatio;
    public float maxProgress;
    public float baseStrokeWidth;
    public float extraStrokeWidth;
    public float scaleStart;
    public float scaleEnd;
    public float ringRadius;
    public float orbitStart;

    /**
     * Becomes true after the first applyInset call, which turns later calls into no-ops.
     */
    public boolean insetApplied = false;

    public ShapeLayout(Context context, ShapeConfig config) {
        super(context);
        final int size = config.size;
        this.shapeType = config.shapeType;
        this.gradientColors = config.gradientColors;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        bounds = new RectF();
        tempRect = new RectF();
        arcRect = new RectF();
        innerRect = new RectF();
        outerRect = new RectF();
        clipRect = new RectF();
        extraRect = new RectF();
        bounds.set(0, 0, size, size);
        // An inset ratio of 0.1 gives a factor of 0.9, which is passed to GeometryUtil for both
        // axes around the bounds' center.
        float insetFactor = 1 - config.insetRatio;
        strokeRect = new RectF();
        strokeRect.set(
                GeometryUtil.scaledStart(bounds, insetFactor, 2, bounds.centerX()),
                GeometryUtil.scaledStart(bounds, insetFactor, 2, bounds.centerY()),
                GeometryUtil.scaledEnd(bounds, insetFactor, 2, bounds.centerX()),
                GeometryUtil.scaledEnd(bounds, insetFactor, 2, bounds.centerY())
        );
        shapeWidth = strokeRect.width();

        // Colors from the config
        String[] colors = config.colors;
        // Each slot is copied only if the array is long enough, so missing slots stay null. Styles
        // 0, 3 and 4 then parse "#null", which Color.parseColor rejects with an
        // IllegalArgumentException.
        if (colors != null && colors.length > 0) {
            primaryColor = colors[0]; // colors[0] -> background
        }
        if (colors != null && colors.length > 1) {
            secondaryColor = colors[1]; // colors[1] -> foreground
        }
        if (colors != null && colors.length > 2) {
            tertiaryColor = colors[2];
        }

        // Gradients are created lazily when first needed
        if (gradientColors != null && gradientColors.length > 0) {
            fillGradient = null;
        }
        if (gradientColors != null && gradientColors.length > 1) {
            strokeGradient = null;
        }

        needsInset = true; // One-time inset flag for the outline type
    }

    /**
     * Starting from a reset, anti-aliased paint stops the color, shader, style or stroke width of
     * the previous draw from carrying over into this one.
     */
    public final void drawShape(Canvas canvas) {
        paint.reset();
        paint.setAntiAlias(true);

        // Style codes other than 0 to 6 match no case and draw nothing.
        switch (shapeType) {
            case 0: { // Foreground
                paint.setColor(Color.parseColor("#" + secondaryColor));
                drawForeground(canvas);
                break;
            }

            case 1: { // Color
                PaintHelper.setColor("#", primaryColor, paint);
                paint.setStyle(Paint.Style.FILL);
                // The corner radius is a fifth of the width, so a 100-pixel tile gets 20-pixel
                // corners; styles 3 and 4 use the same ratio.
                canvas.drawRoundRect(bounds, bounds.width() * 0.2f, bounds.width() * 0.2f, paint);
                drawBackground(canvas);
                break;
            }

            case 2: { // Outline
                // Runs only on the first outline draw. The stroke becomes 4.5% of shapeWidth and
                // each edge moves in by half of it, so a stroke centered on the new rectangle
                // reaches the old edges. For example, shapeWidth 80 gives a stroke of 3.6, edges
                // move 1.8 and the new width is 76.4.
                if (needsInset) {
                    needsInset = false;
                    strokeWidth = shapeWidth * 0.045f;
                    float halfStroke = strokeWidth / 2;
                    strokeRect.set(strokeRect.left + halfStroke, strokeRect.top + halfStroke,
                            strokeRect.right - halfStroke, strokeRect.bottom - halfStroke);
                    shapeWidth = strokeRect.width();
                }
                paint.setStrokeWidth(strokeWidth);
                paint.setStyle(Paint.Style.STROKE);
                drawOutline(canvas);
                break;
            }

            case 3: { // Gradient
                // Builds a diagonal two-stop shader from the first color set only when it has at
                // least two colors. After that the cached shader is reused even if the colors
                // change later. Without it, setShader(null) leaves the reset paint's default black
                // fill.
                if (fillGradient == null && gradientColors != null && gradientColors.length > 0) {
                    String[] colors = gradientColors[0];
                    if (colors != null && colors.length >= 2) {
                        fillGradient = new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.bottom,
                                new int[]{ColorUtils.parseColor(new StringBuilder("#"), colors[0]),
                                        ColorUtils.parseColor(new StringBuilder("#"), colors[1])},
                                new float[]{0, 1}, Shader.TileMode.CLAMP);
                    }
                }
                paint.setShader(fillGradient);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(bounds, bounds.width() * 0.2f, bounds.width() * 0.2f, paint);
                // A second reset removes the shader so the gradient does not tint the foreground,
                // which is drawn in the secondary color.
                paint.reset();
                paint.setAntiAlias(true);
                paint.setColor(Color.parseColor("#" + secondaryColor));
                drawForeground(canvas);
                break;
            }

            case 4: { // Color-Foreground
                PaintHelper.setColor("#", primaryColor, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(bounds, bounds.width() * 0.2f, bounds.width() * 0.2f, paint);
                paint.setColor(Color.parseColor("#" + secondaryColor));
                drawForeground(canvas);
                break;
            }

            case 5: { // None
                // Style 5 draws no tile; the background hook gets a paint whose only setting is
                // anti-aliasing.
                paint.reset();
                paint.setAntiAlias(true);
                drawBackground(canvas);
                break;
            }

            case 6: { // Multi-Gradient
                // Uses three stops at 0.25, 0.5 and 0.75 along the diagonal; CLAMP holds the first
                // color over the first quarter and the last color over the final one. fillGradient
                // is shared with style 3, so whichever style builds it first fixes the shader for
                // both.
                if (fillGradient == null && gradientColors != null && gradientColors.length > 0) {
                    String[] colors = gradientColors[0];
                    if (colors != null && colors.length >= 3) {
                        fillGradient = new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.bottom,
                                new int[]{ColorUtils.parseColor(new StringBuilder("#"), colors[0]),
                                        ColorUtils.parseColor(new StringBuilder("#"), colors[1]),
                                        ColorUtils.parseColor(new StringBuilder("#"), colors[2])},
                                new float[]{0.25f, 0.5f, 0.75f}, Shader.TileMode.CLAMP);
                    }
                }
                // No tile is drawn here. The foreground is painted with the shader still attached,
                // and Android then takes only the alpha from the paint color.
                paint.setShader(fillGradient);
                GeometryUtil.setStyleAndColor(paint, Paint.Style.FILL, "#", secondaryColor);
                drawForeground(canvas);
                break;
            }
        }
    }

    /**
     * Lazily creates the fill gradient from the first gradient color set.
     */
    public final void createFillGradient(float startX, float startY, float endX, float endY, float pos0, float pos1) {
        // Shares the fillGradient cache with styles 3 and 6. If any of them has already built it,
        // this call does nothing. With pos0 0 and pos1 1, the blend spans the whole line from
        // start to end.
        if (fillGradient == null && gradientColors != null && gradientColors.length > 0) {
            String[] colors = gradientColors[0];
            if (colors != null && colors.length >= 2) {
                fillGradient = new LinearGradient(startX, startY, endX, endY,
                        new int[]{ColorUtils.parseColor(new StringBuilder("#"), colors[0]),
                                ColorUtils.parseColor(new StringBuilder("#"), colors[1])},
                        new float[]{pos0, pos1}, Shader.TileMode.CLAMP);
            }
        }
    }

    /**
     * Lazily creates the stroke gradient from the first gradient color set.
     */
    public final void createStrokeGradient(float startX, float startY, float endX, float endY, float pos0, float pos1) {
        // Reads gradientColors[0], the same set as the fill gradient, so the two shaders differ
        // only in coordinates and positions. The shader is built once and then stays fixed.
        if (strokeGradient == null && gradientColors != null && gradientColors.length > 0) {
            String[] colors = gradientColors[0];
            if (colors != null && colors.length >= 2) {
                strokeGradient = new LinearGradient(startX, startY, endX, endY,
                        new int[]{ColorUtils.parseColor(new StringBuilder("#"), colors[0]),
                                ColorUtils.parseColor(new StringBuilder("#"), colors[1])},
                        new float[]{pos0, pos1}, Shader.TileMode.CLAMP);
            }
        }
    }

    /**
     * One-time outward expansion of the stroke rect.
     * @param strokeWidth amount to grow the rect by on each side
     */
    public final void applyInset(float strokeWidth) {
        // This flag is separate from needsInset, so this growth and the outline shrink each happen
        // once and their effects add up. For example, a 76.4-wide rectangle grown by 2 becomes
        // 80.4 wide. The parameter hides the strokeWidth field, so that field is left unchanged.
        if (insetApplied) return;
        insetApplied = true;
        strokeRect.set(strokeRect.left - strokeWidth, strokeRect.top - strokeWidth, strokeRect.right + strokeWidth, strokeRect.bottom + strokeWidth);
        shapeWidth = strokeRect.width();
    }

    /**
     * Draws the foreground into the provided canvas.
     *
     * @param canvas canvas to draw foreground on
     */
    public abstract void drawForeground(Canvas canvas);

    /**
     * Draws the background layer into the provided canvas.
     *
     * @param canvas canvas to draw background on
     */
    public abstract void drawBackground(Canvas canvas);

    /**
     * Draws the outline (stroke) layer into the provided canvas.
     *
     * @param canvas canvas to draw outline on
     */
    public abstract void drawOutline(Canvas canvas);
}
