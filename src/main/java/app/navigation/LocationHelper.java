package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import com.privofen.android.manager.UserSession;

/**
 * Static one-shot location fetch; only one request is tracked at a time because the manager lives
 * in a static field.
 */
public abstract class LocationHelper {

    private static LocationManager locationManager;
    private static final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            // A null location still broadcasts success, with both coordinates stored as the string
            // "0".
            String longitude = "0";
            String latitude = "0";
            if (location != null) {
                longitude = String.valueOf(location.getLongitude());
                latitude = String.valueOf(location.getLatitude());
            }
            UserSession.getInstance().setGpsLongitude(longitude);
            UserSession.getInstance().setGpsLatitude(latitude);
            BroadcastSender.gpsSuccess(com.privofen.android.manager.AppPreferences.getInstance().getContext());
            // The manager is cleared after the first fix so the timeout and any later fix skip
            // removeUpdates; this makes the listener one-shot per startLocationUpdates call.
            if (getLocationManager() != null) {
                getLocationManager().removeUpdates(this);
                setLocationManager(null);
            }
        }

        @Override
        public void onStatusChanged(final String provider, final int status, final Bundle extras) {
        }

        @Override
        public void onProviderEnabled(final String provider) {
        }

        @Override
        public void onProviderDisabled(final String provider) {
        }
    };

    static LocationListener getLocationListener() {
        return locationListener;
    }

    static LocationManager getLocationManager() {
        return locationManager;
    }

    static void setLocationManager(final LocationManager locationManager) {
        LocationHelper.locationManager = locationManager;
    }

    public static void startLocationUpdates(final Activity activity) {
        if (activity == null || activity.isFinishing() || !PermissionHelper.hasLocationPermission(activity)) {
            return;
        }
        // Overwrites any manager from an earlier call without removing its updates first.
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            if (locationManager != null) {
                locationManager.removeUpdates(locationListener);
                locationManager = null;
            }
            return;
        }
        // Both providers may be requested; whichever reports first wins, since the listener
        // unregisters itself on the first fix.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 10F, locationListener);
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 10F, locationListener);
        }
        // Stop listening after a timeout even if no location arrived
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BroadcastSender.gpsSuccess(com.privofen.android.manager.AppPreferences.getInstance().getContext());
                if (LocationHelper.getLocationManager() != null) {
                    LocationHelper.getLocationManager().removeUpdates(LocationHelper.getLocationListener());
                    LocationHelper.setLocationManager(null);
                }
            }
        }, 150000L);
    }
}
