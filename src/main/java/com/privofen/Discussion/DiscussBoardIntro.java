package com.privofen.Discussion;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;
import com.privofen.function.StringParser;
import com.privofen.gd_tool.PhotoGDEdit;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscussBoardIntro extends IpartFragment {

	public static IpartFragment newInstance(String boardId ,String manager)
	{
		DiscussBoardIntro fragment = new DiscussBoardIntro() ;
		fragment.boardId = boardId ;
		fragment.manager = manager;
		return fragment ; 
	}
	ProgressDialog m_progress = null ; 
	String boardId ;
	String manager ;
	int fav ;
	int isManager = 0 ;
	LinearLayout ll;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Analytics_Sender.getInstance(self).setNowScreenName("\u8a0e\u8ad6\u770b\u677f\u4ecb\u7d39");
		html = inflater.inflate(R.layout.discuss_board_intro, container ,false);
		
		html.findViewById(R.id.btn_home).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				self.ClosedisplayFragment();
				
			}
		});
		html.findViewById(R.id.btn_apply).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(UserConfig.isGuest())
				{
					// The board id is stored so the join can be resumed once the guest has logged
					// in.
					DiscussConfig.addboardId = boardId ;
					self.callLogin();
				}
				else
				{
					// fav is 0 until the board intro reply sets it, so tapping before that reply
					// always takes the join path.
					if(fav == 0)
					{
						if(m_progress == null)
						{
							m_progress = new ProgressDialog(self);
						}
						m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
						m_progress.show() ;
						
						new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/addBoard.php?", handler , 1544 ,-1544)
							.set_paraData("boardId", boardId)
							.setGet()
							.start();
					}
					else
					{
						// Opening the apply or quit screen requires vip above 1 or a female
						// account; everyone else only gets a toast.
						if(UserConfig.vip > 1 || UserConfig.isFemale())
						{
							Intent mIntent = new Intent(self , DiscussBoardApplyQuit.class) ;
							mIntent.putExtra("id", boardId) ;
							mIntent.putExtra("isManager", isManager);
							startActivity(mIntent);
						}
						else
						{
							RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00002147));
						}
					}
				
					
				}
				
			}
		});
		
		html.findViewById(R.id.btn_quit).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A manager cannot quit the board from here and is told so instead of getting the
				// confirm dialog.
				if(isManager == 1)
				{
					RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00002099));
				}
				else
				{
					new AlertDialog.Builder(self)
					.setPositiveButton(getString(R.string.ipartapp_string00000222), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if(m_progress == null)
							{
								m_progress = new ProgressDialog(self);
							}
							m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
							m_progress.show() ;
							
							new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/quitBoard.php?", handler , 1545 ,-1545)
								.set_paraData("boardId", boardId)
								.setGet()
								.start();						
						
						}
					})
					.setNegativeButton(getString(R.string.ipartapp_string00000223), null)
					.setMessage(getString(R.string.ipartapp_string00002094)+"\n"+getString(R.string.ipartapp_string00002062))
					.show() ;					
				}
				
			}
		});
		
		html.findViewById(R.id.iv_board_top_cover_img).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only managers, as reported by the server, may replace the cover image.
				if(isManager == 1)
				{
					Intent intent = new Intent(Intent.ACTION_PICK,null);
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					startActivityForResult(intent, 1135);
				}		
				
			}
		});
		
		// manager comes from the caller as a string; only the exact value "1" enables changing the
		// board picture.
		if(manager.matches("1"))
		{
			html.findViewById(R.id.iv_board_top_boardpic).setVisibility(View.VISIBLE);
			html.findViewById(R.id.iv_board_top_boardpic).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_PICK,null);
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					startActivityForResult(intent, 1136);
				}
			});
		}
		
		html.findViewById(R.id.div_info_2).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isManager == 1)
				{
					final EditText edit = new EditText(self) ;
					edit.setSingleLine();
					// The board title is capped at 10 characters on input.
					edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
					new AlertDialog.Builder(self)
					.setView(edit)
					.setPositiveButton(getString(R.string.ipartapp_string00000222), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							if(m_progress == null)
							{
								m_progress = new ProgressDialog(self);
							}
							m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
							m_progress.show() ;
							new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/setBoardTitle.php?", handler , 101 ,-101)
								.set_paraData("boardId", boardId)
								.set_paraData("title", edit.getText().toString())
								.set_appendData("title", edit.getText().toString())
								.setGet()
								.start();
						}
					})
					.setNegativeButton(getString(R.string.ipartapp_string00000223), null)
					.show();
				}
				
				
				
			}
		});
		
		InitBoard();
		return html ; 
	}
	
	public void InitBoard()
	{
		new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/boardIntro.php?" , handler , 1219 ,-1219)		
			.set_paraData("boardId", boardId)
			.setGet()
			.start() ;
		
	}

	/**
	 * Message codes: 101 title set, 134 image path saved, 300 and 301 cover and board picture
	 * uploaded, 1219 board intro loaded, 1544 joined, 1545 quit.
	 */
	public Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 101:{
				if(m_progress != null)
					m_progress.dismiss() ;
				try {
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					if(json.getInt("s") == 1)
					{
						((TextView)html.findViewById(R.id.tv_board_intro_setboardtitle)).setText(msg.getData().getString("title"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}break;
			case 134:{
				// Flags the board list as stale so it reloads.
				DiscussConfig.isChanged = true ;
			}break;
			case 300:{
				if(m_progress != null)
					m_progress.dismiss() ;
				try {
					final JSONObject json = new JSONObject(msg.getData().getString("result"));
					// Uploading is done in two steps: the file upload reply gives a server image
					// path, and that path is then bound to the board as its cover here.
					new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/setBoardImg.php?", handler , 134 ,-134)
					.set_paraData("boardId", boardId)
					.set_paraData("type", "cover")
					.set_paraData("path", json.getJSONObject("data").getString("image_path"))
					.setGet()
					.start();
					IpartImageCenterV2.LoaderByCache_Rect(json.getJSONObject("data").getString("image_desktop_url"), (ImageView)html.findViewById(R.id.iv_board_top_cover_img));
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}break;
			case 301:{
				if(m_progress != null)
					m_progress.dismiss() ;
				try {
					final JSONObject json = new JSONObject(msg.getData().getString("result"));
					// Same two-step flow as case 300, but the uploaded image becomes the board
					// picture.
					new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/setBoardImg.php?", handler , 134 ,-134)
					.set_paraData("boardId", boardId)
					.set_paraData("type", "pic")
					.set_paraData("path", json.getJSONObject("data").getString("image_path"))
					.setGet()
					.start();
					IpartImageCenterV2.LoaderByCache_Rect(json.getJSONObject("data").getString("image_desktop_url"), (ImageView)html.findViewById(R.id.iv_board_top_boardpic));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}break ;
			case 1219:{
				if(m_progress != null)
					m_progress.dismiss() ;
				if(!isAdded())
					break;
				try {
					final JSONObject json = new JSONObject(msg.getData().getString("result"));
					if(json.getInt("s") == 1)
					{
						// Only the three fav/isManager pairs 0/0, 1/0 and 1/1 are handled; any
						// other pair leaves fav and isManager at their previous values.
						if(json.getJSONObject("data").getInt("fav")==0 && json.getJSONObject("data").getInt("isManager")==0 )
						{
							fav = 0 ;
							isManager = 0 ;
							((TextView)html.findViewById(R.id.btn_apply)).setText(getString(R.string.ipartapp_string00002064));
							html.findViewById(R.id.btn_quit).setVisibility(View.INVISIBLE);
						}
						else if(json.getJSONObject("data").getInt("fav")==1 && json.getJSONObject("data").getInt("isManager")==0)
						{
							fav = 1 ;
							isManager = 0 ;
						}
						else if(json.getJSONObject("data").getInt("fav")==1 && json.getJSONObject("data").getInt("isManager")==1)
						{
							fav = 1 ;
							isManager = 1 ;
							((TextView)html.findViewById(R.id.btn_apply)).setText(getString(R.string.ipartapp_string00002061));
						}
						((TextView)html.findViewById(R.id.tv_board_intro_windos_title_boardname)).setText(json.getJSONObject("data").getString("name")) ;
						((TextView)html.findViewById(R.id.tv_board_intro_setboardname)).setText(json.getJSONObject("data").getString("name")) ;
						((TextView)html.findViewById(R.id.tv_board_intro_setboardtitle)).setText(json.getJSONObject("data").getString("title")) ;
						// getString needs an attached context; the fragment can be detached by the
						// time this asynchronous reply arrives.
						if(isAdded())
						{
							((TextView)html.findViewById(R.id.tv_board_intro_boardmember)).setText(StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002058), json.getJSONObject("data").getString("members")));
						}
						
						
						IpartImageCenterV2.LoaderByCache_Rect(json.getJSONObject("data").getString("pic"), (ImageView)html.findViewById(R.id.iv_board_top_boardpic));
						IpartImageCenterV2.LoaderByCache_Rect(json.getJSONObject("data").getString("cover_img"), (ImageView)html.findViewById(R.id.iv_board_top_cover_img));

						final JSONArray manager = json.getJSONObject("data").getJSONArray("manager") ;
						ImageView iv_ma[] = {(ImageView)html.findViewById(R.id.iv_board_intro_manager0),(ImageView)html.findViewById(R.id.iv_board_intro_manager1),(ImageView)html.findViewById(R.id.iv_board_intro_manager2)}; 
						// The manager array indexes a fixed set of three image views, so only the
						// first three managers in the response are shown.
						for(int i = 0 ; i < manager.length() && i < iv_ma.length ; i++)
						{
							if(!manager.getJSONObject(i).getString("userPic_c").matches(""))
							{
								IpartImageCenterV2.LoaderByCache_Rect(manager.getJSONObject(i).getString("userPic_c"), iv_ma[i]);
							}
							else
							{
								IpartImageCenterV2.LoaderByCache_Rect(manager.getJSONObject(i).getString("appPic"), iv_ma[i]);
							}
							iv_ma[i].setVisibility(View.VISIBLE);
							// The tag holds the array index so the shared listener below can look
							// up which manager was tapped.
							iv_ma[i].setTag(i);
							iv_ma[i].setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									try {
										// Tapping one's own avatar does nothing; any other manager
										// opens that member's profile.
										if (UserConfig.UNO != manager.getJSONObject(
												Integer.parseInt(v.getTag().toString())).getInt("member_id"))
											self.OtherProfileClick(manager.getJSONObject(
													Integer.parseInt(v.getTag().toString())).getInt("member_id"));
									} catch (JSONException e) {
										e.printStackTrace();
									}
									
								}
							});
						}
						
						JSONArray members = json.getJSONObject("data").getJSONArray("member") ;

						ll = (LinearLayout)html.findViewById(R.id.iv_board_intro_ll);
						ll.removeAllViews();
						// show only as many member avatars as fit in the row
						int count = 0 ;
						// Each avatar takes about 120 px of the row (100 px minimum plus 8 px
						// margin and padding), so the row width divided by 120 caps the count;
						// e.g. a 720 px row shows at most 6 avatars. If the layout has not been
						// measured yet its width is 0 and no avatars are shown.
						if(members.length()>ll.getWidth()/120)
						{
							count=ll.getWidth()/120;
						}
						else
						{
							count = members.length();
						}
						for( int i = 0 ; i < count ; i++)
						{
							ImageView iv = new ImageView(self);
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							lp.setMargins(0, 0, 8, 0);
							iv.setLayoutParams(lp);
							iv.setBackgroundResource(R.drawable.table_style_1);
							iv.setScaleType(ScaleType.CENTER_CROP);
							iv.setMinimumWidth(100);
							iv.setMinimumHeight(100);
							if(!members.getJSONObject(i).getString("userPic_c").matches(""))
							{
								IpartImageCenterV2.LoaderByCache_Rect(members.getJSONObject(i).getString("userPic_c"), iv);		
							}
							else
							{
								IpartImageCenterV2.LoaderByCache_Rect(members.getJSONObject(i).getString("appPic"), iv);
							}
							
							ll.addView(iv);
						}
						
						html.findViewById(R.id.rl_member).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								try {
									self.DiscussBoardIntroMember(boardId,json.getJSONObject("data").getString("members"));
								} catch (JSONException e) {
									e.printStackTrace();
								}
								
							}
						});
						
					}

					// The loading overlay is hidden even when s is not 1, but not when parsing
					// throws.
					html.findViewById(R.id.rl_loading).setVisibility(View.GONE);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			
			}break;
			case -1544:
				if(m_progress != null)
					m_progress.dismiss() ;
				break;
			case 1544:{
				if(m_progress != null)
					m_progress.dismiss() ;
				
				try {
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					if(json.getInt("s")==1)
					{
						fav = 1 ;
						// The intro is reloaded so the member list and counts include the change.
						InitBoard() ;
						((TextView)html.findViewById(R.id.btn_apply)).setText(getString(R.string.ipartapp_string00002059));
						html.findViewById(R.id.btn_quit).setVisibility(View.VISIBLE);
						DiscussConfig.isChanged = true ;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}break;
			case 1545:{
				if(m_progress != null)
					m_progress.dismiss() ;
				try {
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					if(json.getInt("s")==1)
					{
						fav = 0 ;
						InitBoard() ;
						((TextView)html.findViewById(R.id.btn_apply)).setText(getString(R.string.ipartapp_string00002064));
						html.findViewById(R.id.btn_quit).setVisibility(View.INVISIBLE);
						DiscussConfig.isChanged = true ;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}	
			}break ;
			}
		}
		
	};
	/**
	 * Asks the camera to write into a new MediaStore entry; insert can return null, which would
	 * throw here.
	 */
	private void openCamera(int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		ContentValues values = new ContentValues();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, self.getContentResolver()
				.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
				.getPath());
		startActivityForResult(intent, requestCode);
	}

	void takePicture(int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, requestCode);
	}
	Uri chioceImage ;
	/**
	 * The chosen image is stored so it is still available when the edit result comes back.
	 */
	void callEdit(Uri image) {
		chioceImage = image ;
		Intent anIntent = new Intent(Intent.ACTION_EDIT);
		try {
			// The external editor is used only when its package is installed; otherwise the in-app
			// PhotoGDEdit screen is started.
			if (RareFunction.CheckPackageExist(self, "com.google.android.apps.plus")) {
				anIntent.setDataAndType(image, "image/*");
				anIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				anIntent.setPackage("com.google.android.apps.plus");
				self.startActivityForResult(anIntent, 1978);
			} else {
				Intent addIntent = new Intent(self, PhotoGDEdit.class);
				addIntent.putExtra("requestCode", 1979);
				addIntent.putExtra("BmpPath", RareFunction.getRealPathFromURI(
						self, image));
				startActivityForResult(addIntent, 1979);
			}
		} catch (Exception e) {
			e.printStackTrace();
			anIntent.setDataAndType(image, "image/*");
			anIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

			Intent addIntent = new Intent(self, PhotoGDEdit.class);
			addIntent.putExtra("requestCode", 1979);
			addIntent.putExtra("BmpPath", RareFunction.getRealPathFromURI(
					self, image));

			Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
			chooserIntent.putExtra(Intent.EXTRA_INTENT, anIntent);
			chooserIntent.putExtra(Intent.EXTRA_TITLE, "Chioce");

			Intent[] extraInitialIntents = { addIntent };
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
					extraInitialIntents);
			startActivity(chooserIntent);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case  1135:{
			// data is null when the picker is cancelled, and then nothing is uploaded.
			if(data != null)
			{
				if(m_progress == null)
				{
					m_progress = new ProgressDialog(self);
				}
				m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
				m_progress.show() ;				
				// The content URI is resolved to a file path because the loader takes a File.
				File f = new File(getRealPathFromURI(data.getData()));
				new HttpLoader("http://upload.example/binary-upload?", handler , 300 ,-300)
					.set_paraData(f)
					.setPut()
					.start();
			}
		}break ;
		case  1136:{
			if(data != null)
			{
				if(m_progress == null)
				{
					m_progress = new ProgressDialog(self);
				}
				m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
				m_progress.show() ;				
				File f = new File(getRealPathFromURI(data.getData()));
				new HttpLoader("http://upload.example/binary-upload?", handler , 301 ,-301)
					.set_paraData(f)
					.setPut()
					.start();
			}
		}break ;
		}
	}
	/**
	 * This falls back to the URI path when the resolver returns no cursor, no row or no DATA
	 * column.
	 */
	private String getRealPathFromURI(Uri contentURI) {
		Cursor cursor = self.getContentResolver().query(contentURI, null, null, null, null); 
		if (cursor == null) {
			return contentURI.getPath();
		} else { 
			try {
				if (!cursor.moveToFirst())
					return contentURI.getPath();
				int idx = cursor.getColumnIndex(Images.ImageColumns.DATA); 
				if (idx < 0)
					return contentURI.getPath();
				return cursor.getString(idx); 
			} finally {
				cursor.close();
			}
		}
	}

    /**
     * Returns the MD5 of the UTF-8 bytes as 32 uppercase hex digits. Each byte is padded to two
     * digits, e.g. 0x0A gives "0A".
     */
    private String getMD5Str(String str) {
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.reset();
			messageDigest.update(str.getBytes("UTF-8"));

		} catch (NoSuchAlgorithmException e) {
			// The process exits if the JVM has no MD5 provider.
			System.exit(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// If UTF-8 encoding had failed, the digest is of empty input, since update was never
		// reached.
		byte[] byteArray = messageDigest.digest();
		StringBuffer md5StrBuff = new StringBuffer();
		for (int i = 0; i < byteArray.length; i++) {
			if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
				md5StrBuff.append("0").append(
						Integer.toHexString(0xFF & byteArray[i]));
			else
				md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
		}
		return md5StrBuff.toString().toUpperCase();
	}
}
