/*
 * Builds the RecyclerView rows for one list as either a track row (icon, title, artist, duration)
 * or a two-line tinted card. The adapter's viewType field picks one of the two for the whole list.
 * onCreateViewHolder builds the views in code and hands them to a holder by child index.
 * onBindViewHolder then fills them from items at the holder's current adapter position. items is a
 * raw list read by position, so for track rows its elements must be MusicTrack objects. Binding
 * reapplies typeface to every row, and colorHex to track rows.
 */
package app.music;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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

public final class MusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList items;
    /**
     * itemSize is the base length in pixels; the icon size, padding and card margins are integer
     * fractions of it.
     */
    public final int itemSize;
    /**
     * colorHex is a hex color without the leading #, which the code prepends before each
     * Color.parseColor call.
     */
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
        switch (viewType) {
            case 0:
                return items.size();
        }
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0:
                // Sizes scale with itemSize by integer division: itemSize 600 gives padding 10 and
                // a 75 by 75 icon (600/8), while the row's own 30 and 15 pixel margins stay fixed.
                int padding=itemSize/60;

                LinearLayout rowLayout = new LinearLayout(context);
                LinearLayout.LayoutParams rowParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rowParams.setMargins(30, 15, 30, 15);
                rowLayout.setLayoutParams(rowParams);
                rowLayout.setGravity(Gravity.CENTER);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);

                ImageView imageView=new ImageView(context);
                RelativeLayout.LayoutParams iconParams =
                        new RelativeLayout.LayoutParams(itemSize/8, itemSize/8);
                iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                imageView.setLayoutParams(iconParams);
                imageView.setBackgroundColor(Color.parseColor("#" + colorHex));
                imageView.setPadding(padding, padding, padding, padding);
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.music_node));
                // The order of the addView calls fixes the child indexes read back below: icon 0,
                // text column 1, duration 2.
                rowLayout.addView(imageView);

                LinearLayout textColumn = new LinearLayout(context);
                LinearLayout.LayoutParams textColumnParams =
                        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
                textColumn.setLayoutParams(textColumnParams);
                // textColumnParams is the object textColumn already holds, so these margins still
                // apply at its first layout.
                textColumnParams.setMargins(30, 0, 30, 0);
                textColumn.setGravity(Gravity.CENTER);
                textColumn.setOrientation(LinearLayout.VERTICAL);
                rowLayout.addView(textColumn);

                TextView titleView=new TextView(context);
                titleView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                ViewUtils.styleText(titleView, 8, textColor, this.label, typeface, Typeface.NORMAL);
                textColumn.addView(titleView);

                TextView artistView=new TextView(context);
                artistView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                textColumn.addView(artistView);
                ViewUtils.styleText(artistView, 4, textColor, this.label, typeface, Typeface.NORMAL);

                TextView durationView=new TextView(context);
                durationView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                rowLayout.addView(durationView);
                durationView.setGravity(Gravity.CENTER);
                ViewUtils.styleText(durationView, 6, textColor, this.label, typeface, Typeface.NORMAL);


                // Views are found by child position, so reordering the addView calls above means
                // changing these indexes too; the holder itself serves as the row's click
                // listener.
                MusicHolder musicHolder = new MusicHolder(rowLayout);
                musicHolder.iconView=(ImageView)rowLayout.getChildAt(0);
                LinearLayout column=(LinearLayout) rowLayout.getChildAt(1);
                musicHolder.titleView=(TextView) column.getChildAt(0);
                musicHolder.artistView=(TextView) column.getChildAt(1);
                musicHolder.durationView=(TextView) rowLayout.getChildAt(2);
                rowLayout.setOnClickListener(musicHolder);

                return musicHolder;

        }

        // Card sizes also scale with itemSize: itemSize 600 gives side margins 24, top and bottom
        // margins 12 and inner padding 10.
        int margin=itemSize*4/100;
        int innerPadding=itemSize/60;
        LinearLayout cardLayout = new LinearLayout(context);
        LinearLayout.LayoutParams cardParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cardParams.setMargins(margin, margin/2, margin, margin/2);
        cardLayout.setLayoutParams(cardParams);
        cardLayout.setGravity(Gravity.CENTER);
        cardLayout.setPadding(innerPadding, innerPadding, innerPadding, innerPadding);
        // If the launcher's hex has six digits, the 26 prefix makes an eight-digit #AARRGGBB value
        // whose alpha 0x26 leaves the card mostly transparent.
        cardLayout.setBackgroundColor(Color.parseColor("#26" + Launcher.instance.getColorHex()));
        cardLayout.setOrientation(LinearLayout.VERTICAL);

        TextView titleView=new TextView(context);
        titleView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        ViewUtils.styleText(titleView, 18, textColor, this.label, typeface, Typeface.BOLD);
        cardLayout.addView(titleView);

        TextView subTitleView=new TextView(context);
        subTitleView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        cardLayout.addView(subTitleView);
        ViewUtils.styleText(subTitleView, 16, textColor, this.label, typeface, Typeface.NORMAL);

        ItemViewHolder viewHolder = new ItemViewHolder(cardLayout);
        // As with track rows, the title and subtitle are read back as children 0 and 1 of the
        // card, and the holder takes both click and long-click events.
        viewHolder.titleView=(TextView)cardLayout.getChildAt(0);
        viewHolder.subtitleView=(TextView)cardLayout.getChildAt(1);
        cardLayout.setOnClickListener(viewHolder);
        cardLayout.setOnLongClickListener(viewHolder);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rowHolder, final int listPosition) {
        switch (this.viewType) {
            case 0:
                final MusicHolder holder = (MusicHolder) rowHolder;
                // The holder's live adapter position is used instead of listPosition. RecyclerView
                // reports NO_POSITION (-1) when the holder is not bound to this adapter, and the
                // range check below then skips binding, as it also does when items is null.
                final int position = holder.getBindingAdapterPosition();
                if (items != null && position >= 0 && position < items.size()) {
                    holder.titleView.setText(((MusicTrack)items.get(position)).title);
                    holder.titleView.setTypeface(typeface);

                    holder.artistView.setText(((MusicTrack)items.get(position)).artist);
                    holder.artistView.setTypeface(typeface);
                    int duration = 3;
                    try {
                        duration = Integer.valueOf(((MusicTrack)items.get(position)).duration);
                    } catch (NumberFormatException e) {
                    }
                    holder.durationView.setText(ViewUtils.formatDuration(duration));
                    holder.durationView.setTypeface(typeface);
                    // The icon background is reset on every bind, so a changed colorHex reaches
                    // recycled rows when they are bound again.
                    holder.iconView.setBackgroundColor(Color.parseColor("#" + colorHex));
                }
                return;
        }

        final ItemViewHolder viewHolder = (ItemViewHolder) rowHolder;
        final int position = viewHolder.getBindingAdapterPosition();
        if (items != null && position >= 0 && position < items.size()) {
            bindCard(viewHolder, items.get(position), position);
        }
    }

    /**
     * Card binding clears both texts to null and redraws the rounded background in the launcher
     * color with a 40 prefix, so a recycled card keeps no text from the row it showed before.
     */
    private void bindCard(ItemViewHolder viewHolder, Object item, int index) {
        viewHolder.titleView.setText(null);
        viewHolder.titleView.setTypeface(typeface);
        viewHolder.subtitleView.setText(null);
        viewHolder.subtitleView.setTypeface(typeface);
        ViewUtils.setRoundedBackground(viewHolder.itemView, "40" + Launcher.instance.getColorHex(), "00000000",0, 20);
    }
}
