/*
 * Generic single-method hook that hands one value of type T to its receiver.
 */
package com.xy.basics.ella;

public interface Callback<T> {
	void callback(T t);
}
