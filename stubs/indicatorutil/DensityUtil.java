// Stand-in for the MagicIndicator library (its UIUtil, under the name the app uses).
package indicatorutil;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
