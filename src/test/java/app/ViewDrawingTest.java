package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import app.dock.PolygonView;
import app.icon.ShortcutView;
import app.icons.CameraIcon;
import app.shape.ShapeConfig;
import app.visualizer.LogoView;
import app.weather.gauge.AnalogClockView;
import app.weather.gauge.ShapeView;
import app.weather.gauge.ZigzagLineView;
import app.weather.gauge.WeatherGauge;
import app.widget.DialView;
import c5.AppItem;
import com.lwsipl.striplauncher3.Launcher;
import core.IconSlot;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Each view family drawn into a bitmap, checked at the pixels its geometry works out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewDrawingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static Bitmap render(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Pixel at radius r and Android arc angle degrees (0 = 3 o'clock, clockwise) around (c, c). */
    static int polar(Bitmap bitmap, int c, double r, double degrees) {
        double a = Math.toRadians(degrees);
        return bitmap.getPixel((int) Math.round(c + r * Math.cos(a)), (int) Math.round(c + r * Math.sin(a)));
    }

    static boolean isRed(int pixel) {
        return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.alpha(pixel) > 200;
    }

    @Test
    public void clockHandAtNinetyDegreesReachesThreeOClockAndTakesTheThemeColour() {
        AnalogClockView clock = new AnalogClockView(400, 400, context, Typeface.DEFAULT, "FF0000");
        clock.secondFormat = new SimpleDateFormat("'15'");
        clock.minuteFormat = new SimpleDateFormat("'0'");
        clock.hourFormat = new SimpleDateFormat("'0'");
        clock.setColorHex("00FF00");
        Bitmap b = render(clock, 400, 400);
        // 15 gives the widest hand 90 degrees: from the centre to the right, 155 px long.
        assertEquals(Color.WHITE, b.getPixel(280, 200));
        assertEquals(Color.WHITE, b.getPixel(350, 200));
        assertNotEquals(Color.WHITE, b.getPixel(200, 280));
        // The hub's dot is drawn in the colour given to setColorHex after construction.
        assertEquals(Color.GREEN, b.getPixel(200, 200));
    }

    @Test
    public void weatherGaugeMajorTicksSitOnItsUpperArc() {
        WeatherGauge gauge = new WeatherGauge(context, "FF0000", 700, 700, Typeface.DEFAULT, null);
        Bitmap b = render(gauge, 700, 700);
        // Major ticks run from the outer stroke arc (312) in to the outer scale arc (255) at
        // 210, 270 and 330 degrees; 180 and 0 hold none.
        for (int degrees : new int[]{210, 270, 330}) {
            assertTrue("tick at " + degrees, isRed(polar(b, 350, 283, degrees)));
        }
        assertEquals(0, polar(b, 350, 283, 180));
        assertEquals(0, polar(b, 350, 283, 0));
        // The inner scale arc (radius 227) runs 270 degrees clockwise from the bottom.
        assertTrue(isRed(polar(b, 350, 227, 135)));
        assertEquals(0, polar(b, 350, 227, 45));
    }

    @Test
    public void cameraIconDrawsEachOfTheSevenShapeTypes() {
        ShapeConfig config = new ShapeConfig();
        config.size = 200;
        config.insetRatio = 0.1f;
        config.colors = new String[]{"0000FF", "FFFFFF", "00FF00"};
        config.gradientColors = new String[][]{{"FF0000", "00FF00", "0000FF"}};
        int[] lens = new int[7];
        int[] side = new int[7];
        Bitmap outline = null;
        for (int type = 0; type < 7; type++) {
            config.shapeType = type;
            Bitmap b = render(new CameraIcon(context, config), 200, 200);
            // Lens disc at the stroke rect's centre, 0.05 of its width down; a point left of
            // the body (x 10..190) but inside the rounded background.
            lens[type] = b.getPixel(100, 109);
            side[type] = b.getPixel(3, 100);
            if (type == 2) outline = b;
        }
        assertEquals(Color.WHITE, lens[0]);
        assertEquals(0, side[0]);
        assertEquals(Color.WHITE, lens[1]);
        assertEquals(Color.BLUE, side[1]);
        assertEquals(0, lens[2]);
        assertEquals(Color.WHITE, lens[3]);
        assertTrue(Color.red(side[3]) > Color.green(side[3]) && Color.green(side[3]) > 0);
        assertEquals(Color.WHITE, lens[4]);
        assertEquals(Color.BLUE, side[4]);
        assertEquals(Color.WHITE, lens[5]);
        assertEquals(0, side[5]);
        assertTrue(Color.green(lens[6]) > 128 && Color.red(lens[6]) == 0);
        assertEquals(0, side[6]);
        // Outline: the lens ring (radius 0.2 of the inset width 171.9) is in the extra colour.
        assertEquals(Color.GREEN, outline.getPixel(134, 114));
        // Background styles cut the lens out of the gradient body: between the disc and the
        // hole's edge the body's own colour shows.
        config.shapeType = 1;
        assertEquals(Color.WHITE, render(new CameraIcon(context, config), 200, 200).getPixel(100, 109 + 32));
    }

    @Test
    public void dialViewDrawsSixteenMarks() {
        Bitmap b = render(new DialView(700, 700, 0, context, "00ff00"), 700, 700);
        for (int k = 0; k < 8; k++) {
            // A dot on each spike at 35 % of the width, and a filled mark between the spikes.
            int dot = polar(b, 350, 245, 45 * k);
            int mark = polar(b, 350, 315, 45 * k + 22.5);
            assertTrue(Color.green(dot) > 40 && Color.red(dot) == 0);
            assertTrue(Color.green(mark) > 40 && Color.red(mark) == 0);
            assertEquals(Color.BLACK, polar(b, 350, 315, 45 * k + 11.25));
        }
        // Each mark's outline is pushed out by offset (168): on a taller view the side between
        // radii 483 and 539 of the mark at 67.5 degrees shows, at about 75 degrees.
        int outline = render(new DialView(700, 1400, 0, context, "00ff00"), 700, 1400).getPixel(482, 1194);
        assertTrue(Color.green(outline) > 40 && Color.red(outline) == 0);
        // Index -1 takes the default brightness, 20 %, as the alpha: the same colour as the list's.
        assertEquals("#3300ff00", new DialView(700, 700, -1, context, "00ff00").colors[0]);
        // Without a suffix the index changes the alpha of the listed colour.
        DialView listed = new DialView(700, 700, 0, context, null);
        listed.setColorIndex(50);
        assertEquals("#7F00ff00", listed.colors[0]);
    }

    @Test
    public void logoViewOutlinesMirrorEachOther() {
        // Drawn as a child of a layout, the way a screen draws it.
        FrameLayout parent = new FrameLayout(context);
        parent.addView(new LogoView(410, 301, context, "FF0000"));
        Bitmap b = render(parent, 410, 301);
        // Points inside the left outline, including the parts traced by traceStep and
        // traceSegment, and the same points mirrored as x -> 410 - x.
        int[][] points = {{15, 200}, {12, 262}, {45, 295}, {8, 100}, {45, 5}};
        for (int[] p : points) {
            assertTrue(isRed(b.getPixel(p[0], p[1])));
            assertTrue(isRed(b.getPixel(410 - p[0], p[1])));
        }
        assertEquals(Color.BLACK, b.getPixel(205, 150));
        assertEquals(Color.BLACK, b.getPixel(60, 150));
        // The frame from (30, 50) to (380, 251), the two bars and the two step lines.
        assertTrue(Color.red(b.getPixel(205, 50)) > 100);
        assertTrue(Color.red(b.getPixel(30, 150)) > 100);
        int[][] strokes = {{70, 57}, {37, 70}, {340, 263}, {372, 250}, {280, 42}, {260, 255}};
        for (int[] p : strokes) {
            assertTrue(isRed(b.getPixel(p[0], p[1])));
        }
    }

    @Test
    public void zeroSizedShapeAndZigzagDrawNothing() {
        Bitmap shape = render(new ShapeView(context, "#00000000", "FF0000", 1, 0, 0, 1), 50, 50);
        Bitmap zigzag = render(new ZigzagLineView(0, 0, context, "FF0000"), 50, 50);
        assertEquals(0, shape.getPixel(25, 25));
        assertEquals(0, zigzag.getPixel(25, 25));
    }

    @Test
    public void polygonViewStrokesAHexagonInTheThemeColour() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        PolygonView hexagon = new PolygonView(launcher) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawHexagon(canvas, new Paint(Paint.ANTI_ALIAS_FLAG), new RectF(0, 0, getWidth(), getHeight()));
            }
        };
        Bitmap b = render(hexagon, 200, 200);
        // Radius 98 with a vertex straight down: the right side is the vertical edge at
        // x = 100 + 98 sin 60 = 184.9.
        int theme = Color.parseColor("#" + launcher.getColorHex());
        assertEquals(theme, b.getPixel(185, 100));
        assertEquals(theme, b.getPixel(15, 100));
        assertEquals(0, b.getPixel(100, 100));
        assertEquals(0, b.getPixel(197, 100));
    }

    @Test
    public void shortcutViewDrawsHexagonIconLabelAndBadge() {
        IconSlot slot = new IconSlot();
        slot.width = slot.height = 154;
        slot.boxWidth = 100;
        slot.iconWidth = 60;
        slot.colorHex = "FFFFFF";
        slot.typeface = Typeface.DEFAULT;
        ShortcutView view = new ShortcutView(context, slot);
        view.item = new AppItem();
        view.item.type = "ICON";
        view.item.icon = new ColorDrawable(Color.BLUE);
        view.item.label = "Camera";
        view.item.notificationCount = 3;
        Bitmap b = render(view, 154, 154);
        // Hexagon of radius 75.5: its right side is the vertical edge at x = 77 + 65.4.
        assertTrue(Color.red(b.getPixel(142, 77)) > 100 && Color.blue(b.getPixel(142, 77)) > 100);
        assertEquals(0, b.getPixel(135, 77));
        assertEquals(Color.BLUE, b.getPixel(77, 77));
        // Badge circle of radius 15.4 centred at (130.9, 15.4), beside its white count.
        assertTrue(isRed(b.getPixel(142, 15)));
        int labelPixels = 0;
        for (int x = 40; x < 114; x++) {
            for (int y = 126; y < 140; y++) {
                if (Color.alpha(b.getPixel(x, y)) > 128) labelPixels++;
            }
        }
        assertTrue("label drawn", labelPixels > 20);
    }
}
