/*
 * Builds a closed path through sides points spaced 2π/sides apart on a circle around the centre.
 */
package shapes;

import android.graphics.Path;

import app.icons.ColorUtils;
import arc.ArcMath;

/** A regular polygon path; vertex 0 sits straight below the centre. */
public final class TextLayoutStyle {
    public final Path path = new Path();

    public void build(float centerX, float centerY, float radius, int sides) {
        // The reset makes a rebuild replace the previous polygon instead of adding to it.
        path.reset();
        double step = 2 * Math.PI / sides;
        path.moveTo((float) ArcMath.xOnCircle(0, radius, centerX), (float) ColorUtils.yOnCircle(0, radius, centerY));
        for (int i = 1; i < sides; i++) {
            path.lineTo((float) ArcMath.xOnCircle(step * i, radius, centerX),
                    (float) ColorUtils.yOnCircle(step * i, radius, centerY));
        }
        // Closing adds the last edge back to vertex 0.
        path.close();
    }
}
