// Stand-in for the MagicIndicator library: the scrambled name the app uses for ViewPagerHelper
// (OooO00o = bind).
package o0OOo000;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import indicatorhelper.ViewPagerHelper;

public class OooO_2 {
    public static void OooO00o(MagicIndicator indicator, ViewPager viewPager) {
        ViewPagerHelper.bind(indicator, viewPager);
    }
}
