/* Part of the MagicIndicator stand-in: the mark under the tabs, told where the tabs are and which page shows. */
package navigator;

import java.util.List;

import tab.MomentTab;

public interface PageIndicator {
    void setTabs(List<MomentTab> tabs);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
