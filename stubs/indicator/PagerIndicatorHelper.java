// Stand-in for the MagicIndicator library: a second name the app uses for ViewPagerHelper.
package indicator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import indicatorhelper.ViewPagerHelper;

public class PagerIndicatorHelper {
    public static void bind(MagicIndicator indicator, ViewPager viewPager) {
        ViewPagerHelper.bind(indicator, viewPager);
    }
}
