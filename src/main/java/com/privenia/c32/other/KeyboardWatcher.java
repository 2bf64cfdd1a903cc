/*
 * Holds only the callback type for the soft keyboard opening, with its height, and closing.
 */
package com.privenia.c32.other;

public final class KeyboardWatcher {

    public interface SoftKeyboardStateListener {

        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed();
    }
}
