/*
 * Draws a camera glyph in three styles, all sized from shapeWidth and drawn on the inherited path,
 * paint and strokeRect. buildBodyPath traces the body outline into the shared path. drawForeground
 * and drawBackground rebuild that outline, add a lens circle and fill with EVEN_ODD so the lens is
 * cut out, then place a smaller solid disc inside the hole. drawOutline instead strokes an open
 * frame in two pieces, a lens ring and a filled top hump. Every style mutates the shared path and
 * paint, so each pass sets up the state it needs before drawing.
 */
package app.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import arc.ArcMath;
import app.graphics.PaintHelper;
import app.shape.ShapeConfig;
import app.shape.ShapeLayout;
import app.widget.GeometryUtil;
import app.widget.PathCurves;

public final class CameraIcon extends ShapeLayout {
  public CameraIcon(Context context, ShapeConfig config) {
    super(context, config);
  }

  // Builds the camera body outline into path.
  private void buildBodyPath() {
    // Reset first: the path is a shared field that still holds the previous pass's shapes, and
    // without the reset the new outline would be appended to them.
    path.reset();
    GeometryUtil.moveToMinus(shapeWidth, 0.19f, strokeRect.bottom, path, strokeRect.left);

    ArcMath.lineToPlus(shapeWidth, 0.34f, strokeRect.top, path, strokeRect.left);

    path.quadTo(strokeRect.left, strokeRect.top + shapeWidth * 0.34f - shapeWidth * 0.07f,
        strokeRect.left + shapeWidth * 0.07f, strokeRect.top + shapeWidth * 0.32f - shapeWidth * 0.07f);

    ArcMath.lineToMinus(shapeWidth, 0.07f, shapeWidth * 0.32f + strokeRect.top, path,
        ColorUtils.xAt(strokeRect, 0.22f, strokeRect.left));

    path.quadTo(ColorUtils.xAt(strokeRect, 0.27f, strokeRect.left),
        strokeRect.top + shapeWidth * 0.32f - shapeWidth * 0.07f,
        ColorUtils.xAt(strokeRect, 0.29f, strokeRect.left),
        strokeRect.top + shapeWidth * 0.15f);

    path.quadTo(ColorUtils.xAt(strokeRect, 0.30f, strokeRect.left),
        strokeRect.top + shapeWidth * 0.1f,
        strokeRect.left + shapeWidth * 0.33f, strokeRect.top + shapeWidth * 0.1f);

    ArcMath.lineToPlus(shapeWidth, 0.1f, strokeRect.top, path, strokeRect.left + shapeWidth * 0.67f);

    path.quadTo(strokeRect.right - strokeRect.width() * 0.29f,
        strokeRect.top + shapeWidth * 0.1f,
        strokeRect.right - strokeRect.width() * 0.28f, strokeRect.top + shapeWidth * 0.15f);

    ArcMath.lineToPlus(shapeWidth, 0.22f, strokeRect.top, path,
        strokeRect.right - strokeRect.width() * 0.26f);

    path.quadTo(strokeRect.right - strokeRect.width() * 0.26f,
        strokeRect.top + shapeWidth * 0.25f,
        strokeRect.right - strokeRect.width() * 0.22f, strokeRect.top + shapeWidth * 0.25f);

    ArcMath.lineToPlus(shapeWidth, 0.25f, strokeRect.top, path,
        strokeRect.right - strokeRect.width() * 0.09f);

    path.quadTo(strokeRect.right, strokeRect.top + shapeWidth * 0.25f,
        strokeRect.right, strokeRect.top + shapeWidth * 0.35f);

    ArcMath.lineToMinus(shapeWidth, 0.19f, strokeRect.bottom, path, strokeRect.right);

    // The bottom edge sits 0.1·shapeWidth above strokeRect.bottom, not on it, so with shapeWidth
    // 100 it is 10 units up.
    path.quadTo(strokeRect.right, strokeRect.bottom - shapeWidth * 0.1f,
        strokeRect.right - shapeWidth * 0.1f, strokeRect.bottom - shapeWidth * 0.1f);

    ArcMath.lineToMinus(shapeWidth, 0.1f, strokeRect.bottom, path, strokeRect.left + shapeWidth * 0.1f);

    path.quadTo(strokeRect.left, strokeRect.bottom - shapeWidth * 0.1f,
        strokeRect.left, strokeRect.bottom - shapeWidth * 0.19f);

    // Closing keeps the body one closed contour, so the lens circle that callers add later becomes
    // a separate contour.
    path.close();
  }

  @Override
  public void drawForeground(Canvas c) {
    buildBodyPath();
    path.addCircle(strokeRect.centerX(), strokeRect.centerY() + shapeWidth * 0.05f, shapeWidth * 0.25f, Path.Direction.CW);
    // Under EVEN_ODD, points covered by both the body and the circle count twice and stay
    // unfilled, so the lens area is cut out of the body.
    path.setFillType(Path.FillType.EVEN_ODD);
    c.drawPath(path, paint);

    // The solid disc shares the lens centre with radius 0.15·shapeWidth against the hole's 0.25,
    // so shapeWidth 100 leaves an unfilled ring 10 units wide.
    c.drawCircle(strokeRect.centerX(), strokeRect.centerY() + shapeWidth * 0.05f, shapeWidth * 0.15f, paint);
  }

