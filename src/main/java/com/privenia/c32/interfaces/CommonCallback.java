/*
 * Generic single-result callback; Constants.getConfig delivers the ConfigBean through it.
 */
package com.privenia.c32.interfaces;

public interface CommonCallback<T> {

    void callback(T bean);
}
