/*
 * Public-field settings holder that ShapeLayout's constructor reads to get its size, style code,
 * colors, gradients and inset ratio.
 */
package app.shape;

import java.util.Map;

public final class ShapeConfig {
    public String[] colors;           // colors[0]=background, colors[1]=foreground
    public String[][] gradientColors;
    public int size;
    public Map extras;
    public int shapeType;
    public boolean enabled;
    public boolean highlighted;
    public float insetRatio;
    public int version;

    public final int getSize() {
        return size;
    }

}
