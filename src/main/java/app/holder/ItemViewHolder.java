/*
 * Binds a RecyclerView row holding a title TextView and a subtitle TextView, and acts as its own
 * click and long-click listener. Both handlers begin by asking for the row's current binding
 * adapter position.
 */
package app.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public TextView titleView;
    public TextView subtitleView;

    public ItemViewHolder(View view) {
        super(view);
    }

    @Override
    public final void onClick(View view) {
        this.getBindingAdapterPosition();
        throw null;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.getBindingAdapterPosition();
        throw null;
    }
}
