package app.dock;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lwsipl.striplauncher3.Launcher;
import com.lwsipl.striplauncher3.R;
import com.lwsipl.striplauncher3.customkeyboard.CustomKeyboardView1;
import com.lwsipl.striplauncher3.customkeyboard.CustomKeyboardView2;

import java.util.ArrayList;
import java.util.List;

import app.icons.ColorUtils;
import app.widget.PathCurves;

import app.weather.gauge.BatteryView;
import app.weather.gauge.CircleBadge;
import app.weather.gauge.ProgressRingView;
import app.weather.gauge.ColorBadgeView;
import app.weather.gauge.DateView;
import app.weather.gauge.DialerPanel;
import app.weather.gauge.GestureHandler;
import app.weather.gauge.PathIconView;
import app.weather.gauge.RingView;
import app.weather.gauge.ShapeView;
import app.weather.gauge.WeatherGauge;
import app.weather.gauge.ZigzagLineView;
import app.weather.gauge.AnalogClockView;
import app.weather.gauge.WidgetTouchHandler;
import shapes.TextLayoutStyle;

import display.DisplayUtils;
import core.AppConfig;
import core.IconSlot;
import core.LauncherState;
import core.PreferenceStore;
import core.ViewUtils;
import listener.PrefClickListener;
import app.music.MusicHolder;

/**
 * Builds the launcher home screen: the bottom dock with three buttons, and a top area with the
 * dialer, date panel, weather clock, buttons and widget slots. Most views are registered with
 * Launcher.launcherState as they are created.
 */
public final class DockLayout {

    public final PreferenceStore preferenceStore;
    /**
     * This field is static, so it is shared by all DockLayout instances.
     */
    public static EditText searchField;
    public RelativeLayout rootLayout;
    public RelativeLayout panelLayout;
    public DateView bottomPanel;
    public final int labelSize = 15;
    public final int fullSize = RelativeLayout.LayoutParams.MATCH_PARENT;
    public final int textSize = 18;
    public final int iconSize = 20;
    public final int cellHeight = 100;
    public final int cellWidth = 100;
    public final int iconBoxSize = 55;
    public final int iconBoxHeight = 55;
    public final int panelHeight = 100;
    public final int sideMargin = 3;
    public final int shadowRadius = 2;
    public final String highlightColor = "FFCD02";
    /**
     * Field initialisers run before the constructor body, so Launcher.instance must already be set
     * whenever a DockLayout is created.
     */
    public final String iconTheme = Launcher.instance.getIconTheme();
    public final String textColor = "FFFFFF";
    public final String accentColor = "FFCD02";
    public final String fontPath = "fonts/ZCOOLQingKeHuangYou-Regular.ttf";
    public final String[] colorOptions = new String[]{"00000000", "ffffff", accentColor};
    public final float alphaStep = 0.1f;
    public final String[][] colorPairs = {{"00000000", "ff0000"},
    };
    public final int rowSpan = 1;
    public final int minRows = 1;
    public final int maxRows = 5;
    public final int columnGap = 2;
    public final int iconsPerRow = 3;
    public final String appListType = "THEME_APP_LIST_TYPE_DOCK";
    // Pages: 0 music, 1 home with the all-apps panel, 2 dialer; there is no blank page.
    public final int pageCount = 3;
    public final int homePageIndex = 1;
    public final int appListPageIndex = 1;
    public final int dialerPageIndex = 2;
    public final int blankPageIndex = -1;
    public MusicHolder musicHolder;
    public final Context context;
    public final Activity activity;

