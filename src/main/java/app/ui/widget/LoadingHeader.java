/*
 * Builds a horizontally centred load-more indicator from one indeterminate ProgressBar. Its
 * drawable is a ProgressDrawable tinted with the theme's colorPrimary, with a fixed spinner size
 * and minimum height. The refresh layout drives it only through the interface callbacks. The
 * callbacks that return a value report no finish delay, no no-more-data handling, the translate
 * spinner style and no horizontal drag.
 */
package app.ui.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.SizeUtils;

import com.scwang.smart.drawable.PaintDrawable;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import util.ColorUtils;

/**
 * 用于上拉加载的Header（真·无限转圈）
 */
public class LoadingHeader extends LinearLayout implements RefreshFooter {

    /**
     * Implements RefreshFooter, so it serves as the load-more footer. It shows only an endless
     * spinner and ignores drag, state and colour callbacks.
     */
    public LoadingHeader(Context context) {
        // Delegates with null attributes, so a view built in code gets the same setup as one
        // inflated from XML.
        this(context, null);
    }

    public LoadingHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        setGravity(Gravity.CENTER_HORIZONTAL);
        ProgressBar progressBar = new ProgressBar(context);
        PaintDrawable loadingDrawable = new com.scwang.smart.drawable.ProgressDrawable();
        // The colour is read from the theme only once, here. setPrimaryColors is empty, so colours
        // passed in by the refresh layout are not applied.
        loadingDrawable.setColor(ColorUtils.getAttrColor(context, android.R.attr.colorPrimary));
        progressBar.setIndeterminateDrawable(loadingDrawable);
        // Spinner size and minimum height go through the same SizeUtils.dp2px call, from 20f and
        // 30f.
        addView(progressBar, SizeUtils.dp2px(20f), SizeUtils.dp2px(20f));
        setMinimumHeight(SizeUtils.dp2px(30f));
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Zero milliseconds means the layout gets no extra time to show a finish state before
        // resetting.
        return 0;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // No flag is kept and false is returned, so a no-more-data request leaves this view as it
        // was.
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    @NonNull
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // With the translate style, the view is moved along with the content rather than
        // stretched.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
