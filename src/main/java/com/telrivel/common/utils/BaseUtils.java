package com.telrivel.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.telrivel.common.R;
import com.telrivel.common.model.Medication;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import timber.log.Timber;

/**
 * Static helpers shared by the screens: dates, units, weather resources and files.
 */
public final class BaseUtils {

    /** Date-time format used by the server. */
    public static final String SERVER_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** Date-only format used by trackers and reports. */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    private static final float PRESSURE_LOW = 1000f;
    private static final float PRESSURE_HIGH = 1022f;
    private static final float HUMIDITY_LOW = 30f;
    private static final float HUMIDITY_HIGH = 60f;

    private BaseUtils() {
    }

    private static DateTimeFormatter formatter(String pattern) {
        return DateTimeFormat.forPattern(pattern).withLocale(AppLocale.getAppLocale());
    }

    private static Resources resources(Context context) {
        return context != null ? context.getResources() : Resources.getSystem();
    }

    /** Parses with the first pattern that fits; null for null, empty or unparsable text. */
    private static DateTime parse(String value, String... patterns) {
        if (value == null || value.trim().isEmpty()) return null;
        for (String pattern : patterns) {
            try {
                return formatter(pattern).parseDateTime(value.trim());
            } catch (IllegalArgumentException ignored) {
                // try the next pattern
            }
        }
        Timber.w("Cannot parse date %s", value);
        return null;
    }

    public static float convertDpToPixel(Context context, float dp) {
        return dp * resources(context).getDisplayMetrics().density;
    }

    /** Size of a dimension resource in pixels (as used for margins). */
    public static float dimenToPx(Context context, int dimenRes) {
        if (context == null) return 0f;
        return context.getResources().getDimension(dimenRes);
    }

    /** "2020-03-05" (or a server date-time) becomes "Mar 05"; unparsable text is returned as is. */
    public static String formatDateForReports(String date) {
        DateTime dateTime = parse(date, DATE_FORMAT, SERVER_DATE_TIME_FORMAT);
        if (dateTime == null) return date == null ? "" : date;
        return dateTime.toString(formatter("MMM dd"));
    }

    /** "name xN, name xN"; null for an empty list. A missing count is shown as 0. */
    public static String formatMedications(List<Medication> medications) {
        if (medications == null || medications.isEmpty()) return null;
        StringBuilder builder = new StringBuilder();
        for (Medication medication : medications) {
            if (builder.length() > 0) builder.append(", ");
            Integer count = medication.getCount();
            builder.append(medication.getName() == null ? "" : medication.getName())
                    .append(" x")
                    .append(count == null ? 0 : count);
        }
        return builder.toString();
    }

    /** "March 2020". */
    public static String formatMonthNote(DateTime date) {
        return date.toString(formatter("MMMM yyyy"));
    }

    /** Parses a server date ("yyyy-MM-dd HH:mm:ss", or date only); null if it cannot. */
    public static DateTime getDateFromStringDateResponse(String date) {
        return parse(date, SERVER_DATE_TIME_FORMAT, DATE_FORMAT);
    }

    /** Parses a date stored on a user or tracker field ("yyyy-MM-dd", or date-time); null if it cannot. */
    public static DateTime getDateFromUserField(String date) {
        return parse(date, DATE_FORMAT, SERVER_DATE_TIME_FORMAT);
    }

    /** "Thursday, March 5". */
    public static String getHomeTitleFromDate(DateTime date) {
        return date.toString(formatter("EEEE, MMMM d"));
    }

    /** Same as {@link #getHomeTitleFromDate(DateTime)} for a "yyyy-MM-dd" text; unparsable text is returned as is. */
    public static String getHomeTitleFromDate(String date) {
        DateTime dateTime = getDateFromUserField(date);
        if (dateTime == null) return date == null ? "" : date;
        return getHomeTitleFromDate(dateTime);
    }

