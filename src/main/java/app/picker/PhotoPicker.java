package app.picker;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.privofen.android.manager.AppPreferences;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.collections.ArraysKt;

import lib.image.processing.PhotoProcessingActivity;

/**
 * Facade over a single-image, activity-based picker; the host activity must forward its activity
 * and permission results here.
 */
public final class PhotoPicker {

    private static final String TAG = "g";
    /**
     * Debug logging follows the preference override flag, read once when the class loads.
     */
    private static final boolean DEBUG = AppPreferences.getInstance().isOverridden();

    private static final int REQUEST_IMAGE_CAPTURE = 151;
    private static final int REQUEST_IMAGE_PICK = 152;
    private static final int REQUEST_IMAGE_CROP = 153;
    private static final int REQUEST_VIDEO_PICK = 154;
    private static final int REQUEST_VIDEO_CAPTURE = 155;

    private static final int PERMISSION_CAPTURE_IMAGE = 160;
    private static final int PERMISSION_PICK_IMAGE = 161;
    private static final int PERMISSION_PICK_VIDEO = 162;
    private static final int PERMISSION_CAPTURE_VIDEO = 163;

    private static final int MAX_VIDEO_DURATION_SECODES = 15;
    private static final String PROVIDER_AUTHORITY = "com.privofen.android.provider";

    private Picker impl;

    public PhotoPicker(Activity activity, PickerCallback callback, boolean crop) {
        ActivityPicker picker = new ActivityPicker(activity);
        picker.setCropEnabled(crop);
        picker.setMultiple(false);
        picker.setCallback(callback);
        impl = picker;
    }

    /**
     * After clear the picker holds nothing, and any further call on this instance throws
     * NullPointerException.
     */
    public void clear() {
        impl.clear();
        impl = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        impl.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        impl.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void openCamera() {
        impl.captureImage();
    }

    public void openGallery() {
        impl.pickImage();
    }

    private interface Picker {
        Activity getActivity();

        void clear();

        void captureImage();

        void captureVideo();

        void pickImage();

        void pickVideoOrImage();

        void cropImage(Uri uri);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public interface PickerCallback {
        void onCancelled();

        void onImageCaptured(Uri uri);

        void onImageEdited(Uri uri);

        void onImagePicked(Uri uri);

        void onVideoCaptured();

        void onVideoCropped(Uri uri);

        void onVideoPicked(Uri uri);

        void onInvalidVideo();
    }

    /**
     * Holds the pending photo and video targets between launching the camera and receiving its
     * result, so the same instance must receive that result.
     */
    private abstract static class BasePicker implements Picker {
        protected PickerCallback callback;
        protected boolean cropEnabled;
        protected boolean multiple;
        private File photoFile;
        private Uri photoUri;
        private File videoFile;
        private Uri videoUri;

        /**
         * Tries external cache, app pictures, public pictures, internal cache, then internal
         * files, taking the first non-null directory.
         */
        private File resolveCacheDir() {
            Context context = getActivity();
            File dir = context.getExternalCacheDir();
            if (dir != null) return dir;
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir != null) return dir;
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (dir != null) return dir;
            dir = context.getCacheDir();
            if (dir != null) return dir;
            dir = context.getFilesDir();
            return dir;
        }

        public void setCallback(PickerCallback callback) {
            this.callback = callback;
        }

        public void setCropEnabled(boolean cropEnabled) {
            this.cropEnabled = cropEnabled;
        }

        public void setMultiple(boolean multiple) {
            this.multiple = multiple;
        }

        public void clear() {
            photoUri = null;
            photoFile = null;

            videoUri = null;
            videoFile = null;
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Request codes not listed here are ignored, so the host may forward every result
            // unfiltered.
            switch (requestCode) {
                case REQUEST_IMAGE_CAPTURE:
                    handleCameraResult(resultCode);
                    break;
                case REQUEST_IMAGE_PICK:
                    handleImagePickResult(resultCode, data);
                    break;
                case REQUEST_VIDEO_PICK:
                    handleVideoPickResult(resultCode, data);
                    break;
                case REQUEST_IMAGE_CROP:
                    handleEditResult(resultCode, data);
                    break;
                case REQUEST_VIDEO_CAPTURE:
                    handleVideoCaptureResult(resultCode, data);
                    break;
            }

        }

        private void handleCameraResult(int resultCode) {
            // photoUri is null when no capture was started on this instance, which counts as a
            // cancel.
            if (resultCode == Activity.RESULT_OK && photoUri != null) {
                if (DEBUG) {
                    Log.d(TAG, "onCameraActivityResult: resultCode " + resultCode);
                    Log.d(TAG, "onCameraActivityResult: photoUri " + photoUri);
                    Log.d(TAG, "onCameraActivityResult: photoFile " + photoFile);
                }
                if (callback != null) {
                    callback.onImageCaptured(photoUri);
                }
                // The crop input is a file URI for the captured photo, not the content URI handed
                // to the camera.
                if (cropEnabled) {
                    cropImage(Uri.fromFile(photoFile));
                }
            } else {
                // Unlike the success branch, this calls the callback without a null check.
                callback.onCancelled();
            }
        }

        private void handleImagePickResult(int resultCode, Intent data) {
            // A single pick arrives in getData; several picks come only through ClipData.
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    notifyImagePicked(uri);

                    if (cropEnabled) {
                        cropImage(data.getData());
                    }
                    return;
                }
                ClipData clipData = data.getClipData();
                // An empty result returns without reporting either a pick or a cancel.
                if (clipData == null || clipData.getItemCount() == 0) {
                    return;
                }

                // A single ClipData entry is reported like a plain pick but is never sent to
                // cropping.
                if (clipData.getItemCount() == 1 && clipData.getItemAt(0) != null) {
                    notifyImagePicked(clipData.getItemAt(0).getUri());
                    return;
                }

                handleClipData(clipData);
            } else {
                callback.onCancelled();
            }
        }

