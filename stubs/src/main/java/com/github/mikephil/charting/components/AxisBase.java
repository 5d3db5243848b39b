// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API), not the real library.
package com.github.mikephil.charting.components;

/** A chart axis; passed to value formatters. */
public class AxisBase {
}
