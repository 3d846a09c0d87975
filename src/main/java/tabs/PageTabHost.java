/*
 * The options screen is built in show: a ViewPager fed by a MultiPageAdapter, a bar of equal-width
 * tab titles that jump the pager to their index, and a page-change listener that colours the
 * current title. createPage makes the themes tab and records its PageHost in the static
 * previewHosts list. show empties that list first, so it only holds hosts made since the latest
 * opening.
 */
package tabs;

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

import customize.PageHost;
import launcher.ui.MultiPageAdapter;
import sections.PageSection;
import theme.ThemeStyle;

/**
 * The options screen: a full-screen dialog with two tabs over a pager, the themes (tab 0) and the
 * settings (tab 1). Back closes it.
 */
public final class PageTabHost {
    /** The theme previews on show, rebuilt when a setting changes the applied theme. */
    public static final ArrayList<PageHost> previewHosts = new ArrayList<>();
    public final ArrayList<View> tabPages = new ArrayList<>();
    public final int variant;
    public ViewPager pager;
    public Dialog dialog;

    public PageTabHost(int variant) {
        this.variant = variant;
    }

    /** Opens the options screen on the given tab. */
    public static PageTabHost show(int tab) {
        Launcher launcher = Launcher.instance;
        // Drops the hosts from an earlier opening before new pages are built.
        previewHosts.clear();
        PageTabHost host = new PageTabHost(0);
        host.pager = new ViewPager(launcher);
        host.pager.setAdapter(new MultiPageAdapter(host));
        LinearLayout tabBar = new LinearLayout(launcher);
        String[] titles = launcher.getResources().getStringArray(R.array.option_tabs);
        for (int i = 0; i < titles.length; i++) {
            int index = i;
            TextView title = PageSection.createRow(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setOnClickListener(v -> host.pager.setCurrentItem(index));
            // Width 0 with weight 1 splits the bar equally, e.g. two titles get half the width
            // each.
            tabBar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        ViewPager.SimpleOnPageChangeListener marker = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The selected title takes the theme colour and every other title turns gray.
                for (int i = 0; i < tabBar.getChildCount(); i++) {
                    ((TextView) tabBar.getChildAt(i)).setTextColor(i == position ? Color.parseColor("#" + launcher.getColorHex()) : Color.GRAY);
                }
            }
        };
        host.pager.addOnPageChangeListener(marker);
        // false jumps straight to the tab without the scroll animation.
        host.pager.setCurrentItem(tab, false);
        // Called directly because ViewPager reports no page change when tab is already current, as
        // tab 0 is on a new pager. Without this call no title would be coloured at first.
        marker.onPageSelected(tab);
        LinearLayout screen = new LinearLayout(launcher);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setBackgroundColor(Color.BLACK);
        screen.addView(tabBar);
        // Height 0 with weight 1 gives the pager all the height under the tab bar.
        screen.addView(host.pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        host.dialog = new Dialog(launcher, android.R.style.Theme_Material_NoActionBar);
        host.dialog.setContentView(screen);
        host.dialog.show();
        return host;
    }

    /** The themes tab: a pager with one preview per built-in theme, on the applied one. */
    public View createPage() {
        Launcher launcher = Launcher.instance;
        RelativeLayout page = new RelativeLayout(launcher);
        // Built from ThemeStyle.builtIn() at full screen size; only its pager goes into the page,
        // filling it.
        PageHost themesHost = new PageHost(launcher, ThemeStyle.builtIn(), launcher.screenWidth, launcher.screenHeight);
        previewHosts.add(themesHost);
        page.addView(themesHost.pager, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return page;
    }
}