    /**
     * These defaults are written to preferenceStore every time a DockLayout is constructed. Both
     * context and activity are the Launcher.
     */
    public DockLayout(Launcher context, Launcher activity, PreferenceStore preferenceStore) {
        AppConfig.getInstance();
        this.context = context;
        this.activity = activity;
        this.preferenceStore = preferenceStore;
        String defaultValue = DisplayUtils.defaultValue;
        preferenceStore.putInt(R.string.pref_key__dialog_no, 1);
        preferenceStore.putText(R.string.pref_key__app_name, context.getString(R.string.app_name));
        preferenceStore.putText(R.string.pref_key__iconpack_xml_name, "white_appfilter");
        preferenceStore.putBoolean(R.string.pref_key__is_color_set_on_white_icon, true);
        preferenceStore.putBoolean(R.string.pref_key__is_color_set_on_line_icon, true);
        preferenceStore.putColor(R.string.pref_key__line_icon_color, "ffffff");
        preferenceStore.putColor(R.string.pref_key__white_icon_color, "ffffff");
    }

    // Short vibration when app vibration is enabled in the preferences.
    public static void vibrate(DockLayout dock, SharedPreferences preferences) {
        // A missing key counts as enabled. Any exception while getting or using the vibrator
        // service is caught and printed, so callers never see it. The vibration lasts 100 ms.
        try {
            if (preferences.getBoolean("IS_APP_VIB", true)) {
                ((Vibrator) dock.context.getSystemService("vibrator")).vibrate(100L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Precondition: panel must be non-null, since it is sized and coloured directly below. Returns
     * rootLayout, which holds topLayout and the two left widget slots. As side effects it sets
     * bottomPanel, launcherState.dock and launcherState.battery, and appends the dialer and
     * weather gauge to launcherState.extraViews.
     */
    public final RelativeLayout createHomePage(RelativeLayout panel) {
        rootLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootParams);
        if (panel != null) {
            panelLayout = panel;
        }


        CustomKeyboardView1.setColor(Launcher.instance.getColorHex());
        CustomKeyboardView2.setColor(Launcher.instance.getColorHex());
        int w = Launcher.instance.screenWidth;
        int h = Launcher.instance.screenHeight;
        int unit = Launcher.instance.unitSize;
        String hexColor = Launcher.instance.getColorHex();
        Typeface typeface = Launcher.instance.getThemeTypeface();
        {
            // The dock is 10% of the screen height, e.g. 200 px for h = 2000. The zigzag below
            // repeats the same expression, so the two heights stay equal.
            int dockHeight = h * 10 / 100;
            panel.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dockHeight));
            // Prefixing "#00" gives a fully transparent ARGB colour. getColorHex must return
            // exactly six hex digits; otherwise the string is not a valid #AARRGGBB and
            // Color.parseColor throws IllegalArgumentException.
            panel.setBackgroundColor(Color.parseColor("#00" + Launcher.instance.getColorHex()));
            Launcher.instance.slidingPanel.setPanelHeight(dockHeight);
            Launcher.instance.slidingPanel.setBackgroundColor(Color.parseColor("#00" + Launcher.instance.getColorHex()));
            ZigzagLineView zigzag = new ZigzagLineView(w, Launcher.instance.screenHeight * 10 / 100, context, hexColor);
            zigzag.setLayoutParams(new RelativeLayout.LayoutParams(w, Launcher.instance.screenHeight * 10 / 100));
            zigzag.setBackgroundColor(Color.TRANSPARENT);
            panelLayout.addView(zigzag);
            Launcher.launcherState.registerView(zigzag);

            int borderWidth = w / 7;
            int cornerRadius = unit / 6;
            int paddingPx = unit * 2;
            // The left and right slots sit one and a half slot widths plus half a unit to either
            // side. For example, with w = 1080 and unit = 27, borderWidth is 154, leftX is -231 -
            // 13.5 = -244.5 and rightX is 244.5. borderWidth * 3 stays an integer until the float
            // division.
            float leftX = -borderWidth * 3 / 2.0F - unit / 2.0F;
            float rightX = borderWidth * 3 / 2.0F + unit / 2.0F;

            ShapeView leftSlot = new ShapeView(context, "#00000000", hexColor, cornerRadius, borderWidth, borderWidth, 1);
            // The three slots share this one LayoutParams object, so the CENTER_IN_PARENT rule
            // added after leftSlot takes it also applies to the centre and right slots.
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(borderWidth, borderWidth);
            leftSlot.setLayoutParams(p);
            p.addRule(RelativeLayout.CENTER_IN_PARENT);
            leftSlot.setBackgroundColor(Color.TRANSPARENT);
            leftSlot.setX(leftX);
            leftSlot.setY(-unit);
            zigzag.addView(leftSlot);
            Launcher.launcherState.registerView(leftSlot);

            ImageView leftIcon = new ImageView(context);
            leftIcon.setImageResource(R.drawable.music_node);
            leftIcon.setPadding(unit, unit, unit, unit);
            leftSlot.addView(leftIcon);

            ShapeView centerSlot = new ShapeView(context, ColorUtils.concat("#" + 66, hexColor), hexColor, cornerRadius, borderWidth, borderWidth, 0);
            centerSlot.setLayoutParams(p);
            centerSlot.setBackgroundColor(Color.TRANSPARENT);
            centerSlot.setY(-unit);
            zigzag.addView(centerSlot);
            Launcher.launcherState.registerView(centerSlot);

            ImageView centerIcon = new ImageView(context);
            centerIcon.setImageResource(R.drawable.home);
            centerIcon.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
            centerSlot.addView(centerIcon);

            ShapeView rightSlot = new ShapeView(context, "#00000000", hexColor, cornerRadius, borderWidth, borderWidth, 1);
            rightSlot.setLayoutParams(p);
            rightSlot.setBackgroundColor(Color.TRANSPARENT);
            rightSlot.setX(rightX);
            rightSlot.setY(-unit);
            zigzag.addView(rightSlot);
            Launcher.launcherState.registerView(rightSlot);

            ImageView rightIcon = new ImageView(context);
            rightIcon.setImageResource(R.drawable.dialer_icon);
            rightIcon.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
            rightSlot.addView(rightIcon);

            // Button ids by icon: 1 location pin, 2 apps, 3 settings, 4 music, 5 home, 6 dialer.
            leftSlot.setOnClickListener(new KeyClickListener(4));
            centerSlot.setOnClickListener(new KeyClickListener(5));
            rightSlot.setOnClickListener(new KeyClickListener(6));
        }


        // topHeight leaves a strip of w / 5 at the bottom; for example, h = 2000 and w = 1080 give
        // 2000 - 216 = 1784.
        int topHeight = h - w / 5;
        RelativeLayout topLayout = new RelativeLayout(context);
        topLayout.setLayoutParams(new RelativeLayout.LayoutParams(w, topHeight));
        topLayout.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(topLayout);
        {
            int pathHeight = w / 4 + unit / 2;
            int y_margin = unit / 4;
            PathIconView pathView = new PathIconView(w, pathHeight, context, hexColor);
            pathView.setLayoutParams(new RelativeLayout.LayoutParams(w, pathHeight));
            pathView.setBackgroundColor(Color.TRANSPARENT);
            pathView.setX(0);
            pathView.setY(0);
            Launcher.launcherState.registerView(pathView);

            DialerPanel dialer = new DialerPanel(context, w, pathHeight, typeface, preferenceStore);
            RelativeLayout.LayoutParams dialerParams = new RelativeLayout.LayoutParams(w, w);
            dialer.setLayoutParams(dialerParams);
            dialer.setBackgroundColor(Color.TRANSPARENT);
            dialerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            pathView.addView(dialer);
            LauncherState launcherState = Launcher.launcherState;
            // The list is created lazily here and again in the weather block, since either block
            // may be the first to add to it. These views go into extraViews instead of through
            // registerView.
            if (launcherState.extraViews == null) launcherState.extraViews = new ArrayList<>();
            launcherState.extraViews.add(dialer);


            ImageView pinIcon = new ImageView(context);
            pinIcon.setLayoutParams(new RelativeLayout.LayoutParams(w / 8, w / 8));
            pinIcon.setX(unit * 4);
            // h / 60 is integer division before the float halving; for example, h = 2000 gives 33
            // / 2.0 = 16.5.
            pinIcon.setY(h / 60 / 2.0F);
            pinIcon.setImageResource(R.drawable.location);
            pinIcon.setPadding(y_margin, y_margin, y_margin, y_margin);
            pinIcon.setOnClickListener(new KeyClickListener(1));

            pathView.addView(pinIcon);

            // The explicit indices 0 to 5 on topLayout fix the drawing order, with later indices
            // drawn on top. ViewGroup.addView throws IndexOutOfBoundsException when the index
            // exceeds the current child count, so these blocks must run in this order, and none
            // can be removed without renumbering the later ones.
            topLayout.addView(pathView,0);
        }

        {
            // Integer maths throughout. For example, with w = 1080 and unit = 27, the diameter is
            // 207 and strokeWidth is 3. center is 103.0 because 207 / 2 truncates before widening,
            // so radius is 103 - 21 = 82.
            int gaugeDiameter = w / 6 + unit;
            int x = w - w / 5 - unit;
            int y = w / 13;
            ProgressRingView circleProgress = new ProgressRingView(gaugeDiameter, gaugeDiameter, context, hexColor);
            circleProgress.setOnTouchListener(new GestureHandler(circleProgress, context, gaugeDiameter, gaugeDiameter, 2));
            circleProgress.setLayoutParams(new RelativeLayout.LayoutParams(gaugeDiameter, gaugeDiameter));
            circleProgress.setX(x);
            circleProgress.setY(y);
            circleProgress.setBackgroundColor(Color.TRANSPARENT);
            Launcher.launcherState.registerView(circleProgress);
            topLayout.addView(circleProgress,1);
        }

//////////////////////////////////////////date//////////////////////////
        {

            // For example, w = 1080 and unit = 27 give h1 = 441. With topHeight 1784, the panel
            // starts at y = 356 + 892 + 27 = 1275.
            int h1 = w / 3 + 3 * unit;
            int y = topHeight / 5 + topHeight / 2 + unit;
            DateView arcView = new DateView(context);


            arcView.typeface = typeface;
            arcView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Path customPath = new Path();
            arcView.circlePath = customPath;
            arcView.dayName = "";
            arcView.monthName = "";
            arcView.yearText = "";
            arcView.dayNumber = "";
            arcView.attached = false;
            arcView.colorHex = hexColor;
            arcView.width = w;
            arcView.height = h1;
            int innerUnit = w / 60;
            arcView.strokeUnit = innerUnit;
            arcView.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

            int languageMidY = h1 / 2;
            arcView.centerY = languageMidY;
            arcView.rightX = w / 2;
            arcView.topY = h1 / 3;
            arcView.leftX = w / 6;
            arcView.languageY = h1 / 4 +  languageMidY;
            arcView.dayNumberY = languageMidY - 2 * innerUnit;

            // Outline of the date panel
            customPath.reset();

            // Vertex x values rise left to right, so the outline runs from x = 0 to x = w. The y
            // values are offsets from languageMidY in multiples of innerUnit (w / 60, e.g. 18 for
            // w = 1080).
            float y_ = h1 / 10;

            // Start from top-left
            customPath.moveTo(0, y_);

            customPath.lineTo(w / 15, y_);

            customPath.lineTo(w / 15 + 3 * innerUnit, languageMidY - innerUnit);

            customPath.lineTo(w / 3 + 4 * innerUnit, languageMidY - innerUnit);

            customPath.lineTo(w / 3 + 7 * innerUnit, languageMidY + 4 * innerUnit);


            customPath.lineTo(w / 2 + 2 * innerUnit, languageMidY + 4 * innerUnit);

            customPath.lineTo(w / 2 + 4 * innerUnit, languageMidY + 8 * innerUnit);


            customPath.lineTo(w - w / 3, languageMidY + 8 * innerUnit);


            customPath.lineTo(w - w / 3 + 2 * innerUnit, languageMidY + 4 * innerUnit);

            int rightEdge = w - w / 5;
            float curveX = PathCurves.lineToAndOffset(customPath, rightEdge - innerUnit, languageMidY + 4 * innerUnit, innerUnit * 3, 2, rightEdge);
            float curveY = languageMidY - innerUnit / 2;
            // Each PathCurves call returns an x value that is passed into the next call as its
            // starting x.
            curveX = PathCurves.lineToAndScale(customPath, PathCurves.lineToAndScale(customPath, curveX, curveY, w, 11, w), curveY, w, 20, w);

            customPath.lineTo(curveX, languageMidY - innerUnit * 5);

            // Final pull to the right edge
            customPath.lineTo(w, languageMidY - innerUnit * 5);

            arcView.textPath = new Path();

            arcView.setOnTouchListener(new GestureHandler(arcView, context, w, h1, 0));
            bottomPanel = arcView;
            RelativeLayout.LayoutParams arcParams = new RelativeLayout.LayoutParams(w, h1);
            bottomPanel.setLayoutParams(arcParams);
            bottomPanel.setX(0);
            bottomPanel.setY(y);
            bottomPanel.setBackgroundColor(Color.TRANSPARENT);
            // The date view serves both as launcherState.dock and as the parent of widget slots 0
            // to 3, which are added at the end of createHomePage.
            Launcher.launcherState.dock = bottomPanel;
            {
                RingView ring = new RingView(context);
                ring.attached = false;
                ring.label = hexColor;
                ring.bounds = new RectF();
                ring.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                new Path();
                int w2 = w / 5;
                int h2 = w / 5;
                int d2 = w / 5;
                ring.strokeWidth = d2 / 60;
                float ringCenter = d2 / 2;
                ring.centerX = ringCenter;
                ring.centerY = ringCenter;
                ring.radius = ringCenter - ring.strokeWidth * 7.0f;
                ring.setOnTouchListener(new GestureHandler(ring, context, d2, h2, 1));
                ring.setLayoutParams(new RelativeLayout.LayoutParams(w2, h2));
                ring.setX(w / 40.0f);
                ring.setY(h1 / 10.0f);
                ring.setBackgroundColor(Color.TRANSPARENT);
                bottomPanel.addView(ring);
                Launcher.launcherState.registerView(ring);
            }
            topLayout.addView(bottomPanel, 2);


            // ---------- Settings and apps buttons ----------
            int btnSize = w / 8;
            int margin = unit;
            // Despite its name, panelCenterX holds half the screen height. top starts at h / 3 + h
            // / 2 before ColorUtils.clampInt adjusts it.
            int panelCenterX = h / 2;
            int top = h / 3 + panelCenterX;
            top = ColorUtils.clampInt((h / 60), 7, 2, top);
            int leftX_ = 2 * margin;
            // This mirrors leftX_: the right button's right edge sits 2 * margin from the screen's
            // right edge.
            int rightX_ = w - btnSize - margin * 2;

            CircleBadge btn1 = new CircleBadge(btnSize, btnSize, 1, context, hexColor);
            btn1.setLayoutParams(new RelativeLayout.LayoutParams(btnSize, btnSize));
            btn1.setX(leftX_);
            btn1.setY(top);
            btn1.setBackgroundColor(Color.TRANSPARENT);
            Launcher.launcherState.registerView(btn1);


            ImageView b1 = new ImageView(context);
            RelativeLayout.LayoutParams lp_params = new RelativeLayout.LayoutParams(btnSize, btnSize);
            b1.setLayoutParams(lp_params);
            lp_params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // The padding is one and a half margins in integer maths, e.g. 40 px for unit = 27.
            b1.setPadding(3 * margin / 2, 3 * margin / 2, 3 * margin / 2, 3 * margin / 2);
            b1.setImageResource(R.drawable.settings);
            btn1.addView(b1);

            b1.setOnClickListener(new KeyClickListener(3));


            topLayout.addView(btn1,3);

            CircleBadge btn2 = new CircleBadge(btnSize, btnSize, 1, context, hexColor);
            btn2.setLayoutParams(new RelativeLayout.LayoutParams(btnSize, btnSize));
            btn2.setX(rightX_);
            btn2.setY(top);
            btn2.setBackgroundColor(Color.TRANSPARENT);
            Launcher.launcherState.registerView(btn2);


            ImageView b2 = new ImageView(context);
            RelativeLayout.LayoutParams lp_params1 = new RelativeLayout.LayoutParams(btnSize, btnSize);
            b2.setLayoutParams(lp_params1);
            lp_params1.addRule(RelativeLayout.CENTER_IN_PARENT);
            b2.setPadding(3 * margin / 2, 3 * margin / 2, 3 * margin / 2, 3 * margin / 2);
            b2.setImageResource(R.drawable.apps);
            btn2.addView(b2);
            b2.setOnClickListener(new KeyClickListener(2));


            topLayout.addView(btn2,4);


        }
        //////////////////////////////////////////Weather Clock//////////////////////////////////

        {
            // This local panelHeight shadows the field of the same name. The gauge is square, 46%
            // of the screen height, and starts 15% down; for example, h = 2000 gives 920 × 920 at
            // y = 300.0.
            int panelHeight = h * 46 / 100;
            float topMargin = h * 15 / 100.0F;
            int privateGaugeWidth = panelHeight;
            int privateGaugeHeight = panelHeight;
            WeatherGauge weatherGauge = new WeatherGauge(context, hexColor, privateGaugeWidth, privateGaugeHeight, typeface, preferenceStore);
            RelativeLayout.LayoutParams weatherGaugeParams = new RelativeLayout.LayoutParams(privateGaugeWidth, privateGaugeHeight);
            weatherGauge.setLayoutParams(weatherGaugeParams);
            weatherGauge.setY(topMargin);
            weatherGaugeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            weatherGauge.setBackgroundColor(Color.TRANSPARENT);
            LauncherState launcherState = Launcher.launcherState;
            if (launcherState.extraViews == null) launcherState.extraViews = new ArrayList<>();
            launcherState.extraViews.add(weatherGauge);
            {
                BatteryView batteryView = new BatteryView(context);
                batteryView.currentLabel = " ";
                batteryView.titleText = "";
                batteryView.chargingLabel = "";
                batteryView.idleLabel = "";
                batteryView.attached = false;
                batteryView.hint = hexColor;
                batteryView.context = context;
                batteryView.typeface = typeface;
                batteryView.bounds = new RectF();
                batteryView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                int batteryWidth = privateGaugeWidth;
                int batteryHeight = privateGaugeHeight;
                batteryView.width = batteryWidth;
                batteryView.height = batteryHeight;
                // Example with a 920 px gauge: miniGaugeSize is 26, radius is 460 - 13 = 447,
                // minus a third (149) gives 298, and batteryView.radius becomes 298 + 26 - 8 =
                // 316.
                int miniGaugeSize = batteryWidth / 35;
                int strokeBase = miniGaugeSize;

                int centerX = batteryWidth / 2;
                int centerY = batteryHeight / 2;
                int radius = batteryWidth / 2 - miniGaugeSize / 2;
                radius -= (radius / 3);

                batteryView.size = miniGaugeSize;
                batteryView.strokeBase = strokeBase / 2;
                batteryView.left = centerX;
                batteryView.top = centerY;
                batteryView.radius = radius + miniGaugeSize - miniGaugeSize / 3;

                batteryView.textPath = new Path();
                batteryView.titleText = context.getResources().getString(R.string.battery);
                batteryView.chargingLabel = context.getResources().getString(R.string.charging);
                batteryView.idleLabel = context.getResources().getString(R.string.disCharging);
                batteryView.chargingIcon = context.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
                batteryView.idleIcon = context.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);
                batteryView.setOnTouchListener(new WidgetTouchHandler(batteryView, context, batteryWidth, batteryHeight, context, 1));
                RelativeLayout.LayoutParams lp11 = new RelativeLayout.LayoutParams(batteryWidth, batteryHeight);
                batteryView.setLayoutParams(lp11);
                lp11.addRule(RelativeLayout.CENTER_IN_PARENT);

                batteryView.setBackgroundColor(Color.TRANSPARENT);
                Launcher.launcherState.battery = batteryView;
                weatherGauge.addView(batteryView);
            }
            {
                // The clock is five sixths of a third of the width; for example, w = 1080 gives
                // 360 - 60 = 300.
                int clockSize = w / 3 - w / 3 / 6;
                AnalogClockView analogClock = new AnalogClockView(clockSize, clockSize, context, typeface, hexColor);

                RelativeLayout.LayoutParams clockParams = new RelativeLayout.LayoutParams(clockSize, clockSize);
                analogClock.setLayoutParams(clockParams);
                clockParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                analogClock.setBackgroundColor(Color.TRANSPARENT);
                weatherGauge.addView(analogClock);
                Launcher.launcherState.registerView(analogClock);
            }
            topLayout.addView(weatherGauge,5);
        }

        //////////////////////////////////////////////////APP list icons/////////////////////////////

        Launcher launcher = Launcher.instance;

        {
            // widgetList entries are placed by index. Entries 4 and 5 go into rootLayout with
            // screen coordinates. Entries 0 to 3 go into bottomPanel, so their x and y are
            // relative to the date panel rather than the screen.
            List widgetList = launcher.widgetList;
            int screenW = launcher.screenWidth;
            int unitSize = launcher.unitSize;
            int[] emptySegments = new int[]{};

            int scaleX = screenW / 3;
            int scaleY = unitSize * 3;

            // This local iconSize shadows the iconSize field. iconHeight equals iconSize because
            // the multiply by 100 happens before the divide by 100.
            int iconSize = screenW / 7;      // size of icon card
            int iconHeight = iconSize * 100 / 100;

            int centerX = screenW / 2;
            // For example, with screenW = 1080 and unitSize = 27, scaleX is 360, scaleY is 81,
            // centerY is (360 + 81) / 2 = 220, and iconSize is 154.
            int centerY = (scaleX + scaleY) / 2;

            // ---------------------------
            // 1️⃣ Left side icons
            // ---------------------------
            int leftX = screenW / 22;
            int leftY = screenW / 6 + unitSize;
            IconSlot leftSlot1 = createIconSlot(iconSize, iconHeight, leftX, leftY, emptySegments);
            View left1View = ViewUtils.createWidgetView(widgetList, 4, leftSlot1);
            rootLayout.addView(left1View);

            int leftX2 = unitSize / 6 + (screenW / 40 + iconSize);
            int leftY2 = screenW / 8;
            IconSlot leftSlot2 = createIconSlot(iconSize, iconHeight, leftX2, leftY2, emptySegments);
            View left2View = ViewUtils.createWidgetView(widgetList, 5, leftSlot2);

            rootLayout.addView(left2View);

            // ---------------------------
            // 2️⃣ Center icon
            // ---------------------------
            int centerX_ = centerX - iconSize / 2;
            int centerY_ = centerY - iconSize / 2 - unitSize;
            IconSlot centerSlot = createIconSlot(iconSize, iconHeight, centerX_, centerY_, emptySegments);
            View centerView = ViewUtils.createWidgetView(widgetList, 0, centerSlot);
            bottomPanel.addView(centerView);

            // ---------------------------
            // 3️⃣ Right side icons
            // ---------------------------
            int rightX = iconSize / 3 + centerX;
            int rightY = centerY - unitSize;

            IconSlot rightSlot1 = createIconSlot(iconSize, iconHeight, rightX, rightY, emptySegments);
            View right1View = ViewUtils.createWidgetView(widgetList, 1, rightSlot1);
            bottomPanel.addView(right1View);

            int rightX2 = scaleY / 2 + (centerX + iconSize);
            int rightY2 = centerY_;
            IconSlot rightSlot2 = createIconSlot(iconSize, iconHeight, rightX2, rightY2, emptySegments);
            View right2View = ViewUtils.createWidgetView(widgetList, 2, rightSlot2);
            bottomPanel.addView(right2View);

            int rightX3 = unitSize / 4 + (iconSize * 2 + centerX);
            int rightY3 = centerY - iconSize - unitSize;
            IconSlot rightSlot3 = createIconSlot(iconSize, iconHeight, rightX3, rightY3, emptySegments);
            View right3View = ViewUtils.createWidgetView(widgetList, 3, rightSlot3);
            bottomPanel.addView(right3View);

        }
        return rootLayout;
    }

