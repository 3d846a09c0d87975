package app.music;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lwsipl.striplauncher3.Launcher;

/**
 * Holds one track row of MusicAdapter; a tap on the row plays its track in the shared player.
 * DockLayout keeps one more, made with a Context, whose playerView is that one player.
 */
public final class MusicHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView iconView;
    public TextView titleView;
    public TextView artistView;
    public TextView durationView;
    public View playerView;

    public MusicHolder(View view) {
        super(view);
    }

    public MusicHolder(Context context) {
        super(new MusicPlayerView(context));
        this.playerView = this.itemView;
    }

    @Override
    public final void onClick(View view) {
        MusicPlayerView player = (MusicPlayerView) Launcher.instance.dockLayout.musicHolder.playerView;
        player.playTrack(getBindingAdapterPosition());
    }
}
