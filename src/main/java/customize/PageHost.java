package customize;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lwsipl.striplauncher3.Launcher;

import java.util.ArrayList;
import java.util.List;

import launcher.ui.MultiPageAdapter;
import theme.ThemeStyle;

/**
 * The theme previews: MultiPageAdapter builds one phone-shaped page per theme into pages. Page
 * sizes keep the screen's shape, so the preview frame fits its page.
 */
public final class PageHost {
    public final ArrayList<View> pages = new ArrayList<>();
    public final Context context;
    public final List<ThemeStyle> themes;
    public final int pageCount;
    public final int pageWidth;
    public final int pageHeight;
    public final ViewPager pager;

    public PageHost(Context context, List<ThemeStyle> themes, int pageWidth, int pageHeight) {
        this.context = context;
        this.themes = themes;
        this.pageCount = themes.size();
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.pager = new ViewPager(context);
        this.pager.setId(View.generateViewId());
        refresh();
        for (int i = 0; i < pageCount; i++) {
            if (themes.get(i).id == Launcher.instance.getCurrentThemeId()) {
                pager.setCurrentItem(i, false);
            }
        }
    }

    /** Builds the previews again from the themes' current values, on the same page. */
    public void refresh() {
        int current = pager.getCurrentItem();
        pager.setAdapter(new MultiPageAdapter(this));
        pager.setCurrentItem(current, false);
    }

    /** A tap on a preview applies the theme shown. */
    public void onPreviewClicked() {
        Launcher.instance.applyThemeStyle(themes.get(pager.getCurrentItem()));
    }
}
