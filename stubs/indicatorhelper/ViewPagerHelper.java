// Stand-in for the MagicIndicator library (its ViewPagerHelper, under the name the app uses):
// keeps an indicator in step with a ViewPager.
package indicatorhelper;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ViewPagerHelper {
    public static void bind(MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
        // MagicIndicator's bind only adds the listener, but this one also sends the current page
        // at once, so the indicator starts under it.
        indicator.onPageSelected(viewPager.getCurrentItem());
    }
}
