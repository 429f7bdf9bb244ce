/*
 * Supplies six integer layout measurements through getters for implementations to provide.
 */
package app.layout.metrics;

public interface Dimensions {
    int getBaseline();

    int getEndPadding();

    int getLeftInset();

    int getNaturalHeight();

    int getUnitSize();

    int getWidthHint();
}