        private void handleClipData(ClipData clipData) {

        }

        private void handleVideoPickResult(int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri uri = data.getData();
                // Anything not identified as a video goes through the image pick path, because
                // this picker also offers images.
                if (isVideo(uri)) {
                    if (isValidVideo(uri)) {
                        callback.onVideoPicked(uri);
                    } else {
                        callback.onInvalidVideo();
                    }
                } else {
                    handleImagePickResult(resultCode, data);
                }
            } else {
                callback.onCancelled();
            }
        }

        private void handleVideoCaptureResult(int resultCode, Intent intent) {
            if (resultCode == Activity.RESULT_OK && videoUri != null) {
                // A valid recording is reported through onVideoCropped with a file URI, and an
                // invalid one through onVideoCaptured.
                if (isValidVideo(videoUri)) {
                    if (callback != null) {
                        callback.onVideoCropped(Uri.fromFile(videoFile));
                    }
                } else {
                    if (callback != null) {
                        callback.onVideoCaptured();
                    }
                }
            } else {
                callback.onCancelled();
            }
        }

        private void handleEditResult(int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful result without data throws here.
                Uri uri = data.getData();
                if (DEBUG) {
                    Log.d(TAG, "onCropActivityResult: uri: " + uri);
                }
                callback.onImageEdited(uri);
            } else {
                callback.onCancelled();
            }
        }

        private boolean isVideo(Uri uri) {
            // The resolver's MIME type comes first, and the media metadata is read only when the
            // resolver has none.
            String type = getActivity().getContentResolver().getType(uri);

            if (type == null) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(getActivity(), uri);
                type = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);

                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (type == null) {
                    return false;
                }
            }

            // Only the major type counts, so "video/mp4" yields "video".
            int i = type.indexOf("/");
            if (i == -1) {
                return false;
            }

            return type.substring(0, i).equals("video");
        }


        // Accepts only mp4 clips from one to fifteen seconds long.
        private boolean isValidVideo(Uri uri) {
            boolean isValid = false;

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(getActivity(), uri);
            // Unlike isVideo, the container's own MIME type is preferred over the resolver's.
            String type = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            boolean isMp4 = false;
            if (type == null) {
                type = getActivity().getContentResolver().getType(uri);
                if (type == null) {
                    // This early return and the one below skip releasing the retriever.
                    return false;
                }
            }
            int i = type.indexOf("/");
            if (i == -1) {
                return false;
            }
            isMp4 = type.substring(i + 1).equals("mp4");

            String durationStr = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Duration is in milliseconds; a missing value counts as zero.
            long durationL = durationStr != null ? Long.parseLong(durationStr) : 0;

            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // A zero duration falls back to the media store's DURATION column on the first row.
            if (durationL == 0) {
                Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    int durationIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);
                    if (durationIndex > -1) {
                        if (cursor.moveToFirst()) {
                            durationL = cursor.getLong(durationIndex);
                        }
                    }
                    cursor.close();
                }
            }
            if (isMp4) {
                // Both bounds are inclusive, so 1000 ms and 15000 ms pass while 999 ms fails.
                if (durationL <= 15000 && durationL >= 1000) {
                    isValid = true;
                }
            }
            return isValid;
        }

        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            switch (requestCode) {
                case PERMISSION_CAPTURE_IMAGE:
                    onCameraPermission(permissions, grantResults);
                    break;
                case PERMISSION_PICK_IMAGE:
                    onImagePickPermission(permissions, grantResults);
                    break;
                case PERMISSION_PICK_VIDEO:
                    onVideoPickPermission(permissions, grantResults);
                    break;
                case PERMISSION_CAPTURE_VIDEO:
                    onCapturePermission(permissions, grantResults);
                    break;
            }
        }

        private void onCameraPermission(String[] permissions, int[] grantResults) {
            // Proceeds only when every result is granted; with the Kotlin all semantics an empty
            // array, as on an interrupted request, also counts as granted.
            if (ArraysKt.all(grantResults, i -> i == PackageManager.PERMISSION_GRANTED)) {
                captureImage();
            } else {
                callback.onCancelled();
            }
        }

        private void onImagePickPermission(String[] permissions, int[] grantResults) {
            if (ArraysKt.all(grantResults, i -> i == PackageManager.PERMISSION_GRANTED)) {
                pickImage();
            } else {
                callback.onCancelled();
            }
        }

        private void onVideoPickPermission(String[] permissions, int[] grantResults) {
            if (ArraysKt.all(grantResults, i -> i == PackageManager.PERMISSION_GRANTED)) {
                pickVideoOrImage();
            } else {
                callback.onCancelled();
            }
        }

        private void onCapturePermission(String[] permissions, int[] grantResults) {
            if (ArraysKt.all(grantResults, i -> i == PackageManager.PERMISSION_GRANTED)) {
                captureVideo();
            } else {
                callback.onCancelled();
            }
        }

        /**
         * Sets photoUri and photoFile as a side effect, which the camera result later reads.
         */
        protected Intent createCameraIntent() {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("return-data", false);
            photoUri = createPhotoUri();

            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            return intent;
        }

        protected Intent createEditIntent(Uri uri) {
            Intent intent = new Intent(getActivity(), PhotoProcessingActivity.class);
            intent.setData(uri);
            return intent;
        }

        protected Intent createImagePickIntent() {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            if (multiple) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }

            return intent;
        }

        protected Intent createVideoPickIntent() {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "video/mp4"});
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (multiple) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            return intent;
        }

        protected Intent createVideoCaptureIntent() {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // The duration limit is in seconds, matching the 15000 ms upper bound in isValidVideo.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_VIDEO_DURATION_SECODES);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 5);
            intent.putExtra("return-data", false);
            videoUri = createVideoUri();

            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            return intent;
        }

        protected Uri createPhotoUri() {
            File dir = resolveCacheDir();
            // Files are named by the current time in milliseconds, so two captures in the same
            // millisecond reuse one file.
            photoFile = new File(dir, System.currentTimeMillis() + ".jpg");
            return FileProvider.getUriForFile(getActivity(), PROVIDER_AUTHORITY, photoFile);
        }

        protected Uri createVideoUri() {
            File dir = resolveCacheDir();
            videoFile = new File(dir, System.currentTimeMillis() + ".mp4");
            return FileProvider.getUriForFile(getActivity(), PROVIDER_AUTHORITY, videoFile);
        }


        private void notifyImagePicked(Uri uri) {
            if (callback != null) {
                callback.onImagePicked(uri);
            }
        }
    }

    /**
     * Binds the picker to one Activity, which launches the intents and receives their results.
     */
    private static class ActivityPicker extends BasePicker {

        private Activity activity;

        public ActivityPicker(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public void clear() {
            super.clear();
            activity = null;
            // Dropping the callback stops later results from reaching a host that has gone away.
            callback = null;
        }

        @Override
        public void cropImage(Uri sourceUri) {
            // Glide decodes the source so it can be re-saved as a local JPEG file that the editor
            // receives.
            Glide
                    .with(activity)
                    .asBitmap()
                    .load(sourceUri)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            BufferedOutputStream bos = null;
                            try {
                                // Writes to the external cache only, without the fallbacks of
                                // resolveCacheDir.
                                File file = new File(getActivity().getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
                                bos = new BufferedOutputStream(new FileOutputStream(file));
                                // Quality 100 keeps re-encoding loss as low as JPEG allows.
                                resource.compress(Bitmap.CompressFormat.JPEG, 100, bos);

                                Intent intent = createEditIntent(Uri.fromFile(file));
                                getActivity().startActivityForResult(intent, REQUEST_IMAGE_CROP);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } finally {
                                if (bos != null) {
                                    try {
                                        bos.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
        }

        @Override
        public void captureImage() {
            // On API 33 and later only the camera permission is requested, as storage permissions
            // no longer apply there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Request camera permission.
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CAMERA}, PERMISSION_CAPTURE_IMAGE);
                } else {
                    Intent intent = createCameraIntent();
                    try {
                        activity.startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "Cannot connect to camera.", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request camera permission.
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CAPTURE_IMAGE);
            } else {
                Intent intent = createCameraIntent();
                try {
                    activity.startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "Cannot connect to camera.", Toast.LENGTH_SHORT).show();
                }
            }

        }

        @Override
        public void captureVideo() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Here the request is made whenever the camera is missing; audio alone does not
                // block the recorder.
                if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Request camera permission.
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, PERMISSION_CAPTURE_VIDEO);
                    return;
                }
            } else if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request camera permission.
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CAPTURE_VIDEO);
                return;
            }
            Intent intent = createVideoCaptureIntent();
            try {
                activity.startActivityForResult(intent, REQUEST_VIDEO_CAPTURE);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "Cannot connect to camera.", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void pickImage() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    // Request read storage permission.
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.READ_MEDIA_IMAGES}, PERMISSION_PICK_IMAGE);
                    return;
                }
            } else if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request read storage permission.
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_PICK_IMAGE);
                return;
            }
            Intent intent = createImagePickIntent();
            // Unlike capture, no ActivityNotFoundException is caught here.
            activity.startActivityForResult(intent, REQUEST_IMAGE_PICK);
        }

        @Override
        public void pickVideoOrImage() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Either media permission is enough to continue; the request is made only when
                // both are missing.
                if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                    // Request read storage permission.
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}, PERMISSION_PICK_VIDEO);
                    return;
                }
            } else if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request read storage permission.
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_PICK_VIDEO);
                return;
            }
            Intent intent = createVideoPickIntent();
            activity.startActivityForResult(intent, REQUEST_VIDEO_PICK);
        }
    }
}
