// Stand-in for the MagicIndicator library (its navigator interface, under the name the app uses):
// what MagicIndicator shows and forwards the pager's events to.
package indicator;

public interface PagerNavigator {
    void onAttachToIndicator();

    void onDetachFromIndicator();

    /** The page count or titles changed. */
    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
