/*
 * A pager title view that scales between minScale and full size as it becomes, or stops being, the
 * current page, on top of the base class's own handling.
 */
package app.ui.widget;

import android.content.Context;

import pagertitle.PagerTitleView;

/**
 * 随切换进度缩放自身
 */
public class ScalePageView extends PagerTitleView {

    public float minScale = 0.65f;

    public ScalePageView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int position, int positionOffsetPixels, float positionOffset, boolean success) {
        super.onEnter(position, positionOffsetPixels, positionOffset, success);
        // Entering grows the view from minScale to 1. With 0.65 and an offset of 0.5, the scale is
        // 0.825.
        setScaleX(minScale + (1 - minScale) * positionOffset);
        setScaleY(minScale + (1 - minScale) * positionOffset);
    }

    @Override
    public void onLeave(int position, int positionOffsetPixels, float positionOffset, boolean success) {
        super.onLeave(position, positionOffsetPixels, positionOffset, success);
        // Leaving mirrors this: offset 0 keeps a scale of 1, and offset 1 reaches minScale.
        setScaleX(1 + (minScale - 1) * positionOffset);
        setScaleY(1 + (minScale - 1) * positionOffset);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
