/*
 * Lets the user pick one picture from the gallery, copies it into a fixed file in the cache
 * directory and shows it. The register button then sends that file's path in a broadcast and
 * closes. photoPath links the two steps: it stays null until a copy succeeds, and while it is null
 * the register button opens the picker again, so a photo is required before continuing.
 */
package com.privofen.android.activity.login;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;

import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;

import app.binding.ActivityRegisterPhotoBinding;
import app.navigation.BroadcastSender;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Photo step of the registration (opened by RegisterActivity for a female member). Tapping the
 * picture picks one from the gallery; the register button hands the picked file to RegisterActivity
 * with the register-photo broadcast (STRING_PHOTO_PATH), which sends the registration.
 */
public class RegisterPhotoActivity extends BaseIPairActivity implements View.OnClickListener {

    private ActivityRegisterPhotoBinding binding;
    /**
     * Absolute path of the cached copy; null until the first successful copy.
     */
    private String photoPath;

    /**
     * Registered in a field initializer, before the activity is created, as the result API
     * requires. Each pick lands in onPhotoPicked.
     */
    private final ActivityResultLauncher<String> pickPhoto = registerForActivityResult(
            new ActivityResultContracts.GetContent(), this::onPhotoPicked);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        binding = ActivityRegisterPhotoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = binding.toolbar;
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.pig_pink));
        setSupportActionBar(toolbar);

        binding.photoFrescoImageView.setOnClickListener(this);
        binding.registerButton.setOnClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.activityRegisterPhoto_photoFrescoImageView:
                pickPhoto.launch("image/*");
                break;
            case R.id.activityRegisterPhoto_registerButton:
                // Without a photo, the register button opens the picker instead of sending a null
                // path.
                if (photoPath == null) {
                    pickPhoto.launch("image/*");
                } else {
                    BroadcastSender.registerPhotoSuccess(this, photoPath);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The picked picture is copied into the app's cache, because the registration reads it as a
     * file path.
     */
    private void onPhotoPicked(Uri uri) {
        // A null uri means the picker was closed without a choice. Any previous photo stays.
        if (uri == null) {
            return;
        }
        // Every pick writes to the same file name, so a new pick replaces the old copy and
        // photoPath keeps the same value.
        File file = new File(getCacheDir(), "register_photo.jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KB chunks until read returns -1 at the end of the stream. The
            // try-with-resources block closes both streams either way.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            // On any failure the message is shown and photoPath is left as it was.
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        photoPath = file.getAbsolutePath();
        binding.photoFrescoImageView.setImageURI(Uri.fromFile(file));
    }
}
