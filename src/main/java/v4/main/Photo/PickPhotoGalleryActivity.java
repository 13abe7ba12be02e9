package v4.main.Photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.picker.PhotoPicker;

import v4.android.IpairActivity;

/*
    選一張相簿照片 (pick one photo from the gallery). The screen has no view of its own: it opens the
    system picker through PhotoPicker at once, copies the chosen image into the app's cache and
    returns RESULT_OK with the file's absolute path under the extra "path". Cancelling (or a picker
    that fails) returns RESULT_CANCELED without data.
*/
public class PickPhotoGalleryActivity extends IpairActivity implements PhotoPicker.PickerCallback {

    PhotoPicker photoPicker;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PickPhotoGalleryActivity.class), requestCode);
    }

    public static void startForResult(Activity activity, int requestCode) {
        start(activity, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoPicker = new PhotoPicker(this, this, false);
        // A re-created screen (after rotation) is already waiting for the picker's result
        if (savedInstanceState == null) {
            photoPicker.openGallery();
        }
    }

    @Override
    protected void onDestroy() {
        if (photoPicker != null) {
            photoPicker.clear();
            photoPicker = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        photoPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** Copies the picked image to a cache file and returns its path. */
    private void returnImage(Uri uri) {
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            onError(String.valueOf(uri), e);
            onCancelled();
            return;
        }
        Intent data = new Intent();
        data.putExtra("path", file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onImagePicked(Uri uri) {
        returnImage(uri);
    }

    @Override
    public void onImageCaptured(Uri uri) {
        returnImage(uri);
    }

    @Override
    public void onImageEdited(Uri uri) {
        returnImage(uri);
    }

    @Override
    public void onCancelled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onVideoCaptured() {
        onCancelled();
    }

    @Override
    public void onVideoCropped(Uri uri) {
        onCancelled();
    }

    @Override
    public void onVideoPicked(Uri uri) {
        onCancelled();
    }

    @Override
    public void onInvalidVideo() {
        onCancelled();
    }
}
