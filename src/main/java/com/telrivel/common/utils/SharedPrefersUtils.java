package com.telrivel.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.telrivel.common.model.Coordinates;

/**
 * Wrapper over the app's SharedPreferences: token, current user id, cached location and other
 * small values. Java on purpose: callers use the getters both as functions and as properties.
 */
public class SharedPrefersUtils {

    private static final String PREFS_NAME = "common_prefs";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_FCM_TOKEN = "fcm_token";
    private static final String KEY_CURRENT_USER_ID = "current_user_id";
    private static final String KEY_LAT = "coordinates_lat";
    private static final String KEY_LNG = "coordinates_lng";
    private static final String KEY_DOWNLOADED_FILE_REF = "downloaded_file_ref";
    private static final String KEY_PHOTO_URI = "photo_uri";
    private static final String KEY_PHOTO_PATH = "photo_path";
    private static final String KEY_DAILY_NOTIFICATION = "daily_notification";
    private static final String KEY_APP_STARTS = "app_starts";

    private final SharedPreferences prefs;

    public SharedPrefersUtils(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getAccessToken() {
        return prefs.getString(KEY_ACCESS_TOKEN, null);
    }

    public void setAccessToken(String token) {
        prefs.edit().putString(KEY_ACCESS_TOKEN, token).apply();
    }

    public String getFcmToken() {
        return prefs.getString(KEY_FCM_TOKEN, null);
    }

    public void setFcmToken(String token) {
        prefs.edit().putString(KEY_FCM_TOKEN, token).apply();
    }

    /** Id of the logged-in user, 0 when nobody is logged in. */
    public long getCurrentUserId() {
        return prefs.getLong(KEY_CURRENT_USER_ID, 0L);
    }

    public void setCurrentUserId(long id) {
        prefs.edit().putLong(KEY_CURRENT_USER_ID, id).apply();
    }

    /** Stores the last known location; doubles are kept as strings so no precision is lost. */
    public void setCoordinates(Location location) {
        if (location == null) return;
        prefs.edit()
                .putString(KEY_LAT, Double.toString(location.getLatitude()))
                .putString(KEY_LNG, Double.toString(location.getLongitude()))
                .apply();
    }

    /** The stored location, or null when none was saved or it cannot be read. */
    public Coordinates getCoordinates() {
        String lat = prefs.getString(KEY_LAT, null);
        String lng = prefs.getString(KEY_LNG, null);
        if (lat == null || lng == null) return null;
        try {
            return new Coordinates(Double.parseDouble(lat), Double.parseDouble(lng));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public long getDownloadedFileRef() {
        return prefs.getLong(KEY_DOWNLOADED_FILE_REF, -1L);
    }

    public void setDownloadedFileRef(long ref) {
        prefs.edit().putLong(KEY_DOWNLOADED_FILE_REF, ref).apply();
    }

    public String getPhotoUri() {
        return prefs.getString(KEY_PHOTO_URI, null);
    }

    public void setPhotoUri(String uri) {
        prefs.edit().putString(KEY_PHOTO_URI, uri).apply();
    }

    public void clearPhotoUri() {
        prefs.edit().remove(KEY_PHOTO_URI).apply();
    }

    public String getPhotoPath() {
        return prefs.getString(KEY_PHOTO_PATH, null);
    }

    public void setPhotoPath(String path) {
        prefs.edit().putString(KEY_PHOTO_PATH, path).apply();
    }

    public void clearPhotoPath() {
        prefs.edit().remove(KEY_PHOTO_PATH).apply();
    }

    /** Whether the user wants the daily reminder to log symptoms (profile setting). */
    public boolean isDailyNotification() {
        return prefs.getBoolean(KEY_DAILY_NOTIFICATION, false);
    }

    public void setDailyNotification(boolean on) {
        prefs.edit().putBoolean(KEY_DAILY_NOTIFICATION, on).apply();
    }

    /** How many times the main screen was started (the rate-app prompt counts them). */
    public int getAppStarts() {
        return prefs.getInt(KEY_APP_STARTS, 0);
    }

    public void setAppStarts(int starts) {
        prefs.edit().putInt(KEY_APP_STARTS, starts).apply();
    }
}
