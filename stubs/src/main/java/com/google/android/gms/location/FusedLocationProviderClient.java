// Stand-in for Google Play services location (com.google.android.gms.location), not the real library.
package com.google.android.gms.location;

import com.google.android.gms.tasks.Tasks;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;

/**
 * Answers from the platform LocationManager instead of the fused provider.
 */
public class FusedLocationProviderClient {

    private final Context context;

    public FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /**
     * The last known GPS location, else the network one, else null. Fails when the location
     * permission is missing.
     */
    public Task<Location> getLastLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return Tasks.forResult(null);
        try {
            Location location = lastKnown(manager, LocationManager.GPS_PROVIDER);
            if (location == null) location = lastKnown(manager, LocationManager.NETWORK_PROVIDER);
            return Tasks.forResult(location);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    private static Location lastKnown(LocationManager manager, String provider) {
        try {
            return manager.getLastKnownLocation(provider);
        } catch (IllegalArgumentException e) {
            // The device has no such provider.
            return null;
        }
    }
}
