/* Part of the MagicIndicator stand-in: a tab that is told when it is selected and how far it is entered or left. */
package navigator;

public interface TabItemView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
}
