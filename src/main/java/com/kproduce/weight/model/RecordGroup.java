/*
 * Each row is either a title holding a string or a data row holding a RecordHead; the constructor
 * sets type and leaves the other field null.
 */
package com.kproduce.weight.model;

public class RecordGroup {

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_DATA = 1;

    public int type = TYPE_TITLE;
    public String title;
    public RecordHead head;

    public RecordGroup(String title) {
        type = TYPE_TITLE;
        this.title = title;
    }

    public RecordGroup(RecordHead head) {
        type = TYPE_DATA;
        this.head = head;
    }

}
