// Stands for MPAndroidChart's YAxis: a vertical axis on the left or right side, with 10% space above and below the data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency dependency;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
        spaceMin = 0.1f;
        spaceMax = 0.1f;
        xOffset = com.github.mikephil.charting.utils.Utils.convertDpToPixel(8f);
    }

    public AxisDependency getAxisDependency() {
        return dependency;
    }
}
