// Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart 2.x, not served by
// Maven Central). The stand-in chart draws no legend, so only the switch the app turns off is here.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
