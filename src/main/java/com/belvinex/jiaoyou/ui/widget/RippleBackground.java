/*
 * Layout that draws expanding, fading concentric circles behind its content. initView reads
 * colour, size, count, duration, scale and style from XML and adds rippleCount centred
 * RippleCircle children. Each circle gets three endlessly repeating animators with staggered start
 * delays, all collected into one AnimatorSet. startRippleAnimation reveals the circles and starts
 * the set, stopRippleAnimation ends it, and the running flag keeps repeated calls from restarting
 * or re-ending it.
 */
package com.belvinex.jiaoyou.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.belvinex.jiaoyou.R;

import java.util.ArrayList;

public class RippleBackground extends RelativeLayout {
    public static final int DEFAULT_RIPPLE_COUNT = 6;
    public static final int DEFAULT_DURATION = 3000;
    public static final float DEFAULT_MAX_SCALE = 6.0f;
    /**
     * A rippleStyle of 0 fills the circles; any other value strokes them.
     */
    public static final int FILL_STYLE = 0;

    public Paint paint;
    public int rippleStyle;
    public int rippleCount;
    public int animationDelay;
    public int duration;
    public float maxScale;
    public float radius;
    public float strokeWidth;
    public int color;
    public RelativeLayout.LayoutParams layoutParams;
    public AnimatorSet animatorSet;
    public ArrayList<Animator> animators;
    public ArrayList<RippleCircle> circles;
    public boolean running = false;

    public RippleBackground(Context context) {
        super(context);
        // This constructor skips initView, so no circles, paint or animators are created.
        circles = new ArrayList<>();
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        circles = new ArrayList<>();
        initView(context, attrs);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circles = new ArrayList<>();
        initView(context, attrs);
    }


    public final void initView(Context context, AttributeSet attrs) {
        // In the layout editor initView returns early, leaving paint and the animators unset.
        if (isInEditMode()) {
            return;
        }

        if (attrs == null) {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }
        // Attribute indexes are positions in R.styleable.RippleBackground; missing values fall
        // back to resources or the DEFAULT_ constants.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleBackground);
        color = typedArray.getColor(0, getResources().getColor(R.color.rippelColor));
        strokeWidth = typedArray.getDimension(5, getResources().getDimension(R.dimen.rippleStrokeWidth));
        radius = typedArray.getDimension(2, getResources().getDimension(R.dimen.rippleRadius));
        duration = typedArray.getInt(1, DEFAULT_DURATION);
        rippleCount = typedArray.getInt(3, DEFAULT_RIPPLE_COUNT);
        maxScale = typedArray.getFloat(4, DEFAULT_MAX_SCALE);
        rippleStyle = typedArray.getInt(6, FILL_STYLE);
        typedArray.recycle();

        // Integer division spreads the start times evenly. With the defaults, 3000 / 6 = 500 ms,
        // so circle i starts at i * 500 ms, from 0 to 2500. A rippleCount of 0 throws
        // ArithmeticException here.
        animationDelay = duration / rippleCount;
        paint = new Paint();
        paint.setAntiAlias(true);

        if (rippleStyle == FILL_STYLE) {
            // A filled circle needs no stroke margin, so the width is zeroed before it enters the
            // view size and the drawn radius.
            strokeWidth = 0;
            paint.setStyle(Paint.Style.FILL);
        } else
            paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);

        // Each circle view is a square of side 2 * (radius + strokeWidth); for example, radius 64
        // and stroke 4 give 136 px, centred in this layout.
        layoutParams = new LayoutParams((int) (2 * (radius + strokeWidth)), (int) (2 * (radius + strokeWidth)));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, TRUE);

        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        animators = new ArrayList<>();

        for (int i = 0; i < rippleCount; i++) {
            RippleCircle rippleCircle = new RippleCircle(getContext());
            addView(rippleCircle, layoutParams);
            circles.add(rippleCircle);

            // For each circle, scale X and Y grow from 1 to maxScale while alpha falls from 1 to 0
            // over duration, restarting forever. With the default 6.0 the circle ends at six times
            // its size, fully transparent.
            final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleCircle, "ScaleX", 1.0f, maxScale);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleXAnimator.setStartDelay(i * animationDelay);
            scaleXAnimator.setDuration(duration);
            animators.add(scaleXAnimator);

            final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleCircle, "ScaleY", 1.0f, maxScale);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setStartDelay(i * animationDelay);
            scaleYAnimator.setDuration(duration);
            animators.add(scaleYAnimator);

            final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleCircle, "Alpha", 1.0f, 0f);
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setStartDelay(i * animationDelay);
            alphaAnimator.setDuration(duration);
            animators.add(alphaAnimator);
        }
        animatorSet.playTogether(animators);
    }

    public boolean isRunning() {
        return running;
    }

    public void stopRippleAnimation() {
        if (isRunning()) {
            animatorSet.end();
            running = false;
        }
    }

    public void startRippleAnimation() {
        if (!isRunning()) {
            // Circles are created INVISIBLE, so nothing shows until the first start.
            for (RippleCircle rippleCircle : circles) {
                rippleCircle.setVisibility(VISIBLE);
            }
            animatorSet.start();
            running = true;
        }
    }


    /**
     * Inner rather than static, so onDraw reads the outer paint and strokeWidth.
     */
    public class RippleCircle extends View {
        public RippleCircle(Context context) {
            super(context);
            this.setVisibility(INVISIBLE);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // Centres on half the shorter side and draws at that radius minus strokeWidth, so a
            // stroked circle stays inside the view. For a 136 px view and stroke 4, that gives a
            // 64 px circle centred at (68, 68).
            int radius = (Math.min(getWidth(), getHeight())) / 2;
            canvas.drawCircle(radius, radius, radius - strokeWidth, paint);
        }
    }


}
