// Stand-in for com.github.mikephil.charting.data.Entry (MPAndroidChart 2.x, not served by Maven
// Central): one value of a chart and the index of its label.
package com.github.mikephil.charting.data;

public class Entry {

    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
