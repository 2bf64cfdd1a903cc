/*
 * RecyclerView subclass that adds only the two-argument constructor needed for XML inflation.
 */
package com.privenia.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class WrapRecyclerView extends RecyclerView {

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
