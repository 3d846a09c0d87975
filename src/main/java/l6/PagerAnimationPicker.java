/*
 * Builds the picker as a full-screen dialog. The top 40 % is a preview ViewPager, and below it is
 * a scrolling list of names from the pager_animations array, each row a ClickAction of kind 2
 * holding its index. The constructor reads the stored animation number, gives its transformer to
 * the preview and marks its row. Dismissal stops the RepeatTask timer and clears the static pager.
 * Only when animationChanged is set does it move the chosen transformer to the launcher's pager.
 */
package l6;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lwsipl.striplauncher3.Launcher;
import com.lwsipl.striplauncher3.R;

import java.util.ArrayList;

import app.holder.ClickAction;
import core.PreferenceStore;
import core.ViewUtils;
import sections.PageSection;

/**
 * The pager animation picker: a preview pager over sample pages and one row per animation, the
 * stored one marked. A tap on a row (ClickAction 2) stores it and runs the preview with it; on
 * close the timer stops and the launcher's pager takes the new animation.
 */
public final class PagerAnimationPicker {
    /**
     * Static, so there is one preview pager at a time: each new picker replaces it and dismissal
     * sets it back to null.
     */
    public static ViewPager pager;
    public static int tickCount;
    public PreviewAdapter previewAdapter;
    public int animationNumber;
    public boolean animationChanged;
    public final PreferenceStore preferences = PreferenceStore.instance;
    public final ArrayList<TextView> rows = new ArrayList<>();
    public final Dialog dialog;

    public static PagerAnimationPicker show(Context context) {
        PagerAnimationPicker picker = new PagerAnimationPicker(context);
        picker.dialog.show();
        return picker;
    }

    public PagerAnimationPicker(Context context) {
        Launcher launcher = Launcher.instance;
        // 9 is used when no animation number has been stored.
        animationNumber = preferences.getInt(R.string.pref_key__pager_animation_number, 9);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(context);
        previewAdapter = new PreviewAdapter();
        pager.setAdapter(previewAdapter);
        pager.setPageTransformer(true, ViewUtils.transformerFor(animationNumber));
        // The preview is 40 % of the screen height, e.g. a 2000 px screen gives an 800 px preview.
        layout.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, launcher.screenHeight * 40 / 100));
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        String[] names = context.getResources().getStringArray(R.array.pager_animations);
        for (int i = 0; i < names.length; i++) {
            TextView row = PageSection.createRow(names[i]);
            row.setOnClickListener(new ClickAction(i, 2, this));
            rows.add(row);
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        // Height 0 with weight 1 gives the list all the height left under the preview.
        layout.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // Must run after the loop, since rows is empty before it; this marks the stored
        // animation's row.
        onAnimationSelected(animationNumber);
        dialog = new Dialog(context, android.R.style.Theme_Material_NoActionBar);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> {
            RepeatTask.stop();
            pager = null;
            // Without a change, the launcher's pager keeps the transformer it had.
            if (animationChanged) {
                launcher.viewPager.setPageTransformer(true, ViewUtils.transformerFor(animationNumber));
            }
        });
    }

    /** Marks the row of the chosen animation. */
    public void onAnimationSelected(int pos) {
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setSelected(i == pos);
            // The mark is the theme colour hex with a 40 alpha byte in front, about a quarter
            // opaque if the hex has six digits. Every other row is cleared, so exactly one row is
            // marked when pos is in range.
            rows.get(i).setBackgroundColor(i == pos ? Color.parseColor("#40" + Launcher.instance.getColorHex()) : Color.TRANSPARENT);
        }
    }
}
