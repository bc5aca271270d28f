// Stand-in for com.github.mikephil.charting.highlight.Highlight (MPAndroidChart 2.x, not served by
// Maven Central): which entry is highlighted.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final int xIndex;

    public Highlight(int xIndex) {
        this.xIndex = xIndex;
    }

    public int getXIndex() {
        return xIndex;
    }
}