    /**
     * Builds a square w × w badge for pkg at x, lifted up by offsetTop. When w is 0, the sizing,
     * paint and path setup are skipped, which leaves text as the raw pkg and leaves textPaint and
     * path unset.
     */
    public final ColorBadgeView createDialKey(int w, int x, String pkg, String hexColor, SharedPreferences prefs, int offsetTop) {
        Typeface typeface = Launcher.instance.getThemeTypeface();
        ColorBadgeView colorBadgeView = new ColorBadgeView(context);

        colorBadgeView.style = 6;
        colorBadgeView.attached = false;
        colorBadgeView.typeface = typeface;
        colorBadgeView.colorHex = hexColor;
        colorBadgeView.text = pkg;
        if (w != 0 || w != 0) {
            colorBadgeView.pathLength = w;
            colorBadgeView.baselineY = w;
            colorBadgeView.strokeWidth = w / 40;

            float size = w;
            colorBadgeView.sizeB = colorBadgeView.sizeA = size / 2.0f;
            colorBadgeView.sizeC = size * 0.49f;
            TextLayoutStyle shape = new TextLayoutStyle();

            colorBadgeView.shape = shape;

            colorBadgeView.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            colorBadgeView.path = new Path();
            // The paint still has its default text size here, so the truncation point is measured
            // at that size.
            colorBadgeView.text =
                    (String) TextUtils.ellipsize(
                            colorBadgeView.text,
                            colorBadgeView.textPaint,
                            ColorUtils.clampInt(w, 18, 100, w),
                            TextUtils.TruncateAt.END
                    );
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
        colorBadgeView.setLayoutParams(params);

        params.addRule(RelativeLayout.CENTER_VERTICAL);
        colorBadgeView.setX(x);
        colorBadgeView.setY(-offsetTop);
        colorBadgeView.setBackgroundColor(Color.parseColor("#00" + hexColor));
        Launcher.launcherState.registerView(colorBadgeView);
        colorBadgeView.setOnClickListener(new PrefClickListener(this, prefs, pkg));
        return colorBadgeView;
    }

    /**
     * Every slot gets the same fixed box of 100, icon of 60, radius of 80, white colour and
     * enabled = false; only size, offset and segments vary. segments is stored as given, so all
     * callers passing emptySegments share one array.
     */
    public final IconSlot createIconSlot(int width, int height, int offsetX, int offsetY, int[] segments) {
        IconSlot s = new IconSlot();
        s.width = width;
        s.height = height;

        s.unit = Launcher.instance.unitSize;
        s.boxWidth = 100;
        s.boxHeight = 100;
        s.iconWidth  = 60;
        s.iconHeight = 60;
        s.defaultIcon = Launcher.instance.getDefaultIcon();
        s.colorHex = "FFFFFF";
        s.typeface = Launcher.instance.getThemeTypeface();
        s.iconPackName = Launcher.instance.iconPackName;
        s.enabled = false;
        s.offsetX = offsetX;
        s.offsetY = offsetY;
        s.radius = 80;
        s.segments = segments;
        s.visible = true;
        s.clickable = true;
        return s;
    }
}
