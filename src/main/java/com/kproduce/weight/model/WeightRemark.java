/*
 * Holds a note and image; isQuill tests whether the note is wrapped like a JSON object array.
 */
package com.kproduce.weight.model;

public class WeightRemark {
    public String note;
    public String image;

    public boolean isQuill() {
        return note.startsWith("[{") && note.endsWith("}]");
    }
}
