/*
 * Shows tags without handling touches itself.
 */
package com.belvinex.jiaoyou.widget.rewrite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import co.lujun.androidtagview.TagContainerLayout;

/**
 * Tag container that only shows its tags: touches pass through to the views behind it.
 */
public class NoTouchEventTagContainerLayout extends TagContainerLayout {

    public NoTouchEventTagContainerLayout(Context context) {
        super(context);
    }

    public NoTouchEventTagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting still lets the child tag views receive events first.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Refusing the down event leaves the rest of the gesture to the parent and to the views
        // behind.
        return false;
    }
}
