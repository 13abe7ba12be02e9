package com.privofen.dating;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.CommonFunction;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.record.Error_log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONObject;

public class Dating_One extends IpartFragment {

	ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

	String nxtUri = null;
	
	ViewPager pager;

	int position;

	Adapter adapter;

	/**
	 * data is kept by reference, so flag and count changes made here are seen by whoever passed
	 * the list in.
	 */
	public static IpartFragment newInstance(ArrayList<HashMap<String, String>> data, int position, String nxtUri) {
		Dating_One frag = new Dating_One();
		frag.data = data;
		frag.position = position;
		frag.nxtUri = nxtUri;
		return frag;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The same event name is logged in onCreateView and onDestroyView, which brackets the time
		// spent on this screen.
		Analytics_Sender.getInstance(self).LogEventTime("單則約會");
	}

	private LinkedList<View> mListViews = new LinkedList<View>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view1 = null;
		Analytics_Sender.getInstance(self).LogEventTime("單則約會");
		Analytics_Sender.getInstance(self).setNowScreenName("單則約會");
		html = inflater.inflate(R.layout.dating_one, null);
		html.findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				self.ClosedisplayALLFragment();
			}
		});
		
		html.findViewById(R.id.report).setOnClickListener(listener);
		html.findViewById(R.id.btn_add).setOnClickListener(listener);

		// Without data the fragment closes and returns a null view.
		if (data == null || data.size() <= 0) {
			self.ClosedisplayALLFragment();
		} else {
			// One page view per entry is inflated here. mListViews must stay the same length as
			// data, because the adapter indexes both by position.
			mListViews.clear();
			for (short i = 0; i < data.size(); i++) {
				mListViews.add(inflater.inflate(R.layout.dating_oneitemv2, null));
			}
			pager = (ViewPager) html.findViewById(R.id.view);

			adapter = new Adapter();
			pager.setAdapter(adapter);
			// The starting page is set before the listener is added, so setTitle is called
			// directly for it.
			pager.setCurrentItem(position);
			setTitle(position);

			pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageSelected(int position) {
					Dating_One.this.position = position;
					setTitle(position);
				}
			});
			view1 = html;
		}

		return view1;
	}

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Every button acts on the entry of the page currently shown. position is kept in step
			// by onPageSelected.
			final HashMap<String, String> hm = data.get(position);
			// When relation is "0" the owner's details are still locked. Any button, or the photo
			// once interest is open, starts the unlock flow instead of its normal action. openType
			// 0 requests interest unlocking and 1 requests VIP unlocking.
			if (hm.get("relation").equals("0")) {
				if (hm.containsKey("interest_relation")) {
					if (hm.get("interest_relation").equals("0")) {
						openType = 0;
						openDating(hm.get("user_no"));
					} else {
						if (v.getId() == R.id.iv_photo) {
							self.OtherProfileClick(Integer.parseInt(hm.get("user_no")));
						} else {
							openType = 1;
							openDating(hm.get("user_no"));
						}
					}
				} else {
					openType = 1;
					openDating(hm.get("user_no"));
				}
			} else {
				// With relation open but interest_relation still "0", the interest unlock still
				// comes first.
				if (hm.containsKey("interest_relation") && hm.get("interest_relation").equals("0")) {
					openType = 0;
					openDating(hm.get("user_no"));
				} else {
					switch (v.getId()) {
					case R.id.iv_photo:
						self.OtherProfileClick(Integer.parseInt(hm.get("user_no")));
						break;
					case R.id.report:
						CommonFunction.takeReport(self, hm.get("user_no"), "wantToDate", "", null);
						break;
					case R.id.btn_add:

						// apply_can "0" means applying is closed, so the tap does nothing.
						// setTitle shows the matching label.
						if (hm.containsKey("apply_can") && hm.get("apply_can").equals("0")) {
							// applying is not allowed for this dating
						} else {
							// When already applied, the tap offers a one-to-one message instead of
							// applying twice.
							if (hm.containsKey("apply_flag") && hm.get("apply_flag").equals("1")) {
								new AlertDialog.Builder(self).setMessage(R.string.ipartapp_string00001692)
										.setPositiveButton(R.string.ipartapp_string00000222, new DialogInterface.OnClickListener() {

											@Override
											public void onClick(DialogInterface dialog, int which) {
												self.Msg1by1Click(Integer.parseInt(hm.get("user_no")), self.getString(R.string.ipartapp_string00001714));
												dialog.dismiss();
											}
										}).setNegativeButton(R.string.ipartapp_string00000223, null).show();
							} else {
								applyDating();
							}
						}
						break;
					}
				}
			}
		}
	};

	private void setTitle(int position) {
		// An empty list closes the fragment after notifying the host activity, so no data.get call
		// happens on it.
		if (data.size() == 0) {
			self.onactivityEvent(117, 7756, null);
			self.ClosedisplayALLFragment();
		} else {

			final HashMap<String, String> hm = data.get(position);

			((TextView) html.findViewById(R.id.tv_title)).setText(hm.get("user_nickname"));
			((TextView) html.findViewById(R.id.tv_age)).setText(hm.get("user_age"));

			// Only the part before the first comma of "title" is shown.
			if (hm.get("title").contains(",")) {
				((TextView) html.findViewById(R.id.tv_userinfo)).setText(hm.get("title").split(",")[0]);
			} else {
				((TextView) html.findViewById(R.id.tv_userinfo)).setText(hm.get("title"));
			}
			// The button label follows the same order as the click handler: closed, then already
			// applied, then apply.
			if (hm.containsKey("apply_can") && hm.get("apply_can").equals("0")) {
				((Button) html.findViewById(R.id.btn_add)).setText(R.string.ipartapp_string00001716);
			} else {
				if (hm.containsKey("apply_flag") && hm.get("apply_flag").equals("1")) {
					((Button) html.findViewById(R.id.btn_add)).setText(R.string.ipartapp_string00001652);
				} else {
					((Button) html.findViewById(R.id.btn_add)).setText(R.string.ipartapp_string00001651);
				}
			}
		}
	}

	private void applyDating() {

		final HashMap<String, String> hm = data.get(position);
		// Male users must enter a message of at least 10 characters before applying. Female users
		// apply at once with no message.
		if (!UserConfig.isFemale()) {
			final EditText ed = new EditText(self);
			new AlertDialog.Builder(self).setView(ed).setMessage(R.string.ipartapp_string00001744).setPositiveButton(R.string.ipartapp_string00001651, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (ed.getText().toString().length() < 10) {
						RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001743));
					} else {
						// Local state is updated before the request is sent, so the button text
						// and member count change without waiting for the server. "people" must
						// hold an integer string or parseInt throws.
						hm.put("apply_flag", "1");
						hm.put("people", Integer.toString(Integer.parseInt(hm.get("people")) + 1));
						((TextView) html.findViewById(R.id.btn_add)).setText(R.string.ipartapp_string00001652);
						((TextView) mListViews.get(position).findViewById(R.id.tv_member_count)).setText(hm.get("people"));

						HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/want_to_date/add_apply.php?", handler, 5);
						http.set_paraData("word", ed.getText().toString()).set_paraData("mid", hm.get("msg_id")).setGet().start();
						adapter.notifyDataSetChanged();
						dialog.dismiss();
						Analytics_Sender.getInstance(self).LogEvent("約會報名");
					}
				}
			}).setNegativeButton(R.string.ipartapp_string00000223, null).show();
		} else {
			// As in the other branch, apply_flag and the count are set before the request starts.
			hm.put("apply_flag", "1");
			hm.put("people", Integer.toString(Integer.parseInt(hm.get("people")) + 1));
			new AlertDialog.Builder(self).setMessage(R.string.ipartapp_string00001692).setPositiveButton(R.string.ipartapp_string00000222, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					self.Msg1by1Click(Integer.parseInt(hm.get("user_no")), self.getString(R.string.ipartapp_string00001714));
					dialog.dismiss();
				}
			}).setNegativeButton(R.string.ipartapp_string00000223, null).show();

			((TextView) html.findViewById(R.id.btn_add)).setText(R.string.ipartapp_string00001652);
			((TextView) mListViews.get(position).findViewById(R.id.tv_member_count)).setText(hm.get("people"));

			HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/want_to_date/add_apply.php?", handler, 5);
			http.set_paraData("mid", hm.get("msg_id")).setGet().setKeepAlive().start();
			adapter.notifyDataSetChanged();
		}
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 12:
				try {
					Bundle data = new Bundle();
					CommonFunction.OpenRelationCheck(self, msg.getData().getString("result"), data);
				} catch (Exception e) {
					Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
				}
				break;

			case 11:
				// Falls through into case 15 on purpose: after marking the mutual relation as
				// opened, the same response is parsed and merged into the current entry.
				data.get(position).put("interest_relation", "1");
			case 15:
				try {
					JSONObject j = new JSONObject(msg.getData().getString("result"));
					if (j.getInt("s") == 1) {

						// Merges every key of the response "data" object into the shown entry,
						// overwriting existing values, then redraws the page, title and photo from
						// the merged map.
						HashMap<String, String> hm = data.get(position);
						JSONObject json = j.getJSONObject("data");
						@SuppressWarnings("unchecked")
						Iterator<String> key = json.keys();

						while (key.hasNext()) {
							String KeyName = key.next();
							hm.put(KeyName, json.getString(KeyName));
						}
						adapter.notifyDataSetChanged();
						setTitle(position);
						IpartImageCenterV2.LoaderByCache_Rect(hm.get("userPic_b"), ((ImageView) mListViews.get(position).findViewById(R.id.iv_photo)));
						self.onactivityEvent(78787, 78787, null);
					}
				} catch (Exception e) {
					Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
				}
				break;
			}
		}
	};

	private void openDating(String tno) {

		HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/user/app_pay_ipoint_checkV2.php?", handler, 12);
		http.set_paraData("sid", tno);
		// openType selects the unlock kind sent as "t". Its value decides which request
		// onActivityResult sends after payment.
		if (openType == 0) {
			http.set_paraData("t", "interest");
		} else {
			http.set_paraData("t", "vip");
		}
		http.setPost().start();
	}

	/**
	 * 0 means an interest unlock and 1 a VIP unlock. It is set just before openDating.
	 */
	byte openType;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		try {
			final HashMap<String, String> hm = data.get(position);
			// Request 117 returns from the payment check. 5550 and 5552 open the relation of the
			// kind held in openType. 5551 only applies to the VIP kind and sends p_type 2 instead
			// of 1.
			if (requestCode == 117) {
				switch (resultCode) {
				case 5550:
				case 5552:
					if (openType == 1) {
						HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/want_to_date/open_msg_relation.php?", handler, 15);
						http.set_paraData("p_type", 1).set_paraData("mid", hm.get("msg_id")).set_paraData("uno", hm.get("user_no")).setGet().start();
					} else if (openType == 0) {
						HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/want_to_date/open_each_relation.php?", handler, 11);
						http.set_paraData("mid", hm.get("msg_id")).set_paraData("uno", hm.get("user_no")).setGet().start();
					}

					break;
				case 5551:
					if (openType == 1) {
						HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/want_to_date/open_msg_relation.php?", handler, 15);
						http.set_paraData("p_type", 2).set_paraData("mid", hm.get("msg_id")).set_paraData("uno", hm.get("user_no")).setGet().start();
					}
					break;
				}
			}
		} catch (Exception e) {

		}
	}

	class Adapter extends PagerAdapter {

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			try {
				// Clamps the index to the last cached view, so a position past the end of
				// mListViews removes the final view instead of throwing.
				container.removeView(mListViews.get(Math.min(mListViews.size() - 1, position)));
				notifyDataSetChanged();
			} catch (Exception e) {
				Error_log.ipart_ErrProcess(e);
			}
		}

		DatingSetup config;

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			// The setup is looked up once per adapter. If no instance exists yet, one is created
			// with this fragment's host.
			if (config == null) {
				if (DatingSetup.getInstance() == null) {
					config = DatingSetup.getInstance(self);
				} else {
					config = DatingSetup.getInstance();
				}
			}

			HashMap<String, String> hm = data.get(position);

			// Each page owns one preinflated view, created in onCreateView with one per data
			// entry. The same view is added again whenever the page is instantiated.
			View view = mListViews.get(position);

			ImageView iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
			IpartImageCenterV2.LoaderByCache_Rect(hm.get("userPic_b"), iv_photo);
			iv_photo.setOnClickListener(listener);

			((TextView) view.findViewById(R.id.dating_location)).setText(hm.get("area_c"));

			// A budget of "0" hides the whole datainfo block, not just the pay text.
			if (!hm.get("budget").equals("0")) {
				((TextView) view.findViewById(R.id.dating_pay)).setText(hm.get("budget_type") + " " + hm.get("budget"));
			} else {
				view.findViewById(R.id.datainfo).setVisibility(View.GONE);
			}

			((TextView) view.findViewById(R.id.dating_msg)).setText(hm.get("msg"));
			((TextView) view.findViewById(R.id.dating_posttime)).setText(hm.get("show_date"));

			if (config.isDefault) {
				// type_w is indexed by the raw "type" value while typeStr uses "type" minus one,
				// so type 1 picks type_w[1] and typeStr[0]. The same offset applies to time and
				// pay below.
				IpartImageCenterV2.LoaderByCache_Rect(config.type_w[Integer.parseInt(hm.get("type"))], (ImageView) view.findViewById(R.id.iv_type));
				((TextView) view.findViewById(R.id.tv_type)).setText(config.typeStr[Integer.parseInt(hm.get("type")) - 1]);
			} else {
				// For entries whose "ts" is newer than the setup's ts, the real type icon and
				// label are shown. Older or equal entries get the fallback icon and label.
				if (Long.parseLong(hm.get("ts")) > config.ts) {
					IpartImageCenterV2.LoaderByCache_Rect(config.type_w[Integer.parseInt(hm.get("type"))], (ImageView) view.findViewById(R.id.iv_type));
					((TextView) view.findViewById(R.id.tv_type)).setText(config.typeStr[Integer.parseInt(hm.get("type")) - 1]);
				} else {
					IpartImageCenterV2.LoaderByCache_Rect("drawable://2130837790", (ImageView) view.findViewById(R.id.iv_type));
					((TextView) view.findViewById(R.id.tv_type)).setText(getString(R.string.ipartapp_string00001919));
				}
			}

			((ImageView) view.findViewById(R.id.iv_day)).setImageResource(config.time_w[Integer.parseInt(hm.get("time"))]);
			((TextView) view.findViewById(R.id.tv_day)).setText(config.timeStr[Integer.parseInt(hm.get("time")) - 1]);

			((ImageView) view.findViewById(R.id.iv_paytype)).setImageResource(config.person_w[Integer.parseInt(hm.get("pay"))]);
			((TextView) view.findViewById(R.id.tv_paytype)).setText(config.personStr[Integer.parseInt(hm.get("pay")) - 1]);

			((TextView) view.findViewById(R.id.tv_member_count)).setText(hm.get("people"));

			container.addView(view);
			return view;
		}
	}

}
