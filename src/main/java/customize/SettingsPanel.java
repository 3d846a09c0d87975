package customize;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lwsipl.striplauncher3.Launcher;
import com.lwsipl.striplauncher3.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import launcher.ui.MultiPageAdapter;
import listeners.ColorSelectListener;
import sections.PageSection;
import tabs.PageTabHost;
import theme.ThemeStyle;

/**
 * Theme settings: MultiPageAdapter builds one page per section key, from sectionIndex on. Every
 * change writes the theme, applies it to the launcher and rebuilds the previews on show.
 */
public final class SettingsPanel {
    public static final List<String> SECTION_KEYS = Arrays.asList("ICON_GRADIENT", "BG_COLOR", "ICON_PADDING", "ICON_COLOR", "NEON_GRADIENT", "BG_GRADIENT");
    public static final ArrayList<View> pages = new ArrayList<>();
    public final Launcher launcher;
    public final ThemeStyle theme;
    public final List<String> sectionKeys;
    public int sectionIndex;
    public int pageCount;
    public ViewPager pager;
    public Dialog dialog;

    public SettingsPanel(Launcher launcher, ThemeStyle theme, List<String> sectionKeys) {
        this.launcher = launcher;
        this.theme = theme;
        this.sectionKeys = sectionKeys;
        this.pageCount = sectionKeys.size();
    }

    /** Opens the panel on the applied theme at the given section, under that theme's preview. */
    public static SettingsPanel show(int section) {
        Launcher launcher = Launcher.instance;
        SettingsPanel panel = new SettingsPanel(launcher, launcher.getThemeStyle(), SECTION_KEYS);
        int previewWidth = launcher.screenWidth / 2;
        int previewHeight = launcher.screenHeight / 2;
        PageHost preview = new PageHost(launcher, Collections.singletonList(panel.theme), previewWidth, previewHeight);
        PageTabHost.previewHosts.add(preview);
        TextView title = PageSection.createRow("");
        title.setGravity(Gravity.CENTER);
        String[] titles = launcher.getResources().getStringArray(R.array.option_sections);
        panel.pager = new ViewPager(launcher);
        panel.pager.setAdapter(new MultiPageAdapter(panel));
        ViewPager.SimpleOnPageChangeListener titler = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                title.setText(titles[position]);
            }
        };
        panel.pager.addOnPageChangeListener(titler);
        panel.pager.setCurrentItem(section, false);
        titler.onPageSelected(section);
        LinearLayout screen = new LinearLayout(launcher);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setBackgroundColor(Color.BLACK);
        screen.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams previewParams = new LinearLayout.LayoutParams(previewWidth, previewHeight);
        previewParams.gravity = Gravity.CENTER_HORIZONTAL;
        screen.addView(preview.pager, previewParams);
        screen.addView(panel.pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        panel.dialog = new Dialog(launcher, android.R.style.Theme_Material_NoActionBar);
        panel.dialog.setContentView(screen);
        panel.dialog.show();
        return panel;
    }

    /** ICON_GRADIENT and BG_GRADIENT: the gradient the icons are filled with. */
    public RelativeLayout createGradientPage() {
        return createSelectorPage(theme.getGradientColors(), 5);
    }

    /** BG_COLOR: the icons' background colour, colors[0]. */
    public RelativeLayout createBackgroundColorPage() {
        return createSelectorPage(new String[]{theme.colors[0]}, 1);
    }

    /** ICON_COLOR (and any other key): the icons' colour, colors[1], which is the launcher's colour too. */
    public RelativeLayout createIconColorPage() {
        return createSelectorPage(new String[]{theme.colors[1]}, 3);
    }

    /** A page with a ColorSelectorView sized like the NEON_GRADIENT page, marking the given colours. */
    private RelativeLayout createSelectorPage(String[] marked, int kind) {
        RelativeLayout layout = new RelativeLayout(launcher);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        float width = launcher.screenWidth;
        float spacing = 0.028F * width;
        int selectorWidth = (int) (width - 2.0F * spacing);
        int swatchSize = (int) ((selectorWidth - 6.0F * spacing) / 7.0F);
        ColorSelectorView selector = new ColorSelectorView(launcher, swatchSize, spacing);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(selectorWidth, (int) (spacing * 3.0F + swatchSize * 2));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        selector.setLayoutParams(params);
        layout.addView(selector);
        selector.setColorCode(marked);
        selector.setOnColorSelectListener(new ColorSelectListener(this, selector, kind));
        return layout;
    }

    /** Index 0 sets the background colour; index 1 the icon colour, which the extra colour follows. */
    public void setColor(int index, String hex) {
        String[] colors = theme.colors.clone();
        Arrays.fill(colors, index, index == 0 ? 1 : colors.length, hex);
        theme.colors = colors;
        reapply();
    }

    public void setGradient(String[] colors) {
        theme.gradients = new String[][]{colors};
        reapply();
    }

    public void onIconPaddingChanged(float padding) {
        theme.iconPadding = padding;
        reapply();
    }

    /** Applies the edited theme to the launcher and shows it in the previews. */
    public void reapply() {
        launcher.applyThemeStyle(theme);
        for (PageHost host : PageTabHost.previewHosts) {
            host.refresh();
        }
    }
}
