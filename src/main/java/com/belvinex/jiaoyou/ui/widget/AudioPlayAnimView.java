/*
 * Image view that shows a still voice icon and, while playing, a looping 21-frame animation. The
 * constructor reads tint colours and an optional custom drawable from XML, sets the still image
 * and builds the tinted frames. startAnimation swaps the animation in, and stopAnimation puts
 * defaultDrawable back.
 */
package com.belvinex.jiaoyou.ui.widget;

import androidx.annotation.Nullable;

import androidx.core.graphics.drawable.DrawableCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.belvinex.jiaoyou.R;

public class AudioPlayAnimView extends AppCompatImageView {
    public AnimationDrawable animationDrawable;
    /**
     * Still image shown when not animating. It is set from the first frame resource before the
     * constructor body runs, and replaced by the tinted custom drawable when one is set.
     */
    public Drawable defaultDrawable = getResources().getDrawable(R.mipmap.voice_play_01, null);
    /**
     * animTintColor tints every animation frame and staticTintColor only a custom still drawable;
     * both stay white unless XML sets them.
     */
    public int animTintColor = Color.WHITE;
    public int staticTintColor = Color.WHITE;
    public Drawable customDrawable = null;

    public AudioPlayAnimView(Context context) {
        this(context, null);
    }

    public AudioPlayAnimView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioPlayAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // readAttributes must come first: applyStaticDrawable and initAnimation read the colours
        // and custom drawable it stores.
        readAttributes(context, attrs);
        applyStaticDrawable();
        initAnimation();
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioPlayAnimView);
        try {
            // Indexes 0 to 2 are positions in R.styleable.AudioPlayAnimView. A missing attribute
            // keeps the field's current value or leaves customDrawable null.
            animTintColor = typedArray.getColor(0, animTintColor);
            staticTintColor = typedArray.getColor(1, staticTintColor);
            customDrawable = typedArray.getDrawable(2);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    /**
     * Wraps the drawable with DrawableCompat and applies the tint list; if that throws, the
     * original drawable comes back untinted.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        try {
            Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTintList(wrappedDrawable, colors);
            return wrappedDrawable;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    public final void applyStaticDrawable() {
        try {
            if (customDrawable != null) {
                // Without a custom drawable, the default still image is shown without any tint.
                defaultDrawable = tintDrawable(customDrawable, ColorStateList.valueOf(staticTintColor));
            }
            setImageDrawable(defaultDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initAnimation() {
        try {
            animationDrawable = new AnimationDrawable();
            Integer[] ids = {
                    R.mipmap.voice_play_01,
                    R.mipmap.voice_play_02,
                    R.mipmap.voice_play_03,
                    R.mipmap.voice_play_04,
                    R.mipmap.voice_play_05,
                    R.mipmap.voice_play_06,
                    R.mipmap.voice_play_07,
                    R.mipmap.voice_play_08,
                    R.mipmap.voice_play_09,
                    R.mipmap.voice_play_10,
                    R.mipmap.voice_play_11,
                    R.mipmap.voice_play_12,
                    R.mipmap.voice_play_13,
                    R.mipmap.voice_play_14,
                    R.mipmap.voice_play_15,
                    R.mipmap.voice_play_16,
                    R.mipmap.voice_play_17,
                    R.mipmap.voice_play_18,
                    R.mipmap.voice_play_19,
                    R.mipmap.voice_play_20,
                    R.mipmap.voice_play_21,
            };
            // 21 frames at 50 ms each make one cycle of 1050 ms.
            for (Integer id : ids) {
                Drawable drawable = getResources().getDrawable(id, null);
                animationDrawable.addFrame(tintDrawable(drawable, ColorStateList.valueOf(animTintColor)), 50);
            }
            // Loops until stopAnimation; setVisible with restart true resets it to the first
            // frame.
            animationDrawable.setOneShot(false);
            animationDrawable.setVisible(true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startAnimation() {
        try {
            if (animationDrawable != null) {
                // A running AnimationDrawable ignores start, so it is stopped first in order to
                // restart from the first frame.
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
                setImageDrawable(animationDrawable);
                animationDrawable.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopAnimation() {
        try {
            if (animationDrawable != null) {
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
                // Puts the still image back even if the animation was not running.
                setImageDrawable(defaultDrawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
