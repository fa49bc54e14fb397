/*
 * A text view that can show an icon before its text.
 */
package com.belvinex.jiaoyou.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Small label: a text with an optional icon before it, on a coloured background.
 */
public class TagView extends AppCompatTextView {

    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the drawable resId before the text; 0 removes it. */
    public void setIconResource(int resId) {
        // The drawable is placed on the left side even in right-to-left layouts and sized to its
        // intrinsic bounds; the other three sides are cleared.
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
