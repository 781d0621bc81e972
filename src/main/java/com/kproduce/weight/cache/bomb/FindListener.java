/*
 * Declares a callback taking a typed result list and an info string.
 */
package com.kproduce.weight.cache.bomb;

import java.util.List;

public abstract class FindListener<T> {
    public abstract void done(List<T> list, String info);
}
