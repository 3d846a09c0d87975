/*
 * Builds the launcher's dock home page from screen metrics read off Launcher.instance.
 * createHomePage fills the given bottom panel with a zigzag strip and three slot buttons, then
 * builds a root layout holding a path header with a dialer, a progress ring, a date panel,
 * settings and apps buttons, a weather gauge with a battery view and analog clock, and six widget
 * slots made by createIconSlot. Most views are registered with Launcher.launcherState, and the
 * dialer, weather gauge, date panel and battery view are also stored on it for shared use.
 * Launcher.instance and Launcher.launcherState must be set before construction and before
 * createHomePage runs. The constructor writes default values into the PreferenceStore, and
 * createDialKey builds a six-sided keyed badge whose clicks go to a PrefClickListener.
 */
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

import core.AppConfig;
import core.IconSlot;
import core.LauncherState;
import core.PreferenceStore;
import core.ViewUtils;
import listener.PrefClickListener;
import app.music.MusicHolder;

public final class DockLayout {

    /**
     * Written by the constructor and passed on to the DialerPanel and WeatherGauge that
     * createHomePage builds.
     */
    public final PreferenceStore preferenceStore;
    public static EditText dialField;
    /**
     * Replaced by a new layout on every createHomePage call, so it refers only to the most
     * recently built page.
     */
    public RelativeLayout rootLayout;
    /**
     * Updated only when createHomePage receives a non-null panel; the zigzag strip is added to it.
     */
    public RelativeLayout panelLayout;
    /**
     * Set during createHomePage; besides drawing the date, it is the parent of widget slots 0 to
     * 3.
     */
    public DateView datePanel;
    public final int labelSize = 15;
    /**
     * MATCH_PARENT is a negative flag value rather than a pixel count, so this is only meaningful
     * as a LayoutParams dimension.
     */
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
    /**
     * Colour strings in this class are hex digits without a leading '#'; callers prepend "#" or an
     * alpha prefix before parsing.
     */
    public final String highlightColor = "FFCD02";
    /**
     * Field initialisers run before the constructor body, so Launcher.instance must already be set
     * whenever a DockLayout is created.
     */
    public final String iconTheme = Launcher.instance.getIconTheme();
    public final String textColor = "FFFFFF";
    public final String accentColor = "FFCD02";
    public final String fontPath = "fonts/ZCOOLQingKeHuangYou-Regular.ttf";
    /**
     * Entries mix eight-digit ARGB ("00000000" is fully transparent) with six-digit RGB values.
     */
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
    /**
     * The constructor takes the same Launcher type for context and activity, so both fields
     * normally hold the same object.
     */
    public final Context context;
    public final Activity activity;

    public DockLayout(Launcher context, Launcher activity, PreferenceStore preferenceStore) {
        // The returned instance is not stored; the call only makes sure the singleton is obtained
        // before the preferences are written.
        AppConfig.getInstance();
        this.context = context;
        this.activity = activity;
        this.preferenceStore = preferenceStore;
        // Each put overwrites the stored value, so every construction resets these keys to these
        // defaults, whatever the user had saved.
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
        try {
            // A missing key counts as enabled, so vibration is on until the preference is
            // explicitly set to false.
            if (preferences.getBoolean("IS_APP_VIB", true)) {
                ((Vibrator) dock.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100L);
            }
        } catch (Exception e) {
            // Any failure, including a null vibrator service causing a NullPointerException, is
            // printed and swallowed, so a click handler calling this never fails because of it.
            e.printStackTrace();
        }
    }

    /**
     * Precondition: panel must be non-null, since it is sized and coloured directly below. Returns
     * rootLayout, which holds topLayout and the two left widget slots. As side effects it sets
     * datePanel, launcherState.datePanel and launcherState.battery, and appends the dialer and
     * weather gauge to launcherState.extraViews.
     */
    public final RelativeLayout createHomePage(RelativeLayout panel) {
        rootLayout = new RelativeLayout(context);
        // The root is exactly one screen wide and fills its parent vertically.
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootParams);
        if (panel != null) {
            panelLayout = panel;
        }


