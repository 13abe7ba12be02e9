package com.privofen.Discussion;

import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.moudle.IpartImageCenterV2;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Full-screen pager over the "pic" JSON array of {"path": ...} objects, opened at the "index"
 * extra.
 */
public class DiscussBoardShowPhoto extends IpartActivity {
	private int index;
	JSONArray pic;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.discuss_board_show_photo);
		
		findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// A missing index defaults to -1.
		index = getIntent().getIntExtra("index", -1);
		try {
			// If parsing fails, pic stays null and getCount throws when the pager is attached.
			pic = new JSONArray(getIntent().getStringExtra("pic"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
		DiscussImageAdapter adapter = new DiscussImageAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(index);
	}

	public class DiscussImageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pic.length();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is its own ImageView, so identity comparison is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(self);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			image.setLayoutParams(lp);
			try {
				IpartImageCenterV2.FullScreenLoader(pic.getJSONObject(position).getString("path"), image);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			container.addView(image);

			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((ImageView) object);
		}
	}
}
