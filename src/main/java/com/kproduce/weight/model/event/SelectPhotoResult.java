/*
 * Wraps a list of DavinciPhoto objects; the constructor stores the given list reference directly.
 */
package com.kproduce.weight.model.event;

import java.util.List;

import net.torrilor.davinci.core.entity.DavinciPhoto;

public class SelectPhotoResult {
    public List<DavinciPhoto> photos;
    public SelectPhotoResult(List<DavinciPhoto> photos) {
        this.photos = photos;
    }
}
