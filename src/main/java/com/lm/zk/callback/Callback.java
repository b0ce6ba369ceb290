/*
 * Single-method callback interface that hands a result of type T to its receiver.
 */
package com.lm.zk.callback;

public interface Callback<T> {
    void accept(T result);
}
