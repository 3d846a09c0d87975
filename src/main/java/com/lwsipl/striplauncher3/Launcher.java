/*
 * onCreate measures the screen, loads the stored theme id and colour, builds the dock, the music
 * player holder and the pager, and registers time and battery receivers that onDestroy
 * unregisters. The static instance and launcherState carry the activity and its registered views
 * to other classes. Theme changes pass through applyTheme, which stores the id and colour, then
 * pushes them with the one font to label widgets, gauges, the date panel and the battery;
 * getThemeStyle and applyThemeStyle build on it for ThemeStyle objects.
 */
package com.lwsipl.striplauncher3;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dock.DockLayout;
import app.gauge.GaugeStyleable;
import app.music.MusicHolder;
import controls.PanelController;
import core.LauncherState;
import core.PreferenceStore;
import core.ViewUtils;
import launcher.ui.MultiPageAdapter;
import theme.ThemeStyle;
import widget.LabelWidget;

/**
 * The home-screen activity. It holds the screen sizes, the current theme (a six-digit colour hex
 * and the asset font) and the pager over the music, home and dialer pages, and it runs the
 * gestures the widgets and pages report.
 */
public class Launcher extends Activity {
    /**
     * Set first in onCreate; MusicHolder taps and MusicPlayerView reach the launcher through it.
     */
    public static Launcher instance;
    public static LauncherState launcherState;
    /**
     * Static, so it outlives one activity; onCreate clears it, so applyTheme skips views left from
     * an earlier instance.
     */
    public static final ArrayList<View> themedViews = new ArrayList<>();

    public int screenWidth, screenHeight, unitSize, dockHeight;
    public RelativeLayout rootLayout;
    public ViewPager viewPager;
    public final ArrayList<RelativeLayout> pages = new ArrayList<>();
    public int lastPageIndex;
    public DockLayout dockLayout;
    public SlidingUpPanelLayout slidingPanel;
    public RelativeLayout allAppsLayout;
    public PanelController panelController;
    public List widgetList = new ArrayList();
    public String iconPackName = "";
    public PreferenceStore preferenceStore;

    /**
     * Six hex digits without a '#'; also the fallback when no THEME_COLOR is stored.
     */
    public String colorHex = "FFCD02";
    public Typeface typeface;
    public int themeId;

