/*
 * Drives the music page through its buttons, list rows and seek bar over an in-memory MediaStore,
 * checking both what the player view shows and what its MediaPlayer does. Every test must call
 * open() first: it fills the Media provider and ShadowMediaPlayer's table, then builds the
 * Launcher and takes the player from the dock's music holder. Time moves only through idle(),
 * which runs the main looper forward, so playback position and posted UI work advance together.
 * row() clicks the playlist button, which toggles the list, so a second call would hide it again.
 */
package app.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lwsipl.striplauncher3.Launcher;

import core.ViewUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The music page (page 0) as the Launcher builds it, over tracks inserted into the MediaStore. */
@RunWith(RobolectricTestRunner.class)
public class MusicPageTest {
    /** Robolectric serves no MediaStore: this one keeps the inserted rows and answers each query with them. */
    public static final class Media extends ContentProvider {
        /**
         * Rows are kept in insertion order, so row i of every query is the i-th inserted track.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * The uri, selection, arguments and sort order are all ignored: every query gets every
         * row, projected onto the requested columns.
         */
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (ContentValues row : rows) {
                Object[] values = new Object[columns.length];
                // ContentValues.get gives null for a column that was never put, so a requested
                // column the test did not fill yields a null cell rather than an error.
                for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
                cursor.addRow(values);
            }
            return cursor;
        }
        @Override public Uri insert(Uri uri, ContentValues row) {
            // IDs are 1-based and follow insertion: the first insert gets _ID 1 because rows is
            // still empty. The returned URI carries the same number because rows.size() is read
            // after the add.
            row.put(MediaStore.Audio.Media._ID, rows.size() + 1);
            rows.add(row);
            return ContentUris.withAppendedId(uri, rows.size());
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String where, String[] args) { return 0; }
    }

    private Launcher launcher;
    private MusicPlayerView player;

    /** Tracks "Song i" by "Singer i", 2:05 + i minutes long, then the Launcher on its music page. */
    private void open(int tracks) {
        // Registered before any insert, so the resolver sends the MediaStore authority to Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        for (int i = 0; i < tracks; i++) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Audio.Media.TITLE, "Song " + i);
            row.put(MediaStore.Audio.Media.ARTIST, "Singer " + i);
            // Track i lasts 125000 + i·60000 ms, which is 2:05, 3:05 and 4:05 for i = 0, 1 and 2.
            row.put(MediaStore.Audio.Media.DURATION, 125000 + i * 60000);
            Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
            // Keyed by the URI that insert returned, so a player given that URI reports this
            // duration, with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
                    new ShadowMediaPlayer.MediaInfo(125000 + i * 60000, 0));
        }
        // Built only after the rows exist, so the Launcher's MediaStore queries during setup
        // already see them.
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.viewPager.setCurrentItem(0);
        player = (MusicPlayerView) launcher.dockLayout.musicHolder.playerView;
        // Backs up the cast above: the player must be a direct child of page 0's layout.
        assertTrue(launcher.pages.get(0).indexOfChild(player) >= 0);
    }

    private static void idle(long millis) {
        // Advances the main looper's clock and runs each task that falls due in that span. The
        // same clock moves ShadowMediaPlayer's position while it plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private MusicHolder row(int position) {
        player.getSongsListButtonView().performClick();
        // The RecyclerView lays out its rows in a later pass. Without this idle,
        // findViewHolderForAdapterPosition finds no holder.
        idle(100);
        return (MusicHolder) player.songListView.findViewHolderForAdapterPosition(position);
    }

    private String text(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    @Test
    public void listShowsEachTrackAndThePlaylistButtonTogglesIt() {
        open(2);
        View list = player.getMusicSongListBackView();
        // The list starts hidden, and row() makes it visible as a side effect.
        assertEquals(View.GONE, list.getVisibility());
        MusicHolder row = row(1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, player.songListView.getAdapter().getItemCount());
        assertEquals("Song 1", text(row.titleView));
        assertEquals("Singer 1", text(row.artistView));
        // Song 1 lasts 185000 ms and is shown as minutes and two-digit seconds.
        assertEquals("03:05", text(row.durationView));
        player.getSongsListButtonView().performClick();
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void tapOnRowPlaysItAndShowsItsTitleAndArtist() {
        open(2);
        // Before any track is chosen, both labels hold the placeholder.
        assertEquals("Unknown", text(player.getSongNameView()));
        assertEquals("Unknown", text(player.getSingerNameView()));
        row(1).itemView.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        // 185000 is track 1's length, which shows the tapped row, not track 0, was loaded.
        assertEquals(185000, player.mediaPlayer.getDuration());
        assertEquals("Song 1", text(player.getSongNameView()));
        assertEquals("Singer 1", text(player.getSingerNameView()));
    }

    @Test
    public void playPausesAndResumesPreviousAndNextWrap() {
        open(3);
        player.getPlayButtonView().performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals("Song 0", text(player.getSongNameView()));
        idle(3000);
        player.getPlayButtonView().performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        idle(3000);
        player.getPlayButtonView().performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        // The track played 3 s and then sat paused for 3 s. Resuming at 3000 therefore shows that
        // pausing kept the position and that no time passed while paused.
        assertEquals(3000, player.mediaPlayer.getCurrentPosition());
        // Previous from the first track wraps to the last of the three, and its length of 245000
        // confirms it was loaded.
        player.getPreviousButtonView().performClick();
        assertEquals("Song 2", text(player.getSongNameView()));
        assertEquals(245000, player.mediaPlayer.getDuration());
        // Next from the last track wraps back to track 0, and playback carries on across the
        // skips.
        player.getNextButtonView().performClick();
        assertEquals("Song 0", text(player.getSongNameView()));
        player.getNextButtonView().performClick();
        assertEquals("Song 1", text(player.getSongNameView()));
        assertTrue(player.mediaPlayer.isPlaying());
    }

    @Test
    public void seekBarAndTimeLabelsFollowThePositionAndDraggingSeeks() {
        open(1);
        player.getPlayButtonView().performClick();
        idle(5000);
        SeekBar seekBar = (SeekBar) player.getSeekBarView();
        // A single 125000 ms track sets the bar's range. After 5 s of play, the progress and start
        // label match it, and the end label shows the full length.
        assertEquals(125000, seekBar.getMax());
        assertEquals(5000, seekBar.getProgress());
        assertEquals("00:05", text(player.getSongStartTimeView()));
        assertEquals("02:05", text(player.getSongEndTimeView()));
        long now = SystemClock.uptimeMillis();
        // Three quarters across would be 93750 ms, but the bar's padding shifts the mapping, so
        // the check only asks for more than 60000.
        float x = seekBar.getWidth() * 3 / 4f, y = seekBar.getHeight() / 2f;
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(10);
        int dragged = seekBar.getProgress();
        assertTrue(dragged > 60000);
        // The player must have moved to the dragged progress, within 20 ms.
        assertEquals(dragged, player.mediaPlayer.getCurrentPosition(), 20);
        assertEquals(ViewUtils.formatDuration(dragged), text(player.getSongStartTimeView()));
    }

    @Test
    public void withNoTracksTheListIsEmptyAndTheControlsDoNothing() {
        open(0);
        // Opening the list with no tracks must still work and leave the list empty.
        row(0);
        RecyclerView list = player.songListView;
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, list.getChildCount());
        // The page's permission request names READ_MEDIA_AUDIO first.
        assertEquals(android.Manifest.permission.READ_MEDIA_AUDIO, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
        // With an empty list, play, next and previous must neither start playback nor change the
        // labels.
        player.getPlayButtonView().performClick();
        player.getNextButtonView().performClick();
        player.getPreviousButtonView().performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals("Unknown", text(player.getSongNameView()));
        assertEquals("00:00", text(player.getSongStartTimeView()));
    }

    @Test
    public void trackWithIconSurvivesSerialization() throws Exception {
        open(1);
        row(0);
        MusicTrack track = player.tracks.get(0);
        // An icon URI is set so the round trip covers that field too. The copy must match the
        // original's title, duration and icon.
        track.icon = Uri.parse("content://media/external/audio/albumart/1");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(track);
        MusicTrack copy = (MusicTrack) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("Song 0", copy.title);
        assertEquals(125000, copy.duration);
        assertEquals(track.icon, copy.icon);
    }

    @Test
    public void formatDurationGivesMinutesAndTwoDigitSeconds() {
        // Seconds are truncated, so 999 ms is 00:00. Minutes never roll over into hours, so
        // 3661000 ms is 61:01.
        assertEquals("00:00", ViewUtils.formatDuration(999));
        assertEquals("01:05", ViewUtils.formatDuration(65000));
        assertEquals("61:01", ViewUtils.formatDuration(3661000));
    }
}
