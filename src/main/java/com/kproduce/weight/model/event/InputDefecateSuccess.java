/*
 * Wraps a Defecate record; the no-argument constructor leaves it null, so receivers must check it
 * before use.
 */
package com.kproduce.weight.model.event;

import com.kproduce.weight.model.Defecate;

public class InputDefecateSuccess {
    public Defecate defecate;

    public InputDefecateSuccess() {
        super();
    }

    public InputDefecateSuccess(Defecate defecate) {
        super();
        this.defecate = defecate;
    }
}
