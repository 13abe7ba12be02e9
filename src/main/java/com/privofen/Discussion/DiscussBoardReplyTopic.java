package com.privofen.Discussion;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privofen.ProfileV2.openGallery;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;
import com.privofen.function.StringParser;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply composer for a discussion topic. The same layout serves plain replies, replies to a reply
 * ("isRR") and tagged replies to a member ("isRRtag"). Replies with images upload each file before
 * posting the reply itself.
 */
public class DiscussBoardReplyTopic extends IpartActivity {
	final int RESULT_LOAD_IMAGE = 100;
	EditText ed_archive;
	LinearLayout ll;
	int this_index = 0;
	/**
	 * Index into SelectImage of the next file to upload. It also counts finished uploads, so it
	 * equals SelectImage.size() once every image is sent.
	 */
	int process = 0;
	ProgressDialog m_progress = null;
	/**
	 * Collects one {"path": ...} object per uploaded image, in upload order. It is sent as the
	 * "img" parameter, so with no images it is an empty array.
	 */
	JSONArray RESULT = new JSONArray();
	/**
	 * Set before any request starts, so a second tap cannot send a duplicate reply. It is cleared
	 * when a request fails or the server refuses the reply, so the user can send again.
	 */
	boolean isPost = false;
	ArrayList<String> SelectImage = new ArrayList<String>();
	/**
	 * Sent as the "anonymous" parameter. Only the anonymous button sets it to "1".
	 */
	String isAnonymous = "0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.discuss_board_submit_archive);
		ed_archive = (EditText) findViewById(R.id.ed_archive);
		ll = (LinearLayout) findViewById(R.id.ll);
		findViewById(R.id.ed_archive_name).setVisibility(View.GONE);
		findViewById(R.id.tv_search_name).setVisibility(View.GONE);

		// Replies to a reply carry no images and cannot be anonymous, so the image row and the
		// anonymous option are hidden for both modes.
		if (getIntent().getBooleanExtra("isRR", false) || getIntent().getBooleanExtra("isRRtag", false)) {
			findViewById(R.id.relativeLayout20).setVisibility(View.GONE);
			findViewById(R.id.div_anonymous).setVisibility(View.GONE);
		}

