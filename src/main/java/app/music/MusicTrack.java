package app.music;

import android.net.Uri;

import java.io.Serializable;

public final class MusicTrack implements Serializable {
    public String title;
    public String artist;
    /**
     * Track length passed to ViewUtils.formatDuration when a row is bound.
     */
    public int duration;
    public Uri icon;
    public long timestamp;
}
