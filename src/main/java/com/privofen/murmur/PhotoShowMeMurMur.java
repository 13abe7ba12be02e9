/*
 * Hands the viewer the wall's photos before PhotoShow starts, as a "photos" array of full-size
 * addresses taken in order from the shared static Tarr list.
 */
package com.privofen.murmur;

import android.os.Bundle;

import com.privofen.photo.PhotoShow;

import java.util.ArrayList;

/**
 * The photo viewer of the murmur photo wall (PhotoGridOnlyPic, MurMur_OnlyPicList): pages through
 * the photos the wall has loaded so far (Tarr, filled in the wall's order), starting at "index".
 */
public class PhotoShowMeMurMur extends PhotoShow {
	public static ArrayList<onlyPicItem> Tarr = new ArrayList<onlyPicItem>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// An empty Tarr gives an empty array; the list is read only once, so photos added later
		// are not seen.
		String[] photos = new String[Tarr.size()];
		for (int i = 0; i < photos.length; i++) {
			photos[i] = Tarr.get(i).image;
		}
		getIntent().putExtra("photos", photos);
		super.onCreate(savedInstanceState);
	}
}
