package app.navigation;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.privofen.android.R;

import java.util.ArrayList;

public abstract class PermissionHelper {

    /**
     * Both fine and coarse location must be granted; either one alone counts as no permission.
     */
    public static boolean hasLocationPermission(final Context context) {
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED;
    }

    /**
     * Lists the permissions required before opening the live room. From Android 13 storage access
     * is checked through READ_MEDIA_IMAGES instead of the external storage pair.
     */
    private static String[] getMissingPermissions(final Activity activity) {
        final ArrayList<String> missingPermissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        } else {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) != PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        final String[] finals = new String[missingPermissions.size()];
        for (int i = 0; i < missingPermissions.size(); i++) {
            finals[i] = missingPermissions.get(i);
        }
        return finals;
    }

    /**
     * Request code 1 is the live-room batch and 2 the location request; the state is checked again
     * rather than trusting the grant results, so a partial grant does nothing.
     */
    public static void onPermissionResult(final Activity activity, final int requestCode) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (requestCode) {
            case 1:
                if (getMissingPermissions(activity).length == 0) {
                    ActivityNavigator.openLiveRoom(activity);
                }
                break;
            case 2:
                if (hasLocationPermission(activity)) {
                    LocationHelper.startLocationUpdates(activity);
                }
                break;
        }
    }

    public static void requestLocationPermission(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (hasLocationPermission(activity)) {
            LocationHelper.startLocationUpdates(activity);
            return;
        }
        ActivityCompat.requestPermissions(
                activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                2);
    }

    /**
     * With nothing missing the live room opens directly; otherwise a dialog asks first and the
     * answer comes back through onPermissionResult with code 1.
     */
    public static void showPermissionRationale(final Activity activity) {
        final String[] missingPermissions = getMissingPermissions(activity);
        if (missingPermissions.length == 0) {
            ActivityNavigator.openLiveRoom(activity);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.ipartapp_string00003887))
                .setPositiveButton(activity.getString(R.string.ipartapp_string00000097), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int i) {
                        ActivityCompat.requestPermissions(
                                activity,
                                missingPermissions,
                                1);
                    }
                })
                .setNegativeButton(activity.getString(R.string.ipartapp_string00000588), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }
}
