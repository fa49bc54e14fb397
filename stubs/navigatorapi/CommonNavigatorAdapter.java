// Stand-in for the MagicIndicator library (its CommonNavigator adapter, under the name the app
// uses): makes the title views and the indicator.
package navigatorapi;

import android.content.Context;

/**
 * Unlike the library's adapter, this one has no notifyDataSetChanged or observers.
 */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
