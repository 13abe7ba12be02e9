/*
 * Gives the viewer one post's photos by reading the serialized MurMur_ListRes from "m_item" and
 * putting each image's ori address into "photos".
 */
package com.privofen.murmur;

import android.os.Bundle;

import com.privofen.photo.PhotoShow;

/**
 * The photo viewer of one murmur post (MurMur_Nearby, MurMur_MyList): the post's photos from the
 * "m_item" extra, starting at "index".
 */
public class PhotoShowMeMurMur2 extends PhotoShow {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		MurMur_ListRes item = (MurMur_ListRes) getIntent().getSerializableExtra("m_item");
		// A missing item or a null image array gives an empty list rather than an error.
		int n = item == null || item.image == null ? 0 : item.image.length;
		String[] photos = new String[n];
		for (int i = 0; i < n; i++) {
			photos[i] = item.image[i].ori;
		}
		getIntent().putExtra("photos", photos);
		super.onCreate(savedInstanceState);
	}
}
