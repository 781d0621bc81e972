/*
 * Holds either a fixed drink amount or a custom marker; each constructor leaves the other field at
 * its default, 0 or false.
 */
package com.kproduce.weight.model;

public class QuickDrink {

    public float value;
    public boolean isCustom;

    public QuickDrink(float value) {
        this.value = value;
    }

    public QuickDrink(boolean isCustom) {
        this.isCustom = isCustom;
    }

}
