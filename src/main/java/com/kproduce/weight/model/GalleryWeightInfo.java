/*
 * Pairs a gallery image and its shape value with the weight record it belongs to, and optionally
 * the media it came from. equals and hashCode use only image and shape, so weight and sourceMedia
 * have no effect on equality.
 */
package com.kproduce.weight.model;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class GalleryWeightInfo implements Serializable {

    public String image;
    public String shape;
    public Weight weight;
    /** 来源媒体信息（可空） */
    @Nullable
    public MediaGalleryInfo sourceMedia;

    public GalleryWeightInfo(String image, String shape, Weight weight) {
        this.image = image;
        this.shape = shape;
        this.weight = weight;
    }

    public GalleryWeightInfo() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GalleryWeightInfo that = (GalleryWeightInfo) o;

        // With both images null, equality rests on shape alone; if only one image is null the
        // objects differ.
        if (image == null && that.image == null) {
            return shape != null ? shape.equals(that.shape) : that.shape == null;
        }
        if (image == null || that.image == null) {
            return false;
        }
        return image.equals(that.image) && (shape != null ? shape.equals(that.shape) : that.shape == null);
    }

    @Override
    public int hashCode() {
        // Combines image and shape with the usual 31 multiplier, null counting as 0, in line with
        // equals.
        int result = image != null ? image.hashCode() : 0;
        result = 31 * result + (shape != null ? shape.hashCode() : 0);
        return result;
    }
}
