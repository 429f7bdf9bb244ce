/*
 * Part of the MagicIndicator stand-in (net.lucode.hackware.magicindicator, which no registry serves), under the
 * names this app uses: supplies the tab views and the indicator that CommonNavigator lays out.
 */
package navigator;

import android.content.Context;

public abstract class TabNavigatorAdapter {
    public abstract int getCount();

    public abstract TabItemView getTitleView(Context context, int index);

    public abstract PageIndicator getIndicator(Context context);
}
