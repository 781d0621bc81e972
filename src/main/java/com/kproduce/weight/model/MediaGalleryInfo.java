/*
 * Describes one gallery card and the record behind it; mediaType chooses which source field holds
 * the data. getCreateTime and getDate read from that source, giving every card kind the same two
 * accessors. mediaType must be set before either getter is called, since a switch on a null enum
 * throws NullPointerException.
 */
package com.kproduce.weight.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaGalleryInfo implements Serializable {

    /**
     * 媒体卡片类型。
     */
    public enum MediaType { SHAPE, REMARK, NOTE, DIET, EXERCISE }

    public String image;
    public String shape;
    public MediaType mediaType;
    public Weight weight;
    public Note note;
    /** 备注记录的日期 */
    public String remarkDate;
    /** 备注记录的创建时间 */
    public Long remarkCreateTime;
    public Diet diet;
    public Exercise exercise;

    public MediaGalleryInfo() {
    }

    public MediaGalleryInfo(String image, String shape, MediaType mediaType) {
        this.image = image;
        this.shape = shape;
        this.mediaType = mediaType;
    }

    /**
     * 从时间戳格式化日期字符串（yyyy/MM/dd 格式）
     */
    private String formatDateFromTimestamp(long timestamp) {
        // A new formatter is made on each call, using the device locale and the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        return sdf.format(new Date(timestamp));
    }

    /**
     * 获取创建时间戳
     */
    public long getCreateTime() {
        switch (mediaType) {
            case REMARK:
                // Each kind returns its source's createTime, or 0 when the source is missing.
                return remarkCreateTime != null ? remarkCreateTime : 0;
            case SHAPE:
                return weight != null ? weight.createTime : 0;
            case NOTE:
                return note != null ? note.createTime : 0;
            case DIET:
                return diet != null ? diet.createTime : 0;
            case EXERCISE:
                return exercise != null ? exercise.createTime : 0;
            default:
                return 0;
        }
    }

    /**
     * 统一获取日期字段
     */
    public String getDate() {
        switch (mediaType) {
            case REMARK:
                return remarkDate;
            case SHAPE:
                return weight != null ? weight.date : null;
            case NOTE:
                // Notes get their date formatted from createTime as yyyy/MM/dd; a missing note or
                // a createTime of 0 or less gives null.
                return note != null && note.createTime > 0
                        ? formatDateFromTimestamp(note.createTime)
                        : null;
            case DIET:
                // Other kinds return their stored date string unchanged.
                return diet != null ? diet.date : null;
            case EXERCISE:
                return exercise != null ? exercise.date : null;
            // Not reached while every constant has its own case.
            default:
                return null;
        }
    }
}
