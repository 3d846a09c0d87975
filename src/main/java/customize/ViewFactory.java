package customize;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.lwsipl.striplauncher3.Launcher;

import java.util.List;

/** The parts of a theme preview that are the same for every theme. */
public final class ViewFactory {
    private static final String[] ICON_NAMES = {
            "phone", "messages", "camera", "browser",
            "contacts", "gallery", "music", "clock", "calendar", "calculator", "weather", "maps",
            "mail", "settings", "files", "notes", "radio", "video", "store", "games",
            "recorder", "compass", "flashlight", "translate", "news", "books", "podcasts", "fitness",
            "wallet", "health", "home", "tasks", "scanner", "downloads", "themes", "launcher"};

    /** Appends the 36 preview icon names: 0..3 the dock, 4..35 the grid. */
    public static void fillIconNames(List<String> out) {
        for (String name : ICON_NAMES) {
            out.add(name);
        }
    }

    /** The phone's bezel: a w x h rounded outline, clear inside. */
    public static View createFrame(int w, int h) {
        View frame = new View(Launcher.instance);
        frame.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
        GradientDrawable bezel = new GradientDrawable();
        bezel.setColor(Color.TRANSPARENT);
        bezel.setStroke(Math.max(2, w / 60), Color.parseColor("#BDBDBD"));
        bezel.setCornerRadius(w / 10.0F);
        frame.setBackground(bezel);
        return frame;
    }

    /** The status bar across the top of the frame, centred horizontally. */
    public static View createBar(int w, int h) {
        View bar = new View(Launcher.instance);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bar.setLayoutParams(params);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#616161"));
        shape.setCornerRadius(h / 2.0F);
        bar.setBackground(shape);
        return bar;
    }
}
