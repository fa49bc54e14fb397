// Stand-in for the SpinKit library's SpinKitView (com.github.ybq.android.spinkit), not served:
// a loading spinner, here the platform's indeterminate progress bar.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        // SpinKit style attributes are ignored here, unlike the library, which draws its animated
        // sprites.
        super(context, attrs);
        setIndeterminate(true);
    }
}
