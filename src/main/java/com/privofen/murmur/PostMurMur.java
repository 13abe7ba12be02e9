package com.privofen.murmur;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.privofen.ProfileV2.openGallery;
import com.privofen.account.LoginPage;
import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.db.iPartDB;
import com.privofen.function.DialogBuilder;
import com.privofen.function.RareFunction;
import com.privofen.function.StringParser;
import com.privofen.gd_tool.PhotoGDEdit;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.photo.Pbox;
import com.privofen.record.Error_log;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 發心情貼<br>
 * <b>extra:</b> 
 * <pre>
 * Key:promotion  如果外部有設定這個值，表示是從推廣頁進來
 * 
 * </pre>
 * 
 */
public class PostMurMur extends IpartActivity {
	final int RESULT_LOAD_IMAGE = 100;
	SharedPreferences.Editor editor;
	/**
	 * Only add2Screen and its delete handler touch this; addImage shows photos without adding them
	 * here.
	 */
	LinkedList<Pbox> imArr = new LinkedList();// 紀錄現在show在螢幕上面的圖片
	UploadToPhotoCloud process;
	iPartDB db;
	LinearLayout ll;
	/**
	 * Paths of the photos that will be sent; its size is what the 9-photo limit is checked
	 * against.
	 */
	ArrayList<String> SelectImage=new ArrayList();
	int this_index = 0;
	/**
	 * Bit flags: the low three bits (1, 2, 4) pick the audience and bit 8 toggles a variant of it;
	 * 9 is audience 1 with bit 8 set.
	 */
	private byte publishOption = 9;
	/**
	 * Unix seconds fixed at construction, so every row this screen writes to murmur_sendPic shares
	 * one time value.
	 */
	private int createTime = (int) (System.currentTimeMillis() / 1000L);
	
