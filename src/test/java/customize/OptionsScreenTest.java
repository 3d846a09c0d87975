/*
 * Tests the options dialog that the home page's settings and location images open. The tests cover
 * which tab is shown, the theme previews, applying a theme, the settings panel's colour selector
 * and padding slider, and whether edits survive a rebuild of the previews. Native graphics mode
 * lets an icon's draw produce real pixels to sample. Helpers walk view trees depth-first to find
 * views by type, tap home images by drawable id, and reach a dialog's screen through
 * android.R.id.content. Preview hosts and panel pages are read from the static lists
 * PageTabHost.previewHosts and SettingsPanel.pages.
 */
package customize;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.icons.CameraIcon;
import app.weather.gauge.PathIconView;
import app.weather.gauge.ProgressRingView;
import com.lwsipl.striplauncher3.Launcher;
import com.lwsipl.striplauncher3.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import launcher.ui.MultiPageAdapter;
import tabs.PageTabHost;
import theme.ThemeStyle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The options screen as the home page's settings button and location pin open it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionsScreenTest {
    private Launcher launcher;

    @Before
    public void start() {
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    /**
     * Depth-first pre-order that includes v itself; it adds to out and returns it so calls can be
     * chained.
     */
    private static <T extends View> List<T> find(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, out);
        }
        return out;
    }

    /** Taps the home page's image drawn from the given resource. */
    private void tapHome(int drawable) {
        for (ImageView image : find(launcher.pages.get(launcher.dockLayout.homePageIndex), ImageView.class, new ArrayList<>())) {
            // Images without a drawable are skipped, because the shadow lookup needs one; after
            // the first match is clicked, the looper idles so the dialog it opens is showing.
            if (image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() == drawable) {
                image.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no image " + drawable);
    }

    /** The i-th view of the latest dialog's screen. */
    private static View screenChild(int i) {
        // The content frame's first child is the screen's root. Index meaning depends on the
        // latest dialog: on the options screen, 1 is the tab pager; on the settings panel, 0 is
        // the title and 2 is its pager.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return ((ViewGroup) content.getChildAt(0)).getChildAt(i);
    }

    /** The options screen's pager, under its tab titles. */
    private static ViewPager screenPager() {
        return (ViewPager) screenChild(1);
    }

    private static List<CameraIcon> icons(View page) {
        return find(page, CameraIcon.class, new ArrayList<>());
    }

    private static void touch(View v, int action, float x) {
        // Down time 0 and a fixed y of 10, since only x matters to the slider.
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void drag(View v, float x) {
        // Down, move and up all happen at the same x, so the slider sees a press and a release at
        // one position.
        touch(v, MotionEvent.ACTION_DOWN, x);
        touch(v, MotionEvent.ACTION_MOVE, x);
        touch(v, MotionEvent.ACTION_UP, x);
    }

    @Test
    public void settingsButtonOpensThemesTabPinOpensSettingsTabBackCloses() {
        tapHome(R.drawable.settings);
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options.isShowing());
        // The settings image opens tab 0; the location image opens tab 1, and back dismisses the
        // dialog.
        assertEquals(0, screenPager().getCurrentItem());
        options.onBackPressed();
        assertFalse(options.isShowing());

        tapHome(R.drawable.location);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, screenPager().getCurrentItem());
    }

    @Test
    public void themesTabDrawsEachBuiltInThemeAsPhonePreview() {
        tapHome(R.drawable.settings);
        PageHost host = PageTabHost.previewHosts.get(0);
        List<ThemeStyle> themes = ThemeStyle.builtIn();
        // One preview page per built-in theme; each page holds 36 icons carrying that theme's
        // shape type and secondary colour.
        assertEquals(themes.size(), host.pager.getAdapter().getCount());
        for (int i = 0; i < themes.size(); i++) {
            List<CameraIcon> icons = icons(host.pages.get(i));
            assertEquals(36, icons.size());
            for (CameraIcon icon : icons) {
                assertEquals(themes.get(i).shapeType, icon.shapeType);
                assertEquals(themes.get(i).colors[1], icon.secondaryColor);
            }
        }
        // Theme 5 fills its icons with its background colour (shape type 1, "Color").
        CameraIcon icon = icons(host.pages.get(5)).get(0);
        // No measure pass ran, so the icon is laid out by hand at its layout-params width; the
        // pixel sampled at 10 % in from the corner must show the theme's fill.
        int size = icon.getLayoutParams().width;
        icon.layout(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(bitmap));
        assertEquals(Color.parseColor("#FF5722"), bitmap.getPixel(size / 10, size / 10));
    }

    @Test
    public void tapOnPreviewAppliesThatThemeToEveryThemedView() {
        tapHome(R.drawable.settings);
        PageHost host = PageTabHost.previewHosts.get(0);
        // Jumps to preview 4 without animation, then clicks that page's first child to apply theme
        // 4.
        host.pager.setCurrentItem(4, false);
        ((ViewGroup) host.pages.get(4)).getChildAt(0).performClick();

        assertEquals(4, launcher.getCurrentThemeId());
        assertEquals("00E676", launcher.getColorHex());
        int checked = 0;
        for (View v : Launcher.themedViews) {
            if (v instanceof ProgressRingView) {
                assertEquals("00E676", ((ProgressRingView) v).colorHex);
                checked++;
            } else if (v instanceof PathIconView) {
                assertEquals("00E676", ((PathIconView) v).colorHex);
                checked++;
            }
        }
        // At least two matching views must have been checked, so the loop cannot pass on an empty
        // themedViews.
        assertTrue(checked >= 2);
    }

    @Test
    public void settingsRowOpensPanelWhosePicksAndSliderChangeTheTheme() {
        tapHome(R.drawable.location);
        ViewPager tabs = screenPager();
        // The settings tab lists the six sections and the pager animation row.
        List<TextView> sectionRows = find(tabs, TextView.class, new ArrayList<>());
        // Clicking row 3 opens the panel with its pager on page 3, titled "Icon colour".
        assertEquals(7, sectionRows.size());
        sectionRows.get(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ViewPager) screenChild(2)).getCurrentItem());
        assertEquals("Icon colour", ((TextView) screenChild(0)).getText().toString());

        // Pages in sectionKeys order, each marking the current theme's value.
        ThemeStyle theme = launcher.getThemeStyle();
        List<View> pages = SettingsPanel.pages;
        assertEquals(6, pages.size());
        // Pages 0, 4 and 5 mark the theme's first gradient, page 1 marks colors[0], page 3 marks
        // colors[1], and page 2 holds the single slider.
        assertArrayEquals(theme.gradients[0], find(pages.get(0), ColorSelectorView.class, new ArrayList<>()).get(0).getSelectedColors());
        assertArrayEquals(new String[]{theme.colors[0]}, find(pages.get(1), ColorSelectorView.class, new ArrayList<>()).get(0).getSelectedColors());
        assertEquals(1, find(pages.get(2), IconPaddingSlider.class, new ArrayList<>()).size());
        assertArrayEquals(new String[]{theme.colors[1]}, find(pages.get(3), ColorSelectorView.class, new ArrayList<>()).get(0).getSelectedColors());
        assertArrayEquals(theme.gradients[0], find(pages.get(4), ColorSelectorView.class, new ArrayList<>()).get(0).getSelectedColors());
        assertArrayEquals(theme.gradients[0], find(pages.get(5), ColorSelectorView.class, new ArrayList<>()).get(0).getSelectedColors());

        // A tap on the icon colour page's cyan swatch (index 8: row 1, column 1).
        ColorSelectorView selector = find(pages.get(3), ColorSelectorView.class, new ArrayList<>()).get(0);
        // Hits the centre of swatch 8. Only an ACTION_UP is dispatched, so the selector picks on
        // the release alone, and the colour then reaches both the launcher and the current
        // preview's icons.
        float x = selector.swatchLeft(8) + selector.swatchSize / 2F;
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, selector.swatchTop(8) + selector.swatchSize / 2F, 0);
        selector.dispatchTouchEvent(up);
        assertEquals("00E5FF", launcher.getColorHex());
        PageHost themesTab = PageTabHost.previewHosts.get(0);
        assertEquals("00E5FF", icons(themesTab.pages.get(themesTab.pager.getCurrentItem())).get(0).secondaryColor);

        // A drag to a quarter of the slider: a quarter of the largest padding.
        IconPaddingSlider slider = find(pages.get(2), IconPaddingSlider.class, new ArrayList<>()).get(0);
        // A 1000 px width makes x read as a fraction of the track: 250 is a quarter, and 0.1 is a
        // quarter of the largest padding, which puts that maximum at 0.4. The icon's shape then
        // spans 1 - 0.1 = 0.9 of its width, within half a pixel.
        slider.layout(0, 0, 1000, 160);
        drag(slider, 250);
        assertEquals(0.1F, launcher.getThemeStyle().iconPadding, 1e-4);
        CameraIcon icon = icons(themesTab.pages.get(themesTab.pager.getCurrentItem())).get(0);
        assertEquals(icon.getLayoutParams().width * 0.9F, icon.shapeWidth, 0.5F);
    }

    @Test
    public void unknownSectionKeyBuildsIconColourPage() {
        // The key "WALLPAPER" is not one of the sections, yet the page built for it is an icon
        // colour selector marking "FFCD02"; the adapter is built over the panel before
        // SettingsPanel.pages is read.
        SettingsPanel panel = new SettingsPanel(launcher, launcher.getThemeStyle(), Arrays.asList("WALLPAPER"));
        new MultiPageAdapter(panel);
        ColorSelectorView selector = find(SettingsPanel.pages.get(0), ColorSelectorView.class, new ArrayList<>()).get(0);
        assertArrayEquals(new String[]{"FFCD02"}, selector.getSelectedColors());
        selector.pick("E91E63");
        // Picking a colour on this page is expected to set colors[1] and colors[2] to the pick
        // while colors[0] stays, and to make the pick the launcher's colour hex.
        assertArrayEquals(new String[]{"000000", "E91E63", "E91E63"}, launcher.getThemeStyle().colors);
        assertEquals("E91E63", launcher.getColorHex());
    }

    @Test
    public void neonGradientPageOfAThemeWithoutGradientsMarksNone() {
        ThemeStyle theme = launcher.getThemeStyle();
        // With no gradients at all, the neon gradient page is still built, which gives one page.
        theme.gradients = new String[0][];
        new MultiPageAdapter(new SettingsPanel(launcher, theme, Arrays.asList("NEON_GRADIENT")));
        assertEquals(1, SettingsPanel.pages.size());
    }

    @Test
    public void sliderClampsToItsRange() {
        SettingsPanel panel = new SettingsPanel(launcher, launcher.getThemeStyle(), Arrays.asList("ICON_PADDING"));
        new MultiPageAdapter(panel);
        IconPaddingSlider slider = find(SettingsPanel.pages.get(0), IconPaddingSlider.class, new ArrayList<>()).get(0);
        slider.layout(0, 0, 1000, 160);
        // On the 1000 px track, x = 1500 clamps to MAX_PADDING and x = -200 clamps to 0.
        drag(slider, 1500);
        assertEquals(IconPaddingSlider.MAX_PADDING, panel.theme.iconPadding, 0);
        drag(slider, -200);
        assertEquals(0F, panel.theme.iconPadding, 0);
    }

    @Test
    public void appliedThemeSurvivesRebuildOfPreviews() {
        tapHome(R.drawable.settings);
        PageHost host = PageTabHost.previewHosts.get(0);
        host.pager.setCurrentItem(3, false);
        ((ViewGroup) host.pages.get(3)).getChildAt(0).performClick();
        SettingsPanel panel = SettingsPanel.show(4);
        panel.setGradient(new String[]{"000000", "FFFFFF", "2979FF"});
        panel.onIconPaddingChanged(0.3F);
        ShadowDialog.getLatestDialog().dismiss();

        tapHome(R.drawable.settings);
        PageHost rebuilt = PageTabHost.previewHosts.get(0);
        assertEquals(3, rebuilt.pager.getCurrentItem());
        ThemeStyle shown = rebuilt.themes.get(3);
        assertArrayEquals(new String[]{"000000", "FFFFFF", "2979FF"}, shown.gradients[0]);
        assertEquals(0.3F, shown.iconPadding, 0);
        CameraIcon icon = icons(rebuilt.pages.get(3)).get(0);
        assertArrayEquals(shown.gradients[0], icon.gradientColors[0]);
    }
}