        // Both keyboard views get the theme colour before any view on this page is built.
        CustomKeyboardView1.setColor(Launcher.instance.getColorHex());
        CustomKeyboardView2.setColor(Launcher.instance.getColorHex());
        int w = Launcher.instance.screenWidth;
        int h = Launcher.instance.screenHeight;
        int unit = Launcher.instance.unitSize;
        String hexColor = Launcher.instance.getColorHex();
        Typeface typeface = Launcher.instance.getThemeTypeface();
        {
            // The dock strip is 10% of screen height with integer division; for example, h = 2000
            // gives 200, and the same value is given to the sliding panel so the two stay aligned.
            int dockHeight = h * 10 / 100;
            panel.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dockHeight));
            // "#00" plus a six-digit colour gives a fully transparent ARGB value; Color.parseColor
            // throws IllegalArgumentException if getColorHex does not return exactly six hex
            // digits.
            panel.setBackgroundColor(Color.parseColor("#00" + Launcher.instance.getColorHex()));
            Launcher.instance.slidingPanel.setPanelHeight(dockHeight);
            Launcher.instance.slidingPanel.setBackgroundColor(Color.parseColor("#00" + Launcher.instance.getColorHex()));
            ZigzagLineView zigzag = new ZigzagLineView(w, Launcher.instance.screenHeight * 10 / 100, context, hexColor);
            zigzag.setLayoutParams(new RelativeLayout.LayoutParams(w, Launcher.instance.screenHeight * 10 / 100));
            zigzag.setBackgroundColor(Color.TRANSPARENT);
            panelLayout.addView(zigzag);
            Launcher.launcherState.registerView(zigzag);

            // Slots are one-seventh of the screen width; for example, w = 1080 gives 154. The left
            // icon is padded by one unit, and the centre and right icons by paddingPx (two units).
            int slotSize = w / 7;
            int slotStrokeWidth = unit / 6;
            int paddingPx = unit * 2;
            // The left and right slots sit one and a half slot widths plus half a unit to either
            // side. For example, with w = 1080 and unit = 27, slotSize is 154, leftX is -231 -
            // 13.5 = -244.5 and rightX is 244.5. slotSize * 3 stays an integer until the float
            // division.
            float leftX = -slotSize * 3 / 2.0F - unit / 2.0F;
            float rightX = slotSize * 3 / 2.0F + unit / 2.0F;

            ShapeView leftSlot = new ShapeView(context, "#00000000", hexColor, slotStrokeWidth, slotSize, slotSize, 1);
            // This single LayoutParams object is shared by all three slots, so the
            // CENTER_IN_PARENT rule added to it applies to each of them.
            RelativeLayout.LayoutParams slotParams = new RelativeLayout.LayoutParams(slotSize, slotSize);
            leftSlot.setLayoutParams(slotParams);
            slotParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            leftSlot.setBackgroundColor(Color.TRANSPARENT);
            // setX runs before layout, while the view's left edge is still 0, so it effectively
            // stores a translation; after centring, the slot ends up leftX away from the centre.
            // The same holds for rightX and for setY(-unit), which lifts each slot by one unit.
            leftSlot.setX(leftX);
            leftSlot.setY(-unit);
            zigzag.addView(leftSlot);
            Launcher.launcherState.registerView(leftSlot);

            ImageView leftIcon = new ImageView(context);
            leftIcon.setImageResource(R.drawable.music_node);
            leftIcon.setPadding(unit, unit, unit, unit);
            leftSlot.addView(leftIcon);

            // Unlike the side slots, which use a transparent "#00000000" fill, the centre slot's
            // fill is built from "#66" and the theme colour, so the home slot is visibly filled.
            ShapeView centerSlot = new ShapeView(context, ColorUtils.concat("#66", hexColor), hexColor, slotStrokeWidth, slotSize, slotSize, 0);
            centerSlot.setLayoutParams(slotParams);
            centerSlot.setBackgroundColor(Color.TRANSPARENT);
            centerSlot.setY(-unit);
            zigzag.addView(centerSlot);
            Launcher.launcherState.registerView(centerSlot);

            ImageView centerIcon = new ImageView(context);
            centerIcon.setImageResource(R.drawable.home);
            centerIcon.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
            centerSlot.addView(centerIcon);

            ShapeView rightSlot = new ShapeView(context, "#00000000", hexColor, slotStrokeWidth, slotSize, slotSize, 1);
            rightSlot.setLayoutParams(slotParams);
            rightSlot.setBackgroundColor(Color.TRANSPARENT);
            rightSlot.setX(rightX);
            rightSlot.setY(-unit);
            zigzag.addView(rightSlot);
            Launcher.launcherState.registerView(rightSlot);

            ImageView rightIcon = new ImageView(context);
            rightIcon.setImageResource(R.drawable.dialer_icon);
            rightIcon.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
            rightSlot.addView(rightIcon);

            // Click codes used on this page: 1 location pin, 2 apps button, 3 settings button, and
            // 4 to 6 for the left, centre and right dock slots.
            leftSlot.setOnClickListener(new KeyClickListener(4));
            centerSlot.setOnClickListener(new KeyClickListener(5));
            rightSlot.setOnClickListener(new KeyClickListener(6));
        }


        // The top area is the screen height minus one-fifth of the width; for example, h = 2000
        // and w = 1080 give 2000 - 216 = 1784.
        int topHeight = h - w / 5;
        RelativeLayout topLayout = new RelativeLayout(context);
        topLayout.setLayoutParams(new RelativeLayout.LayoutParams(w, topHeight));
        topLayout.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(topLayout);
        {
            // For example, w = 1080 and unit = 27 give a header height of 270 + 13 = 283, with pin
            // padding 6.
            int pathHeight = w / 4 + unit / 2;
            int pinPadding = unit / 4;
            PathIconView pathView = new PathIconView(w, pathHeight, context, hexColor);
            pathView.setLayoutParams(new RelativeLayout.LayoutParams(w, pathHeight));
            pathView.setBackgroundColor(Color.TRANSPARENT);
            pathView.setX(0);
            pathView.setY(0);
            Launcher.launcherState.registerView(pathView);

            // The dialer receives w and pathHeight for its own drawing, but it is laid out as a w
            // × w square centred in pathView.
            DialerPanel dialer = new DialerPanel(context, w, pathHeight, typeface, preferenceStore);
            RelativeLayout.LayoutParams dialerParams = new RelativeLayout.LayoutParams(w, w);
            dialer.setLayoutParams(dialerParams);
            dialer.setBackgroundColor(Color.TRANSPARENT);
            dialerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            pathView.addView(dialer);
            LauncherState launcherState = Launcher.launcherState;
            // The list is created only once and then reused, so each createHomePage call appends
            // another dialer to it.
            if (launcherState.extraViews == null) launcherState.extraViews = new ArrayList<>();
            launcherState.extraViews.add(dialer);


            ImageView pinIcon = new ImageView(context);
            pinIcon.setLayoutParams(new RelativeLayout.LayoutParams(w / 8, w / 8));
            pinIcon.setX(unit * 4);
            // h / 60 is integer division before the float halving; for example, h = 2000 gives 33
            // / 2.0 = 16.5.
            pinIcon.setY(h / 60 / 2.0F);
            pinIcon.setImageResource(R.drawable.location);
            pinIcon.setPadding(pinPadding, pinPadding, pinPadding, pinPadding);
            pinIcon.setOnClickListener(new KeyClickListener(1));

            pathView.addView(pinIcon);

            // topLayout children are added at explicit indexes 0 to 5 in block order;
            // ViewGroup.addView throws IndexOutOfBoundsException if an index exceeds the current
            // child count, so these blocks must keep their order.
            topLayout.addView(pathView,0);
        }

        {
            // For example, w = 1080 and unit = 27 give diameter 180 + 27 = 207, x = 1080 - 216 -
            // 27 = 837 and y = 83.
            int gaugeDiameter = w / 6 + unit;
            int x = w - w / 5 - unit;
            int y = w / 13;
            ProgressRingView circleProgress = new ProgressRingView(gaugeDiameter, gaugeDiameter, context, hexColor);
            // The last GestureHandler argument differs per view on this page: 0 for the date
            // panel, 1 for the ring and 2 for this progress ring.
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

            // For example, w = 1080 and unit = 27 give dateHeight = 441. With topHeight 1784, the
            // panel starts at y = 356 + 892 + 27 = 1275.
            int dateHeight = w / 3 + 3 * unit;
            int y = topHeight / 5 + topHeight / 2 + unit;
            DateView dateView = new DateView(context);


            // DateView is configured by assigning its fields directly, so every field it draws
            // with must be set here before it is attached.
            dateView.typeface = typeface;
            dateView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Path outlinePath = new Path();
            dateView.circlePath = outlinePath;
            dateView.dayName = "";
            dateView.monthName = "";
            dateView.yearText = "";
            dateView.dayNumber = "";
            dateView.attached = false;
            dateView.colorHex = hexColor;
            dateView.width = w;
            dateView.height = dateHeight;
            // For example, w = 1080 gives innerUnit 18, which is used both as the stroke unit and
            // as the step for the outline vertices.
            int innerUnit = w / 60;
            dateView.strokeUnit = innerUnit;
            dateView.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

            int midY = dateHeight / 2;
            dateView.centerY = midY;
            dateView.rightX = w / 2;
            dateView.topY = dateHeight / 3;
            dateView.leftX = w / 6;
            // With dateHeight 441 (midY 220) and innerUnit 18, dayNameY is 110 + 220 = 330 and
            // dayNumberY is 220 - 36 = 184.
            dateView.dayNameY = dateHeight / 4 +  midY;
            dateView.dayNumberY = midY - 2 * innerUnit;

            // Outline of the date panel
            outlinePath.reset();

            // Vertex x values rise left to right, so the outline runs from x = 0 to x = w. The y
            // values are offsets from midY in multiples of innerUnit (w / 60, e.g. 18 for
            // w = 1080).
            float outlineTopY = dateHeight / 10;

            // Start from top-left
            outlinePath.moveTo(0, outlineTopY);

            outlinePath.lineTo(w / 15, outlineTopY);

            // For example, with w = 1080 and innerUnit 18, this vertex is at (72 + 54, 220 - 18) =
            // (126, 202).
            outlinePath.lineTo(w / 15 + 3 * innerUnit, midY - innerUnit);

            outlinePath.lineTo(w / 3 + 4 * innerUnit, midY - innerUnit);

            outlinePath.lineTo(w / 3 + 7 * innerUnit, midY + 4 * innerUnit);


            outlinePath.lineTo(w / 2 + 2 * innerUnit, midY + 4 * innerUnit);

            outlinePath.lineTo(w / 2 + 4 * innerUnit, midY + 8 * innerUnit);


            outlinePath.lineTo(w - w / 3, midY + 8 * innerUnit);


            outlinePath.lineTo(w - w / 3 + 2 * innerUnit, midY + 4 * innerUnit);

            int rightEdge = w - w / 5;
            // The x value returned by PathCurves is kept as the start of the following segments,
            // so the outline continues from wherever that helper left it.
            float curveX = PathCurves.lineToAndOffset(outlinePath, rightEdge - innerUnit, midY + 4 * innerUnit, innerUnit * 3, 2, rightEdge);
            float curveY = midY - innerUnit / 2;
            // The inner lineToAndScale call runs first, and its returned x becomes the x argument
            // of the outer call; both use curveY and w.
            curveX = PathCurves.lineToAndScale(outlinePath, PathCurves.lineToAndScale(outlinePath, curveX, curveY, w, 11, w), curveY, w, 20, w);

            outlinePath.lineTo(curveX, midY - innerUnit * 5);

            // Final pull to the right edge
            outlinePath.lineTo(w, midY - innerUnit * 5);

            dateView.textPath = new Path();

            // The gesture area covers the full w × dateHeight panel.
            dateView.setOnTouchListener(new GestureHandler(dateView, context, w, dateHeight, 0));
            datePanel = dateView;
            RelativeLayout.LayoutParams dateParams = new RelativeLayout.LayoutParams(w, dateHeight);
            datePanel.setLayoutParams(dateParams);
            datePanel.setX(0);
            datePanel.setY(y);
            datePanel.setBackgroundColor(Color.TRANSPARENT);
            // The date view serves both as launcherState.datePanel and as the parent of widget
            // slots 0 to 3, which are added at the end of createHomePage.
            Launcher.launcherState.datePanel = datePanel;
            {
                RingView ring = new RingView(context);
                ring.attached = false;
                ring.colorHex = hexColor;
                ring.bounds = new RectF();
                ring.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                new Path();
                int ringWidth = w / 5;
                int ringHeight = w / 5;
                int ringSize = w / 5;
                // For example, w = 1080 gives ringSize 216, strokeWidth 216 / 60 = 3, centre 108.0
                // and radius 108 - 21 = 87.
                ring.strokeWidth = ringSize / 60;
                float ringCenter = ringSize / 2;
                ring.centerX = ringCenter;
                ring.centerY = ringCenter;
                ring.radius = ringCenter - ring.strokeWidth * 7.0f;
                ring.setOnTouchListener(new GestureHandler(ring, context, ringSize, ringHeight, 1));
                ring.setLayoutParams(new RelativeLayout.LayoutParams(ringWidth, ringHeight));
                // For example, w = 1080 and dateHeight 441 place the ring at (27.0, 44.1) inside
                // the date panel.
                ring.setX(w / 40.0f);
                ring.setY(dateHeight / 10.0f);
                ring.setBackgroundColor(Color.TRANSPARENT);
                datePanel.addView(ring);
                Launcher.launcherState.registerView(ring);
            }
            // Inserted at index 2, after the path header and the progress ring.
            topLayout.addView(datePanel, 2);


            // ---------- Settings and apps buttons ----------
            int btnSize = w / 8;
            int margin = unit;
            // top starts at h / 3 + h / 2 before ColorUtils.scaledOffset adjusts it.
            int halfHeight = h / 2;
            int top = h / 3 + halfHeight;
            top = ColorUtils.scaledOffset((h / 60), 7, 2, top);
            int settingsX = 2 * margin;
            // This mirrors settingsX: the right button's right edge sits 2 * margin from the
            // screen's right edge.
            int appsX = w - btnSize - margin * 2;

            CircleBadge settingsButton = new CircleBadge(btnSize, btnSize, 1, context, hexColor);
            settingsButton.setLayoutParams(new RelativeLayout.LayoutParams(btnSize, btnSize));
            settingsButton.setX(settingsX);
            settingsButton.setY(top);
            settingsButton.setBackgroundColor(Color.TRANSPARENT);
            Launcher.launcherState.registerView(settingsButton);


            ImageView settingsIcon = new ImageView(context);
            RelativeLayout.LayoutParams settingsIconParams = new RelativeLayout.LayoutParams(btnSize, btnSize);
            settingsIcon.setLayoutParams(settingsIconParams);
            settingsIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // 3 * margin / 2 is integer division; margin 27 gives 40 pixels of padding on each
            // side.
            settingsIcon.setPadding(3 * margin / 2, 3 * margin / 2, 3 * margin / 2, 3 * margin / 2);
            settingsIcon.setImageResource(R.drawable.settings);
            settingsButton.addView(settingsIcon);

            // The listener is on the inner icon, which is the same size as the badge, rather than
            // on the CircleBadge itself.
            settingsIcon.setOnClickListener(new KeyClickListener(3));


            topLayout.addView(settingsButton,3);

            CircleBadge appsButton = new CircleBadge(btnSize, btnSize, 1, context, hexColor);
            appsButton.setLayoutParams(new RelativeLayout.LayoutParams(btnSize, btnSize));
            appsButton.setX(appsX);
            appsButton.setY(top);
            appsButton.setBackgroundColor(Color.TRANSPARENT);
            Launcher.launcherState.registerView(appsButton);


            ImageView appsIcon = new ImageView(context);
            RelativeLayout.LayoutParams appsIconParams = new RelativeLayout.LayoutParams(btnSize, btnSize);
            appsIcon.setLayoutParams(appsIconParams);
            appsIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            appsIcon.setPadding(3 * margin / 2, 3 * margin / 2, 3 * margin / 2, 3 * margin / 2);
            appsIcon.setImageResource(R.drawable.apps);
            appsButton.addView(appsIcon);
            appsIcon.setOnClickListener(new KeyClickListener(2));


            topLayout.addView(appsButton,4);


        }
        //////////////////////////////////////////Weather Clock//////////////////////////////////

        {
            // The gauge is square, 46% of the screen height, and starts 15% down; for example,
            // h = 2000 gives 920 × 920 at y = 300.0.
            int gaugeSize = h * 46 / 100;
            float topMargin = h * 15 / 100.0F;
            int gaugeWidth = gaugeSize;
            int gaugeHeight = gaugeSize;
            // The gauge gets the same preference store as the dialer, and also acts as the parent
            // of the battery view and the analog clock.
            WeatherGauge weatherGauge = new WeatherGauge(context, hexColor, gaugeWidth, gaugeHeight, typeface, preferenceStore);
            RelativeLayout.LayoutParams weatherGaugeParams = new RelativeLayout.LayoutParams(gaugeWidth, gaugeHeight);
            weatherGauge.setLayoutParams(weatherGaugeParams);
            weatherGauge.setY(topMargin);
            weatherGaugeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            weatherGauge.setBackgroundColor(Color.TRANSPARENT);
            LauncherState launcherState = Launcher.launcherState;
            if (launcherState.extraViews == null) launcherState.extraViews = new ArrayList<>();
            // As with the dialer, each createHomePage call appends another gauge to the shared
            // list.
            launcherState.extraViews.add(weatherGauge);
            {
                BatteryView batteryView = new BatteryView(context);
                batteryView.currentLabel = " ";
                batteryView.titleText = "";
                batteryView.chargingLabel = "";
                batteryView.idleLabel = "";
                batteryView.attached = false;
                batteryView.colorHex = hexColor;
                batteryView.context = context;
                batteryView.typeface = typeface;
                batteryView.bounds = new RectF();
                batteryView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                int batteryWidth = gaugeWidth;
                int batteryHeight = gaugeHeight;
                batteryView.width = batteryWidth;
                batteryView.height = batteryHeight;
                // For example, gaugeWidth 920 gives miniGaugeSize 26; radius goes 460 - 13 = 447,
                // then 447 - 149 = 298, and the stored radius is 298 + 26 - 8 = 316.
                int miniGaugeSize = batteryWidth / 35;

                int centerX = batteryWidth / 2;
                int centerY = batteryHeight / 2;
                int radius = batteryWidth / 2 - miniGaugeSize / 2;
                radius -= (radius / 3);

                batteryView.size = miniGaugeSize;
                batteryView.strokeBase = miniGaugeSize / 2;
                batteryView.centerX = centerX;
                batteryView.centerY = centerY;
                batteryView.radius = radius + miniGaugeSize - miniGaugeSize / 3;

                batteryView.textPath = new Path();
                // The empty labels assigned above are replaced here by the string resources; only
                // currentLabel keeps its single space.
                batteryView.titleText = context.getResources().getString(R.string.battery);
                batteryView.chargingLabel = context.getResources().getString(R.string.charging);
                batteryView.idleLabel = context.getResources().getString(R.string.disCharging);
                batteryView.chargingIcon = context.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
                batteryView.idleIcon = context.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);
                // WidgetTouchHandler receives the context twice, once in the second argument and
                // once in the fifth.
                batteryView.setOnTouchListener(new WidgetTouchHandler(batteryView, context, batteryWidth, batteryHeight, context, 1));
                RelativeLayout.LayoutParams batteryParams = new RelativeLayout.LayoutParams(batteryWidth, batteryHeight);
                batteryView.setLayoutParams(batteryParams);
                batteryParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                batteryView.setBackgroundColor(Color.TRANSPARENT);
                // Overwritten on each createHomePage call, so launcherState always refers to the
                // most recently built battery view.
                Launcher.launcherState.battery = batteryView;
                weatherGauge.addView(batteryView);
            }
            {
                // w / 3 / 6 is evaluated left to right; w = 1080 gives 360 - 60 = 300.
                int clockSize = w / 3 - w / 3 / 6;
                AnalogClockView analogClock = new AnalogClockView(clockSize, clockSize, context, typeface, hexColor);

                RelativeLayout.LayoutParams clockParams = new RelativeLayout.LayoutParams(clockSize, clockSize);
                analogClock.setLayoutParams(clockParams);
                clockParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                analogClock.setBackgroundColor(Color.TRANSPARENT);
                weatherGauge.addView(analogClock);
                Launcher.launcherState.registerView(analogClock);
            }
            // Added at index 5, the last topLayout child, after the date panel and the two
            // buttons.
            topLayout.addView(weatherGauge,5);
        }

        //////////////////////////////////////////////////APP list icons/////////////////////////////

        Launcher launcher = Launcher.instance;

        {
            // widgetList entries are placed by index. Entries 4 and 5 go into rootLayout with
            // screen coordinates. Entries 0 to 3 go into datePanel, so their x and y are
            // relative to the date panel rather than the screen.
            List widgetList = launcher.widgetList;
            int screenW = launcher.screenWidth;
            int unitSize = launcher.unitSize;
            // A single zero-length array is shared by all six slots, since createIconSlot stores
            // the array reference as given.
            int[] emptySegments = new int[]{};

            int thirdWidth = screenW / 3;
            int threeUnits = unitSize * 3;

            int iconSize = screenW / 7;      // size of icon card
            // Multiplying by 100 and dividing by 100 leaves the value unchanged, so every slot is
            // square.
            int iconHeight = iconSize * 100 / 100;

            int centerX = screenW / 2;
            // For example, with screenW = 1080 and unitSize = 27, thirdWidth is 360, threeUnits is
            // 81, centerY is (360 + 81) / 2 = 220, and iconSize is 154.
            int centerY = (thirdWidth + threeUnits) / 2;

            // ---------------------------
            // 1️⃣ Left side icons
            // ---------------------------
            int leftX = screenW / 22;
            // For example, screenW = 1080 and unitSize = 27 give leftX 49 and leftY 180 + 27 =
            // 207.
            int leftY = screenW / 6 + unitSize;
            IconSlot leftSlot1 = createIconSlot(iconSize, iconHeight, leftX, leftY, emptySegments);
            // The index chosen here selects which widgetList entry is paired with the slot.
            View left1View = ViewUtils.createWidgetView(widgetList, 4, leftSlot1);
            rootLayout.addView(left1View);

            // For example, screenW = 1080 and unitSize = 27 give 4 + (27 + 154) = 185, with leftY2
            // = 135.
            int leftX2 = unitSize / 6 + (screenW / 40 + iconSize);
            int leftY2 = screenW / 8;
            IconSlot leftSlot2 = createIconSlot(iconSize, iconHeight, leftX2, leftY2, emptySegments);
            View left2View = ViewUtils.createWidgetView(widgetList, 5, leftSlot2);

            rootLayout.addView(left2View);

            // ---------------------------
            // 2️⃣ Center icon
            // ---------------------------
            int centerSlotX = centerX - iconSize / 2;
            int centerSlotY = centerY - iconSize / 2 - unitSize;
            IconSlot centerSlot = createIconSlot(iconSize, iconHeight, centerSlotX, centerSlotY, emptySegments);
            View centerView = ViewUtils.createWidgetView(widgetList, 0, centerSlot);
            datePanel.addView(centerView);

            // ---------------------------
            // 3️⃣ Right side icons
            // ---------------------------
            int rightX = iconSize / 3 + centerX;
            int rightY = centerY - unitSize;

            IconSlot rightSlot1 = createIconSlot(iconSize, iconHeight, rightX, rightY, emptySegments);
            View right1View = ViewUtils.createWidgetView(widgetList, 1, rightSlot1);
            datePanel.addView(right1View);

            // For example, 40 + (540 + 154) = 734, at the same y as the centre slot (116).
            int rightX2 = threeUnits / 2 + (centerX + iconSize);
            int rightY2 = centerSlotY;
            IconSlot rightSlot2 = createIconSlot(iconSize, iconHeight, rightX2, rightY2, emptySegments);
            View right2View = ViewUtils.createWidgetView(widgetList, 2, rightSlot2);
            datePanel.addView(right2View);

            // For example, 6 + (308 + 540) = 854 and 220 - 154 - 27 = 39, the highest of the
            // right-hand slots.
            int rightX3 = unitSize / 4 + (iconSize * 2 + centerX);
            int rightY3 = centerY - iconSize - unitSize;
            IconSlot rightSlot3 = createIconSlot(iconSize, iconHeight, rightX3, rightY3, emptySegments);
            View right3View = ViewUtils.createWidgetView(widgetList, 3, rightSlot3);
            datePanel.addView(right3View);

        }
        // The dock strip built at the start lives in the panel argument, not in the returned root
        // layout.
        return rootLayout;
    }

    /**
     * Builds a square w × w badge for keyText at x, lifted up by offsetTop. When w is 0, the
     * sizing, paint and path setup are skipped, which leaves text as the raw keyText and leaves
     * textPaint and path unset.
     */
    public final ColorBadgeView createDialKey(int w, int x, String keyText, String hexColor, SharedPreferences prefs, int offsetTop) {
        Typeface typeface = Launcher.instance.getThemeTypeface();
        ColorBadgeView colorBadgeView = new ColorBadgeView(context);

        // The badge fields are assigned directly; sides and text are always set, even on the
        // zero-width path.
        colorBadgeView.sides = 6;
        colorBadgeView.attached = false;
        colorBadgeView.typeface = typeface;
        colorBadgeView.colorHex = hexColor;
        colorBadgeView.text = keyText;
        if (w != 0) {
            colorBadgeView.pathLength = w;
            colorBadgeView.baselineY = w;
            // For example, w = 120 gives a stroke of 3, a centre at 60.0 and a radius of 58.8.
            colorBadgeView.strokeWidth = w / 40;

            float size = w;
            colorBadgeView.centerY = colorBadgeView.centerX = size / 2.0f;
            colorBadgeView.radius = size * 0.49f;
            colorBadgeView.shape = new TextLayoutStyle();

            colorBadgeView.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            colorBadgeView.path = new Path();
            // textPaint is freshly created with no text size set, so the ellipsis width check
            // measures keyText at the paint's default size.
            colorBadgeView.text =
                    (String) TextUtils.ellipsize(
                            colorBadgeView.text,
                            colorBadgeView.textPaint,
                            ColorUtils.scaledOffset(w, 18, 100, w),
                            TextUtils.TruncateAt.END
                    );
        }
        // When w is 0 the badge is laid out with zero width and height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
        colorBadgeView.setLayoutParams(params);

        // setY runs before layout, so the negative value becomes a translation that lifts the
        // vertically centred badge by offsetTop.
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        colorBadgeView.setX(x);
        colorBadgeView.setY(-offsetTop);
        // "#00" prefixes the six-digit colour with zero alpha, giving a transparent background.
        colorBadgeView.setBackgroundColor(Color.parseColor("#00" + hexColor));
        Launcher.launcherState.registerView(colorBadgeView);
        // The listener receives the raw keyText, not the possibly ellipsized display text.
        colorBadgeView.setOnClickListener(new PrefClickListener(this, prefs, keyText));
        return colorBadgeView;
    }

    /**
     * Only the size, offsets and segments come from the caller; box size 100, icon size 60 and
     * radius 80 are fixed, and each slot starts with enabled false, visible and clickable true,
     * and a white colour.
     */
    public final IconSlot createIconSlot(int width, int height, int offsetX, int offsetY, int[] segments) {
        IconSlot slot = new IconSlot();
        slot.width = width;
        slot.height = height;

        slot.unit = Launcher.instance.unitSize;
        slot.boxWidth = 100;
        slot.boxHeight = 100;
        slot.iconWidth  = 60;
        slot.iconHeight = 60;
        slot.defaultIcon = Launcher.instance.getDefaultIcon();
        slot.colorHex = "FFFFFF";
        slot.typeface = Launcher.instance.getThemeTypeface();
        slot.iconPackName = Launcher.instance.iconPackName;
        slot.enabled = false;
        slot.offsetX = offsetX;
        slot.offsetY = offsetY;
        slot.radius = 80;
        // The caller's array is stored by reference, so slots given the same array share it.
        slot.segments = segments;
        slot.visible = true;
        slot.clickable = true;
        return slot;
    }
}
