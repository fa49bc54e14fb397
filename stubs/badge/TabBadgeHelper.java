// Stand-in for the badge library behind the app's TabBadgeHelper (a QBadgeView-style view, not
// served): a red count bubble laid over a target view's top end corner.
package badge;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Number 0 hides the badge; above 99 shows "99+". attachTo puts it into the target view
 * (a FrameLayout such as a bottom-navigation tab), at its top end corner moved by the offset.
 */
public class TabBadgeHelper extends TextView {
    private float offsetX;
    private float offsetY;
    private boolean offsetInDp;

    public TabBadgeHelper(Context context) {
        super(context);
        setTextColor(0xFFFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int pad = px(4, true);
        setPadding(pad, 0, pad, 0);
        setMinWidth(px(16, true));
        setMinHeight(px(16, true));
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(0xFFE84E40);
        shape.setCornerRadius(px(8, true));
        setBackground(shape);
        setVisibility(GONE);
    }

    private int px(float value, boolean dp) {
        return dp ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()) : (int) value;
    }

    public void setBadgeNumber(int number) {
        setText(number > 99 ? "99+" : String.valueOf(number));
        setVisibility(number > 0 ? VISIBLE : GONE);
    }

    /** Moves the badge in from the target's top end corner; dp says whether the values are dp. */
    public void setOffset(float x, float y, boolean dp) {
        offsetX = x;
        offsetY = y;
        offsetInDp = dp;
        applyOffset();
    }

    /** Shows the badge over target (it is moved from any earlier target). */
    public void attachTo(View target) {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (target instanceof ViewGroup) {
            ((ViewGroup) target).addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END));
            applyOffset();
        }
    }

    private void applyOffset() {
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
            lp.setMarginEnd(px(offsetX, offsetInDp));
            lp.topMargin = px(offsetY, offsetInDp);
            setLayoutParams(lp);
        }
    }
}
