// Stands for MPAndroidChart's BubbleEntry: a point with a bubble size (g is the minified getSize).
package com.github.mikephil.charting.data;

public class BubbleEntry extends Entry {
    private final float size;

    public BubbleEntry(float x, float y, float size) {
        super(x, y);
        this.size = size;
    }

    public float getSize() {
        return size;
    }

    public float g() {
        return getSize();
    }
}
