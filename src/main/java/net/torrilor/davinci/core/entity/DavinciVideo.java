/*
 * A video media item that can be sent through a Parcel. It adds duration to the title, uri, width
 * and height it inherits from MediaItem. writeToParcel and the Parcel constructor must keep the
 * same field order. Two instances are equal when their uri strings match, whatever their other
 * fields hold.
 */
package net.torrilor.davinci.core.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MediaItem;

public class DavinciVideo extends MediaItem implements Parcelable {
    /**
     * The Parcel framework calls createFromParcel to rebuild an item through the Parcel
     * constructor, and newArray to size typed arrays.
     */
    public static final Parcelable.Creator<DavinciVideo> CREATOR = new Parcelable.Creator<DavinciVideo>() {
        @Override // android.os.Parcelable.Creator
        public DavinciVideo createFromParcel(Parcel parcel) {
            return new DavinciVideo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public DavinciVideo[] newArray(int size) {
            return new DavinciVideo[size];
        }
    };
    public int duration;

    public DavinciVideo() {
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        boolean sameUri;
        if (this == obj) {
            return true;
        }
        // Any object that is not a DavinciVideo is never equal, even when it is another MediaItem
        // with the same uri.
        if (!(obj instanceof DavinciVideo)) {
            return false;
        }
        // Both uris must be non-null, since toString is called on each; title, duration and size
        // play no part in equality.
        if (this.uri.toString().equals(((MediaItem) obj).uri.toString())) {
            sameUri = true;
        } else {
            sameUri = false;
        }
        return sameUri;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here, title, duration, uri, width, height, must match the read order in
        // the Parcel constructor, or the fields are read back shifted.
        parcel.writeString(this.title);
        parcel.writeInt(this.duration);
        parcel.writeParcelable(this.uri, flags);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
    }

    public DavinciVideo(Parcel parcel) {
        this.title = parcel.readString();
        this.duration = parcel.readInt();
        // The Uri class loader is passed so that the stored Uri can be recreated when the parcel
        // is read.
        this.uri = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
        this.width = parcel.readInt();
        this.height = parcel.readInt();
    }
}
