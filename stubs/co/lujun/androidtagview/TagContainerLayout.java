// Stand-in for the androidtagview library (co.lujun.androidtagview.TagContainerLayout), which the
// registry does not serve in a usable form: a flow layout of rounded tag labels, built in code.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Tags wrap onto new lines. Each tag's colours are {background, border, text, selected background}.
 */
public class TagContainerLayout extends ViewGroup {
    private final int gap;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = dp(6);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** Replaces the tags; colors may be shorter than tags (the rest get grey). */
    public void setTags(List<String> tags, List<int[]> colors) {
        removeAllTags();
        if (tags == null) return;
        for (int i = 0; i < tags.size(); i++) {
            int[] c = colors != null && i < colors.size() ? colors.get(i) : null;
            addView(makeTag(tags.get(i), c));
        }
    }

    public void removeAllTags() {
        removeAllViews();
    }

    private View makeTag(String text, int[] colors) {
        // Only the first three colours are read here; the fourth, the selected background, is
        // ignored and these tags cannot be selected, whereas androidtagview's own tags can be made
        // selectable and then use it.
        int background = colors != null && colors.length > 0 ? colors[0] : 0xFFEEEEEE;
        int border = colors != null && colors.length > 1 ? colors[1] : background;
        int textColor = colors != null && colors.length > 2 ? colors[2] : 0xFF333333;
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setTextColor(textColor);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tag.setSingleLine();
        tag.setPadding(dp(10), dp(4), dp(10), dp(4));
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(background);
        shape.setStroke(dp(1), border);
        shape.setCornerRadius(dp(14));
        tag.setBackground(shape);
        return tag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int inner = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(bounded ? inner : 0,
                    bounded ? MeasureSpec.AT_MOST : MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            if (bounded && x > 0 && x + w > inner) {
                height += lineHeight + gap;
                x = 0;
                lineHeight = 0;
            }
            x += w + gap;
            widest = Math.max(widest, x - gap);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        int width = bounded && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? maxWidth : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int inner = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > inner) {
                y += lineHeight + gap;
                x = 0;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
            x += w + gap;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
