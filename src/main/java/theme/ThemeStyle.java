package theme;

import java.util.ArrayList;
import java.util.List;

/**
 * One icon theme: colors are hex strings without '#', [background, foreground, extra]; the
 * foreground is also the launcher's theme colour. gradients[0] feeds the gradient shape types,
 * iconPadding is ShapeConfig's insetRatio and shapeType is ShapeLayout's style 0..6.
 */
public final class ThemeStyle {
    public int id;
    public int shapeType;
    public String[] colors;
    public String[][] gradients;
    public float iconPadding;

    public ThemeStyle(int id, int shapeType, String[] colors, String[] gradient, float iconPadding) {
        this.id = id;
        this.shapeType = shapeType;
        this.colors = colors;
        this.gradients = new String[][]{gradient};
        this.iconPadding = iconPadding;
    }

    public String[] getColors() {
        return colors;
    }

    public String[] getGradientColors() {
        return gradients[0];
    }

    public float getIconPadding() {
        return iconPadding;
    }

    /** A fresh copy of the built-in themes on every call; theme 0 is the launcher's default. */
    public static List<ThemeStyle> builtIn() {
        List<ThemeStyle> themes = new ArrayList<>();
        themes.add(new ThemeStyle(0, 2, new String[]{"000000", "FFCD02", "FFCD02"}, new String[]{"FFCD02", "FF5722", "E91E63"}, 0.1F));
        themes.add(new ThemeStyle(1, 0, new String[]{"000000", "00E5FF", "00E5FF"}, new String[]{"00E5FF", "2979FF", "D500F9"}, 0.15F));
        themes.add(new ThemeStyle(2, 4, new String[]{"2979FF", "FFFFFF", "FFFFFF"}, new String[]{"2979FF", "00E5FF", "FFFFFF"}, 0.1F));
        themes.add(new ThemeStyle(3, 3, new String[]{"E91E63", "FFFFFF", "FFFFFF"}, new String[]{"D500F9", "FF5722", "FFCD02"}, 0.1F));
        themes.add(new ThemeStyle(4, 6, new String[]{"000000", "00E676", "00E676"}, new String[]{"00E676", "00E5FF", "D500F9"}, 0.2F));
        themes.add(new ThemeStyle(5, 1, new String[]{"FF5722", "FFFFFF", "FFFFFF"}, new String[]{"FF5722", "FFCD02", "E91E63"}, 0.1F));
        return themes;
    }
}
