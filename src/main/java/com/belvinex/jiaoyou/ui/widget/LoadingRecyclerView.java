/*
 * Dims a RecyclerView to half opacity while its content loads and restores it afterwards.
 */
package com.belvinex.jiaoyou.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that is dimmed while its content loads.
 */
public class LoadingRecyclerView extends RecyclerView {

    public LoadingRecyclerView(Context context) {
        super(context);
    }

    public LoadingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoading() {
        // Only the alpha changes, so the list still scrolls and takes touches while dimmed. One
        // stopLoading undoes any number of startLoading calls.
        setAlpha(0.5f);
    }

    public void stopLoading() {
        setAlpha(1f);
    }
}
