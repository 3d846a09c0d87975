/*
 * The constructor builds the control views and a hidden song list, then reads the MediaStore
 * tracks into two parallel lists. Every tap comes through onClick. The playlist button toggles the
 * list, play starts, pauses or resumes, and previous and next step through the tracks with
 * wrap-around. Playback always goes through playTrack, which resets and prepares the single
 * MediaPlayer. The current index and the prepared flag are shared by onClick, the seek bar and
 * showPosition, and showPosition keeps the seek bar and time labels in step through a one-second
 * handler loop while a track plays.
 */
package app.music;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lwsipl.striplauncher3.Launcher;

import java.io.IOException;
import java.util.ArrayList;

import core.ViewUtils;

/**
 * The music page's player: the device's audio tracks (MediaStore) in a song list, played with one
 * MediaPlayer. MultiPageAdapter sizes and places its child views; the player answers their taps.
 */
public final class MusicPlayerView extends RelativeLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Parallel lists: index i of tracks and index i of trackUris describe the same MediaStore row,
     * and playTrack relies on that pairing; loadTracks fills both in one loop.
     */
    public final ArrayList<MusicTrack> tracks = new ArrayList<>();
    public final ArrayList<Uri> trackUris = new ArrayList<>();
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    // Index of the track in the player, -1 before any.
    public int current = -1;
    /**
     * True only after prepare succeeds for the current track; playTrack clears it before
     * resetting, so after a failed prepare the play button calls playTrack again instead of start.
     */
    public boolean prepared;
    public MusicAdapter adapter;
    public final RecyclerView songListView;
    private final RelativeLayout musicBaseView;
    private final RelativeLayout musicSongListBackView;
    private final RelativeLayout equalizerView;
    private final RelativeLayout songsListButtonView;
    private final RelativeLayout albumButtonView;
    private final RelativeLayout playButtonView;
    private final RelativeLayout previousButtonView;
    private final RelativeLayout nextButtonView;
    private final TextView songNameView;
    private final TextView singerNameView;
    private final TextView songStartTimeView;
    private final TextView songEndTimeView;
    private final SeekBar seekBarView;
    /**
     * Bound to the main looper, so ticker runs on the UI thread where the views may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = this::showPosition;

    public MusicPlayerView(Context context) {
        super(context);
        musicBaseView = new RelativeLayout(context);
        addView(musicBaseView);
        // controlView adds to musicBaseView, so musicBaseView must be assigned before these calls;
        // only play, previous and next get the click listener.
        equalizerView = controlView(context, false);
        albumButtonView = controlView(context, false);
        songNameView = new TextView(context);
        musicBaseView.addView(songNameView);
        singerNameView = new TextView(context);
        musicBaseView.addView(singerNameView);
        seekBarView = new SeekBar(context);
        seekBarView.setOnSeekBarChangeListener(this);
        musicBaseView.addView(seekBarView);
        songStartTimeView = new TextView(context);
        musicBaseView.addView(songStartTimeView);
        songEndTimeView = new TextView(context);
        musicBaseView.addView(songEndTimeView);
        playButtonView = controlView(context, true);
        previousButtonView = controlView(context, true);
        nextButtonView = controlView(context, true);
        // The song list covers the controls; the playlist button above it shows and hides it.
        musicSongListBackView = new RelativeLayout(context);
        musicSongListBackView.setBackgroundColor(Color.parseColor("#E6000000"));
        musicSongListBackView.setVisibility(View.GONE);
        addView(musicSongListBackView);
        songListView = new RecyclerView(context);
        songListView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        songListView.setLayoutManager(new LinearLayoutManager(context));
        musicSongListBackView.addView(songListView);
        songsListButtonView = new RelativeLayout(context);
        songsListButtonView.setOnClickListener(this);
        // Added after the song list, so it is drawn above the list and keeps getting the taps that
        // close it.
        addView(songsListButtonView);
        loadTracks();
    }

    private RelativeLayout controlView(Context context, boolean clickable) {
        RelativeLayout view = new RelativeLayout(context);
        if (clickable) {
            view.setOnClickListener(this);
        }
        musicBaseView.addView(view);
        return view;
    }

    /** Reads the title, artist and duration (ms) of every music file the MediaStore lists. */
    public void loadTracks() {
        // Clearing both lists first keeps a reload from duplicating rows and keeps the two lists
        // the same length.
        tracks.clear();
        trackUris.clear();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION};
        Cursor cursor;
        try {
            // The selection keeps rows whose IS_MUSIC is non-zero, and the sort orders them by
            // title; the column indices read below follow the order of the columns array.
            cursor = getContext().getContentResolver().query(uri, columns, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        } catch (SecurityException e) {
            // Reading audio is not granted yet.
            return;
        }
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            MusicTrack track = new MusicTrack();
            track.title = cursor.getString(1);
            track.artist = cursor.getString(2);
            track.duration = cursor.getInt(3);
            tracks.add(track);
            // Each row's content URI is the collection URI with the row _ID appended;
            // setDataSource opens it later.
            trackUris.add(ContentUris.withAppendedId(uri, cursor.getLong(0)));
        }
        cursor.close();
    }

    @Override
    public void onClick(View view) {
        if (view == songsListButtonView) {
            toggleSongList();
        } else if (view == playButtonView) {
            // Before any track is prepared, play starts the current track, or track 0 when none
            // was chosen; with an empty list playTrack returns at once.
            if (!prepared) {
                playTrack(current < 0 ? 0 : current);
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                // After a pause, showPosition draws the position once and posts no further tick,
                // since the player is no longer playing.
                showPosition();
            } else {
                mediaPlayer.start();
                showPosition();
            }
        } else if (!tracks.isEmpty()) {
            // Only previous and next reach this branch with a listener set, so any view other than
            // next steps back.
            int step = view == nextButtonView ? 1 : -1;
            // Adding size before the modulo keeps the index non-negative: with 5 tracks, previous
            // from 0 gives (0 - 1 + 5) % 5 = 4, and next from 4 gives (4 + 1 + 5) % 5 = 0. With no
            // track chosen yet, either button starts track 0.
            playTrack(current < 0 ? 0 : (current + step + tracks.size()) % tracks.size());
        }
    }

    private void toggleSongList() {
        if (musicSongListBackView.getVisibility() == View.VISIBLE) {
            musicSongListBackView.setVisibility(View.GONE);
            return;
        }
        if (tracks.isEmpty()) {
            // The list stays empty until reading audio is granted; it is read again when reopened.
            String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
            // READ_MEDIA_AUDIO applies from API 33 and READ_EXTERNAL_STORAGE before it; runtime
            // checks exist from API 23, so older versions skip the request. The answer arrives
            // later, so the loadTracks call below finds tracks only if access was already granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                Launcher.instance.requestPermissions(new String[] {permission}, 0);
            }
            loadTracks();
        }
        Launcher launcher = Launcher.instance;
        if (adapter == null) {
            // Created only on the first opening; later openings reuse it and only update its theme
            // fields below.
            adapter = new MusicAdapter(getContext(), tracks, launcher.screenWidth, launcher.getColorHex(), "", Color.WHITE, launcher.getThemeTypeface(), 0);
            songListView.setAdapter(adapter);
        }
        // Rows take the theme applied now when they are bound again.
        adapter.colorHex = launcher.getColorHex();
        adapter.typeface = launcher.getThemeTypeface();
        // Rebinds every row, so both a new theme and a reload of tracks show.
        adapter.notifyDataSetChanged();
        // The list starts below the playlist button, which stays above it.
        ViewGroup.LayoutParams buttonParams = songsListButtonView.getLayoutParams();
        // The button's y plus its layout height gives the list's top padding: a button at y 100
        // with height 80 leaves 180 px above the first row. With no layout params yet, only y
        // counts.
        int top = (int) songsListButtonView.getY() + (buttonParams == null ? 0 : buttonParams.height);
        songListView.setPadding(0, top, 0, 0);
        musicSongListBackView.setVisibility(View.VISIBLE);
    }

    /** Plays the track at index from its start; an index outside the list does nothing. */
    public void playTrack(int index) {
        if (index < 0 || index >= tracks.size()) {
            return;
        }
        // current and the labels change before prepare, so a track that fails to prepare still
        // becomes current and previous and next step from it.
        current = index;
        MusicTrack track = tracks.get(index);
        songNameView.setText(track.title);
        singerNameView.setText(track.artist);
        prepared = false;
        try {
            // reset returns the player to its idle state so that a new data source can be set,
            // whether or not a track was playing.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(getContext(), trackUris.get(index));
            // prepare blocks this thread until the track can play; an IOException leaves prepared
            // false and nothing playing.
            mediaPlayer.prepare();
        } catch (IOException e) {
            return;
        }
        prepared = true;
        // The seek bar works in milliseconds: its maximum is the duration and its progress the
        // position, so a drag maps straight to seekTo.
        seekBarView.setMax(mediaPlayer.getDuration());
        mediaPlayer.start();
        showPosition();
    }

    /** Moves the seek bar and the time labels to the playing position, again each second while it plays. */
    private void showPosition() {
        // Removing the pending tick first keeps at most one ticker queued, however often
        // showPosition is called.
        handler.removeCallbacks(ticker);
        if (!prepared) {
            return;
        }
        int position = mediaPlayer.getCurrentPosition();
        seekBarView.setProgress(position);
        songStartTimeView.setText(ViewUtils.formatDuration(position));
        songEndTimeView.setText(ViewUtils.formatDuration(mediaPlayer.getDuration()));
        if (mediaPlayer.isPlaying()) {
            handler.postDelayed(ticker, 1000);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress from showPosition arrives with fromUser false, so only drags seek; without
        // this check each tick would seek the player to the position it just reported.
        if (fromUser && prepared) {
            mediaPlayer.seekTo(progress);
            songStartTimeView.setText(ViewUtils.formatDuration(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public View getMusicBaseView() {
        return musicBaseView;
    }

    public View getMusicSongListBackView() {
        return musicSongListBackView;
    }

    public RelativeLayout getEqualizerView() {
        return equalizerView;
    }

    public RelativeLayout getSongsListButtonView() {
        return songsListButtonView;
    }

    public RelativeLayout getAlbumButtonView() {
        return albumButtonView;
    }

    public RelativeLayout getPlayButtonView() {
        return playButtonView;
    }

    public RelativeLayout getPreviousButtonView() {
        return previousButtonView;
    }

    public RelativeLayout getNextButtonView() {
        return nextButtonView;
    }

    public TextView getSongNameView() {
        return songNameView;
    }

    public TextView getSingerNameView() {
        return singerNameView;
    }

    public TextView getSongStartTimeView() {
        return songStartTimeView;
    }

    public TextView getSongEndTimeView() {
        return songEndTimeView;
    }

    public View getSeekBarView() {
        return seekBarView;
    }
}
