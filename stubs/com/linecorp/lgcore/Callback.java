/*
 * Stand-in for the game SDK's (com.linecorp.lgcore) result callback: the one call its callers make.
 */
package com.linecorp.lgcore;

public interface Callback<T> {
    void call(T result);
}