  @Override
  public void drawBackground(Canvas c) {
    // Both gradients are built before the path so that fillGradient is ready when it becomes the
    // shader below. The fill gradient spans from the bottom up to 0.10·shapeWidth above the
    // centre.
    createFillGradient(strokeRect.centerX(), strokeRect.bottom,
        strokeRect.centerX(), strokeRect.centerY() - shapeWidth * 0.10f, 0f, 1f);
    createStrokeGradient(strokeRect.centerX(), strokeRect.top,
        strokeRect.centerX(), strokeRect.bottom, 0f, 1f);
    ArcMath.applyColor(new StringBuilder("#"), secondaryColor, paint);

    buildBodyPath();
    float centerX = GeometryUtil.drawCenteredPath(c, path, paint, strokeRect);

    // The lens hole is centred on the x returned by drawCenteredPath, strokeRect's centre x.
    path.addCircle(centerX, strokeRect.centerY() + shapeWidth * 0.05f, shapeWidth * 0.25f, Path.Direction.CW);
    path.setFillType(Path.FillType.EVEN_ODD);
    paint.setShader(fillGradient);

    c.drawPath(path, paint);

    // The reset drops the gradient shader, which would otherwise also paint the inner disc. It
    // also clears anti-aliasing, so that is turned back on.
    paint.reset();
    paint.setAntiAlias(true);
    // Color.parseColor throws IllegalArgumentException unless secondaryColor is hex digits without
    // a leading '#', because the '#' is prepended here.
    paint.setColor(Color.parseColor("#" + secondaryColor));
    c.drawCircle(strokeRect.centerX(), strokeRect.centerY() + shapeWidth * 0.05f, shapeWidth * 0.15f, paint);

    paint.reset();
    paint.setAntiAlias(true);
  }

  @Override
  public void drawOutline(Canvas c) {
    // Corners use 6 * hundredthWidth = 0.06 * shapeWidth as their radius.
    hundredthWidth = shapeWidth * 0.01f;
    ArcMath.applyColor(new StringBuilder("#"), secondaryColor, paint);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setStrokeJoin(Paint.Join.ROUND);
    path.reset();

    // Relative to its start, this stroke climbs, turns the top corner, crosses 0.875·shapeWidth,
    // runs down and then along the bottom. It ends 0.475·shapeWidth left of its start (−0.06 −
    // 0.875 − 0.06 + 0.06 + 0.46).
    GeometryUtil.moveToPlus(shapeWidth, 0.315f, strokeRect.top, path,
        strokeRect.right - shapeWidth * 0.003f);

    path.rLineTo(0f, -shapeWidth * 0.026f);
    path.rQuadTo(0f, -hundredthWidth * 6f, -hundredthWidth * 6f, -hundredthWidth * 6f);
    path.rLineTo(-shapeWidth * 0.875f, 0f);
    path.rQuadTo(-hundredthWidth * 6f, 0f, -hundredthWidth * 6f, hundredthWidth * 6f);
    path.rLineTo(0f, shapeWidth * 0.585f);
    path.rQuadTo(0f, hundredthWidth * 6f, hundredthWidth * 6f, hundredthWidth * 6f);
    path.rLineTo(shapeWidth * 0.46f, 0f);
    PathCurves.setColorAndResetPath(PathCurves.drawFilled(c, path, paint, "#"), tertiaryColor, paint, path);

    // The second stroke runs down and around the bottom-right corner, ending 0.37·shapeWidth left
    // of its start (−0.06 − 0.31).
    GeometryUtil.moveToPlus(shapeWidth, 0.45f, strokeRect.top, path,
        strokeRect.right - shapeWidth * 0.003f);
    path.rLineTo(0f, shapeWidth * 0.424f);
    path.rQuadTo(0f, hundredthWidth * 6f, -hundredthWidth * 6f, hundredthWidth * 6f);
    path.rLineTo(-shapeWidth * 0.310f, 0f);
    c.drawPath(path, paint);

    c.drawCircle(strokeRect.right - shapeWidth * 0.5f,
        strokeRect.top + shapeWidth * 0.58f, shapeWidth * 0.2f, paint);

    PaintHelper.setColor("#", secondaryColor, paint);
    paint.setStrokeCap(Paint.Cap.BUTT);
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeWidth(2f);

    // The outer edge of the hump rises 0.108·shapeWidth and spans 0.494 before returning to its
    // start height. After a 0.05 step, the inner edge runs 0.5935 back and ends 0.0495 left of and
    // 0.005 below the start, and close() seals that gap.
    path.reset();
    GeometryUtil.moveToPlus(shapeWidth, 0.206f, strokeRect.top, path,
        strokeRect.left + shapeWidth * 0.25f);
    path.rLineTo(shapeWidth * 0.037f, -shapeWidth * 0.108f);
    path.rQuadTo(shapeWidth * 0.002f, -hundredthWidth, hundredthWidth, -hundredthWidth);
    path.rLineTo(shapeWidth * 0.398f, 0f);
    path.rQuadTo(hundredthWidth, 0f, hundredthWidth + shapeWidth * 0.002f, hundredthWidth);
    path.rLineTo(shapeWidth * 0.037f, shapeWidth * 0.108f);
    path.rLineTo(shapeWidth * 0.05f, 0f);
    path.rLineTo(-shapeWidth * 0.04f, -shapeWidth * 0.12f);
    path.rQuadTo(-hundredthWidth * 2f, -hundredthWidth * 5f, -hundredthWidth * 7f,
        shapeWidth * 0.005f + -hundredthWidth * 5f);
    path.rLineTo(-shapeWidth * 0.38f, 0f);
    path.rQuadTo(-hundredthWidth * 5f, 0f,
        shapeWidth * 0.005f + -hundredthWidth * 7f, hundredthWidth * 5f);
    path.rLineTo(-shapeWidth * 0.0385f, shapeWidth * 0.12f);
    path.close();

    c.drawPath(path, paint);

  }

  @Override
  public void onDraw(Canvas c) {
    // The parent draws first, so the icon drawn by drawShape lands on top of it.
    super.onDraw(c);
    drawShape(c);
  }
}