    /** Millis to "yyyy-MM-dd" in the default time zone. */
    public static String getStringDate(long millis) {
        return new DateTime(millis).toString(formatter(DATE_FORMAT));
    }

    /** A date in the server format "yyyy-MM-dd HH:mm:ss". */
    public static String getStringDateResponse(DateTime date) {
        return date.toString(formatter(SERVER_DATE_TIME_FORMAT));
    }

    /** Drawable for a Dark Sky icon name ("clear-day", "rain", ...); cloudy for unknown names. */
    public static int getWeatherIcon(String icon) {
        if (icon == null) return R.drawable.common_weather_cloudy;
        switch (icon) {
            case "clear-day":
                return R.drawable.common_weather_clear_day;
            case "clear-night":
                return R.drawable.common_weather_clear_night;
            case "rain":
                return R.drawable.common_weather_rain;
            case "snow":
                return R.drawable.common_weather_snow;
            case "sleet":
                return R.drawable.common_weather_sleet;
            case "wind":
                return R.drawable.common_weather_wind;
            case "fog":
                return R.drawable.common_weather_fog;
            case "partly-cloudy-day":
                return R.drawable.common_weather_partly_cloudy_day;
            case "partly-cloudy-night":
                return R.drawable.common_weather_partly_cloudy_night;
            default:
                return R.drawable.common_weather_cloudy;
        }
    }

    private static int pressureLevel(float pressure) {
        if (pressure < PRESSURE_LOW) return 0;
        if (pressure > PRESSURE_HIGH) return 2;
        return 1;
    }

    private static int humidityLevel(float humidity) {
        if (humidity < HUMIDITY_LOW) return 0;
        if (humidity > HUMIDITY_HIGH) return 2;
        return 1;
    }

    /** Text for a pressure in hPa: low below 1000, high above 1022, else normal. */
    public static String getPressureFullStatus(Context context, float pressure) {
        int[] texts = {R.string.common_pressure_low, R.string.common_pressure_normal, R.string.common_pressure_high};
        return context == null ? "" : context.getString(texts[pressureLevel(pressure)]);
    }

    /** Drawable resource for a pressure in hPa (same bands as the status). */
    public static int getPressureDrawable(Context context, float pressure) {
        int[] drawables = {R.drawable.common_pressure_low, R.drawable.common_pressure_normal, R.drawable.common_pressure_high};
        return drawables[pressureLevel(pressure)];
    }

    /** Text for a humidity in percent: low below 30, high above 60, else normal. */
    public static String getHumidityStatus(Context context, float humidity) {
        int[] texts = {R.string.common_humidity_low, R.string.common_humidity_normal, R.string.common_humidity_high};
        return context == null ? "" : context.getString(texts[humidityLevel(humidity)]);
    }

    /** Colour resource for a humidity in percent (same bands as the status). */
    public static int getHumidityColorRes(Context context, float humidity) {
        int[] colors = {R.color.common_humidity_low, R.color.common_humidity_normal, R.color.common_humidity_high};
        return colors[humidityLevel(humidity)];
    }

    /** File path of a content uri (e.g. from the gallery); the uri's own path when no column is found. */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (context == null || uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) return cursor.getString(index);
            }
        } catch (RuntimeException e) {
            Timber.e(e);
        }
        return uri.getPath();
    }

    /**
     * Writes a JPEG copy of the image whose longer side is at most maxSide pixels, next to the
     * original ("name_scaled.jpg"). Returns null if the image cannot be read or written.
     */
    public static File scaleFile(String path, int maxSide) {
        if (path == null) return null;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) sample *= 2;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = Math.min(1f, (float) maxSide / Math.max(width, height));
        Bitmap scaled = scale < 1f
                ? Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true)
                : bitmap;

        File source = new File(path);
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        File target = new File(source.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + "_scaled.jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Timber.e(e);
            return null;
        }
        return target;
    }
}
