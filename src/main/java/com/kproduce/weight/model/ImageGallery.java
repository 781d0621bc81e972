/*
 * Groups gallery image entries under one date; the list starts empty.
 */
package com.kproduce.weight.model;

import java.util.ArrayList;

public class ImageGallery {
    public String date;
    public ArrayList<GalleryWeightInfo> imageWeights = new ArrayList<>();
    public long createTime;
}
