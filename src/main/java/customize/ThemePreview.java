package customize;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.lwsipl.striplauncher3.Launcher;

import java.util.ArrayList;

import app.icons.CameraIcon;
import app.shape.ShapeConfig;
import theme.ThemeStyle;

/**
 * Sizes and icons of one theme's phone preview. MultiPageAdapter sets previewWidth and theme,
 * calls init(), then fills in the other sizes and lays the preview out.
 */
public final class ThemePreview {
    public Context context;
    public ThemeStyle theme;
    /** The values applied now: the launcher's current theme. */
    public ThemeStyle themeSource;
    public int screenWidth;
    public int screenHeight;
    public float scale;
    public int previewWidth;
    public int previewHeight;
    public int frameWidth;
    public int frameHeight;
    public int screenAreaWidth;
    public int screenAreaHeight;
    public int gridWidth;
    public int cellSize;
    public int iconIndex;
    public ArrayList<String> iconNames;

    public void init() {
        Launcher launcher = Launcher.instance;
        context = launcher;
        screenWidth = launcher.screenWidth;
        screenHeight = launcher.screenHeight;
        scale = launcher.getResources().getDisplayMetrics().density;
        themeSource = launcher.getThemeStyle();
    }

    /** A size x size icon in this theme's shape type, colours, gradient and padding. */
    public View createIcon(int size, String iconName) {
        ShapeConfig config = new ShapeConfig();
        config.size = size;
        config.shapeType = theme.shapeType;
        config.colors = theme.colors;
        config.gradientColors = theme.gradients;
        config.insetRatio = theme.iconPadding;
        CameraIcon icon = new CameraIcon(context, config);
        icon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        icon.setContentDescription(iconName);
        icon.setWillNotDraw(false);
        return icon;
    }
}
