/*
 * Draws a row of page dots whose radius and colour grow toward the selected page and animate
 * between pages. init registers this view as the scroll listener of pageScrollHelper, and the
 * pager callbacks are forwarded to that helper. Its enter, leave, select and deselect callbacks
 * write per-index radii and invalidate the view. computeCenters sets the dot positions,
 * measurement reserves one large dot plus small dots, and onDraw blends normalColor into
 * selectedColor according to each radius. When touchable, a tap that stays within touchSlop
 * reports the dot whose centre is horizontally nearest.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

import indicator.PagerNavigator;

import indicatorutil.ColorEvaluator;
import indicatorutil.DensityUtil;

import navigator.NavigatorHelper;

public class CircleIndicator extends View implements PagerNavigator, NavigatorHelper.OnNavigatorScrollListener {

    /**
     * 圆点点击监听器
     */
    public interface OnCircleClickListener {
        void onCircleClick(int position);
    }

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 圆心坐标点列表
     */
    public List<PointF> centers = new ArrayList<>();
    /**
     * 当前渐变到的半径
     */
    public SparseArray<Float> radii = new SparseArray<>();

    /**
     * 圆点数量
     */
    public int circleCount;
    /**
     * 小圆半径
     */
    public int minRadius;
    /**
     * 大圆半径
     */
    public int maxRadius;
    /**
     * 圆点间距
     */
    public int circleSpacing;
    /**
     * 非选中时的圆点颜色
     */
    public int normalColor = 0xFFCCCCCC;
    /**
     * 选中时的圆点颜色
     */
    public int selectedColor = 0xFF888888;
    /**
     * 圆点是否需要跟随手指移动
     */
    public boolean followTouch = true;
    /**
     * 用于辅助配置ViewPager相关操作
     */
    public NavigatorHelper pageScrollHelper = new NavigatorHelper();
    /**
     * 动画插值器
     */
    public Interpolator interpolator = new LinearInterpolator();
    /**
     * 圆点点击监听器
     */
    public OnCircleClickListener clickListener;
    /**
     * 是否响应触摸事件
     */
    public boolean touchable;
    /**
     * 触摸时最后记录的X坐标值
     */
    public float lastTouchX;
    /**
     * 触摸时最后记录的Y坐标值
     */
    public float lastTouchY;
    /**
     * touchSlop - Distance a touch can wander before we think the user is scrolling in pixels
     * 触摸间隔要求
     */
    public int touchSlop;

    public CircleIndicator(Context context) {
        super(context);
        init(context);
    }

    /**
     * EXACTLY uses the given size. AT_MOST and UNSPECIFIED both ask for one large dot's diameter
     * plus vertical padding, e.g. maxRadius 10 with padding 4 and 4 gives 28. Any other mode
     * yields 0.
     */
    public final int measureHeight(int heightMeasureSpec) {
        int height = 0;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY: {
                height = specSize;
                break;
            }
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST: {
                height = maxRadius * 2 + getPaddingTop() + getPaddingBottom();
                break;
            }
            default: {
                break;
            }
        }
        return height;
    }

    /**
     * This is discrete mode. With followTouch off, the radius snaps to minRadius here while
     * onEnter and onLeave leave radii untouched. With followTouch on, these snap callbacks do
     * nothing.
     */
    @Override
    public void onDeselected(int index, int totalCount) {
        if (!followTouch) {
            radii.put(index, (float) minRadius);
            invalidate();
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent,
                        boolean leftToRight) {
        if (followTouch) {
            // The radius grows from small to large. With minRadius 6, maxRadius 10 and a linear
            // interpolator, enterPercent 0.5 gives 6 + 4 * 0.5 = 8.
            float radius = minRadius + (maxRadius - minRadius) * interpolator.getInterpolation(enterPercent);
            radii.put(index, radius);
            invalidate();
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (!followTouch) {
            radii.put(index, (float) maxRadius);
            invalidate();
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent,
                        boolean leftToRight) {
        if (followTouch) {
            // This mirrors onEnter and shrinks the dot from large to small. With the same radii,
            // leavePercent 0.25 gives 10 - 4 * 0.25 = 9.
            float radius = maxRadius + (minRadius - maxRadius) * interpolator.getInterpolation(leavePercent);
            radii.put(index, radius);
            invalidate();
        }
    }

    @Override
    public void onAttachToIndicator() {

    }

    @Override
    public void notifyDataSetChanged() {
        // Centres are rebuilt from circleCount, and a new layout is requested because the measured
        // width depends on the count.
        computeCenters();
        requestLayout();
    }

    @Override
    public void onDetachFromIndicator() {

    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public final void init(Context context) {
        // The defaults are 3 dp and 5 dp radii with 8 dp gaps, converted to pixels. Any setter
        // called afterwards overrides them.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minRadius = DensityUtil.dip2px(context, 3.0);
        maxRadius = DensityUtil.dip2px(context, 5.0);
        circleSpacing = DensityUtil.dip2px(context, 8.0);
        // Registering this view as the listener routes the helper's enter, leave, select and
        // deselect callbacks into the overrides above.
        pageScrollHelper.setScrollListener(this);
        pageScrollHelper.setSkimOver(true);
    }

    public final int measureWidth(int widthMeasureSpec) {
        int width = 0;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY: {
                width = specSize;
                break;
            }
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST: {
                // With no dots, only horizontal padding is requested. Otherwise the first slot
                // reserves a large diameter, and every further slot a small diameter plus one gap.
                // For example, 3 dots with maxRadius 10, minRadius 6, spacing 16 and no padding
                // give 20 + 24 + 32 = 76.
                if (circleCount <= 0) {
                    width = getPaddingLeft() + getPaddingRight();
                } else {
                    width = maxRadius * 2 + (circleCount - 1) * minRadius * 2
                            + (circleCount - 1) * circleSpacing
                            + getPaddingLeft() + getPaddingRight();
                }
                break;
            }
            default: {
                break;
            }
        }

        return width;
    }

    /**
     * 计算圆点的圆心坐标
     */
    public final void computeCenters() {
        centers.clear();
        if (circleCount <= 0) {
            return;
        }
        int centralY = Math.round(getHeight() / 2f);
        int distance = minRadius * 2 + circleSpacing;
        // The first centre sits one large radius in from the left padding, and later ones step by
        // a small diameter plus the gap. With the numbers from measureWidth, x is 10, 38 and 66,
        // and a large dot at 66 would end at 76, the measured width.
        int centralX = maxRadius + getPaddingLeft();
        for (int i = 0; i < circleCount; i++) {
            PointF pointF = new PointF(centralX, centralY);
            centers.add(pointF);
            centralX += distance;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The count is taken from centers, not from circleCount, so nothing is drawn until
        // computeCenters has run for the current count. The y value is recomputed from the current
        // height.
        int circleCount = centers.size();
        for (int i = 0; i < circleCount; i++) {
            PointF pointF = centers.get(i);
            float radius = radii.get(i, (float) minRadius);
            // The colour fraction is the radius's position between the two radii. A radius of 8
            // with radii 6 and 10 gives 0.5, halfway from normalColor to selectedColor.
            paint.setColor(ColorEvaluator.evaluate((radius - minRadius) / (maxRadius - minRadius), normalColor, selectedColor));
            canvas.drawCircle(pointF.x, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        computeCenters();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        pageScrollHelper.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        pageScrollHelper.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        pageScrollHelper.onPageSelected(position);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        switch (event.getAction()) {
            // A down event is claimed only when touchable, so that the matching up event is
            // delivered here. Otherwise the default handling applies.
            case MotionEvent.ACTION_DOWN: {
                if (!touchable) {
                    return super.onTouchEvent(event);
                }
                lastTouchX = touchX;
                lastTouchY = touchY;
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // 允许的滑动距离
                if (clickListener != null
                        && Math.abs(touchX - lastTouchX) <= touchSlop
                        && Math.abs(touchY - lastTouchY) <= touchSlop) {
                    // A tap that moved no more than touchSlop on either axis picks the dot whose
                    // centre x is nearest, and y is ignored. For example, centres at 10, 38 and 66
                    // with a tap at x 50 give index 1.
                    int closetIndex = 0;
                    float distance = Float.MAX_VALUE;
                    for (int i = 0; i < centers.size(); i++) {
                        float interval = Math.abs(centers.get(i).x - touchX);
                        if (interval < distance) {
                            distance = interval;
                            closetIndex = i;
                        }
                    }
                    clickListener.onCircleClick(closetIndex);
                }
            }
        }
        // Up events, whether or not a click was reported, and all other actions end in the default
        // View handling.
        return super.onTouchEvent(event);
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        // Setting any listener, even null, also switches touchable on. setTouchable can turn it
        // off again.
        if (!touchable) {
            touchable = true;
        }
        clickListener = listener;
    }

    /**
     * 设置圆点数量
     *
     * @param circleCount 圆点数量
     */
    public void setCircleCount(int circleCount) {
        // This only stores the count and passes it to the helper. Centres and measured width
        // change on the next notifyDataSetChanged or layout pass.
        this.circleCount = circleCount;
        pageScrollHelper.setTotalCount(circleCount);
    }

    /**
     * 设置圆点间距
     *
     * @param circleSpacing 新的间距
     */
    public void setCircleSpacing(int circleSpacing) {
        this.circleSpacing = circleSpacing;
        computeCenters();
        invalidate();
    }

    /**
     * 设置圆点是否需要跟随touch移动
     *
     * @param isFollowTouch 是否需要跟随touch移动
     */
    public void setFollowTouch(boolean isFollowTouch) {
        this.followTouch = isFollowTouch;
    }

    /**
     * 设置大圆半径
     *
     * @param maxRadius 大圆半径
     */
    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
        // Centres are recomputed and the view is redrawn, but no new layout is requested. The
        // measured size keeps the old radius until something else triggers a measure.
        computeCenters();
        invalidate();
    }

    /**
     * 设置小圆半径
     *
     * @param minRadius 小圆半径
     */
    public void setMinRadius(int minRadius) {
        this.minRadius = minRadius;
        // As in setMaxRadius, the centres move and the view redraws without a new measure.
        computeCenters();
        invalidate();
    }

    /**
     * 设置正常状态的颜色
     *
     * @param circleColor 正常状态的颜色
     */
    public void setNormalCircleColor(int circleColor) {
        this.normalColor = circleColor;
        invalidate();
    }

    /**
     * 设置选中状态的颜色
     *
     * @param circleColor 选中状态的颜色
     */
    public void setSelectedCircleColor(int circleColor) {
        this.selectedColor = circleColor;
        invalidate();
    }

    public void setSkimOver(boolean skimOver) {
        pageScrollHelper.setSkimOver(skimOver);
    }

    /**
     * 设置起始动画插值器
     *
     * @param startInterpolator 动画插值器
     */
    public void setStartInterpolator(Interpolator startInterpolator) {
        interpolator = startInterpolator;
        // A null argument falls back to a linear interpolator, so onEnter and onLeave keep a
        // usable one.
        if (interpolator == null) {
            interpolator = new LinearInterpolator();
        }
    }

    /**
     * 设置是否支持触摸事件, 内部开关，配合{@link #setCircleClickListener(OnCircleClickListener)}使用
     *
     * @param touchable true 允许响应触摸事件， false 不允许响应触摸事件
     */
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }
}
