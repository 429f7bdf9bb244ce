/*
 * Provides static start and end measures over a MetricsSource; both return zero without reading
 * it.
 */
package app.layout.metrics;

public final class LayoutMetrics {
    public static int measureEnd(MetricsSource metrics) {
        return 0;
    }

    public static int measureStart(MetricsSource metrics) {
        return 0;
    }
}
