/*
 * Exposes forty-eight integer getters: twenty-eight extents and twenty offsets, each identified by
 * a letter. Several letters come in pairs where the second getter carries a 0 suffix.
 * LayoutMetrics.measureStart and measureEnd take this interface as input but call none of its
 * getters, so those methods do not exercise any implementation.
 */
package app.layout.metrics;

public interface MetricsSource {
    int getExtentA();

    int getExtentA0();

    int getExtentB();

    int getExtentB0();

    int getExtentC();

    int getExtentC0();

    int getExtentD();

    int getExtentD0();

    int getExtentE();

    int getExtentF();

    int getExtentF0();

    int getExtentH();

    int getExtentJ();

    int getExtentJ0();

    int getExtentK();

    int getExtentK0();

    int getExtentL();

    int getExtentM();

    int getExtentM0();

    int getExtentO();

    int getExtentP();

    int getExtentQ();

    int getExtentR();

    int getExtentS();

    int getExtentT();

    int getExtentX();

    int getExtentY();

    int getExtentZ();

    int getOffsetA();

    int getOffsetC();

    int getOffsetD();

    int getOffsetE();

    int getOffsetF();

    int getOffsetG();

    int getOffsetH();

    int getOffsetI();

    int getOffsetK();

    int getOffsetM();

    int getOffsetN();

    int getOffsetO();

    int getOffsetP();

    int getOffsetQ();

    int getOffsetR();

    int getOffsetT();

    int getOffsetU();

    int getOffsetW();

    int getOffsetX();

    int getOffsetY();
}
