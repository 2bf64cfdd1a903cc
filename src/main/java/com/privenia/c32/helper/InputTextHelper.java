/*
 * Keeps one main view enabled only while a listener approves the current input. Every added
 * TextView reports each edit through afterTextChanged, which asks the listener and applies its
 * answer to the main view. setMain and setListener must come before build or any typing, since
 * afterTextChanged uses both. build runs the check once so the starting state matches the initial
 * text.
 */
package com.privenia.c32.helper;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

public final class InputTextHelper implements TextWatcher {

    public interface OnInputTextListener {

        boolean onInputChange(InputTextHelper helper);
    }

    private View mMainView;
    private OnInputTextListener mListener;

    public static InputTextHelper with(Activity activity) {
        return new InputTextHelper();
    }

    public InputTextHelper addView(TextView view) {
        view.addTextChangedListener(this);
        return this;
    }

    public InputTextHelper setMain(View view) {
        mMainView = view;
        return this;
    }

    public InputTextHelper setListener(OnInputTextListener listener) {
        mListener = listener;
        return this;
    }

    public InputTextHelper build() {
        // Passes null because the check reads the views through the listener, not through the
        // Editable.
        afterTextChanged(null);
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        mMainView.setEnabled(mListener.onInputChange(this));
    }
}
