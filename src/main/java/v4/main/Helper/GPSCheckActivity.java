package v4.main.Helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.privofen.config.AppConfig;

import v4.android.BaseActivity;

public class GPSCheckActivity extends BaseActivity {

    /**
     * These fields are static so the listener and the API client outlive the activity that started
     * them. context is overwritten by each requestLocation call.
     */
    private static GoogleApiClient apiClient;
    private static Context context;
    private static LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            AppConfig.latitude = location.getLatitude();
            AppConfig.longitude = location.getLongitude();
        }

        @Override
        public void onProviderDisabled(String provider) {
            AppConfig.gpsState = 0;
            Intent intent = new Intent();
            intent.setAction("ACTION_GPS_CHANGE");
            // The provider state changes are broadcast under this action using the last context
            // passed to requestLocation.
            GPSCheckActivity.context.sendBroadcast(intent);
        }

        @Override
        public void onProviderEnabled(String provider) {
            AppConfig.gpsState = 1;
            Intent intent = new Intent();
            intent.setAction("ACTION_GPS_CHANGE");
            GPSCheckActivity.context.sendBroadcast(intent);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Returns true when a usable position is already stored, or when a fused-location lookup has
     * just been started. In that second case the coordinates are filled in later, asynchronously.
     * Returns false when permission or providers are missing, or on any exception.
     */
    public static boolean requestLocation(Context context) {
        try {
            GPSCheckActivity.context = context;
            LocationManager locationManager = (LocationManager) context.getSystemService("location");
            boolean hasPermission = true;
            if (!(ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, "com.google.android.gms.permission.ACTIVITY_RECOGNITION") == PackageManager.PERMISSION_GRANTED)) {
                hasPermission = false;
            }
            if (!hasPermission) {
                AppConfig.gpsState = 0;
                return false;
            }
            // Asks for GPS updates every 300000 ms (5 minutes) with no minimum distance. The
            // listener keeps AppConfig updated until stopLocationUpdates.
            locationManager.requestLocationUpdates("gps", 300000, 0.0f, locationListener);
            boolean gpsEnabled = locationManager.isProviderEnabled("gps");
            boolean networkEnabled = locationManager.isProviderEnabled("network");
            if (!gpsEnabled && !networkEnabled) {
                AppConfig.gpsState = 0;
                return false;
            }
            AppConfig.gpsState = 1;
            if (gpsEnabled) {
                Location lastKnownLocation = locationManager.getLastKnownLocation("gps");
                if (lastKnownLocation != null) {
                    AppConfig.latitude = lastKnownLocation.getLatitude();
                    AppConfig.longitude = lastKnownLocation.getLongitude();
                }
                // A latitude or longitude of exactly 0.0 counts as no fix. This also applies to
                // values left over from earlier calls when lastKnownLocation is null.
                if (!(AppConfig.latitude == 0.0d || AppConfig.longitude == 0.0d)) {
                    return true;
                }
            }
            if (networkEnabled) {
                Location networkLocation = locationManager.getLastKnownLocation("network");
                if (networkLocation != null) {
                    AppConfig.latitude = networkLocation.getLatitude();
                    AppConfig.longitude = networkLocation.getLongitude();
                    if (!(AppConfig.latitude == 0.0d || AppConfig.longitude == 0.0d)) {
                        return true;
                    }
                }
            }
            // No usable last known location: ask the fused provider
            if (apiClient == null) {
                apiClient = new GoogleApiClient.Builder(context).addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        LocationServices.getFusedLocationProviderClient(GPSCheckActivity.context).getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location location) {
                                if (location != null) {
                                    AppConfig.longitude = location.getLongitude();
                                    AppConfig.latitude = location.getLatitude();
                                }
                            }
                        });
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                    }
                }).addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                    }
                }).addApi(LocationServices.API).build();
                apiClient.connect();
                // true here means only that the lookup was started. The coordinates may still be
                // unset when the caller reads them.
                return true;
            }
            apiClient.reconnect();
            return true;
        } catch (Exception ignored) {
        }
        return false;
    }

    public static void startLocationCheck(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), GPSCheckActivity.class), requestCode);
    }

    public static void stopLocationUpdates(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        // Updates are removed only while GPS is on and both location permissions are held.
        boolean isProviderEnabled = locationManager.isProviderEnabled("gps");
        boolean hasPermission = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
        if (isProviderEnabled && hasPermission) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If all listed permissions are already granted, the location is requested right away.
        // Otherwise the system permission dialog is shown.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "com.google.android.gms.permission.ACTIVITY_RECOGNITION") == PackageManager.PERMISSION_GRANTED) {
            if (requestLocation(getApplicationContext())) {
                // When no location is available, the location settings screen is opened instead.
                setResult(RESULT_OK);
            } else {
                startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
            }
            finish();
            return;
        }
        // 65535 is the request code that onRequestPermissionsResult checks for.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "com.google.android.gms.permission.ACTIVITY_RECOGNITION"}, 65535);
    }

    @Override
    public void onDataLoaded() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 65535) {
            // Only the first requested permission, coarse location, decides whether the request
            // succeeded.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_CONTACTS")) {
                    finish();
                }
                return;
            }
            if (requestLocation(getApplicationContext())) {
                setResult(RESULT_OK);
            } else {
                startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
            }
            finish();
        }
    }

    @Override
    public void refreshData() {
    }
}
