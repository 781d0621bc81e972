/*
 * Wraps a Drink; the no-argument constructor leaves drink null, so check it before reading.
 */
package com.kproduce.weight.model.event;

import com.kproduce.weight.model.Drink;

public class InputDrinkSuccess {
    public Drink drink;

    public InputDrinkSuccess() {
        super();
    }

    public InputDrinkSuccess(Drink drink) {
        super();
        this.drink = drink;
    }
}