		// The header shows at most 20 characters of the topic content, followed by "..." if it is
		// longer. This assumes the "content" extra is always present.
		if (getIntent().getStringExtra("content").length() > 20) {
			((TextView) findViewById(R.id.tv_board_submit_archive)).setText(getIntent().getStringExtra("content").substring(0, 20) + "...");
		} else {
			((TextView) findViewById(R.id.tv_board_submit_archive)).setText(getIntent().getStringExtra("content"));
		}
		findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.ibtn_addimg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(self, openGallery.class);
				DiscussBoardReplyTopic.this.startActivityForResult(intent, RESULT_LOAD_IMAGE);
			}
		});

		if (getIntent().getBooleanExtra("isRRtag", false)) {
			// Prefills the tag as "@" + name + tab and puts the cursor at the end, so the user
			// types after the mention.
			ed_archive.setText("@" + getIntent().getStringExtra("name") + "	");
			ed_archive.setSelection(ed_archive.getText().length());
		}
		ed_archive.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				((TextView) findViewById(R.id.characters)).setText(s.toString().length() + "  / 1500");
			}
		});

		findViewById(R.id.btn_anonymous).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Anonymous posting is allowed only for female users or when vip is above 1.
				// Everyone else gets a toast and nothing is sent.
				if (!(UserConfig.isFemale() || UserConfig.vip > 1)) {
					RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00002172));
				} else {
					if (!AvoidFastClick.isFastDoubleClick()) {
						if (!isPost) {
							// Replies shorter than 2 characters are rejected with a toast and
							// leave isPost unset.
							if (ed_archive.getText().length() >= 2) {
								isPost = true;
								isAnonymous = "1";
								// With images, only the first upload starts here. The handler
								// chains the rest and then posts the reply from case 300.
								if (SelectImage.size() > 0) {
									if (m_progress == null) {
										m_progress = new ProgressDialog(self);
									}
									m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
									m_progress.setMax(SelectImage.size());
									m_progress.setProgress(0);
									m_progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
									m_progress.show();
									File f = new File(SelectImage.get(process));
									new HttpLoader("http://upload.example/binary-upload?", handler, 300, -300).set_paraData(f).setPut().start();
								} else {
									new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/forum/newReply.php?", handler, 101, -101).set_paraData("boardId", getIntent().getStringExtra("boardId")).set_paraData("topicId", getIntent().getStringExtra("topicId")).set_paraData("msg", ed_archive.getText().toString()).set_paraData("img", RESULT.toString()).set_paraData("anonymous", isAnonymous).setPost().start();
								}

							} else {
								RareFunction.ToastMsg(DiscussBoardReplyTopic.this.self, DiscussBoardReplyTopic.this.self.getString(R.string.ipartapp_string00002069));
							}
						}

					}
				}
			}
		});

		findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!AvoidFastClick.isFastDoubleClick()) {
					if (!isPost) {
						if (ed_archive.getText().length() >= 2) {
							isPost = true;
							// The reply-to-reply modes are checked before images, so any selected
							// images are ignored in those modes.
							if (getIntent().getBooleanExtra("isRR", false)) {
								new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/forum/newReplyList.php?", handler, 100, -100).set_paraData("boardId", getIntent().getStringExtra("boardId")).set_paraData("topicId", getIntent().getStringExtra("topicId")).set_paraData("replyId", getIntent().getStringExtra("replyId")).set_paraData("msg", ed_archive.getText().toString()).setPost().start();
							} else if (getIntent().getBooleanExtra("isRRtag", false)) {
								new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/forum/newReplyList.php?", handler, 100, -100).set_paraData("boardId", getIntent().getStringExtra("boardId")).set_paraData("topicId", getIntent().getStringExtra("topicId")).set_paraData("replyId", getIntent().getStringExtra("replyId")).set_paraData("replyTo", getIntent().getStringExtra("memberId")).set_paraData("msg", ed_archive.getText().toString()).setPost().start();
							} else if (SelectImage.size() > 0) {
								if (m_progress == null) {
									m_progress = new ProgressDialog(self);
								}
								m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
								m_progress.setMax(SelectImage.size());
								m_progress.setProgress(0);
								m_progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
								m_progress.show();
								// The reply is not posted here. Case 300 posts it after the last
								// image upload succeeds.
								File f = new File(SelectImage.get(process));
								new HttpLoader("http://upload.example/binary-upload?", handler, 300, -300).set_paraData(f).setPut().start();
							} else {
								// This non-anonymous path omits the "anonymous" parameter, while
								// the image path in case 300 sends isAnonymous ("0" here).
								new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/forum/newReply.php?", handler, 101, -101).set_paraData("boardId", getIntent().getStringExtra("boardId")).set_paraData("topicId", getIntent().getStringExtra("topicId")).set_paraData("msg", ed_archive.getText().toString()).set_paraData("img", RESULT.toString()).setPost().start();
							}
						} else {
							RareFunction.ToastMsg(DiscussBoardReplyTopic.this.self, DiscussBoardReplyTopic.this.self.getString(R.string.ipartapp_string00002069));
						}
					}
				}
			}
		});
	}

	/**
	 * Message codes match the pairs passed to HttpLoader: 100/-100 for replies to a reply,
	 * 300/-300 for image uploads, 101/-101 for topic replies.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				isPost = false;
				try {
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					int code = json.getInt("s");
					switch (code) {
					case 1:
						if (AppConfig.DEBUG_MODE)
							RareFunction.ToastMsg(self, "success");
						setResult(202, new Intent().putExtra("isSend", true));
						finish();
						break;
					case -2:
						// The suspension end time is read from index 2 of "suspended" in seconds
						// and converted to milliseconds for Date. For example, 1600000000 becomes
						// 1600000000000 ms.
						Date d = new Date(json.getJSONArray("suspended").getLong(2) * 1000);
						RareFunction.ToastMsg(self, StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002130), json.getJSONArray("suspended").getString(1)) + StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002131), new SimpleDateFormat("yyyy/MM/dd").format(d.getTime())));
						break;
					case -1001:
						if (AppConfig.DEBUG_MODE)
							RareFunction.ToastMsg(self, "參數格式不正確");
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case -100:
				isPost = false;
				RareFunction.ToastMsg(DiscussBoardReplyTopic.this.self, getString(R.string.ipartapp_string00001434));
				break;
			case 300:
				try {
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					RESULT.put(new JSONObject().put("path", json.getJSONObject("data").getString("image_path")));
					// Increment first, then compare. After uploading 2 of 2 images, process is 2,
					// which triggers the reply post; otherwise the next file at index process is
					// uploaded.
					m_progress.setProgress(++process);
					if (process == SelectImage.size()) {
						new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/forum/newReply.php?", handler, 101, -101).set_paraData("boardId", getIntent().getStringExtra("boardId")).set_paraData("topicId", getIntent().getStringExtra("topicId")).set_paraData("msg", ed_archive.getText().toString()).set_paraData("img", RESULT.toString()).set_paraData("anonymous", isAnonymous).setPost().start();
					} else {
						File f = new File(SelectImage.get(process));
						new HttpLoader("http://upload.example/binary-upload?", handler, 300, -300).set_paraData(f).setPut().start();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// An upload or post failure stops the chain, dismisses the progress dialog and allows a
			// resend from the first image.
			case -300:
			case -101:
				if (m_progress != null) {
					m_progress.dismiss();
				}
				process = 0;
				RESULT = new JSONArray();
				isPost = false;
				RareFunction.ToastMsg(DiscussBoardReplyTopic.this.self, getString(R.string.ipartapp_string00001434));
				break;
			case 101:

				// Dismissed on any result, because image replies opened the dialog before
				// uploading.
				if (m_progress != null) {
					m_progress.dismiss();
				}
				process = 0;
				RESULT = new JSONArray();
				isPost = false;

				try {
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					int code = json.getInt("s");
					switch (code) {
					case 1:
						if (AppConfig.DEBUG_MODE)
							RareFunction.ToastMsg(self, "success");
						// 203 is DiscussConfig.dis_reply. Case 100 returns 202, which is
						// dis_replyreply.
						setResult(203);
						finish();
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};

	/**
	 * Adds a thumbnail for a chosen file. Tapping the thumbnail removes both the view and its
	 * path, matched through the view tag.
	 */
	void addImage(String url) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		final View v_child = inflater.inflate(R.layout.shareme_picitem, null);
		ImageView img = (ImageView) v_child.findViewById(R.id.iv_item);
		IpartImageCenterV2.LoaderByCache_Rect("file://" + url, img);
		v_child.setTag(url);
		v_child.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// remove(Object) drops only the first equal path. If the same file was added
				// twice, one entry remains for each remaining thumbnail.
				SelectImage.remove(v.getTag());
				ll.removeView(v);
			}
		});
		ll.addView(v_child);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent it) {
		super.onActivityResult(requestCode, resultCode, it);
		switch (requestCode) {
		case RESULT_LOAD_IMAGE:
			if (resultCode == RESULT_OK) {
				if (it != null) {
					String picturePath = it.getExtras().getString("path");
					addImage(picturePath);
					SelectImage.add(picturePath);
				}
			}
			break;
		}

	}

}
