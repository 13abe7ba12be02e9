/*
 * Callbacks for each photo upload: the file path with its image id and suffix, or only the path on
 * failure.
 */
package com.privofen.murmur;

/**
 * What UploadToPhotoCloud reports for each photo it has put to the photo host.
 */
public interface UploadEvent {

	void onPhotoUploadSuccess(String filePath, String image_id, String image_suffix);

	void onPhotoUploadFail(String filePath);
}
