/*
 * Provides a static span measure over a SpanSource; it returns zero without calling any getter.
 */
package app.layout.metrics;

public final class MetricsHelper {
    public static int measureSpan(SpanSource getSpan) {
        return 0;
    }
}
