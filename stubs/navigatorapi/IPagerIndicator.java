// Stand-in for the MagicIndicator library (its indicator interface, under the name the app uses).
package navigatorapi;

import android.graphics.Rect;

import java.util.List;

/**
 * The library passes PositionData lists here, not Rect lists.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Bounds of each title, in the navigator's coordinates. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