    /**
     * Updates and redraws the date panel on each minute tick and on date, time or zone changes; it
     * does nothing while no date panel is set.
     */
    public final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (launcherState.datePanel != null) {
                launcherState.datePanel.updateDateStrings();
                launcherState.datePanel.invalidate();
            }
        }
    };

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so this also runs right after registration
     * with the current battery state.
     */
    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (launcherState.battery != null) {
                launcherState.battery.updateBattery();
                launcherState.battery.invalidate();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // The layout comments pair a width of 1080 with a unit of 27.
        unitSize = screenWidth / 40;
        // Integer maths: a height of 2340 px gives a dock of 234.
        dockHeight = screenHeight * 10 / 100;
        preferenceStore = new PreferenceStore(this, getPrefsName());
        PreferenceStore.instance = preferenceStore;
        launcherState = new LauncherState();
        // scaledDown is static, so it is reset here; otherwise a new instance could start as if it
        // were shrunk.
        LauncherState.scaledDown = false;
        themedViews.clear();
        themeId = preferenceStore.preferences.getInt("THEME_ID", 0);
        colorHex = preferenceStore.preferences.getString("THEME_COLOR", colorHex);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/ZCOOLQingKeHuangYou-Regular.ttf");
        dockLayout = new DockLayout(this, this, preferenceStore);
        // The holder built from a Context owns the one MusicPlayerView, and each row tap in
        // MusicHolder reaches that player through dockLayout.musicHolder.
        dockLayout.musicHolder = new MusicHolder(this);

        rootLayout = new RelativeLayout(this);
        viewPager = new ViewPager(this);
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        rootLayout.addView(viewPager);
        setContentView(rootLayout);
        viewPager.setAdapter(new MultiPageAdapter(this));
        // The stored animation number, 9 when none is stored, picks the page transformer through
        // ViewUtils.
        viewPager.setPageTransformer(true, ViewUtils.transformerFor(preferenceStore.getInt(R.string.pref_key__pager_animation_number, 9)));
        viewPager.setCurrentItem(dockLayout.homePageIndex);

        // The weather gauge shows nothing until its first refresh.
        for (GaugeStyleable view : launcherState.extraViews) {
            view.refresh();
        }
        IntentFilter timeFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
        timeFilter.addAction(Intent.ACTION_DATE_CHANGED);
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // ACTION_TIME_TICK reaches only receivers registered at run time, as here.
        registerReceiver(timeReceiver, timeFilter);
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(timeReceiver);
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    /** Back undoes a long-press shrink; the home screen itself stays. */
    @Override
    public void onBackPressed() {
        // Super is not called, so back never finishes the activity; when shrunk, the root scales
        // from 0.8 back to 1.0.
        if (LauncherState.scaledDown) {
            scaleView(rootLayout, 0.8F, 1.0F, true);
            LauncherState.scaledDown = false;
        }
    }

    /** Codes: 1 up opens the all-apps panel, 4 down closes it, 2 left next page, 3 right previous page, 5 double tap home page. */
    public void handleGesture(int code) {
        // Codes outside 1 to 5 match no case and do nothing.
        switch (code) {
            case 1:
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                break;
            case 2:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case 3:
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case 4:
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                break;
            case 5:
                viewPager.setCurrentItem(dockLayout.homePageIndex);
                break;
        }
    }

    /** Animates v's scale about its centre from one factor to the other, where it stays (every caller passes fillAfter = true). */
    public static void scaleView(View v, float from, float to, boolean fillAfter) {
        // Setting the start scale at once makes the 300 ms animation begin at from, whatever the
        // view's current scale.
        v.setScaleX(from);
        v.setScaleY(from);
        v.animate().scaleX(to).scaleY(to).setDuration(300L);
    }

    /** Makes a theme current and pushes its colour and the font to every themed view. */
    public void applyTheme(int id, String hex) {
        themeId = id;
        colorHex = hex;
        // The id and colour are stored before any view is touched, so the next onCreate restores
        // this theme.
        preferenceStore.preferences.edit().putInt("THEME_ID", id).putString("THEME_COLOR", hex).apply();
        // A fresh list joins themedViews and launcherState.views; a view in both is updated twice,
        // and any view that is not a LabelWidget is passed over.
        ArrayList<View> views = new ArrayList<>(themedViews);
        views.addAll(launcherState.views);
        for (View view : views) {
            if (view instanceof LabelWidget) {
                LabelWidget widget = (LabelWidget) view;
                widget.setColorHex(hex);
                widget.setTypeface(typeface);
                widget.refresh();
            }
        }
        // Gauges get the colour and the launcher's one font, then reload their labels; for
        // DialerPanel that re-reads the stored app name.
        for (GaugeStyleable view : launcherState.extraViews) {
            view.setColor(hex);
            view.setTypeface(typeface);
            view.reloadLabels();
        }
        // Either may be absent; each present one takes the fields directly, then redraws.
        if (launcherState.datePanel != null) {
            launcherState.datePanel.colorHex = hex;
            launcherState.datePanel.typeface = typeface;
            launcherState.datePanel.invalidate();
        }
        if (launcherState.battery != null) {
            launcherState.battery.colorHex = hex;
            launcherState.battery.typeface = typeface;
            launcherState.battery.invalidate();
        }
    }

    public int getCurrentThemeId() {
        return themeId;
    }

    // Theme styles (options screen, tabs.PageTabHost): the applied ThemeStyle, whose foreground
    // colour is the launcher's colour.
    public ThemeStyle themeStyle;

    /** The applied ThemeStyle; until one is applied, the stored theme with the stored colour. */
    public ThemeStyle getThemeStyle() {
        // Built once: the first built-in style is taken, then any style whose id equals themeId
        // replaces it. With ids 0, 1, 2 and themeId 1, style 1 wins; with no match, the first
        // style stays.
        if (themeStyle == null) {
            for (ThemeStyle style : ThemeStyle.builtIn()) {
                if (style.id == themeId || themeStyle == null) {
                    themeStyle = style;
                }
            }
            // Every colour after index 0 becomes the launcher colour, so the foreground matches
            // colorHex; index 0 keeps the style's own value.
            Arrays.fill(themeStyle.colors, 1, themeStyle.colors.length, colorHex);
        }
        return themeStyle;
    }

    public void applyThemeStyle(ThemeStyle style) {
        themeStyle = style;
        // colors[1] is the foreground and becomes the launcher colour: a style whose colors[1] is
        // FF0000 makes colorHex FF0000.
        applyTheme(style.id, style.colors[1]);
    }

    public String getColorHex() {
        return colorHex;
    }

    public Typeface getThemeTypeface() {
        return typeface;
    }

    public String getIconTheme() {
        return iconPackName;
    }

    public Drawable getDefaultIcon() {
        return getResources().getDrawable(android.R.drawable.sym_def_app_icon, null);
    }

    public String getPrefsName() {
        // The package name plus _preferences, the same file name Android uses for default shared
        // preferences.
        return getPackageName() + "_preferences";
    }
}
