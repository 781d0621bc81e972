/*
 * Holds one public boolean, isSuccess, set through the constructor.
 */
package com.kproduce.weight.model.event;

public class AdInitResult {
    public boolean isSuccess;

    public AdInitResult(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