	int customRecordOption;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slid_left, R.anim.slid_out_left);
		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Hide Titlebar
		setContentView(R.layout.share_me);
		AppConfig.CACHE_DIR = this.getFilesDir();
		// Falls back to the cache directory when the saved user config is not in the files
		// directory.
		if (!UserConfig.Load(AppConfig.CACHE_DIR)) {
			UserConfig.Load(getCacheDir());
		}
		if(UserConfig.isDipDucket)
		{
			RareFunction.ToastMsg(self, getResources().getString(R.string.ipartapp_string00001281));
			// finish() does not return, so the rest of onCreate still runs after this.
			finish();
		}
		Error_log.SaveTrack("發心情貼");
		Analytics_Sender.getInstance(self).sendEvent("點擊事件", "子畫面", "發心情貼", 0);
		findViewById(R.id.ibtn_photo).setOnClickListener(uploadClickListener);
		findViewById(R.id.btn_home).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		if(this.getIntent() != null && this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey("promotion"))
		{
			AppConfig.promotion = this.getIntent().getStringExtra("promotion");
		}
		db = new iPartDB(self);
		init();
		// A non-positive UNO is treated as logged out; request code 117 is handled in
		// onActivityResult, where some results close this screen.
		if (UserConfig.UNO <= 0) {
			// 沒登入嗎
			Intent it = new Intent(self, LoginPage.class);
			self.startActivityForResult(it, 117);
		}
		ll = (LinearLayout) findViewById(R.id.ll);
		getSPF();
	}
	
	/**
	 * Offers to restore or discard a draft saved by onBackPressed; keeps the editor for later
	 * writes.
	 */
	private void getSPF(){
		 final SharedPreferences sharedPreferences = self.getSharedPreferences("MURMUR",
					Activity.MODE_PRIVATE);
		 editor = sharedPreferences.edit();
		 if(sharedPreferences.getBoolean("hasArchive", false)){
			 CharSequence[] item = { getString(R.string.ipartapp_string00002074),
					 				 getString(R.string.ipartapp_string00002075)};
				new AlertDialog.Builder(self)
					.setTitle(getString(R.string.ipartapp_string00000258))
				.setItems(item,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								switch (which) {
								case 0:
									((EditText) findViewById(R.id.edt_message)).setText(sharedPreferences.getString("sendMsg", ""));
									// The draft stores photo paths as photo0..photo(size-1); a
									// missing key gives an empty path.
									int size = sharedPreferences.getInt("size", 0);
									for(int i = 0; i < size; i++){
										String path = sharedPreferences.getString("photo" + i, "");
										addImage(path);
										SelectImage.add(path);
									}
									break;
								case 1:
									// Discarding clears the whole "MURMUR" file, not just
									// hasArchive.
									editor.clear();
									editor.commit();
									break;
						}

					}
				}).show();
			}
	}
	@Override
	public void onBackPressed() {
		EditText msg = (EditText) findViewById(R.id.edt_message);
		// A draft is saved only when there is text; photos alone are dropped on back.
		if(msg.getText().length() > 0){
			// The old draft is cleared first so photo keys from a longer earlier draft do not
			// linger past the new size.
			editor.clear();
			editor.commit();
			editor.putBoolean("hasArchive", true);
			editor.putString("sendMsg", msg.getText().toString());
			editor.putInt("size", SelectImage.size());
			for(int i = 0; i < SelectImage.size(); i++){
				editor.putString("photo" + i, SelectImage.get(i));
			}
			editor.commit();
			RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00002073));
		}
		
		finish();
		overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);
	}

	@SuppressWarnings({ "deprecation" })
	void init() {
		// this_index is Unix seconds used as the data_id shared by all photo rows of this post;
		// zero means not yet set.
		if (this_index == 0) {
			this_index = (int) (System.currentTimeMillis() / 1000L);
		}
		process = new UploadToPhotoCloud(uploadEvent);
		Intent intent = getIntent();
		if (intent != null) {
			String action = intent.getAction();
			String type = intent.getType();
			RareFunction.debug("MurMurDebug", "action: " + action, 2);
			RareFunction.debug("MurMurDebug", "type: " + type, 2);

			if (Intent.ACTION_SEND.equals(action) && type != null) {
				RareFunction.debug("ACTION_SEND", 4);
				if ("text/plain".equals(type)) {
					handleSendText(intent); // Handle text being sent
				} else if (type.startsWith("image/")) {
					// Failures while taking a shared image are ignored, leaving the screen empty.
					try {
						handleSendImage(intent); // Handle single image being sent
					} catch (Exception e) {

					}
				}
			} else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
				RareFunction.debug("ACTION_SEND_MULTIPLE", 4);
				if (type.startsWith("image/")) {
					handleSendMultipleImages(intent); // Handle multiple images being sent
				}
			} else {
				// Handle other intents, such as being started from the home screen
				RareFunction.debug("oh no~~~~~~~~~~~~~~~~~~~~", 4);
			}
		}
		ImageButton ibtn_photo = (ImageButton) findViewById(R.id.ibtn_photo);
		ibtn_photo.setOnClickListener(uploadClickListener);
		ImageButton ibtn_addimg = (ImageButton) findViewById(R.id.ibtn_addimg);
		ibtn_addimg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openGallery();	
			}
		});
		/* for private */
		ImageButton ibtn_private_option = (ImageButton) findViewById(R.id.ibtn_private_option);
		final SharedPreferences customPrivateSetting = getSharedPreferences("customPrivateSetFile", Context.MODE_PRIVATE);
		try{
			customRecordOption = customPrivateSetting.getInt("customPrivateSet", 9);
			// publishOption&7 picks the icon family; bit 8 picks the on or off drawable, except
			// case 4 here, which always shows the on icon.
			switch(publishOption&7){
			case 1:
				if((publishOption & 8) == 8)
					ibtn_private_option.setImageResource(R.drawable.mur_limit_1);
				else
					ibtn_private_option.setImageResource(R.drawable.mur_limit_1_off);
				break;
			case 2:
				if((publishOption & 8) == 8)
					ibtn_private_option.setImageResource(R.drawable.mur_limit_2);
				else
					ibtn_private_option.setImageResource(R.drawable.mur_limit_2_off);
				break;
			case 4:
				ibtn_private_option.setImageResource(R.drawable.mur_limit_3);
			    break;
			}
		}catch(Exception e){
			customRecordOption = 9;
		}
		findViewById(R.id.ibtn_private_option).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent it = new Intent(self,MurMurPrivateSetting.class);
				it.putExtra("optionVal", publishOption);
				startActivityForResult(it, 9995);
			}
		});
		findViewById(R.id.btn_home).setOnClickListener(new OnClickListener() {
			@Override
            public void onClick(View view) {
				onBackPressed();
            }
        });
		findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The chosen option is stored before sending.
				customRecordOption = publishOption;
				customPrivateSetting.edit().putInt("customPrivateSet", customRecordOption).commit();
				sendMurMur();
			}
		});
	}
	
	void handleSendText(Intent intent) {
		String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
		EditText edt_message = ((EditText) findViewById(R.id.edt_message));
		if (sharedText != null) {
			edt_message.setText(String.valueOf(sharedText));

		}
	}

	void handleSendImage(Intent intent) {
		Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
		// Shared images stop at 9; a null URI also shows the limit toast.
		if (imageUri != null && SelectImage.size() < 9) {
			// Update UI to reflect image being shared

			Pbox box = new Pbox(RareFunction.getRealPathFromURI(self, imageUri));
			if (this_index == 0) {
				this_index = (int) (System.currentTimeMillis() / 1000L);
			}
			box.index_key = this_index;
			addNewImage(box);
			
		} else {
			Toast.makeText(self, StringParser.iPairStrFormat(getString(R.string.ipartapp_string00001283), "9"), Toast.LENGTH_SHORT).show();
		}
	}

	void handleSendMultipleImages(Intent intent) {
		ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		if (imageUris != null) {
			for (Uri imageUri : imageUris) {
				// Checked before each image, so at most 9 are taken and the rest are dropped with
				// one toast.
				if (SelectImage.size() >= 9){
					Toast.makeText(self, StringParser.iPairStrFormat(getString(R.string.ipartapp_string00001283), "9"), Toast.LENGTH_SHORT).show();
					return;
				}
				Pbox box = new Pbox(RareFunction.getRealPathFromURI(self, imageUri));
				if (this_index == 0) {
					this_index = (int) (System.currentTimeMillis() / 1000L);
				}
				box.index_key = this_index;
				addNewImage(box);
				
				
			}
		}
	}
	
	private void openGallery(){
		// More than 8 already selected means 9, the limit, so no chooser is shown.
		if (SelectImage.size() > 8) {
			RareFunction.ToastMsg(self, StringParser.iPairStrFormat(getString(R.string.ipartapp_string00001283), "9"));
		} else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(self);
			dialog.setTitle(getString(R.string.ipartapp_string00000258));
			dialog.setItems(R.array.upload_picture_choice,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case 0: // 照相機
								openCamera(7001);
								break;
							case 1: // 媒體庫
								Intent intent = new Intent(self,
										openGallery.class);
								startActivityForResult(intent, RESULT_LOAD_IMAGE);
								break;
							}
							dialog.dismiss();
						}
					});
			dialog.show();
		}
	}
	
	private void openCamera(int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		ContentValues values = new ContentValues();
		// Inserts an empty MediaStore row, but the returned URI is not passed to the camera
		// intent, so the photo arrives only through the result data.
		AppConfig.CAMERA_WORK = true;
		self.getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		startActivityForResult(intent, requestCode);
	}

	Uri chioceImage;

	/**
	 * Remembers the image and opens PhotoGDEdit with request code 1979; if that fails, a system
	 * chooser with ACTION_EDIT plus PhotoGDEdit is shown instead, which returns no result here.
	 */
	void callEdit(Uri image) {
		chioceImage = image;
		Intent editIntent = new Intent(android.content.Intent.ACTION_EDIT);
		try {
			Intent it = new Intent(self, PhotoGDEdit.class);
			it.putExtra("requestCode", 1978 + 1);
			it.putExtra("BmpPath",
					RareFunction.getRealPathFromURI(self, image));
			startActivityForResult(it, 1978 + 1);
		} catch (Exception e) {
			e.printStackTrace();
			editIntent.setDataAndType(image, "image/*");
			editIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

			Intent addIntent = new Intent(self, PhotoGDEdit.class);
			addIntent.putExtra("requestCode", 1978 + 1);
			addIntent.putExtra("BmpPath",
					RareFunction.getRealPathFromURI(self, image));
			Intent chooser = new Intent(Intent.ACTION_CHOOSER);
			chooser.putExtra(Intent.EXTRA_INTENT, editIntent);
			chooser.putExtra(Intent.EXTRA_TITLE, "Chioce");
			Intent[] intentArray = { addIntent };
			chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
			startActivity(chooser);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent it) {
		RareFunction.debug("requestCode:" + requestCode + "  resultCode:"
				+ resultCode, 4);
		super.onActivityResult(requestCode, resultCode, it);
		switch (requestCode) {
		case 100:
			if (resultCode == RESULT_OK && it != null) {
				// Request 100 is the in-app gallery, which returns a file path in the "path"
				// extra.
				String path = it.getExtras().getString("path");
				addImage(path);
				SelectImage.add(path);
			}
			break;
		case 117:
			// Any of these login results closes the composer; other results keep it open.
			switch (resultCode) {
			case 887:
			case -1:
			case -2:
			case -9:
				finish();
				break;
			}
			break;

		case 999:
			if (resultCode == 888) {
				// Replaces the whole selection with the returned list and redraws from it, first
				// clearing every murmur_sendPic row.
				SelectImage = it.getStringArrayListExtra("SelectImage");
				try {
					db.delete("murmur_sendPic", null, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ll.removeAllViews();
				for (int x = 0; x < SelectImage.size(); x++) {
					addImage(SelectImage.get(x));
				}
			}
			break;
		case 1978:
			try {
				if (it != null) {
					// Without result data the URI remembered by callEdit is used.
					chioceImage = it.getData();
				}
				final String returnUri = RareFunction.getRealPathFromURI(self,
						chioceImage);

				try {
					MediaStore.Images.Media.insertImage(getContentResolver(), returnUri,
							null, null);
				} catch (Exception e) {
					Error_log.ipart_ErrProcess(e);
				}
				RareFunction.debug("returnUri: " + returnUri, 2);
				// A path containing "http" is downloaded in the background to a "PartI<millis>"
				// file in the cache directory, then shown on the UI thread; a failed download adds
				// nothing.
				if (returnUri.indexOf("http") > -1) {
					new AsyncTask<Void, Void, Void>() {
						@Override
						protected Void doInBackground(Void... params) {
							byte[] file = RareFunction
									.getByteArrayFromUrl(returnUri);
							if (file != null) {
								final Pbox box = new Pbox(
										RareFunction.writeFile(file,
												AppConfig.CACHE_DIR, String
														.valueOf(

														"PartI" + new Long(
																System.currentTimeMillis()))));
								if (PostMurMur.this.this_index == 0) {
									PostMurMur.this.this_index = (int) (System
											.currentTimeMillis() / 1000L);
								}
								box.index_key = PostMurMur.this.this_index;
								// views may only be touched on the UI thread
								PostMurMur.this.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										PostMurMur.this.addImage(box.path);
										PostMurMur.this.SelectImage.add(box.path);
									}
								});
							}
							return null;
						}
					}.execute();
					// Returning here skips the break; nothing follows the switch, so behaviour is
					// the same.
					return;
				} else {
					Pbox box;
					box = new Pbox(returnUri);
					if (this_index == 0) {
						this_index = (int) (System.currentTimeMillis() / 1000L);
					}
					box.index_key = this_index;
					addImage(box.path);
					SelectImage.add(box.path);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1979:
			// PhotoGDEdit reports success with 1001 and puts the edited file path in "bmp".
			if (resultCode == 1001) {
				try {
					final String returnUri = it.getExtras().getString("bmp");
					Pbox box;
					box = new Pbox(returnUri);
					if (this_index == 0) {
						this_index = (int) (System.currentTimeMillis() / 1000L);
					}
					box.index_key = this_index;
					addImage(box.path);
					SelectImage.add(box.path);
				} catch (Exception e) {
					Error_log.ipart_ErrProcess(e);
				}
			}
			break;
		case 7001: // 拍照
			if (it != null) {
				try {
					it.getData();
					chioceImage = it.getData();
					// A camera result goes through the editor first; the image is added when
					// request 1979 returns.
					callEdit(it.getData());
				} catch (Exception e) {
					Error_log.ipart_ErrProcess(e, "REQUEST_PHOTO");
				}
			}
			break;
		case 7002: // 開啟相簿
			if (it != null) {
				try {
					chioceImage = it.getData();
					final String returnUri = RareFunction.getRealPathFromURI(
							self, chioceImage);
					Pbox box;
					box = new Pbox(returnUri);
					if (this_index == 0) {
						this_index = (int) (System.currentTimeMillis() / 1000L);
					}
					box.index_key = this_index;
					addImage(box.path);
					SelectImage.add(box.path);
				} catch (Exception e) {
					Error_log.ipart_ErrProcess(e, "REQUEST_PHOTO");
				}
			}
			break;
		case 9995: // private setting
			// Negative results mean no choice was made; otherwise the result code itself is the
			// new option byte.
			if(resultCode > -1){
				publishOption = (byte)resultCode;
				ImageButton ibtn_private_option = (ImageButton) findViewById(R.id.ibtn_private_option);
				switch(resultCode&7){
				case 1:
					RareFunction.debug("publishOption"+publishOption);
					if((resultCode & 8) > 0)
						ibtn_private_option.setImageResource(R.drawable.mur_limit_1);
					else
						ibtn_private_option.setImageResource(R.drawable.mur_limit_1_off);
					break;
				case 2:
					if((resultCode & 8) > 0)
						ibtn_private_option.setImageResource(R.drawable.mur_limit_2);
					else
						ibtn_private_option.setImageResource(R.drawable.mur_limit_2_off);
					break;
				case 4:
					if((resultCode & 8) > 0)
						ibtn_private_option.setImageResource(R.drawable.mur_limit_3);
					else
						ibtn_private_option.setImageResource(R.drawable.mur_limit_3_off);
					break;
				}
			}
			break;
		}
	}

	void addNewImage(Pbox pbox) {
		// Records an image row under this_index and shows and queues it for upload only when the
		// insert gives a non-negative row id.
		AppConfig.CAMERA_WORK = false;
		ContentValues data = new ContentValues();
		data.put("data_id", pbox.index_key);
		data.put("file_path", pbox.path);
		data.put("image_id", "");
		data.put("image_suffix", "");
		data.put("time", createTime);

		// A null db or failed insert drops the image without notice.
		if (db != null && db.insert("murmur_sendPic", data) >= 0) {
			RareFunction.debug("MurMurDebug", "insert OK", 3);
			add2Screen(pbox);
			SelectImage.add(pbox.path);
			process.add(pbox);
		} else {
			RareFunction.debug("MurMurDebug", "insert fail", 3);
		}

	}

	/**
	 * Inflates a thumbnail into uppic_layout, inserted before its last child; tapping it removes
	 * the view and its database rows.
	 */
	View add2Screen(final Pbox pbox) {
		final LinearLayout add = (LinearLayout) findViewById(R.id.uppic_layout);
		final LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View v = mInflater.inflate(R.layout.shareme_picitem, null);
		ImageView ivItem = (ImageView) v.findViewById(R.id.iv_item);

		ImageView iv_del = (ImageView) v.findViewById(R.id.iv_del);
		// 加入資源
		IpartImageCenterV2.LoaderByCache_Rect(ImageDownloader.Scheme.FILE.wrap(pbox.path), ivItem);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					imArr.remove(pbox);
					SelectImage.remove(pbox.path);
					add.removeView(v);
					// Passes the bare column name as the where clause; how that is bound depends
					// on iPartDB.
					db.delete("murmur_sendPic",
							"file_path",
							new String[] { pbox.path });
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
		// Posted to the UI thread because this may be reached from upload or handler callbacks.
		self.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				add.addView(v, add.getChildCount() - 1);
				imArr.add(pbox);
			}
		});
		return v;
	}

	

	@Override
	protected void onStart() {
		super.onStart();
		if (this_index == 0) {
			this_index = (int) (System.currentTimeMillis() / 1000L);
		}
	}

	@Override
	protected void onDestroy() {
		// Ends the upload queue so it stops after the screen is gone.
		if (process != null) {
			process.CallEnd();
			process = null;
		}
		super.onDestroy();
	}

	private OnClickListener uploadClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			openGallery();
		}
	};

	UploadEvent uploadEvent = new UploadEvent() {
		@Override
		public void onPhotoUploadSuccess(String filePath, String image_id,
				String image_suffix) {
			ContentValues DBdata = new ContentValues();
			RareFunction.debug("MurMurDebug",
					"box.getIndex_key():" + PostMurMur.this.this_index, 2);
			RareFunction.debug("MurMurDebug", "box.getImagePath():" + filePath, 2);
			RareFunction.debug("MurMurDebug", "json.getString(\"image_id\"):"
					+ image_id, 2);
			RareFunction.debug("MurMurDebug", "json.getString(\"image_suffix\"):"
					+ image_suffix, 2);
			DBdata.put("data_id", PostMurMur.this.this_index);
			DBdata.put("file_path", filePath);
			DBdata.put("image_id", image_id);// 取得圖片的image id
			DBdata.put("image_suffix", image_suffix);// 取得圖片的副檔名
			DBdata.put("backet_id", "");
			DBdata.put("time", createTime);
			PostMurMur.this.db.replace("murmur_sendPic", DBdata);
		}

		@Override
		public void onPhotoUploadFail(String filePath) {
			// A failed upload removes its row by file path.
			PostMurMur.this.db.delete("murmur_sendPic",
					"file_path", new String[] { filePath });
		}

	};
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Message 995 carries a file path in obj and adds it like a shared image; errors are
			// ignored.
			case 995:
				try {
					Pbox box = new Pbox(msg.obj.toString());
					if (PostMurMur.this.this_index == 0) {
						PostMurMur.this.this_index = (int) (System
								.currentTimeMillis() / 1000L);
					}
					box.index_key = PostMurMur.this.this_index;
					addNewImage(box);
				} catch (Exception e) {
				}
				break;
			}
		}
	};
	// 加入資源
	void addImage(String path) {
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View v = mInflater.inflate(R.layout.shareme_picitem, null);
		ImageView iv = (ImageView) v.findViewById(R.id.iv_item);
		IpartImageCenterV2.LoaderByCache_Rect("file://" + path, iv);
		
		v.setTag(path);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SelectImage.remove(v.getTag());
				ll.removeView(v);
			}

		});
		ll.addView(v);
	}
	private void sendMurMur(){
		if (isSend()) {
			final String msg = ((EditText) findViewById(R.id.edt_message))
					.getText().toString();
			// Without a promotion the post is sent at once; otherwise the user is asked whether to
			// attach it.
			if(AppConfig.promotion == null || "".equals(AppConfig.promotion))
			{
				new MurMur_senderV2(self, SelectImage, msg, publishOption,AppConfig.promotion)
				.start();
				setResult(1);
				finish();
				overridePendingTransition(R.anim.slid_left,
						R.anim.slid_out_left);
			}else
			{
				try {
					final DialogBuilder talk = new DialogBuilder(self,0);
					talk.setMessage(AppConfig.promotion + self.getString(R.string.ipartapp_string00002207))
					.setYesClick(getString(R.string.ipartapp_string00002205),new OnClickListener() {
						@Override
						public void onClick(View v) {
							talk.dismiss();
							RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001839));
							// Accepting the promotion forces option 9 whatever was chosen.
							publishOption = 9;
							new MurMur_senderV2(self, SelectImage, msg, publishOption,AppConfig.promotion)
							.start();
							setResult(1);
							// Cleared so the promotion is not reused by the next post.
							AppConfig.promotion = null;
							finish();
							overridePendingTransition(R.anim.slid_left,
									R.anim.slid_out_left);	
						}
					})
					.setNoClick(getString(R.string.ipartapp_string00002206), new OnClickListener() {
						@Override
						public void onClick(View v) {
							AppConfig.promotion = null;
							talk.dismiss();
							new MurMur_senderV2(self, SelectImage, msg, publishOption,null)
							.start();
							setResult(1);
							finish();
							overridePendingTransition(R.anim.slid_left,
									R.anim.slid_out_left);
						}
					})
					.show();
				} catch (Exception e) {
					Error_log.ipart_ErrProcess(e);
				}
			}
		}
	}
	/**
	 * Needs text or at least one photo, at most 9 photos and at most 500 characters.
	 */
	private boolean isSend() {
		EditText edt_message = (EditText) findViewById(R.id.edt_message);
		return (SelectImage.size() != 0 || ((EditText) findViewById(R.id.edt_message))
				.getText().length() != 0)
				&& SelectImage.size() <= 9
				&& edt_message.getText().length() <= 500;
	}
}
