/* Part of the MagicIndicator stand-in: where one tab lies within the navigator, in pixels. */
package tab;

public class MomentTab {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
