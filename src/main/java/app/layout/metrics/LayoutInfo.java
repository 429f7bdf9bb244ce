/*
 * Reports a layout direction and start, center and end edges as integers.
 */
package app.layout.metrics;

public interface LayoutInfo {
    int getCenterEdge();

    int getEndEdge();

    int getLayoutDirection();

    int getStartEdge();
}
