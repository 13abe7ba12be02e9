/*
 * Opens the one-post screen from a murmur notice by copying its "murmur_id" and "uno" extras into
 * the feed screen's STRING_FEED_ID and STRING_MEMBER_ID keys.
 */
package com.privofen.murmur;

import android.os.Bundle;

import com.privofen.android.activity.feed.FeedSingleActivity;

/**
 * The legacy name of the one-post screen (murmur notices): the post "murmur_id" of member "uno",
 * shown by FeedSingleActivity.
 */
public class MurMur_One extends FeedSingleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Bundle extras = getIntent().getExtras();
		// Skipped when STRING_FEED_ID is already present; done before super.onCreate so the keys
		// are in place when the parent's onCreate runs.
		if (extras != null && !getIntent().hasExtra("STRING_FEED_ID")) {
			getIntent().putExtra("STRING_FEED_ID", String.valueOf(extras.get("murmur_id")));
			getIntent().putExtra("STRING_MEMBER_ID", String.valueOf(extras.get("uno")));
		}
		super.onCreate(savedInstanceState);
	}
}
