/*
 * Declares a callback taking one typed result object and an info string.
 */
package com.kproduce.weight.cache.bomb;

public abstract class QueryListener<T> {
    public abstract void done(T object, String info);
}
