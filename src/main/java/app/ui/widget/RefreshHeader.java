/*
 * Shows pull-to-refresh progress as a ring that fills with the drag distance, then swaps it for an
 * indeterminate spinner while refreshing. Both views are added centred at the same size, and only
 * one is visible at a time. onMoving sets the ring's progress, onStateChanged toggles visibility,
 * and onFinish asks for a short delay before the layout resets.
 */
package app.ui.widget;

import androidx.annotation.NonNull;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.SizeUtils;
import com.github.lzyzsd.circleprogress.DonutProgress;

import com.scwang.smart.drawable.PaintDrawable;

import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;


import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import util.ColorUtils;

// 用于下拉刷新的Header（转圈循环）
public class RefreshHeader extends LinearLayout implements com.scwang.smart.refresh.layout.api.RefreshHeader {

    /**
     * This ring is shown while pulling, and onMoving sets its progress on a 0 to 100 scale.
     */
    public DonutProgress progressCircle;
    /**
     * This spinner is made visible when the state becomes Refreshing.
     */
    public ProgressBar loadingBar;

    public RefreshHeader(Context context) {
        this(context, null);
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setGravity(Gravity.CENTER);
        loadingBar = new ProgressBar(context);
        PaintDrawable drawable = new com.scwang.smart.drawable.ProgressDrawable();
        drawable.setColor(ColorUtils.getAttrColor(context, android.R.attr.colorPrimary));
        loadingBar.setIndeterminateDrawable(drawable);
        addView(loadingBar, SizeUtils.dp2px(25f), SizeUtils.dp2px(25f));
        progressCircle = new DonutProgress(context);
        progressCircle.setProgress(0f);
        // A transparent unfinished stroke leaves only the filled arc visible, and the empty text
        // drops the label.
        progressCircle.setUnfinishedStrokeColor(Color.TRANSPARENT);
        progressCircle.setText("");
        progressCircle.setFinishedStrokeColor(ColorUtils.getAttrColor(context, android.R.attr.colorPrimary));
        progressCircle.setFinishedStrokeWidth(SizeUtils.dp2px(2f));
        progressCircle.setUnfinishedStrokeWidth(SizeUtils.dp2px(2f));
        // 270 degrees puts the arc's start at the top of the ring.
        progressCircle.setStartingDegree(270);
        progressCircle.setMax(100);
        addView(progressCircle, SizeUtils.dp2px(25f), SizeUtils.dp2px(25f));
        setMinimumHeight(SizeUtils.dp2px(50f));
        // At the start the ring is visible and the spinner is gone, which matches the None state.
        loadingBar.setVisibility(GONE);
        progressCircle.setVisibility(VISIBLE);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // 500 ms is requested before the layout finishes and resets.
        return 500;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States other than these three keep whichever view is already visible. The spinner
        // therefore stays until the state returns to None or PullDownToRefresh.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                progressCircle.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(GONE);
                break;
            case Refreshing:
                loadingBar.setVisibility(View.VISIBLE);
                progressCircle.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        // The drag fraction is scaled to the ring's 0 to 100 range and capped at 100. For example,
        // percent 0.4 gives 40, and an over-pull of 1.3 gives 100.
        float finalPercent = percent * 100;
        if (finalPercent > 100) {
            finalPercent = 100;
        }
        progressCircle.setProgress(finalPercent);
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }
}
