// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.0-beta1): one pie slice.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
