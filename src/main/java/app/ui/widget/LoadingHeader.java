package app.ui.widget;

import annotation.NonNull;
import annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.o0Oo0oo_2;

import loading.LoadingDrawable;

import refresh.PullFooter;
import refresh.RefreshContainer;
import refresh.RefreshHost;

import refreshconstant.PullState;
import refreshconstant.SpinnerMode;

import util.ColorUtils;

/**
 * 用于上拉加载的Header（真·无限转圈）
 */
public class LoadingHeader extends LinearLayout implements PullFooter {

    /**
     * Implements PullFooter, so it serves as the load-more footer. It shows only an endless
     * spinner and ignores drag, state and colour callbacks.
     */
    public LoadingHeader(Context context) {
        this(context, null);
    }

    public LoadingHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        setGravity(Gravity.CENTER_HORIZONTAL);
        ProgressBar progressBar = new ProgressBar(context);
        // The spinner's indeterminate drawable is replaced so that it takes the theme's
        // colorPrimary.
        LoadingDrawable loadingDrawable = new loadingstyle.DefaultLoadingDrawable();
        loadingDrawable.setColor(ColorUtils.getAttrColor(context, android.R.attr.colorPrimary));
        progressBar.setIndeterminateDrawable(loadingDrawable);
        // Spinner size and minimum height go through the same o0Oo0oo_2.OooOo0o call, from 20f and
        // 30f.
        addView(progressBar, o0Oo0oo_2.OooOo0o(20f), o0Oo0oo_2.OooOo0o(20f));
        setMinimumHeight(o0Oo0oo_2.OooOo0o(30f));
    }

    @Override
    public void onStartAnimator(@NonNull RefreshContainer refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshContainer refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public int onFinish(@NonNull RefreshContainer refreshLayout, boolean success) {
        // Returns 0 here, while RefreshHeader returns 500 from the same callback.
        return 0;
    }

    @Override
    public void onInitialized(@NonNull RefreshHost kernel, int height, int maxDragHeight) {

    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returns false for any input; the no-more-data flag is neither stored nor shown.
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
    public SpinnerMode getSpinnerStyle() {
        return SpinnerMode.Translate;
    }

    @Override
    public void onStateChanged(@NonNull RefreshContainer refreshLayout, @NonNull PullState oldState, @NonNull PullState newState) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
