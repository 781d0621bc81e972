/*
 * Wraps one GalleryWeightInfo in the public gallery field, set by the only constructor.
 */
package com.kproduce.weight.model.event;

import com.kproduce.weight.model.GalleryWeightInfo;

/**
 * 图片选择结果事件
 */
public class SelectImageContrastEvent {

    public GalleryWeightInfo gallery;

    public SelectImageContrastEvent(GalleryWeightInfo info) {
        this.gallery = info;
    }
}
