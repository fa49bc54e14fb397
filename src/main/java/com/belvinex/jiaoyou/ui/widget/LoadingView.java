/*
 * A ProgressBar whose stopLoading turns off indeterminate mode, which halts the spinning animation
 * but leaves the view visible.
 */
package com.belvinex.jiaoyou.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner shown while a screen loads its data; stopLoading() ends the spinning.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops the spinner; the caller hides the view. */
    public void stopLoading() {
        setIndeterminate(false);
    }
}
