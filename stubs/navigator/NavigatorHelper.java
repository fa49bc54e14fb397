// Stand-in for the MagicIndicator library (its NavigatorHelper, under the name the app uses):
// turns a pager's scroll events into enter / leave / selected / deselected calls per page.
package navigator;

import android.util.SparseBooleanArray;

import androidx.viewpager.widget.ViewPager;

public class NavigatorHelper {

    public interface OnNavigatorScrollListener {
        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);
    }

    private final SparseBooleanArray deselected = new SparseBooleanArray();
    /** Pages already told that they left completely in this scroll. */
    private final SparseBooleanArray leftFully = new SparseBooleanArray();
    private OnNavigatorScrollListener listener;
    private int totalCount;
    private int currentIndex;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private float lastPositionOffsetSum;
    /** When true, pages skipped over in one scroll are told they left too. */
    private boolean skimOver;

    public void setScrollListener(OnNavigatorScrollListener listener) {
        this.listener = listener;
    }

    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        deselected.clear();
        leftFully.clear();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float sum = position + positionOffset;
        boolean leftToRight = sum >= lastPositionOffsetSum;
        lastPositionOffsetSum = sum;
        // While the pager is idle, this helper only records the offset sum and returns. The
        // library's NavigatorHelper in that state sends leave and deselected to every other page,
        // and enter and selected to the current one.
        if (listener == null || scrollState == ViewPager.SCROLL_STATE_IDLE) return;
        int right = position + 1;
        for (int i = 0; i < totalCount; i++) {
            if (i == position || i == right) continue;
            if ((skimOver || i == currentIndex) && !leftFully.get(i)) {
                listener.onLeave(i, totalCount, 1f, leftToRight);
                leftFully.put(i, true);
            }
        }
        if (positionOffset == 0f) {
            listener.onEnter(position, totalCount, 1f, leftToRight);
        } else if (leftToRight) {
            listener.onLeave(position, totalCount, positionOffset, true);
            if (right < totalCount) listener.onEnter(right, totalCount, positionOffset, true);
        } else {
            listener.onEnter(position, totalCount, 1f - positionOffset, false);
            if (right < totalCount) listener.onLeave(right, totalCount, 1f - positionOffset, false);
        }
        leftFully.put(position, false);
        leftFully.put(right, false);
    }

    public void onPageSelected(int position) {
        currentIndex = position;
        dispatchSelection();
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            leftFully.clear();
            dispatchSelection();
        }
    }

    private void dispatchSelection() {
        if (listener == null) return;
        for (int i = 0; i < totalCount; i++) {
            if (i == currentIndex) {
                listener.onSelected(i, totalCount);
                deselected.put(i, false);
            } else if (!deselected.get(i)) {
                listener.onDeselected(i, totalCount);
                deselected.put(i, true);
            }
        }
    }
}
