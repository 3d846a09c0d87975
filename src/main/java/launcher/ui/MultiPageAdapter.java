/*
 * Serves four kinds of ViewPager page sets, picked by the constructor that runs and recorded in
 * pageType: launcher pages (0), two tab pages (1), settings section pages (2) and theme preview
 * pages (3). Each constructor clears its host's page list and builds every page up front. After
 * that, instantiateItem only attaches a prebuilt view and destroyItem only detaches it, while
 * getCount reads the page count from the same host. For launcher pages, createPage picks a layout
 * per position and records its themed views in the shared Launcher.themedViews list. It also lays
 * out the shared music player and the static dial field.
 */
package launcher.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lwsipl.striplauncher3.Launcher;
import com.lwsipl.striplauncher3.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import controls.ActionClickListener;
import controls.PanelController;
import customize.ColorSelectorView;
import customize.IconPaddingSlider;
import customize.PaddingChangeListener;
import customize.PageHost;
import customize.PreviewClickListener;
import customize.SettingsPanel;
import customize.SliderTouchListener;
import customize.ThemePreview;
import customize.ViewFactory;
import app.dock.DockLayout;
import app.dock.FocusChangeListener;
import app.dock.KeyClickListener;
import app.dock.KeyLongClickListener;
import app.icons.ColorUtils;
import listeners.ColorSelectListener;
import app.music.MusicPlayerView;
import androidx.viewpager.widget.PagerAdapter;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import sections.PageSection;
import tabs.PageTabHost;
import theme.ThemeStyle;
import core.ViewUtils;
import app.weather.gauge.CircleBadge;
import app.weather.gauge.LabelView;
import app.weather.gauge.OutlinedPathView;
import app.weather.gauge.PathBadge;
import app.weather.gauge.PathIconView;
import app.weather.gauge.PathView;
import app.weather.gauge.ProgressRingView;
import app.weather.gauge.ShapeView;
import app.weather.gauge.ZigzagLineView;

import java.util.ArrayList;

public final class MultiPageAdapter extends PagerAdapter {
    /**
     * Selects the branch taken in getCount and instantiateItem: 0 for Launcher, 1 for PageTabHost,
     * 2 for SettingsPanel and 3 for PageHost. Only the constructors set it.
     */
    public final int pageType;
    /**
     * Holds the host that was passed in, typed as Object. Each method casts it back to the class
     * that matches pageType, so the two fields must always agree.
     */
    public final Object host;

    /**
     * Builds every launcher page eagerly, one for each position from 0 up to dockLayout.pageCount
     * - 1. The pages go into launcher.pages, which instantiateItem later indexes by position.
     */
    public MultiPageAdapter(Launcher launcher) {
        this.pageType = 0;
        this.host = launcher;
        // The list is cleared first, so rebuilding the adapter replaces the old pages instead of
        // appending to them. Index i of the list then matches pager position i.
        launcher.pages.clear();
        int pos = 0;
        // host is assigned before this loop because createPage casts this.host. If pageCount is 0,
        // no page is built and lastPageIndex keeps its old value; otherwise it ends at pageCount -
        // 1.
        while (pos < launcher.dockLayout.pageCount) {
            launcher.pages.add(createPage(pos));
            launcher.lastPageIndex = pos;
            pos++;
        }
    }

