/*
 * ScrollView that reports every vertical scroll change to any number of registered listeners. Each
 * listener receives the first child as the header, together with the new top scroll offset.
 * Listeners are called in registration order and are never removed, so one added twice is called
 * twice.
 */
package com.privenia.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class MyReboundScrollView extends ScrollView {

    public interface OnOffsetChangedListener {

        void onOffsetChanged(View header, int scroll);
    }

    private final List<OnOffsetChangedListener> mListeners = new ArrayList<>();

    public MyReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        mListeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnOffsetChangedListener listener : mListeners) {
            // getChildAt(0) gives null while the scroll view has no child.
            listener.onOffsetChanged(getChildAt(0), t);
        }
    }
}
