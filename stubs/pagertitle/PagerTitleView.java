// Stand-in for the MagicIndicator library (its colour-transition title view, under the name the
// app uses): a centred title whose colour moves between normal and selected as its page scrolls.
package pagertitle;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import indicatorutil.ColorEvaluator;
import indicatorutil.DensityUtil;
import navigatorapi.IPagerTitleView;

public class PagerTitleView extends TextView implements IPagerTitleView {
    protected int normalColor;
    protected int selectedColor;

    public PagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = DensityUtil.dip2px(context, 10);
        setPadding(pad, 0, pad, 0);
        setSingleLine();
    }

    public void setNormalColor(int color) {
        normalColor = color;
        setTextColor(color);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    /**
     * This sets the selected colour at once. The library's colour-transition title leaves
     * onSelected and onDeselected empty and changes colour only through onEnter and onLeave.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(ColorEvaluator.evaluate(leavePercent, selectedColor, normalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ColorEvaluator.evaluate(enterPercent, normalColor, selectedColor));
    }
}
