package com.privofen.photo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.function.RareFunction;
import com.privofen.function.StringParser;
import com.privofen.moudle.IpartImageCenterV2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Two-level picker: the grid first lists albums, then the photos of the chosen album, sharing one
 * selection list across albums.
 */
public class PhotoExplorer_v2 extends IpartActivity {

	GridView gridView;
	AlbumAdapter adapter;
	int select_album;
	int select_limit = 6;
	int select_count = 0;

	ArrayList<String> bucketname = new ArrayList<String>();
	/**
	 * Keyed by bucket display name; bucketname keeps the query order so grid positions map to
	 * keys.
	 */
	HashMap<String, ArrayList<ImageBox>> ablum = new HashMap<String, ArrayList<ImageBox>>();
	/**
	 * Per-album count of selected photos, shown as a badge on the album tile; must move in step
	 * with select_count.
	 */
	HashMap<String, Integer> ablum_sel_count = new HashMap<String, Integer>();
	ArrayList<String> SelectImage = new ArrayList<String>();

	/**
	 * False while the album list is shown, true inside an album; it picks how a grid click is
	 * handled.
	 */
	boolean isIn = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.photoexplorer);
		IpartImageCenterV2.getInstance(self);
		gridView = (GridView) findViewById(R.id.gridView);
		// The caller must pass a "SelectImage" list, since size() is called on it without a null
		// check.
		if (this.getIntent().getStringArrayListExtra("SelectImage").size() > 0) {
			SelectImage = this.getIntent().getStringArrayListExtra(
					"SelectImage");
		}

		// The extra overrides the field default of 6; when the extra is absent the limit becomes
		// 1.
		select_limit = this.getIntent().getIntExtra("select_limit", 1);
		// Must run after SelectImage is set, so previously chosen paths are marked selected and
		// counted per album.
		getAllShownImagesPath(self);

		adapter = new AlbumAdapter();
		gridView.setAdapter(adapter);
		gridView.setNumColumns(3);
		findViewById(R.id.btn_home).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});
		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.putStringArrayListExtra("SelectImage", SelectImage);
				// Result code 888 carries the selected paths back; back from the album list
				// returns the same result.
				setResult(888, i);
				finish();

			}
		});
		// Starts from the preselected paths, so the label reads e.g. "(2/6)" when two were passed
		// in with a limit of 6.
		select_count = SelectImage.size();
		((Button) findViewById(R.id.btn_ok)).setText(getString(R.string.ipartapp_string00001038)+"(" + select_count + "/" + select_limit + ")");

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// At album level, position indexes bucketname; inside an album, it indexes that
				// album's photo list.
				if (!isIn) {
					gridView.setAdapter(new SortOfAlbum(ablum.get(
							bucketname.get(position)).size()));
					select_album = position;
					isIn = true;
				} else {
					// Below the limit a tap toggles; the count goes up or down with the new state.
					if (select_count < select_limit) {
						ablum.get(bucketname.get(select_album)).get(position).isSelect = !ablum
								.get(bucketname.get(select_album)).get(position).isSelect;
						if (ablum.get(bucketname.get(select_album))
								.get(position).isSelect) {
							view.findViewById(R.id.mask).setVisibility(
									View.VISIBLE);
							SelectImage.add(ablum.get(
									bucketname.get(select_album)).get(position).Path);
							ablum_sel_count.put(bucketname.get(select_album),
									ablum_sel_count.get(bucketname
											.get(select_album)) + 1);
							((Button) findViewById(R.id.btn_ok))
									.setText(getString(R.string.ipartapp_string00001038)
											+ "("
											+ (++select_count)
											+ "/"
											+ select_limit + ")");
						} else {
							view.findViewById(R.id.mask).setVisibility(
									View.GONE);
							SelectImage
									.remove(ablum.get(bucketname.get(select_album))
											.get(position).Path);
							ablum_sel_count.put(bucketname.get(select_album),
									ablum_sel_count.get(bucketname
											.get(select_album)) - 1);
							((Button) findViewById(R.id.btn_ok))
									.setText(getString(R.string.ipartapp_string00001038)
											+ "("
											+ (--select_count)
											+ "/"
											+ select_limit + ")");
						}

					} else {
						// At the limit, only deselecting is allowed; selecting another shows the
						// limit message and changes nothing.
						if (!ablum.get(bucketname.get(select_album))
								.get(position).isSelect) {
							RareFunction.ToastMsg(self, StringParser
									.iPairStrFormat(
											getString(R.string.ipartapp_string00001283),
											String.valueOf(select_limit)));
							return;
						}
						ablum.get(bucketname.get(select_album)).get(position).isSelect = !ablum
								.get(bucketname.get(select_album)).get(position).isSelect;
						view.findViewById(R.id.mask).setVisibility(View.GONE);
						SelectImage.remove(ablum.get(bucketname.get(select_album)).get(
								position).Path);
						ablum_sel_count.put(bucketname.get(select_album),
								ablum_sel_count.get(bucketname
										.get(select_album)) - 1);
						((Button) findViewById(R.id.btn_ok))
								.setText(getString(R.string.ipartapp_string00001038)+ "("
										+ (--select_count) + "/"
										+ select_limit + ")");
					}
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back from inside an album returns to the album list; back from the album list finishes
		// with the selection.
		if (gridView.getAdapter() == adapter) {
			Intent i = new Intent();
			i.putStringArrayListExtra("SelectImage", SelectImage);
			setResult(888, i);
			finish();
		} else {
			gridView.setAdapter(adapter);

		}
		// Reset in both branches so the next click is read as an album pick.
		isIn = false;
	}

	/**
	 * Groups every external image by bucket in one pass; the first image seen in a bucket creates
	 * its list and its count entry, which must exist before later increments unbox it.
	 */
	public void getAllShownImagesPath(Activity activity) {
		Uri uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		String[] projection = { MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME };

		Cursor cursor = activity.getContentResolver().query(uri, projection,
				null, null, null);
		int column_index_data = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		while (cursor.moveToNext()) {
			String absolutePathOfImage = cursor.getString(column_index_data);
			if (!ablum.containsKey(cursor.getString(cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)))) {
				bucketname
						.add(cursor.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
				ArrayList<ImageBox> box = new ArrayList<ImageBox>();
				// A path counts as selected only if it is in SelectImage; preselected paths not
				// found here stay in SelectImage but get no tile or count.
				if (SelectImage.contains(absolutePathOfImage)) {
					box.add(new ImageBox(absolutePathOfImage, true));
					ablum_sel_count
							.put(cursor
									.getString(cursor
											.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)),
									1);

				} else {
					box.add(new ImageBox(absolutePathOfImage, false));
					ablum_sel_count
							.put(cursor
									.getString(cursor
											.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)),
									0);
				}
				ablum.put(
						cursor.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)),
						box);
			} else {

				if (SelectImage.contains(absolutePathOfImage)) {
					ablum.get(
							cursor.getString(cursor
									.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)))
							.add(new ImageBox(absolutePathOfImage, true));
					ablum_sel_count
							.put(cursor
									.getString(cursor
											.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)),
									ablum_sel_count
											.get(cursor
													.getString(cursor
															.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)))
											+ 1);
				} else {
					ablum.get(
							cursor.getString(cursor
									.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)))
							.add(new ImageBox(absolutePathOfImage, false));
				}
			}
		}
		cursor.close();

	}

	public class ImageBox {
		ImageBox(String Path, boolean isSelect) {
			this.Path = Path;
			this.isSelect = isSelect;
		}

		String Path;
		boolean isSelect;
	}

	/**
	 * Album tiles use each album's first image as the cover; every album has at least one image
	 * because lists are only created with one.
	 */
	public class AlbumAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return ablum.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			box viewitem;
			if (convertView == null) {
				convertView = LayoutInflater.from(self).inflate(
						R.layout.photo_test_item, null);
				viewitem = new box();
				viewitem.photo = (ImageView) convertView
						.findViewById(R.id.iv_photo);
				viewitem.mask = (ImageView) convertView.findViewById(R.id.mask);
				viewitem.count = (TextView) convertView
						.findViewById(R.id.photos_sum);
				convertView.setTag(viewitem);
			} else {
				viewitem = (box) convertView.getTag();
			}
			// Views are reused, so the mask and badge are reset on every bind.
			viewitem.mask.setVisibility(View.GONE);
			IpartImageCenterV2.LoaderByCache_Rect("file://"
					+ ablum.get(bucketname.get(position)).get(0).Path,
					viewitem.photo);
			if (ablum_sel_count.get(bucketname.get(position)) > 0) {
				viewitem.count.setVisibility(View.VISIBLE);
				viewitem.count.setText(Integer.toString(ablum_sel_count
						.get(bucketname.get(position))));
			} else
				viewitem.count.setVisibility(View.GONE);

			return convertView;
		}

		class box {
			ImageView photo;
			ImageView mask;
			TextView tv,count;
		}
	}

	public class SortOfAlbum extends BaseAdapter {
		/**
		 * The size is fixed when the album is opened; the adapter reads the album selected in
		 * select_album at bind time.
		 */
		SortOfAlbum(int size) {
			this.size = size;
		}

		int size = 0;

		@Override
		public int getCount() {
			return size;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			box viewitem;
			if (convertView == null) {
				convertView = LayoutInflater.from(self).inflate(
						R.layout.photo_test_item, null);
				viewitem = new box();
				viewitem.photo = (ImageView) convertView
						.findViewById(R.id.iv_photo);
				viewitem.mask = (ImageView) convertView.findViewById(R.id.mask);
				viewitem.count = (TextView) convertView
						.findViewById(R.id.photos_sum);
				convertView.setTag(viewitem);
			} else {
				viewitem = (box) convertView.getTag();
			}
			// The badge applies only to album tiles; the mask shows the photo's selection state.
			viewitem.count.setVisibility(View.GONE);
			IpartImageCenterV2.LoaderByCache_Rect("file://"
					+ ablum.get(bucketname.get(select_album)).get(position).Path,
					viewitem.photo);
			if (ablum.get(bucketname.get(select_album)).get(position).isSelect)
				viewitem.mask.setVisibility(View.VISIBLE);
			else
				viewitem.mask.setVisibility(View.GONE);

			return convertView;
		}

		class box {
			ImageView photo;
			ImageView mask;
			TextView tv,count;
		}
	}
}
