/*
 * Holds one track's title, artist, duration, icon and timestamp for Java serialization, writing
 * the icon as a string after the default fields and reading it back in that same order.
 */
package app.music;

import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class MusicTrack implements Serializable {
    public String title;
    public String artist;
    public int duration;
    /** Uri is not Serializable, so it is written as its string form. */
    public transient Uri icon;
    public long timestamp;

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(icon == null ? null : icon.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // A null written for a missing icon reads back as null, so icon stays null.
        String uri = (String) in.readObject();
        icon = uri == null ? null : Uri.parse(uri);
    }
}
