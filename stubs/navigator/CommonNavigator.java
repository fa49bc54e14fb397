// Stand-in for the MagicIndicator library (its CommonNavigator, under the name the app uses): a
// row of title views from the adapter with the adapter's indicator drawn over them.
package navigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import indicator.PagerNavigator;
import navigatorapi.CommonNavigatorAdapter;
import navigatorapi.IPagerIndicator;
import navigatorapi.IPagerTitleView;

/**
 * Unlike the library's CommonNavigator, which puts its titles in a horizontal scroll view that can
 * scroll to keep the selected title in sight or stretch the titles in adjust mode, this one lays
 * the titles out in a fixed row and never scrolls.
 */
public class CommonNavigator extends FrameLayout implements PagerNavigator, NavigatorHelper.OnNavigatorScrollListener {
    private final NavigatorHelper helper = new NavigatorHelper();
    private final LinearLayout titleContainer;
    private final FrameLayout indicatorContainer;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;

    public CommonNavigator(Context context) {
        super(context);
        helper.setScrollListener(this);
        // Skim-over is always on here and has no setter, while the library's CommonNavigator
        // leaves it off unless setSkimOver(true) is called.
        helper.setSkimOver(true);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer = new FrameLayout(context);
        addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        indicator = null;
        if (adapter == null) return;
        int count = adapter.getCount();
        helper.setTotalCount(count);
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                titleContainer.addView((View) title, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        onPageSelected(helper.getCurrentIndex());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator == null) return;
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            bounds.add(new Rect(titleContainer.getLeft() + v.getLeft(), v.getTop(),
                    titleContainer.getLeft() + v.getRight(), v.getBottom()));
        }
        indicator.onPositionDataProvide(bounds);
        indicator.onPageSelected(helper.getCurrentIndex());
    }

    @Override
    public void onAttachToIndicator() {
        notifyDataSetChanged();
    }

    @Override
    public void onDetachFromIndicator() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        helper.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        helper.onPageSelected(position);
        if (indicator != null) indicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        helper.onPageScrollStateChanged(state);
        if (indicator != null) indicator.onPageScrollStateChanged(state);
    }

    private IPagerTitleView title(int index) {
        View v = titleContainer.getChildAt(index);
        return v instanceof IPagerTitleView ? (IPagerTitleView) v : null;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        IPagerTitleView t = title(index);
        if (t != null) t.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        IPagerTitleView t = title(index);
        if (t != null) t.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        IPagerTitleView t = title(index);
        if (t != null) t.onSelected(index, totalCount);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        IPagerTitleView t = title(index);
        if (t != null) t.onDeselected(index, totalCount);
    }
}
