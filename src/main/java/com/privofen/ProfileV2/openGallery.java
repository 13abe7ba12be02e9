package com.privofen.ProfileV2;

import v4.main.Photo.PickPhotoGalleryActivity;

/**
 * The legacy screens' name for the gallery picker (forum posts, murmur posts, registration photo,
 * the album): the same screen as v4's PickPhotoGalleryActivity, which returns RESULT_OK with the
 * picked image's file path under "path".
 */
public class openGallery extends PickPhotoGalleryActivity {
}
