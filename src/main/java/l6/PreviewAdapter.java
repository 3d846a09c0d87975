/*
 * Gives the preview pager five pages, each a white TextView numbered position + 1 on the colour at
 * that position in COLORS. The page view itself is returned as the key ViewPager keeps for it.
 */
package l6;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Sample pages for the animation picker's preview pager: five numbered pages in colours that
 * tell them apart.
 */
public final class PreviewAdapter extends PagerAdapter {
    static final String[] COLORS = {"#C62828", "#2E7D32", "#1565C0", "#F9A825", "#6A1B9A"};

    @Override
    public int getCount() {
        // The count comes from COLORS, so positions 0..4 always have a colour and adding one adds
        // a page.
        return COLORS.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(container.getContext());
        page.setText(String.valueOf(position + 1));
        page.setTextSize(48);
        page.setTextColor(Color.WHITE);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.parseColor(COLORS[position]));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added.
        container.removeView((View) object);
    }
}
