package sections;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lwsipl.striplauncher3.Launcher;
import com.lwsipl.striplauncher3.R;

import customize.SettingsPanel;
import l6.PagerAnimationPicker;

/**
 * The options screen's settings tab: one row per SettingsPanel section, each opening the panel on
 * the applied theme at that section, and a last row for the pager animation picker.
 */
public final class PageSection {
    public final int variant;

    public PageSection(int variant) {
        this.variant = variant;
    }

    public View createView() {
        Launcher launcher = Launcher.instance;
        RelativeLayout page = new RelativeLayout(launcher);
        LinearLayout list = new LinearLayout(launcher);
        list.setOrientation(LinearLayout.VERTICAL);
        String[] titles = launcher.getResources().getStringArray(R.array.option_sections);
        for (int i = 0; i < titles.length; i++) {
            int section = i;
            TextView row = createRow(titles[i]);
            if (section < SettingsPanel.SECTION_KEYS.size()) {
                row.setOnClickListener(v -> SettingsPanel.show(section));
            } else {
                row.setOnClickListener(v -> PagerAnimationPicker.show(launcher));
            }
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(launcher);
        scroll.addView(list);
        page.addView(scroll, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return page;
    }

    /** A row of the options screen: white text in the theme font. */
    public static TextView createRow(String text) {
        Launcher launcher = Launcher.instance;
        TextView row = new TextView(launcher);
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        row.setTextColor(Color.WHITE);
        row.setTypeface(launcher.getThemeTypeface());
        row.setPadding(launcher.unitSize * 2, launcher.unitSize, launcher.unitSize * 2, launcher.unitSize);
        return row;
    }
}
