/*
 * Photo item built on MediaItem whose identity is its uri text: equals and hashCode both use
 * uri.toString(). It travels between Android components as a Parcelable that writes title, uri,
 * width and height, and the Parcel constructor reads them back in the same order.
 */
package net.torrilor.davinci.core.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MediaItem;

public class DavinciPhoto extends MediaItem implements Parcelable {
    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<DavinciPhoto> CREATOR = new Parcelable.Creator<DavinciPhoto>() {
        @Override // android.os.Parcelable.Creator
        public DavinciPhoto createFromParcel(Parcel parcel) {
            return new DavinciPhoto(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public DavinciPhoto[] newArray(int size) {
            return new DavinciPhoto[size];
        }
    };

    public DavinciPhoto() {
    }

    public DavinciPhoto(Uri uri) {
        this.uri = uri;
    }

    /** A web address or a path/uri text; it is both the title and, parsed, the uri. */
    public DavinciPhoto(String path) {
        this.title = path;
        this.uri = Uri.parse(path);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DavinciPhoto)) {
            return false;
        }
        // Two photos with the same uri text are equal whatever their title or size.
        return this.uri.toString().equals(((MediaItem) obj).uri.toString());
    }

    @Override
    public int hashCode() {
        return uri.toString().hashCode();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // This order must match the Parcel constructor below; changing one without the other mixes
        // up the fields.
        parcel.writeString(this.title);
        parcel.writeParcelable(this.uri, flags);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
    }

    public DavinciPhoto(Parcel parcel) {
        this.title = parcel.readString();
        this.uri = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
        this.width = parcel.readInt();
        this.height = parcel.readInt();
    }
}
