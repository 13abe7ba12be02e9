package com.privofen.android.activity.feed;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.base.MessageFragment;

import app.binding.FeedPhotoPreviewBinding;

/**
 * Full-screen preview of one photo, taken from the "STRING_PHOTO_URL" argument. The content view
 * is built once and reused when the view is created again.
 */
public class PhotoFragment extends MessageFragment {

    private FeedPhotoPreviewBinding binding;

    private String photoUrl;

    public PhotoFragment() {
    }

    private void loadImage() {
        // photoUrl must be non-null here; it is only set when arguments exist. Any value
        // containing "http" (https too) goes through Glide. Anything else is parsed as a local
        // Uri.
        if (photoUrl.contains("http")) {
            Glide
                    .with(this)
                    .load(photoUrl)
                    .fitCenter()
                    .listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target,
                                                    boolean isFirstResource) {
                            // Returning false lets Glide run its normal failure handling on the
                            // target. The loading indicator is left as is.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            // Loading is hidden only once a resource arrives. Returning false
                            // still lets Glide set it on photoView.
                            hideLoading();
                            return false;
                        }
                    })
                    .into(binding.photoView);
        } else {
            // A local Uri is set synchronously, so loading can be hidden right away.
            hideLoading();
            binding.photoView.setImageURI(Uri.parse(photoUrl));
        }
    }

    private void readArguments() {
        if (getArguments() == null) {
            return;
        }

        photoUrl = getArguments().getString("STRING_PHOTO_URL");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflation, showLoading and loadImage run only the first time; later calls return the
        // kept content view.
        if (getRootView() == null) {
            binding = FeedPhotoPreviewBinding.inflate(inflater, container, false);
            setRootView(binding.getRoot());

            showLoading();
            loadImage();
        }
        return getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
