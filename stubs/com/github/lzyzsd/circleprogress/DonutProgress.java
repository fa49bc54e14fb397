// Stand-in for the circleprogress library's DonutProgress (com.github.lzyzsd.circleprogress): the
// served 1.1.0 lacks the (Context) constructor, setText and setStartingDegree the app calls, so
// this is a small ring view of its own: an unfinished ring, a finished arc and a centred text.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

public class DonutProgress extends View {
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float progress;
    private int max = 100;
    private int startingDegree;
    private String text;

    public DonutProgress(Context context) {
        super(context);
        finishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        float density = getResources().getDisplayMetrics().density;
        finishedPaint.setStrokeWidth(4 * density);
        unfinishedPaint.setStrokeWidth(4 * density);
        finishedPaint.setColor(0xFF4286F4);
        unfinishedPaint.setColor(0xFFCCCCCC);
        textPaint.setColor(0xFF4286F4);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    /** Kept between 0 and max. */
    public void setProgress(float progress) {
        // The library's DonutProgress wraps a progress above max by taking it modulo max, but this
        // stub clamps it to max.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setMax(int max) {
        if (max <= 0) return;
        this.max = max;
        setProgress(progress);
    }

    /** Where the finished arc begins, in degrees clockwise from 3 o'clock. */
    public void setStartingDegree(int degree) {
        startingDegree = degree;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setFinishedStrokeColor(int color) {
        finishedPaint.setColor(color);
        invalidate();
    }

    public void setUnfinishedStrokeColor(int color) {
        unfinishedPaint.setColor(color);
        invalidate();
    }

    public void setFinishedStrokeWidth(float width) {
        finishedPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setUnfinishedStrokeWidth(float width) {
        unfinishedPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = Math.max(finishedPaint.getStrokeWidth(), unfinishedPaint.getStrokeWidth()) / 2;
        ring.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float sweep = 360f * progress / max;
        canvas.drawArc(ring, startingDegree + sweep, 360 - sweep, false, unfinishedPaint);
        canvas.drawArc(ring, startingDegree, sweep, false, finishedPaint);
        // With no text set, the library draws the progress with its prefix and suffix, but this
        // stub draws nothing.
        if (!TextUtils.isEmpty(text)) {
            float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, y, textPaint);
        }
    }
}