    /**
     * Builds one theme preview page for each of pageHost.pageCount themes, reading pageHost.themes
     * by the same index. The themes list must therefore hold at least pageCount entries, or get
     * throws. Each page is a miniature phone showing a 4 by 8 icon grid above a 4 icon dock, and
     * clicking the page goes to a PreviewClickListener.
     */
    public MultiPageAdapter(PageHost pageHost) {
        this.pageType = 3;
        this.host = pageHost;
        pageHost.pages.clear();
        for (int i = 0; i < pageHost.pageCount; i++) {
            // Integer arithmetic runs before any conversion to float. For a 1080 wide page, 1080 *
            // 56 = 60480 and 60480 / 100 = 604, so the preview frame is 604 px wide.
            int previewWidth = pageHost.pageWidth * 56 / 100;
            float scaledHeight = pageHost.pageHeight * 56 / 100;
            float previewWidthF = previewWidth;
            RelativeLayout pageLayout = new RelativeLayout(pageHost.context);
            ViewGroup.MarginLayoutParams pageParams = new LinearLayout.LayoutParams(pageHost.pageWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            pageLayout.setLayoutParams(pageParams);
            pageParams.setMargins(0, 0, 0, 0);
            pageLayout.setBackgroundColor(0);
            pageLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            RelativeLayout centerLayout = new RelativeLayout(pageHost.context);
            // The height expression divides and then multiplies by the same value, so the result
            // is about scaledHeight, which is 56 percent of pageHost.pageHeight. CENTER_IN_PARENT
            // then centres this band vertically in the full-height page.
            RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(pageHost.pageWidth, (int) (scaledHeight / previewWidthF * previewWidthF));
            centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            centerLayout.setLayoutParams(centerParams);
            pageLayout.addView(centerLayout);
            // The preview starts reading icon names at index 4. Indexes 0 to 3 are left for the
            // dock row built further down.
            ThemePreview preview = new ThemePreview();
            preview.iconIndex = 4;
            int pageWidth = pageHost.pageWidth;
            ThemeStyle theme = pageHost.themes.get(i);
            preview.previewWidth = previewWidth;
            preview.theme = theme;
            preview.init();
            // the active theme takes the values currently applied
            if (theme.id == Launcher.instance.getCurrentThemeId()) {
                // Only non-empty arrays from the theme source overwrite the theme. The gradient
                // colours are wrapped as a single-row two-dimensional array, while iconPadding is
                // always copied. These writes change the ThemeStyle object held in pageHost.themes
                // itself.
                if (preview.themeSource.getColors().length > 0) {
                    theme.colors = preview.themeSource.getColors();
                }
                if (preview.themeSource.getGradientColors().length > 0) {
                    theme.gradients = new String[][]{preview.themeSource.getGradientColors()};
                }
                theme.iconPadding = preview.themeSource.getIconPadding();
            }
            // The screen aspect ratio scales every preview box. For example, a 1080 by 2340 screen
            // gives a ratio of about 2.167, and a 604 wide frame then becomes about 1308 high.
            float ratio = (float) preview.screenHeight / preview.screenWidth;
            int width = preview.previewWidth;
            int height = preview.previewHeight = (int) (width * ratio);
            preview.frameWidth = width;
            preview.frameHeight = height;
            int screenAreaWidth = width * 94 / 100;
            preview.screenAreaWidth = screenAreaWidth;
            preview.screenAreaHeight = (int) (screenAreaWidth * ratio);
            // The grid is 80 percent of the screen area, and one cell is a quarter of the grid, so
            // four cells fill a row. Tracing 604: screen area 567 wide, grid 453 and cell 113.
            preview.cellSize = (preview.gridWidth = screenAreaWidth * 80 / 100) * 25 / 100;
            ViewFactory.fillIconNames(preview.iconNames = new ArrayList<>());
            RelativeLayout frameLayout = new RelativeLayout(preview.context);
            frameLayout.setLayoutParams(new RelativeLayout.LayoutParams(previewWidth, preview.previewHeight));
            // The frame is pushed 22 percent of the page width from the left. With 604 px of frame
            // on a 1080 px page, this leaves about 237.6 px on each side, so the frame sits
            // centred.
            frameLayout.setX(pageWidth * 22 / 100.0F);
            RelativeLayout screenLayout = new RelativeLayout(preview.context);
            RelativeLayout.LayoutParams screenParams = new RelativeLayout.LayoutParams(preview.screenAreaWidth, preview.screenAreaHeight);
            screenLayout.setLayoutParams(screenParams);
            screenLayout.setY(preview.screenAreaHeight * 3 / 100.0F);
            screenParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            int rowHeight = preview.cellSize * 100 / 100;
            RelativeLayout gridLayout = new RelativeLayout(preview.context);
            RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(preview.gridWidth, preview.cellSize * 8);
            gridLayout.setLayoutParams(gridParams);
            gridParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            gridParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The grid is bottom-aligned, then lifted by one and a half cells so that it clears
            // the dock area below it. With a 113 px cell, the lift is -169.5 px.
            gridLayout.setY(-preview.cellSize * 150 / 100.0F);
            int iconSize = preview.cellSize;
            // iconCount starts at 4 and is shared across all rows. It grows by one for each icon,
            // and the inner loop breaks when it reaches a multiple of 4, so every row ends after
            // exactly four icons.
            int iconCount = 4;
            for (int row = 0; row < 8; row++) {
                LinearLayout rowLayout = new LinearLayout(preview.context);
                rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setY(rowHeight * row);
                // With the break, the column bound of 24 is never reached. Row 0 moves iconCount
                // from 5 to 8, row 1 from 9 to 12, and so on. The grid therefore uses names 4
                // through 35, and fillIconNames must supply at least 36 names.
                for (int column = 4; column < 24; column++) {
                    String iconName = preview.iconNames.get(preview.iconIndex);
                    preview.iconIndex++;
                    rowLayout.addView(preview.createIcon(iconSize, iconName));
                    iconCount++;
                    // four icons per row
                    if (iconCount % 4 == 0) {
                        break;
                    }
                }
                gridLayout.addView(rowLayout);
            }
            screenLayout.addView(gridLayout);
            // The dock row uses the same cell size as the grid. Its container is 120 percent of a
            // cell tall, for example 135 px for a 113 px cell, and it is pinned to the bottom
            // centre of the screen area.
            int dockIconSize = preview.cellSize;
            RelativeLayout dockLayout = new RelativeLayout(preview.context);
            RelativeLayout.LayoutParams dockParams = new RelativeLayout.LayoutParams(preview.gridWidth, dockIconSize * 120 / 100);
            dockLayout.setLayoutParams(dockParams);
            dockParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dockParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LinearLayout dockRow = new LinearLayout(preview.context);
            dockRow.setLayoutParams(new LinearLayout.LayoutParams(preview.gridWidth, dockIconSize * 100 / 100));
            dockRow.setOrientation(LinearLayout.HORIZONTAL);
            // The two colour strings give the rounded dock strip its fill and border. The corner
            // radius is 30 percent of a dock icon.
            ViewUtils.setRoundedBackground(dockRow, "00262626", "00000000", 0, dockIconSize * 30 / 100);
            dockLayout.addView(dockRow);
            // The dock takes names 0 to 3, the four the grid loop skips over by starting at
            // iconIndex 4.
            for (int column = 0; column < 4; column++) {
                dockRow.addView(preview.createIcon(dockIconSize, preview.iconNames.get(column)));
            }
            screenLayout.addView(dockLayout);
            frameLayout.addView(screenLayout);
            // The device frame is added after the screen content, so it draws on top of it. The
            // bar is placed at a small offset derived from preview.scale.
            frameLayout.addView(ViewFactory.createFrame(preview.frameWidth, preview.frameHeight));
            View barView = ViewFactory.createBar(preview.frameWidth * 83 / 100, preview.frameHeight * 32 / 1000);
            barView.setY(preview.scale * 3.0F);
            frameLayout.addView(barView);
            centerLayout.addView(frameLayout);
            // The listener is set on the centred container, so clicks outside the preview band do
            // not reach it.
            centerLayout.setOnClickListener(new PreviewClickListener(pageHost, 6));
            // Pages are appended in theme order, so pager position i shows pageHost.themes.get(i).
            pageHost.pages.add(pageLayout);
        }
    }

    /**
     * Always builds exactly two tab pages, matching the fixed count of 2 that getCount returns for
     * pageType 1. The first page comes from a new PageTabHost and the second from a PageSection.
     */
    public MultiPageAdapter(PageTabHost tabHost) {
        this.pageType = 1;
        this.host = tabHost;
        tabHost.tabPages.clear();
        tabHost.tabPages.add(new PageTabHost(1).createPage());
        tabHost.tabPages.add(new PageSection(3).createView());
    }

    /**
     * Builds settingsPanel.pageCount pages by walking sectionKeys from the panel's current
     * sectionIndex. It needs at least sectionIndex + pageCount keys, and a null key would make the
     * string switch throw a NullPointerException.
     */
    public MultiPageAdapter(SettingsPanel settingsPanel) {
        this.pageType = 2;
        this.host = settingsPanel;
        // SettingsPanel.pages is static, so this clear affects every SettingsPanel. Only the pages
        // built by this constructor remain afterwards.
        SettingsPanel.pages.clear();
        for (int i = 0; i < settingsPanel.pageCount; i++) {
            new RelativeLayout(settingsPanel.launcher);
            // The key is mapped to a number first, and the number then picks the page builder.
            // ICON_GRADIENT and BG_GRADIENT both end in createGradientPage, but keep separate
            // numbers.
            String section = settingsPanel.sectionKeys.get(settingsPanel.sectionIndex);
            int sectionType;
            switch (section) {
                case "ICON_GRADIENT":
                    sectionType = 0;
                    break;
                case "BG_COLOR":
                    sectionType = 1;
                    break;
                case "ICON_PADDING":
                    sectionType = 2;
                    break;
                case "ICON_COLOR":
                    sectionType = 3;
                    break;
                case "NEON_GRADIENT":
                    sectionType = 4;
                    break;
                case "BG_GRADIENT":
                    sectionType = 5;
                    break;
                // Any key not listed maps to -1, and the final else then builds an icon colour
                // page for it.
                default:
                    sectionType = -1;
                    break;
            }
            RelativeLayout layout;
            if (sectionType == 0) {
                layout = settingsPanel.createGradientPage();
            } else if (sectionType == 1) {
                layout = settingsPanel.createBackgroundColorPage();
            } else if (sectionType == 2) {
                layout = new RelativeLayout(settingsPanel.launcher);
                layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                int margin = ViewUtils.dpToPx(20.0F);
                // The slider spans the screen less a 20 dp margin on each side, and its height is
                // 16 percent of its width. With a 55 px margin on a 1080 px screen, that gives 970
                // by 155.
                int sliderWidth = Launcher.instance.screenWidth - margin * 2;
                Launcher sliderContext = settingsPanel.launcher;
                IconPaddingSlider slider = new IconPaddingSlider(sliderContext);
                slider.progress = 0.0F;
                slider.setWillNotDraw(false);
                Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                slider.framePaint = framePaint;
                framePaint.setColor(Color.WHITE);
                framePaint.setStyle(Paint.Style.STROKE);
                framePaint.setStrokeWidth(3.0F);
                slider.frameRect = new RectF();
                TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                slider.labelPaint = labelPaint;
                // Label and value text sizes are in dp, so they scale with screen density.
                int labelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0F, slider.getResources().getDisplayMetrics());
                labelPaint.setColor(Color.WHITE);
                labelPaint.setTextSize(labelSize);
                labelPaint.setTextAlign(Paint.Align.LEFT);
                labelPaint.setTypeface(Launcher.instance.getThemeTypeface());
                TextPaint valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                slider.valuePaint = valuePaint;
                int valueSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, slider.getResources().getDisplayMetrics());
                valuePaint.setColor(Color.WHITE);
                valuePaint.setTextSize(valueSize);
                valuePaint.setTextAlign(Paint.Align.CENTER);
                valuePaint.setTypeface(Launcher.instance.getThemeTypeface());
                // Touches go to a SliderTouchListener that is given the same slider instance. The
                // paints set above are what the slider draws with.
                slider.setOnTouchListener(new SliderTouchListener(sliderContext, slider, 3));
                RelativeLayout.LayoutParams sliderParams = new RelativeLayout.LayoutParams(sliderWidth, sliderWidth * 16 / 100);
                sliderParams.setMargins(margin, ViewUtils.dpToPx(10), 0, 0);
                slider.setLayoutParams(sliderParams);
                sliderParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layout.addView(slider);
                // The theme's current padding is set before the change listener is attached.
                // Setting this initial value therefore happens while no PaddingChangeListener is
                // registered yet.
                slider.setIconPaddingValue(settingsPanel.theme.iconPadding);
                slider.setOnIconPaddingChange(new PaddingChangeListener(settingsPanel, 7));
            } else if (sectionType == 3) {
                layout = settingsPanel.createIconColorPage();
            } else if (sectionType == 4) {
                layout = new RelativeLayout(settingsPanel.launcher);
                ColorUtils.setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, layout);
                // Seven swatches and six gaps fill a row, with one more gap of margin on each
                // side. On a 1080 px screen, spacing is 30.24 and the selector is 1019 wide. Each
                // swatch is (1019 - 181.44) / 7, about 119 px.
                float width = Launcher.instance.screenWidth;
                float spacing = 0.028F * width;
                int selectorWidth = (int) (width - 2.0F * spacing);
                int swatchSize = (int) ((selectorWidth - 6.0F * spacing) / 7.0F);
                ColorSelectorView selector = new ColorSelectorView(settingsPanel.launcher, swatchSize, spacing);
                RelativeLayout.LayoutParams selectorParams = new RelativeLayout.LayoutParams(selectorWidth,
                        (int) (spacing * 3.0F + swatchSize * 2));
                selector.setLayoutParams(selectorParams);
                selectorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                selector.setBackgroundColor(0);
                layout.addView(selector);
                ThemeStyle theme = settingsPanel.theme;
                // The selector height allows two swatch rows and three spacing gaps, for example
                // 30.24 * 3 + 238, which truncates to 328. Only the first gradient row is handed
                // to the selector; an empty gradients array leaves the selector's own starting
                // colours.
                if (theme.gradients.length > 0) {
                    selector.setColorCode(theme.gradients[0]);
                }
                // The listener gets both the panel and the selector, so a picked colour can be
                // read back from the view that raised it.
                selector.setOnColorSelectListener(new ColorSelectListener(settingsPanel, selector, 5));
            } else if (sectionType == 5) {
                layout = settingsPanel.createGradientPage();
            } else {
                layout = settingsPanel.createIconColorPage();
            }
            // sectionIndex stays advanced after construction. A later build continues from where
            // this one stopped unless something resets it.
            settingsPanel.sectionIndex++;
            SettingsPanel.pages.add(layout);
        }
    }

    /**
     * Every page type detaches the view the same way. Because pages are prebuilt and kept in host
     * lists, detaching is required before instantiateItem can add the same view again; Android
     * throws if a view that still has a parent is added again.
     */
    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        switch (this.pageType) {
            case 0:
                viewGroup.removeView((View) obj);
                return;
            case 1:
                viewGroup.removeView((View) obj);
                return;
            case 2:
                viewGroup.removeView((View) obj);
                return;
            default:
                viewGroup.removeView((View) obj);
                return;
        }
    }

    /**
     * Counts come from the host fields the constructors looped over, so positions map directly
     * onto list indexes. Tab pages are the exception, returning a fixed 2.
     */
    @Override
    public final int getCount() {
        switch (this.pageType) {
            case 0:
                return ((Launcher) this.host).dockLayout.pageCount;
            case 1:
                return 2;
            case 2:
                return ((SettingsPanel) this.host).pageCount;
            default:
                return ((PageHost) this.host).pageCount;
        }
    }

    /**
     * Nothing is committed at the end of an update, because pages are attached and detached
     * directly in instantiateItem and destroyItem.
     */
    @Override
    public final void finishUpdate(ViewGroup container) {
    }

    /**
     * Every branch reduces to an identity test, because instantiateItem returns the page view
     * itself as the key object.
     */
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        if (this.pageType != 0) {
            return view == object;
        }
        if (view == object) {
            return true;
        }
        return false;
    }

    /**
     * Returns the prebuilt page for the position after adding it to the container. Pages are never
     * created here, so the host list must already hold an entry at pos.
     */
    @Override
    public final RelativeLayout instantiateItem(ViewGroup viewGroup, int pos) {
        switch (this.pageType) {

            case 0:
                // Launcher pages are read from launcher.pages, filled by the Launcher constructor
                // through createPage.
                RelativeLayout launcherPage = ((Launcher) this.host).pages.get(pos);
                viewGroup.addView(launcherPage);
                // A new PageTouchListener replaces the previous one every time the page is
                // attached again. The listener receives this adapter, unlike the one set on the
                // dock page's home view.
                launcherPage.setOnTouchListener(new PageTouchListener(this, Launcher.instance, 1));
                return launcherPage;

            case 2:
                RelativeLayout settingsPage = (RelativeLayout) SettingsPanel.pages.get(pos);
                viewGroup.addView(settingsPage);
                return settingsPage;
            case 1:
                RelativeLayout tabPage = (RelativeLayout) ((PageTabHost) this.host).tabPages.get(pos);
                viewGroup.addView(tabPage);
                return tabPage;
            default:
                RelativeLayout previewPage = (RelativeLayout) ((PageHost) this.host).pages.get(pos);
                viewGroup.addView(previewPage);
                return previewPage;
        }
    }

    /**
     * Builds the launcher page for position i. The checks are ordered: the dock or side app list
     * page wins over the home page index, then position 0 becomes the music page, then the blank
     * page and dialer indexes are checked. Any other position gets a plain white layout, and the
     * blank index an empty one.
     */
    public final RelativeLayout createPage(int i) {
        // The inflater is taken from the application context. Every branch below reads Launcher
        // state, so host must be a Launcher when this runs.
        LayoutInflater layoutInflater = (LayoutInflater) ((Launcher) this.host).getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The dock layout is used only when appListType matches exactly and this position is the
        // app list page. It is checked before homePageIndex, so the dock page wins if both indexes
        // are equal.
        if (((Launcher) this.host).dockLayout.appListType.equals("THEME_APP_LIST_TYPE_DOCK") && ((Launcher) this.host).dockLayout.appListPageIndex == i) {
            RelativeLayout dockPage = (RelativeLayout) layoutInflater.inflate(R.layout.fragment_default_dock, null);
            Launcher launcherHost = (Launcher) this.host;
            // The dock seat is resized to dockHeight, the same height given to the sliding panel
            // below, so the collapsed panel shows exactly the seat.
            RelativeLayout dockSeatLayout = dockPage.findViewById(R.id.dockSeat);
            dockSeatLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, launcherHost.dockHeight));
            ImageView imageViewArrowDown = new ImageView(Launcher.instance);
            int arrowSize = Launcher.instance.unitSize * 2;
            RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(arrowSize, arrowSize);
            arrowParams.setMargins(0, 3 * Launcher.instance.unitSize, 0, 0);
            arrowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            arrowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imageViewArrowDown.setLayoutParams(arrowParams);
            imageViewArrowDown.setImageResource(R.drawable.arrow_down);
            // The arrow_down image is turned 180 degrees, so it is shown flipped. It sits two
            // units square, three units below the top of the seat.
            imageViewArrowDown.setRotation(180.0F);
            dockSeatLayout.addView(imageViewArrowDown);
            // These assignments store the sliding panel and all apps layout on the launcher, so
            // later code reaches them through launcherHost. They are overwritten each time this
            // page is built.
            launcherHost.slidingPanel = dockPage.findViewById(R.id.sliding_layout_base);
            // The panel height equals dockHeight, and no shadow is drawn. The panel starts
            // collapsed.
            launcherHost.slidingPanel.setPanelHeight(launcherHost.dockHeight);
            launcherHost.slidingPanel.setShadowHeight(0);
            if (launcherHost.slidingPanel != null)
                launcherHost.slidingPanel.setPanelState(PanelState.COLLAPSED);
            // The all apps layout starts fully transparent. It is also wrapped in a new
            // PanelController.
            launcherHost.allAppsLayout = dockPage.findViewById(R.id.slidingLayoutAllApps);
            launcherHost.allAppsLayout.setAlpha(0.0F);
            RelativeLayout fragmentHomeBaseLayout = dockPage.findViewById(R.id.fragmentHomeBase);
            // The slide listener receives both the launcher and the dock seat, so panel movement
            // can act on either.
            launcherHost.slidingPanel.addPanelSlideListener(new PanelSlideListener(launcherHost, dockSeatLayout));
            launcherHost.panelController = new PanelController(launcherHost.allAppsLayout);
            // The home page is built into fragmentHomeBase with the dock seat passed in. The plain
            // home branch further down passes null instead.
            View homeView = launcherHost.dockLayout.createHomePage(dockSeatLayout);
            fragmentHomeBaseLayout.addView(homeView);
            homeView.setOnTouchListener(new PageTouchListener(launcherHost, Launcher.instance, 0));
            return dockPage;
        }
        // The side variant returns an empty full-size layout that becomes the PanelController
        // container. It is checked before homePageIndex, like the dock variant.
        if (((Launcher) this.host).dockLayout.appListType.equals("THEME_APP_LIST_TYPE_SIDE") && ((Launcher) this.host).dockLayout.appListPageIndex == i) {
            RelativeLayout sidePage = new RelativeLayout(Launcher.instance);
            ColorUtils.setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, sidePage);
            ((Launcher) this.host).panelController = new PanelController(sidePage);
            return sidePage;
        }
        DockLayout homeDock = ((Launcher) this.host).dockLayout;
        // A home page that is not the app list page is built without a dock seat.
        if (homeDock.homePageIndex == i) {
            return homeDock.createHomePage(null);
        }
        // music player page
        if (i == 0) {
            // Every size below comes from the screen size and unitSize. The examples assume 1080
            // by 2340 with unitSize 20: quarterWidth 270, halfUnit 10 and a 280 px top band with a
            // 140 px label centred in it. Each themed view is added to Launcher.themedViews.
            DockLayout musicDock = ((Launcher) this.host).dockLayout;
            Launcher launcher = Launcher.instance;
            int screenWidth = launcher.screenWidth;
            int screenHeight = launcher.screenHeight;
            int unitSize = launcher.unitSize;
            String themeColor = launcher.getColorHex();
            Typeface typeface = Launcher.instance.getThemeTypeface();
            Context context = musicDock.context;
            RelativeLayout musicLayout = new RelativeLayout(context);
            musicLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            musicLayout.setBackgroundColor(0);
            // The top band is a quarter of the screen width plus half a unit tall. The label view
            // gets half that height and style argument 1, while the dialer passes its full band
            // height and 0.
            int quarterWidth = screenWidth / 4;
            int halfUnit = unitSize / 2;
            int topPathHeight = quarterWidth + halfUnit;
            PathIconView topPathIconView = new PathIconView(screenWidth, topPathHeight, context, themeColor);
            topPathIconView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, topPathHeight));
            topPathIconView.setBackgroundColor(0);
            Launcher.themedViews.add(topPathIconView);
            int topLabelHeight = topPathHeight / 2;
            LabelView labelView = new LabelView(musicDock.context, screenWidth, topLabelHeight, typeface, 1);
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(screenWidth, topLabelHeight);
            labelView.setLayoutParams(labelParams);
            labelView.setBackgroundColor(0);
            labelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            topPathIconView.addView(labelView);
            Launcher.themedViews.add(labelView);
            musicLayout.addView(topPathIconView);
            // The ring is a sixth of the width plus one unit, 200 px in the example. It sits at x
            // = 1080 - 216 - 20 = 844 and y = 1080 / 13 = 83, and it is clicked through
            // KeyClickListener(7).
            int ringSize = screenWidth / 6 + unitSize;
            int fifthWidth = screenWidth / 5;
            int ringY = screenWidth / 13;
            ProgressRingView musicRingView = new ProgressRingView(ringSize, ringSize, context, themeColor);
            musicRingView.setLayoutParams(new RelativeLayout.LayoutParams(ringSize, ringSize));
            // Subtracting fifthWidth and one unit from the right edge leaves a margin of 16 px
            // past the 200 px ring in the example.
            musicRingView.setX(screenWidth - fifthWidth - unitSize);
            musicRingView.setY(ringY);
            musicRingView.setBackgroundColor(0);
            Launcher.themedViews.add(musicRingView);
            musicRingView.setOnClickListener(new KeyClickListener(7));
            ImageView ringImageView = new ImageView(context);
            RelativeLayout.LayoutParams ringImageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            ringImageView.setLayoutParams(ringImageParams);
            ringImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            ringImageView.setImageResource(R.drawable.music_node);
            musicRingView.addView(ringImageView);
            musicLayout.addView(musicRingView);
            // Key-sized controls are a seventh of the width, 154 px in the example. The playlist
            // outline sits at x = 1080 / 22 = 49.
            int buttonSize = screenWidth / 7;
            int buttonX = screenWidth / 22;
            int playlistPadding = unitSize * 3 / 2;
            int shapeStrokeWidth = unitSize / 6;
            ShapeView playlistShape = new ShapeView(musicDock.context, "#00000000", themeColor, shapeStrokeWidth, buttonSize, buttonSize, 1);
            playlistShape.setLayoutParams(new RelativeLayout.LayoutParams(buttonSize, buttonSize));
            playlistShape.setBackgroundColor(0);
            float buttonXF = buttonX;
            playlistShape.setX(buttonXF);
            // The y position is the ring size, 200 in the example. The songs list button is later
            // placed at the same coordinates, so it sits over this outline.
            float buttonYF = ringSize;
            playlistShape.setY(buttonYF);
            Launcher.themedViews.add(playlistShape);
            musicLayout.addView(playlistShape);
            // The badge covers the right three quarters of the width, 810 px, and half the height,
            // 1170 px. It starts at x = 270 and is vertically centred.
            int panelWidth = screenWidth - quarterWidth;
            int panelHeight = screenHeight / 2;
            PathBadge panelBadge = new PathBadge(panelWidth, panelHeight, context, themeColor);
            RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(panelWidth, panelHeight);
            panelBadge.setLayoutParams(panelParams);
            panelParams.addRule(RelativeLayout.CENTER_VERTICAL);
            panelBadge.setX(screenWidth / 4.0F);
            panelBadge.setBackgroundColor(0);
            Launcher.themedViews.add(panelBadge);
            musicLayout.addView(panelBadge);
            // The player view is held by musicHolder and reused across rebuilds rather than
            // created here.
            MusicPlayerView player = (MusicPlayerView) musicDock.musicHolder.playerView;
            RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
            playerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            player.setLayoutParams(playerParams);
            player.setBackgroundColor(0);
            // The player is detached from any previous parent first. Otherwise adding it to the
            // new layout would throw, because a view may have only one parent.
            if (player.getParent() != null) {
                ((ViewGroup) player.getParent()).removeView(player);
            }
            musicLayout.addView(player);
            View musicBaseView = player.getMusicBaseView();
            RelativeLayout.LayoutParams baseParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            baseParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            musicBaseView.setLayoutParams(baseParams);
            musicBaseView.setBackgroundColor(0);
            View musicSongListBackView = player.getMusicSongListBackView();
            RelativeLayout.LayoutParams songListBackParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            songListBackParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            musicSongListBackView.setLayoutParams(songListBackParams);
            int halfWidth = screenWidth / 2;
            int doubleUnit = unitSize * 2;
            int equalizerHeight = screenHeight / 7;
            int equalizerY = screenHeight * 74 / 100;
            // Each player sub-container is cleared before new children go in, so rebuilding this
            // page does not stack duplicate views. The equalizer is 500 by 334 and starts at y =
            // 2340 * 74 / 100 = 1731 in the example.
            player.getEqualizerView().removeAllViews();
            View equalizerView = player.getEqualizerView();
            RelativeLayout.LayoutParams equalizerParams = new RelativeLayout.LayoutParams(halfWidth - doubleUnit, equalizerHeight);
            equalizerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            equalizerView.setLayoutParams(equalizerParams);
            equalizerView.setBackgroundColor(0);
            equalizerView.setY(equalizerY);
            // The songs list button takes the playlist outline's size and position. A child layout
            // holds the playlist icon, inset by one and a half units.
            player.getSongsListButtonView().removeAllViews();
            RelativeLayout songsListButtonView = player.getSongsListButtonView();
            songsListButtonView.setLayoutParams(new RelativeLayout.LayoutParams(buttonSize, buttonSize));
            songsListButtonView.setX(buttonXF);
            songsListButtonView.setY(buttonYF);
            RelativeLayout playlistLayout = new RelativeLayout(context);
            playlistLayout.setLayoutParams(new RelativeLayout.LayoutParams(buttonSize, buttonSize));
            playlistLayout.setBackgroundColor(0);
            songsListButtonView.addView(playlistLayout);
            ImageView playlistImageView = new ImageView(context);
            playlistImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            playlistImageView.setImageResource(R.drawable.playlist);
            playlistImageView.setPadding(playlistPadding, playlistPadding, playlistPadding, playlistPadding);
            playlistLayout.addView(playlistImageView);
            // The album disc is half the width plus two units, 580 px. An x of -290 pushes half of
            // it off the left edge, and CENTER_VERTICAL centres it on the height.
            int albumSize = halfWidth + doubleUnit;
            // The disc badge is added at index 0 and the album image at index 0 of the badge. Both
            // therefore sit beneath anything the player view already holds.
            int albumX = -albumSize / 2;
            player.getAlbumButtonView().removeAllViews();
            RelativeLayout albumButtonView = player.getAlbumButtonView();
            RelativeLayout.LayoutParams albumParams = new RelativeLayout.LayoutParams(albumSize, albumSize);
            albumButtonView.setLayoutParams(albumParams);
            albumParams.addRule(RelativeLayout.CENTER_VERTICAL);
            albumButtonView.setX(albumX);
            albumButtonView.setY(0);
            CircleBadge albumBadge = new CircleBadge(albumSize, albumSize, 0, musicDock.context, themeColor);
            RelativeLayout.LayoutParams albumBadgeParams = new RelativeLayout.LayoutParams(albumSize, albumSize);
            albumBadge.setLayoutParams(albumBadgeParams);
            albumBadgeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            albumButtonView.addView(albumBadge, 0);
            Launcher.themedViews.add(albumBadge);
            albumBadge.setBackgroundColor(0);
            ImageView albumImageView = new ImageView(context);
            RelativeLayout.LayoutParams albumImageParams = new RelativeLayout.LayoutParams(albumSize, albumSize);
            albumImageView.setLayoutParams(albumImageParams);
            albumImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            albumImageView.setImageResource(R.drawable.music_node);
            albumImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            albumImageView.setAdjustViewBounds(true);
            albumImageView.setPadding(halfUnit, halfUnit, halfUnit, halfUnit);
            albumBadge.addView(albumImageView, 0);
            // Song text is two thirds of the width, 720 px, and right-aligned. textOffset is a
            // third of the panel height, 390 in the example.
            int thirdWidth = screenWidth / 3;
            int textWidth = screenWidth - thirdWidth;
            int textOffset = panelHeight / 3;
            TextView songNameView = player.getSongNameView();
            RelativeLayout.LayoutParams songNameParams = new RelativeLayout.LayoutParams(textWidth, 100);
            songNameView.setLayoutParams(songNameParams);
            songNameParams.addRule(RelativeLayout.CENTER_VERTICAL);
            songNameParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            songNameView.setText(context.getResources().getString(R.string.Unknown));
            songNameView.setTextColor(Color.WHITE);
            songNameView.setMaxLines(1);
            songNameView.setMarqueeRepeatLimit(5000);
            // Marquee scrolling only runs while the TextView is selected. Without this call, a
            // long name would just be cut off.
            songNameView.setSelected(true);
            TextUtils.TruncateAt marquee = TextUtils.TruncateAt.MARQUEE;
            songNameView.setEllipsize(marquee);
            songNameView.setSingleLine(true);
            songNameView.setGravity(Gravity.CENTER);
            int textShift = unitSize * 4;
            // The song name sits above the vertical centre at -390 + 80 = -310 and tilts -14
            // degrees. The singer name mirrors it at +310 and +14 degrees.
            songNameView.setY(-textOffset + textShift);
            songNameView.setTypeface(Launcher.instance.getThemeTypeface());
            songNameView.setX(0.0F);
            songNameView.setRotation(-14.0F);
            TextView singerNameView = player.getSingerNameView();
            RelativeLayout.LayoutParams singerNameParams = new RelativeLayout.LayoutParams(textWidth, 100);
            singerNameView.setLayoutParams(singerNameParams);
            singerNameParams.addRule(RelativeLayout.CENTER_VERTICAL);
            singerNameParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            singerNameView.setText(context.getResources().getString(R.string.Unknown));
            singerNameView.setTextColor(Color.WHITE);
            singerNameView.setMaxLines(1);
            singerNameView.setMarqueeRepeatLimit(5000);
            singerNameView.setSelected(true);
            singerNameView.setEllipsize(marquee);
            singerNameView.setSingleLine(true);
            singerNameView.setGravity(Gravity.CENTER);
            singerNameView.setY(textOffset - textShift);
            singerNameView.setX(0.0F);
            singerNameView.setTypeface(Launcher.instance.getThemeTypeface());
            singerNameView.setRotation(14.0F);
            // The seek bar y is six sevenths of the height plus four units, 2005 + 80 = 2085 in
            // the example.
            int seekBarBase = screenHeight * 6 / 7;
            RelativeLayout.LayoutParams seekBarParams = new RelativeLayout.LayoutParams(textWidth, 100);
            player.getSeekBarView().setLayoutParams(seekBarParams);
            View seekBarView = player.getSeekBarView();
            float seekBarY = textShift + seekBarBase;
            seekBarView.setY(seekBarY);
            int halfTextWidth = textWidth / 2;
            // Offsetting by half the text width centres the 720 px bar. It starts at x = 540 - 360
            // = 180.
            int seekBarX = halfWidth - halfTextWidth;
            seekBarView.setX(seekBarX);
            RelativeLayout.LayoutParams startTimeParams = new RelativeLayout.LayoutParams(buttonSize, 100);
            player.getSongStartTimeView().setLayoutParams(startTimeParams);
            player.getSongStartTimeView().setGravity(Gravity.CENTER);
            player.getSongStartTimeView().setText("00:00");
            player.getSongStartTimeView().setTextColor(Color.WHITE);
            // The start time sits one button width left of the bar, at x = 26. The end time starts
            // at the bar's right edge, at 360 + 540 = 900, and both share the bar's y.
            player.getSongStartTimeView().setX(seekBarX - buttonSize);
            player.getSongStartTimeView().setY(seekBarY);
            player.getSongStartTimeView().setTypeface(Launcher.instance.getThemeTypeface());
            RelativeLayout.LayoutParams endTimeParams = new RelativeLayout.LayoutParams(buttonSize, 100);
            player.getSongEndTimeView().setLayoutParams(endTimeParams);
            player.getSongEndTimeView().setGravity(Gravity.CENTER);
            player.getSongEndTimeView().setText("00:00");
            player.getSongEndTimeView().setTextColor(Color.WHITE);
            // halfTextWidth + halfWidth is the seek bar's right edge, because the bar runs from
            // halfWidth - halfTextWidth to halfWidth + halfTextWidth.
            player.getSongEndTimeView().setX(halfTextWidth + halfWidth);
            player.getSongEndTimeView().setY(seekBarY);
            player.getSongEndTimeView().setTypeface(Launcher.instance.getThemeTypeface());
            new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 1.0F).setDuration(300L);
            // The play icon is an eighth of the width, 135 px. It sits inside a 216 px badge at x
            // = 360 that is vertically centred.
            int playIconSize = screenWidth / 8;
            player.getPlayButtonView().removeAllViews();
            RelativeLayout playButtonView = player.getPlayButtonView();
            RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams(fifthWidth, fifthWidth);
            playButtonView.setLayoutParams(playParams);
            playParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // The play button starts at a third of the width, left of the centre. The previous
            // button is at 6 * 20 + 540 = 660 and the next at 540 + 270 + 40 = 850.
            playButtonView.setX(thirdWidth);
            CircleBadge playBadge = new CircleBadge(fifthWidth, fifthWidth, 0, musicDock.context, themeColor);
            RelativeLayout.LayoutParams playBadgeParams = new RelativeLayout.LayoutParams(fifthWidth, fifthWidth);
            playBadge.setLayoutParams(playBadgeParams);
            playBadgeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            playButtonView.addView(playBadge, 0);
            Launcher.themedViews.add(playBadge);
            playBadge.setBackgroundColor(0);
            ImageView playImageView = new ImageView(context);
            RelativeLayout.LayoutParams playImageParams = new RelativeLayout.LayoutParams(playIconSize, playIconSize);
            playImageView.setLayoutParams(playImageParams);
            playImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            playImageView.setImageResource(R.drawable.play);
            playImageView.setPadding(doubleUnit, doubleUnit, doubleUnit, doubleUnit);
            // Outline stroke is two units divided by 12, 3 px in the example. The same width is
            // used for the play oval and the previous and next circles.
            int strokeWidth = doubleUnit / 12;
            GradientDrawable playBackground = new GradientDrawable();
            playBackground.setShape(GradientDrawable.OVAL);
            playBackground.setColor(Color.parseColor("#000000"));
            playBackground.setStroke(strokeWidth, Color.parseColor("#FFFFFF"));
            playImageView.setBackground(playBackground);
            playBadge.addView(playImageView, 0);
            player.getPreviousButtonView().removeAllViews();
            RelativeLayout previousButtonView = player.getPreviousButtonView();
            RelativeLayout.LayoutParams previousParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
            previousButtonView.setLayoutParams(previousParams);
            previousParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // The previous and next buttons use the key size and each get a black circle with a
            // white outline. Their icons are inset by two units.
            previousButtonView.setX(unitSize * 6 + halfWidth);
            ViewUtils.setCircleBackground(previousButtonView, "000000", "FFFFFF", strokeWidth);
            ImageView previousImageView = new ImageView(context);
            RelativeLayout.LayoutParams previousImageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            previousImageView.setLayoutParams(previousImageParams);
            previousImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            previousImageView.setPadding(doubleUnit, doubleUnit, doubleUnit, doubleUnit);
            previousImageView.setImageResource(R.drawable.previous);
            previousButtonView.addView(previousImageView, 0);
            player.getNextButtonView().removeAllViews();
            RelativeLayout nextButtonView = player.getNextButtonView();
            RelativeLayout.LayoutParams nextParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
            nextButtonView.setLayoutParams(nextParams);
            nextParams.addRule(RelativeLayout.CENTER_VERTICAL);
            nextButtonView.setX(halfWidth + quarterWidth + doubleUnit);
            ViewUtils.setCircleBackground(nextButtonView, "000000", "FFFFFF", strokeWidth);
            ImageView nextImageView = new ImageView(context);
            RelativeLayout.LayoutParams nextImageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            nextImageView.setLayoutParams(nextImageParams);
            nextImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            nextImageView.setImageResource(R.drawable.next);
            nextImageView.setPadding(doubleUnit, doubleUnit, doubleUnit, doubleUnit);
            nextButtonView.addView(nextImageView, 0);
            return musicLayout;
        }
        DockLayout pageDock = ((Launcher) this.host).dockLayout;
        // A blank page is an empty layout with no background set. It is checked after the music
        // branch, so it only applies at positions other than 0.
        if (pageDock.blankPageIndex == i) {
            return new RelativeLayout(pageDock.context);
        }
        // dialer page
        if (pageDock.dialerPageIndex == i) {
            // The preferences file named by the launcher is handed to every dial key and to the
            // vibrate toggle listener.
            String prefsName = Launcher.instance.getPrefsName();
            Context context = pageDock.context;
            SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            Launcher launcher = Launcher.instance;
            int screenWidth = launcher.screenWidth;
            int screenHeight = launcher.screenHeight;
            int unitSize = launcher.unitSize;
            String themeColor = launcher.getColorHex();
            Typeface typeface = Launcher.instance.getThemeTypeface();
            // buttonSize here is a fifth of the width, 216 px. It sets the ring's right margin and
            // the left key column.
            int buttonSize = screenWidth / 5;
            RelativeLayout dialerLayout = new RelativeLayout(context);
            dialerLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
            dialerLayout.setBackgroundColor(0);
            int quarterWidth = screenWidth / 4;
            int halfUnit = unitSize / 2;
            int topPathHeight = quarterWidth + halfUnit;
            // The top band matches the music page, 280 px in the example. Here the label is given
            // the full band height and style 0.
            PathIconView topPathIconView = new PathIconView(screenWidth, topPathHeight, context, themeColor);
            topPathIconView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, topPathHeight));
            topPathIconView.setBackgroundColor(0);
            dialerLayout.addView(topPathIconView);
            Launcher.themedViews.add(topPathIconView);
            // The label is centred in the band. The ring below is added to the band view rather
            // than to the page layout.
            LabelView labelView = new LabelView(pageDock.context, screenWidth, topPathHeight, typeface, 0);
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(screenWidth, topPathHeight);
            labelView.setLayoutParams(labelParams);
            labelView.setBackgroundColor(0);
            labelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            topPathIconView.addView(labelView);
            Launcher.themedViews.add(labelView);
            int sixthWidth = screenWidth / 6;
            // The ring is a sixth of the width plus one unit, 200 px, at x = 1080 - 216 - 20 = 844
            // and y = 83, showing the phone icon inset by three units.
            int ringSize = sixthWidth + unitSize;
            ProgressRingView ringView = new ProgressRingView(ringSize, ringSize, context, themeColor);
            ringView.setLayoutParams(new RelativeLayout.LayoutParams(ringSize, ringSize));
            ringView.setX(screenWidth - buttonSize - unitSize);
            ringView.setY(screenWidth / 13);
            ringView.setBackgroundColor(0);
            topPathIconView.addView(ringView);
            Launcher.themedViews.add(ringView);
            ImageView ringImageView = new ImageView(context);
            ringImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            int ringImagePadding = unitSize * 3;
            ringImageView.setPadding(ringImagePadding, ringImagePadding, ringImagePadding, ringImagePadding);
            ringImageView.setBackgroundColor(0);
            ringImageView.setImageResource(R.drawable.phone);
            ringView.addView(ringImageView);
            // Keys are a seventh of the width, 154 px. Shape strokes are a sixth of a unit, 3 px
            // with integer division.
            int keySize = screenWidth / 7;
            int shapeStrokeWidth = unitSize / 6;
            ShapeView vibrateView = new ShapeView(pageDock.context, "#00000000", themeColor, shapeStrokeWidth, keySize, keySize, 1);
            vibrateView.setLayoutParams(new RelativeLayout.LayoutParams(keySize, keySize));
            vibrateView.setBackgroundColor(0);
            // The vibrate toggle sits at x = 27 + 154 + 3 = 184 and y = 135 in the example. Its
            // listener gets the preferences, so a click can read or write the stored setting.
            vibrateView.setX(screenWidth / 40 + keySize + shapeStrokeWidth);
            vibrateView.setY(screenWidth / 8);
            dialerLayout.addView(vibrateView);
            Launcher.themedViews.add(vibrateView);
            ImageView vibrateImageView = new ImageView(context);
            vibrateImageView.setLayoutParams(new RelativeLayout.LayoutParams(keySize, keySize));
            int doubleUnit = unitSize * 2;
            vibrateImageView.setPadding(doubleUnit, doubleUnit, doubleUnit, doubleUnit);
            vibrateImageView.setBackgroundColor(0);
            vibrateImageView.setImageResource(R.drawable.vibrate_white);
            prefs.getBoolean("IS_BUTTON_VIB", true);
            vibrateView.addView(vibrateImageView);
            // Action 9 is bound to the vibrate toggle. The call button further down uses action 8
            // with its own image.
            vibrateView.setOnClickListener(new ActionClickListener(9, pageDock, prefs));
            // The dialer is laid out in bands of screenHeight/10. For a 2340 high screen: band
            // 234, the field 234 - unitSize high at one band above dialerBaseY, key rows one, two,
            // three and four bands below it, and the call button five bands below.
            int bandHeight = screenHeight / 10;
            // The field is one band less a unit tall, 214 px in the example. dialerBaseY is 2340 /
            // 3 + 20 = 800, so the field row starts at y = 566.
            int fieldHeight = bandHeight - unitSize;
            int dialerBaseY = screenHeight / 3 + unitSize;
            LinearLayout fieldLayout = new LinearLayout(context);
            fieldLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - halfUnit, fieldHeight));
            fieldLayout.setOrientation(LinearLayout.HORIZONTAL);
            fieldLayout.setX(unitSize);
            fieldLayout.setY(dialerBaseY - bandHeight);
            fieldLayout.setBackgroundColor(0);
            dialerLayout.addView(fieldLayout);
            // The outline is two units narrower than the screen, 1040 px, inside a row that is
            // half a unit narrower and shifted right by one unit.
            int fieldWidth = screenWidth - doubleUnit;
            String fieldColor = Launcher.instance.getColorHex();
            OutlinedPathView fieldOutline = new OutlinedPathView(context);
            fieldOutline.attached = false;
            fieldOutline.colorHex = fieldColor;
            // The border path is built unless both sizes are zero. Otherwise paint and path stay
            // unset on the view.
            if (fieldWidth != 0 || fieldHeight != 0) {
                // The stroke is a quarter of a sixtieth of the width, about 4.25 px for 1040. The
                // rectangle is inset by 17 / 4 = 4 px, from (4, 4) to (1036, 210), so the stroke
                // stays inside the view.
                int shapeBorderThickness = fieldWidth / 60;
                (fieldOutline.paint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStrokeWidth(shapeBorderThickness / 4.0F);
                (fieldOutline.path = new Path()).reset();
                int inset = shapeBorderThickness / 4;
                float insetF = inset;
                fieldOutline.path.moveTo(insetF, insetF);
                float right = fieldWidth - inset;
                fieldOutline.path.lineTo(right, insetF);
                float bottom = fieldHeight - inset;
                fieldOutline.path.lineTo(right, bottom);
                fieldOutline.path.lineTo(insetF, bottom);
                fieldOutline.path.lineTo(insetF, insetF);
                fieldOutline.path.close();
            }
            fieldOutline.setLayoutParams(new LinearLayout.LayoutParams(fieldWidth, fieldHeight));
            fieldOutline.setBackgroundColor(0);
            fieldOutline.setGravity(Gravity.CENTER);
            fieldLayout.addView(fieldOutline);
            Launcher.themedViews.add(fieldOutline);
            // DockLayout.dialField is static, so each dialer build replaces the field that other
            // code reaches through it.
            DockLayout.dialField = new EditText(context);
            // The field takes weight 1 with match-parent width. The cancel icon after it has a
            // fixed width of a sixth of the screen.
            LinearLayout.LayoutParams dialFieldLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, fieldHeight, 1.0F);
            DockLayout.dialField.setLayoutParams(dialFieldLayoutParams);
            DockLayout.dialField.setText("");
            DockLayout.dialField.setMaxLines(1);
            DockLayout.dialField.setEllipsize(TextUtils.TruncateAt.END);
            DockLayout.dialField.setClickable(true);
            // The field is disabled, so it takes no direct typing, though it stays clickable and
            // keeps its cursor flag.
            DockLayout.dialField.setEnabled(false);
            // The length filter caps the field's text at 15 characters, and it applies to text set
            // by code as well.
            DockLayout.dialField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            DockLayout.dialField.setCursorVisible(true);
            DockLayout.dialField.setTextColor(Color.WHITE);
            // END keeps dialled text right-aligned in left-to-right layouts.
            DockLayout.dialField.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            DockLayout.dialField.setBackgroundColor(0);
            DockLayout.dialField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26.0F);
            DockLayout.dialField.setTypeface(typeface);
            fieldOutline.addView(DockLayout.dialField);
            DockLayout.dialField.setOnFocusChangeListener(new FocusChangeListener());
            // The cancel icon is inset by half the ring padding. A short click goes to
            // KeyClickListener(0) and a long click to KeyLongClickListener.
            ImageView cancelImageView = new ImageView(context);
            cancelImageView.setLayoutParams(new LinearLayout.LayoutParams(sixthWidth, fieldHeight));
            int cancelImagePadding = ringImagePadding / 2;
            cancelImageView.setPadding(cancelImagePadding, cancelImagePadding, cancelImagePadding, cancelImagePadding);
            cancelImageView.setBackgroundColor(0);
            cancelImageView.setImageResource(R.drawable.cancle_image_icon);
            fieldOutline.addView(cancelImageView);
            cancelImageView.setOnClickListener(new KeyClickListener(0));
            cancelImageView.setOnLongClickListener(new KeyLongClickListener());
            // Each key row is one band tall, placed one to four bands below dialerBaseY: 1034,
            // 1268, 1502 and 1736 in the example. The rows share one LayoutParams object.
            ZigzagLineView keyRow1 = new ZigzagLineView(screenWidth, bandHeight, context, themeColor);
            RelativeLayout.LayoutParams keyRowParams = new RelativeLayout.LayoutParams(screenWidth, bandHeight);
            keyRow1.setLayoutParams(keyRowParams);
            keyRow1.setY(dialerBaseY + bandHeight);
            keyRow1.setBackgroundColor(0);
            dialerLayout.addView(keyRow1);
            Launcher.themedViews.add(keyRow1);
            // The left column is at 20 / 3 + 216 = 222 and the centre key at 540 - 77 = 463. The
            // right column comes from ColorUtils.scaledOffset.
            int leftKeyX = unitSize / 3 + buttonSize;
            keyRow1.addView(pageDock.createDialKey(keySize, leftKeyX, "1", themeColor, prefs, unitSize));
            int centerKeyX = screenWidth / 2 - keySize / 2;
            keyRow1.addView(pageDock.createDialKey(keySize, centerKeyX, "2", themeColor, prefs, unitSize));
            int rightKeyX = ColorUtils.scaledOffset(unitSize, 7, 8, screenWidth * 2 / 3);
            keyRow1.addView(pageDock.createDialKey(keySize, rightKeyX, "3", themeColor, prefs, unitSize));
            ZigzagLineView keyRow2 = new ZigzagLineView(screenWidth, bandHeight, context, themeColor);
            keyRow2.setLayoutParams(keyRowParams);
            keyRow2.setY(bandHeight * 2 + dialerBaseY);
            keyRow2.setBackgroundColor(0);
            dialerLayout.addView(keyRow2);
            Launcher.themedViews.add(keyRow2);
            keyRow2.addView(pageDock.createDialKey(keySize, leftKeyX, "4", themeColor, prefs, unitSize));
            keyRow2.addView(pageDock.createDialKey(keySize, centerKeyX, "5", themeColor, prefs, unitSize));
            keyRow2.addView(pageDock.createDialKey(keySize, rightKeyX, "6", themeColor, prefs, unitSize));
            ZigzagLineView keyRow3 = new ZigzagLineView(screenWidth, bandHeight, context, themeColor);
            keyRow3.setLayoutParams(keyRowParams);
            keyRow3.setY(bandHeight * 3 + dialerBaseY);
            keyRow3.setBackgroundColor(0);
            dialerLayout.addView(keyRow3);
            Launcher.themedViews.add(keyRow3);
            keyRow3.addView(pageDock.createDialKey(keySize, leftKeyX, "7", themeColor, prefs, unitSize));
            keyRow3.addView(pageDock.createDialKey(keySize, centerKeyX, "8", themeColor, prefs, unitSize));
            keyRow3.addView(pageDock.createDialKey(keySize, rightKeyX, "9", themeColor, prefs, unitSize));
            ZigzagLineView keyRow4 = new ZigzagLineView(screenWidth, bandHeight, context, themeColor);
            keyRow4.setLayoutParams(keyRowParams);
            keyRow4.setY(bandHeight * 4 + dialerBaseY);
            keyRow4.setBackgroundColor(0);
            dialerLayout.addView(keyRow4);
            Launcher.themedViews.add(keyRow4);
            keyRow4.addView(pageDock.createDialKey(keySize, leftKeyX, "*", themeColor, prefs, unitSize));
            keyRow4.addView(pageDock.createDialKey(keySize, centerKeyX, "0", themeColor, prefs, unitSize));
            // The # key uses its own x, 1080 - 360 - 20 - 2 = 698 in the example, instead of the
            // right column used by 3, 6 and 9.
            keyRow4.addView(pageDock.createDialKey(keySize, screenWidth - screenWidth / 3 - unitSize - unitSize / 8, "#", themeColor, prefs, unitSize));
            // The call button sits five bands below the base, 1970 in the example. It is a key
            // plus one unit square, 174 px, and horizontally centred.
            int callButtonY = bandHeight * 5 + dialerBaseY;
            int callButtonSize = keySize + unitSize;
            PathView callButtonOutline = new PathView(context);
            callButtonOutline.attached = false;
            callButtonOutline.colorHex = themeColor;
            Paint callButtonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            callButtonOutline.paint = callButtonPaint;
            Path callButtonPath = new Path();
            callButtonOutline.path = callButtonPath;
            float callButtonSizeF = callButtonSize;
            // callButtonSize / 60 is integer division, so 174 gives a stroke unit of 2 and a
            // stroke of 5 px.
            float strokeUnit = callButtonSize / 60;
            callButtonPaint.setStrokeWidth(5.0F * strokeUnit / 2.0F);
            callButtonPaint.setStyle(Paint.Style.STROKE);
            callButtonPath.reset();
            int halfCallButtonSize = callButtonSize / 2;
            // The path is left open: a cup shape under the key. It runs from (0, 101) down to (36,
            // 172), across to (138, 172) and up to (174, 101).
            int sideY = callButtonSize / 12 + halfCallButtonSize;
            float bottomY = callButtonSizeF - strokeUnit;
            int cornerX = callButtonSize / 5;
            float sideYF = sideY;
            callButtonPath.moveTo(0.0F, sideYF);
            callButtonPath.lineTo(cornerX + strokeUnit, bottomY);
            callButtonPath.lineTo(callButtonSize - cornerX - strokeUnit, bottomY);
            callButtonPath.lineTo(callButtonSizeF, sideYF);
            RelativeLayout.LayoutParams callButtonParams = new RelativeLayout.LayoutParams(callButtonSize, callButtonSize);
            callButtonOutline.setLayoutParams(callButtonParams);
            callButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            callButtonOutline.setY(callButtonY);
            callButtonOutline.setBackgroundColor(0);
            dialerLayout.addView(callButtonOutline);
            Launcher.themedViews.add(callButtonOutline);
            ShapeView callShape = new ShapeView(pageDock.context, "#00000000", themeColor, shapeStrokeWidth, keySize, keySize, 1);
            RelativeLayout.LayoutParams callShapeParams = new RelativeLayout.LayoutParams(keySize, keySize);
            callShape.setLayoutParams(callShapeParams);
            callShapeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            callShape.setBackgroundColor(0);
            callButtonOutline.addView(callShape);
            Launcher.themedViews.add(callShape);
            ImageView callImageView = new ImageView(context);
            callImageView.setLayoutParams(new LinearLayout.LayoutParams(keySize, keySize));
            callImageView.setPadding(doubleUnit, doubleUnit, doubleUnit, doubleUnit);
            callImageView.setBackgroundColor(0);
            callImageView.setImageResource(R.drawable.phone);
            callShape.addView(callImageView);
            // The call shape holds the phone image and is the click target, with action 8. Its
            // listener receives the image view along with the dock.
            callShape.setOnClickListener(new ActionClickListener(8, pageDock, callImageView));
            return dialerLayout;
        }
        // Any position matching no earlier rule gets a plain layout with a solid white background.
        RelativeLayout plainLayout = new RelativeLayout(Launcher.instance);
        plainLayout.setBackgroundColor(Color.WHITE);
        return plainLayout;
    }
}
