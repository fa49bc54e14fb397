// Stand-in for the MagicIndicator library: a second name the app uses for its UIUtil.
package indicatorutil;

import android.content.Context;

public class DpUtils {
    public static int dip2px(Context context, double dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }
}
