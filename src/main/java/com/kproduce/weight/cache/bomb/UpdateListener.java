/*
 * Declares a callback whose single method receives only an info string.
 */
package com.kproduce.weight.cache.bomb;

public abstract class UpdateListener {
    public abstract void done(String info);
}
