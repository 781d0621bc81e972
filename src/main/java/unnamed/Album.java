package unnamed;

import android.net.Uri;

import java.util.ArrayList;

import net.torrilor.davinci.core.entity.DavinciPhoto;
import net.torrilor.davinci.core.entity.DavinciVideo;

/** One media bucket of the device (or the "ALL" album): its cover and its photos and videos. */
public class Album {
    public String id;
    public String name;
    public String coverPath;
    public Uri coverUri;
    public final ArrayList<DavinciPhoto> photos = new ArrayList<>();
    public final ArrayList<DavinciVideo> videos = new ArrayList<>();

    @Override
    public String toString() {
        return name + "(" + photos.size() + "+" + videos.size() + ")";
    }
}
