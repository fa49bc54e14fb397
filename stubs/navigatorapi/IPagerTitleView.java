// Stand-in for the MagicIndicator library (its title-view interface, under the name the app uses).
package navigatorapi;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** percent goes 0 to 1 as the page leaves. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** percent goes 0 to 1 as the page comes in. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
