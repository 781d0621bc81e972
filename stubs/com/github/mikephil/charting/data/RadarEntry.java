// Stands for MPAndroidChart's RadarEntry: a value on one radar spoke.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {
    public RadarEntry(float value) {
        super(0f, value);
    }
}
