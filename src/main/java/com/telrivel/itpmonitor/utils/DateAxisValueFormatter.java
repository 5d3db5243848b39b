/*
 * Labels chart X-axis values as dates counted in whole days from a fixed reference DateTime, shown
 * as day and abbreviated month in the app's locale.
 */
package com.telrivel.itpmonitor.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.telrivel.common.utils.AppLocale;

import java.text.SimpleDateFormat;

import org.joda.time.DateTime;

public class DateAxisValueFormatter implements IAxisValueFormatter {

    private DateTime now;
    private SimpleDateFormat dateFormat;

    public DateAxisValueFormatter(DateTime now) {
        this.now = now;
        this.dateFormat = new SimpleDateFormat("dd-MMM", AppLocale.getAppLocale());
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates toward zero, so 2.7 maps to two days after now and -1.5 to one day
        // before; a value of 3 gives the date three days after now.
        long millis = now.plusDays((int) value).getMillis();
        return dateFormat.format(millis);
    }
}
