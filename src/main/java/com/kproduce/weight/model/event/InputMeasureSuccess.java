/*
 * Holds two final ints, measureType and tagId, fixed at construction and never changed afterwards.
 */
package com.kproduce.weight.model.event;

public class InputMeasureSuccess {
    public final int measureType;
    public final int tagId;

    public InputMeasureSuccess(int measureType, int tagId) {
        this.measureType = measureType;
        this.tagId = tagId;
    }
}
