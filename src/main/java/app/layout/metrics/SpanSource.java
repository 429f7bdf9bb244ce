/*
 * Exposes twelve integer span getters; MetricsHelper.measureSpan takes this interface as input but
 * reads none of them.
 */
package app.layout.metrics;

public interface SpanSource {
    int getSpanG();

    int getSpanG0();

    int getSpanH0();

    int getSpanI();

    int getSpanI0();

    int getSpanJ();

    int getSpanL0();

    int getSpanN();

    int getSpanS();

    int getSpanV();

    int getSpanV2();

    int getSpanZ();
}
