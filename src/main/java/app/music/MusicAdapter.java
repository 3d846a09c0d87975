package app.music;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lwsipl.striplauncher3.Launcher;
import com.lwsipl.striplauncher3.R;

import java.util.ArrayList;

import core.PreferenceStore;
import app.holder.ItemViewHolder;
import core.ViewUtils;

/**
 * Adapter with two row layouts. The viewType field, fixed at construction, picks the layout that
 * every row uses.
 */
public final class MusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList items;
    public final int itemSize;
    public String colorHex;
    public final int textColor;
    public Typeface typeface;
    public final String label;
    public static PreferenceStore sharedSettings;
    // 0 lists music tracks, any other value lists panel items
    public final int viewType;
    public MusicAdapter(Context context, ArrayList items, int itemSize, String colorHex, String label, int textColor, Typeface typeface, int viewType)  {
        this.viewType = viewType;
        this.context = context;
        this.items = items;
        this.itemSize = itemSize;
        this.textColor = textColor;
        this.colorHex = colorHex;
        this.typeface = typeface;
        this.label = label;
    }
    @Override
    public int getItemCount() {
        // Both layouts show one row per list element.
        switch (viewType) {
            case 0:
                return items.size();
        }
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is shadowed here. Only the field chooses the layout, so all rows
        // of one adapter share it.
        switch (this.viewType) {
            case 0:
                // These sizes scale from itemSize with integer division: itemSize 600 gives 10 px
                // padding and a 75 px square icon.
                int padding=itemSize/60;

                LinearLayout linear1 = new LinearLayout(context);
                LinearLayout.LayoutParams parms1 =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // These margins are fixed pixels and do not scale with itemSize like the icon and
                // padding.
                parms1.setMargins(30, 15, 30, 15);
                linear1.setLayoutParams(parms1);
                linear1.setGravity(Gravity.CENTER);
                linear1.setOrientation(LinearLayout.HORIZONTAL);

                ImageView imageView=new ImageView(context);
                RelativeLayout.LayoutParams parms2 =
                        new RelativeLayout.LayoutParams(itemSize/8, itemSize/8);
                parms2.addRule(RelativeLayout.CENTER_IN_PARENT);
                imageView.setLayoutParams(parms2);
                // colorHex must be 6 or 8 hex digits without '#', or parseColor throws
                // IllegalArgumentException.
                imageView.setBackgroundColor(Color.parseColor("#" + colorHex));
                imageView.setPadding(padding, padding, padding, padding);
                Drawable icon=context.getResources().getDrawable(R.drawable.music_node);
                imageView.setImageDrawable(icon);
                linear1.addView(imageView);

                LinearLayout linear2 = new LinearLayout(context);
                LinearLayout.LayoutParams parms3 =
                        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
                linear2.setLayoutParams(parms3);
                // parms3 is the object linear2 already holds, so these margins still apply at its
                // first layout.
                parms3.setMargins(30, 0, 30, 0);
                linear2.setGravity(Gravity.CENTER);
                linear2.setOrientation(LinearLayout.VERTICAL);
                linear1.addView(linear2);

                TextView titleView=new TextView(context);
                titleView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                ViewUtils.styleText(titleView, 8, textColor, this.label, typeface, 0);
                linear2.addView(titleView);

                TextView artistView=new TextView(context);
                artistView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                linear2.addView(artistView);
                ViewUtils.styleText(artistView, 4, textColor, this.label, typeface, 0);

                TextView duration=new TextView(context);
                duration.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                linear1.addView(duration);
                duration.setGravity(Gravity.CENTER);
                ViewUtils.styleText(duration, 6, textColor, this.label, typeface, 0);


                // Holder fields are found by child index. The addView order above must stay icon,
                // text column, duration, with title before artist inside the column.
                MusicHolder musicHolder = new MusicHolder(linear1);
                musicHolder.iconView=(ImageView)linear1.getChildAt(0);
                LinearLayout linear3=(LinearLayout) linear1.getChildAt(1);
                musicHolder.titleView=(TextView) linear3.getChildAt(0);
                musicHolder.artistView=(TextView) linear3.getChildAt(1);
                musicHolder.durationView=(TextView) linear1.getChildAt(2);
                // The holder handles taps on the whole row.
                linear1.setOnClickListener(musicHolder);

                return musicHolder;

        }

        // Multiplying before dividing keeps precision. itemSize 600 gives 24 px side margins, 12
        // px top and bottom margins, and 10 px inner padding.
        int padding=itemSize*4/100;
        int innerpadding=itemSize/60;
        LinearLayout linear0 = new LinearLayout(context);
        LinearLayout.LayoutParams parms0 =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parms0.setMargins(padding, padding/2, padding, padding/2);
        linear0.setLayoutParams(parms0);
        linear0.setGravity(Gravity.CENTER);
        linear0.setPadding(innerpadding, innerpadding, innerpadding, innerpadding);
        // Prefixing 26 makes #AARRGGBB with alpha 0x26, which is 38 of 255 or about 15%. The theme
        // hex must therefore be exactly 6 digits.
        linear0.setBackgroundColor(Color.parseColor("#26" + Launcher.instance.getColorHex()));
        linear0.setOrientation(LinearLayout.VERTICAL);

        TextView titleView=new TextView(context);
        titleView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        ViewUtils.styleText(titleView, 18, textColor, this.label, typeface, 1);
        linear0.addView(titleView);

        TextView subTitleView=new TextView(context);
        subTitleView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        linear0.addView(subTitleView);
        ViewUtils.styleText(subTitleView, 16, textColor, this.label, typeface, 0);

        ItemViewHolder viewHolder = new ItemViewHolder(linear0);
        viewHolder.titleView=(TextView)linear0.getChildAt(0);
        viewHolder.subtitleView=(TextView)linear0.getChildAt(1);
        linear0.setOnClickListener(viewHolder);
        // The holder receives both taps and long presses on the card.
        linear0.setOnLongClickListener(viewHolder);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, final int listPosition) {
        switch (this.viewType) {
            case 0:
                final MusicHolder holder = (MusicHolder) mHolder;
                final int p = holder.getBindingAdapterPosition();
                // Rows are recycled, so when the index is out of range the views keep the previous
                // row's content.
                if (items != null && p >= 0 && p < items.size()) {
                    holder.titleView.setText(((MusicTrack)items.get(p)).title);
                    holder.titleView.setTypeface(typeface);

                    holder.artistView.setText(((MusicTrack)items.get(p)).artist);
                    holder.artistView.setTypeface(typeface);
                    int duration = 3;
                    try {
                        duration = Integer.valueOf(((MusicTrack)items.get(p)).duration);
                    } catch (NumberFormatException e) {
                    }
                    String durationTime = ViewUtils.formatDuration(duration);
                    holder.durationView.setText(durationTime);
                    holder.durationView.setTypeface(typeface);
                    // colorHex is not final. Recolouring on every bind lets a changed value reach
                    // recycled rows.
                    int color = Color.parseColor("#" + colorHex);
                    holder.iconView.setBackgroundColor(color);
                }
                return;
        }

        final ItemViewHolder viewHolder = (ItemViewHolder) mHolder;
        final int p = viewHolder.getBindingAdapterPosition();
        if (items != null && p >= 0 && p < items.size()) {
            Object myListItem = items.get(p);
            apps(viewHolder, myListItem, p);
        }
    }

    /**
     * Clears both text views, so a recycled card never shows an earlier item's text, then repaints
     * the card background.
     */
    private void apps(ItemViewHolder viewHolder, Object myListItem, int index) {
        viewHolder.titleView.setText(null);
        viewHolder.titleView.setTypeface(typeface);
        viewHolder.subtitleView.setText(null);
        viewHolder.subtitleView.setTypeface(typeface);
        ViewGroup cardLayout = (ViewGroup) viewHolder.itemView;
        // Alpha 40 is 64 of 255, about 25%, so the theme hex must be 6 digits here as well.
        ViewUtils.setRoundedBackground(cardLayout, "40" + Launcher.instance.getColorHex(), "00000000",0, 20);
    }
}
