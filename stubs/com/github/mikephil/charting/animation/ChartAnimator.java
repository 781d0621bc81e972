// Stands for MPAndroidChart's ChartAnimator: the x and y phases (0..1) the renderers draw the data with.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    protected float phaseX = 1f;
    protected float phaseY = 1f;

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }

    public void setPhaseX(float phase) {
        phaseX = Math.max(0f, Math.min(1f, phase));
    }

    public void setPhaseY(float phase) {
        phaseY = Math.max(0f, Math.min(1f, phase));
    }
}
