package com.privofen.photo;

/**
 * Plain data holder; every field, coordinates included, is kept as a string.
 */
public class PhotoInfo {
    public String photo_id, user_no, title, mPath;
    public String album_id, album_title, deleting_allowed;
    public String longtitude, latitude, tPath;

    public String nickname, gender_img, line_img, personal_img;
}
