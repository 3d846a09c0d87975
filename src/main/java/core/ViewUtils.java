package core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lwsipl.striplauncher3.Launcher;

import java.text.DateFormatSymbols;
import java.util.List;
import java.util.Locale;

import app.icon.ShortcutView;
import c5.AppItem;
import k6.ItemListHost;
import tabs.PageTabHost;

/**
 * Static helpers of the launcher: starting apps and system screens, view backgrounds, text
 * styles, unit conversions and name formatting.
 */
public final class ViewUtils {

    /** Opens a launcher screen for a widget type; "BIND_VIEW" picks the app bound to it. */
    public static void openSettings(String type, String mode) {
        if ("BIND_VIEW".equals(mode)) {
            ItemListHost picker = new ItemListHost(Launcher.instance, type);
            picker.dialog = new Dialog(Launcher.instance, android.R.style.Theme_Material_NoActionBar);
            picker.dialog.setContentView(picker.view);
            picker.dialog.show();
        }
    }

    /** Starts the launch activity of pkg; an empty or unknown package does nothing. */
    public static void launchPackage(String pkg) {
        if (pkg == null || pkg.isEmpty()) {
            return;
        }
        Intent intent = Launcher.instance.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Launcher.instance.startActivity(intent);
        }
    }

    public static void openCalendar() {
        startIfResolved(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR));
    }

    /** Opens the phone's dialer app. */
    public static void openLinkedApp() {
        startIfResolved(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:")));
    }

    /** Skipped when nothing resolves the intent, as the widget handlers do. */
    private static void startIfResolved(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(Launcher.instance.getPackageManager()) != null) {
            Launcher.instance.startActivity(intent);
        }
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float scaledTextSize(Context context, float base, float offset) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, base + offset, context.getResources().getDisplayMetrics());
    }

    public static int toFahrenheit(int celsius) {
        return celsius * 9 / 5 + 32;
    }

    /** A percentage as two hex digits of 0..255, e.g. an alpha in front of a six-digit colour: 20 gives "33". */
    public static String toHex(int percent) {
        return String.format(Locale.US, "%02X", percent * 255 / 100);
    }

    /** Milliseconds as "mm:ss". */
    public static String formatDuration(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The English day name in the device's language. */
    public static String formatDayName(String englishName) {
        return translate(englishName, DateFormatSymbols.getInstance(Locale.ENGLISH).getWeekdays(), DateFormatSymbols.getInstance().getWeekdays());
    }

    /** The English month name in the device's language. */
    public static String formatMonthName(String englishName) {
        return translate(englishName, DateFormatSymbols.getInstance(Locale.ENGLISH).getMonths(), DateFormatSymbols.getInstance().getMonths());
    }

    private static String translate(String name, String[] english, String[] local) {
        for (int i = 0; i < english.length; i++) {
            if (english[i].equalsIgnoreCase(name)) {
                return local[i];
            }
        }
        return name;
    }

    /** Colours are hex digits without '#', six or eight (with alpha). */
    public static void setRoundedBackground(View view, String fillHex, String strokeHex, int strokeWidth, int radius) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#" + fillHex));
        background.setStroke(strokeWidth, Color.parseColor("#" + strokeHex));
        background.setCornerRadius(radius);
        view.setBackground(background);
    }

    public static void setCircleBackground(View view, String fillHex, String strokeHex, int strokeWidth) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.parseColor("#" + fillHex));
        background.setStroke(strokeWidth, Color.parseColor("#" + strokeHex));
        view.setBackground(background);
    }

    /** Text size in sp, colour, text and typeface with style 0 (normal) or 1 (bold). */
    public static void styleText(TextView view, int size, int color, String text, Typeface typeface, int style) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        view.setTextColor(color);
        view.setText(text);
        view.setTypeface(typeface, style);
    }

    // ---- App lists and pager animations ----

    /** The home slot for widgetList[index]: a ShortcutView of that app launching it on tap, or an empty view. */
    public static View createWidgetView(List widgetList, int index, IconSlot slot) {
        View view = new View(Launcher.instance);
        if (index < widgetList.size()) {
            AppItem app = (AppItem) widgetList.get(index);
            ShortcutView shortcut = new ShortcutView(Launcher.instance, slot);
            shortcut.item = app;
            shortcut.setOnClickListener(v -> launchPackage(app.packageName));
            view = shortcut;
        }
        view.setLayoutParams(new RelativeLayout.LayoutParams(slot.width, slot.height));
        view.setX(slot.offsetX);
        view.setY(slot.offsetY);
        return view;
    }

    /**
     * The pager animation of the given number, as the picker lists them: 0 depth, 1 zoom out, 2 cube,
     * 3 rotate down, 4 fade, 5 flip, 6 stack, 7 accordion, 8 zoom in; 9 and any other number the
     * plain slide. Every page is first reset, so pages keep nothing from an earlier animation.
     */
    public static ViewPager.PageTransformer transformerFor(int number) {
        return (page, pos) -> {
            float width = page.getWidth();
            float distance = Math.abs(pos);
            page.setAlpha(1F);
            page.setTranslationX(0F);
            page.setScaleX(1F);
            page.setScaleY(1F);
            page.setRotation(0F);
            page.setRotationY(0F);
            page.setPivotX(width / 2);
            page.setPivotY(page.getHeight() / 2F);
            if (distance >= 1F) {
                return;
            }
            switch (number) {
                case 0: // the next page rises from behind the current one
                    if (pos > 0) {
                        page.setAlpha(1F - pos);
                        page.setTranslationX(-width * pos);
                        page.setScaleX(1F - pos / 4);
                        page.setScaleY(1F - pos / 4);
                    }
                    break;
                case 1: // both pages shrink and fade as they move
                    page.setScaleX(1F - distance * 0.15F);
                    page.setScaleY(1F - distance * 0.15F);
                    page.setAlpha(1F - distance / 2);
                    break;
                case 2: // the pages turn about their shared edge
                    page.setPivotX(pos < 0 ? width : 0F);
                    page.setRotationY(90F * pos);
                    break;
                case 3: // the pages swing about their bottom centre
                    page.setPivotY(page.getHeight());
                    page.setRotation(20F * pos);
                    break;
                case 4: // the pages stay in place and cross-fade
                    page.setTranslationX(-width * pos);
                    page.setAlpha(1F - distance);
                    break;
                case 5: // the page turns over, showing the next one past half way
                    page.setTranslationX(-width * pos);
                    page.setRotationY(180F * pos);
                    page.setAlpha(distance < 0.5F ? 1F : 0F);
                    break;
                case 6: // the current page slides off the next one, which rests below it
                    if (pos > 0) {
                        page.setTranslationX(-width * pos);
                    }
                    break;
                case 7: // the pages fold toward their outer edge
                    page.setPivotX(pos < 0 ? 0F : width);
                    page.setScaleX(1F - distance);
                    break;
                case 8: // the leaving page grows and fades in place
                    page.setTranslationX(-width * pos);
                    page.setScaleX(1F + distance);
                    page.setScaleY(1F + distance);
                    page.setAlpha(1F - distance);
                    break;
                default: // the plain slide
                    break;
            }
        };
    }

    // ---- Options screen ----

    /** The settings button: the options screen on its themes tab. */
    public static void showOptions() {
        PageTabHost.show(0);
    }

    /** The location pin: the options screen on its settings tab. */
    public static void showMenu() {
        PageTabHost.show(1);
    }
}
