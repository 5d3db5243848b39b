// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API), not the real library.
package com.github.mikephil.charting.data;

import java.util.List;

/** A line of chart points with its drawing settings (only the settings this app uses). */
public class LineDataSet {

    private final List<Entry> values;
    private final String label;
    private int[] colors = new int[0];
    private int circleColor;
    private int circleColorHole;
    private float lineWidth = 1f;
    private boolean drawValues = true;
    private boolean drawCircles = true;
    private float circleRadius = 4f;
    private boolean drawVerticalHighlightIndicator = true;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setCircleColorHole(int color) {
        circleColorHole = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * Kept unchanged here; the library converts dp to pixels.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    /**
     * Kept unchanged here; the library converts dp to pixels and ignores radii below 1.
     */
    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        drawVerticalHighlightIndicator = enabled;
    }
}
