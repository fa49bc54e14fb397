// Stand-in for the MagicIndicator library (its LinePagerIndicator, under the name the app uses):
// a rounded line under the current title that slides with the pager.
package indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

import indicatorutil.ColorEvaluator;
import navigatorapi.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** Line as wide as the title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** Line of lineWidth, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private List<Rect> titles = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator interpolator) {
        startInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        endInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    /** One colour per title, repeated when there are fewer. */
    public void setColors(Integer... colors) {
        this.colors = new ArrayList<>();
        for (Integer c : colors) this.colors.add(c);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titles.isEmpty()) return;
        int from = Math.min(position, titles.size() - 1);
        int to = Math.min(position + 1, titles.size() - 1);
        if (!colors.isEmpty()) {
            paint.setColor(ColorEvaluator.evaluate(positionOffset,
                    colors.get(from % colors.size()), colors.get(to % colors.size())));
        }
        float[] a = edges(titles.get(from));
        float[] b = edges(titles.get(to));
        line.left = a[0] + (b[0] - a[0]) * startInterpolator.getInterpolation(positionOffset);
        line.right = a[1] + (b[1] - a[1]) * endInterpolator.getInterpolation(positionOffset);
        line.bottom = getHeight();
        line.top = getHeight() - lineHeight;
        invalidate();
    }

    private float[] edges(Rect title) {
        if (mode == MODE_EXACTLY) {
            float center = title.exactCenterX();
            return new float[]{center - lineWidth / 2, center + lineWidth / 2};
        }
        // Any mode other than MODE_EXACTLY, including 1, takes the title's edges. MagicIndicator's
        // mode 1 (MODE_WRAP_CONTENT) spans only the title's content.
        return new float[]{title.left, title.right};
    }

    @Override
    public void onPageSelected(int position) {
        onPageScrolled(position, 0f, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        titles = titleBounds;
    }
}
