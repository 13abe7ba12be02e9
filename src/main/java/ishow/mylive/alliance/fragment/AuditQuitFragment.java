package ishow.mylive.alliance.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.ImageLoader;

import app.config.ServerUrls;
import app.helper.CommonUtils;
import app.live.ServerPaths;
import app.navigation.ActivityNavigator;
import app.thread.HttpRequest;

import ishow.mylive.alliance.AlertEditTextActivity;
import ishow.mylive.alliance.AllianceAuditActivity;
import ishow.mylive.alliance.model.AudioQuitModel;
import ishow.mylive.alliance.model.GuildModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import v4.main.Helper.NoDataHelper;

/**
 * Lists members asking to quit the guild, lets the user approve or reject each one, and submits
 * all decisions together. Message codes 2/-2 report the list load and 10/-10 report the submit, as
 * passed to HttpRequest.
 */
public class AuditQuitFragment extends Fragment {
	private Context context;
	private GuildModel guild = null;
	private ArrayList<AudioQuitModel> models = new ArrayList<>();
	NoDataHelper noDataHelper;
	/**
	 * Holds only the "audit" entry, rebuilt by collectAuditResults before every submit.
	 */
	Bundle params = new Bundle();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root =  inflater.inflate(R.layout.ishow_live_auditquit_fragment, container, false);
		ButterKnife.bind(this, root);
		return root;
	}
	@BindView(R.id.nodata) ViewStub nodata;
	@BindView(R.id.recyler) RecyclerView recyler;
	LinearLayoutManager layoutManager;
	@BindView(R.id.tv_done) TextView tv_done;
	void setupRecycler(){
		layoutManager = new LinearLayoutManager(context);
		recyler.setLayoutManager(layoutManager);
		adapter = new RecyclerViewAdapter();
		recyler.setAdapter(adapter);
	}
	private RecyclerViewAdapter adapter;
	/**
	 * Runs on the main looper, so all model and adapter changes happen on the UI thread.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 2:{
					try {
						String result = msg.getData().getString("result");
						JSONObject json = new JSONObject(result);
						if (json.has("s") && json.getInt("s") == 1) {
							JSONArray data = json.getJSONArray("data");
							// The list is cleared before parsing. If a later item throws, the list
							// keeps only the items parsed so far.
							models.clear();
							for (int i = 0; i < data.length(); i++) {
								JSONObject o = data.getJSONObject(i);
								AudioQuitModel model = new AudioQuitModel();
								model.userNo = o.has("user_no") ? o.getString("user_no") : "";
								model.gender = o.has("gender") ? o.getString("gender") : "";
								model.albumPath = o.has("album_path") ? o.getString("album_path") : "";
								model.country = o.has("country")?o.getString("country"):"";
								model.quitReason = o.has("quit_reason")?o.getString("quit_reason"):"";
								model.nickname = o.has("nickname") ? o.getString("nickname") : "";
								// Numeric fields arrive as strings. A non-numeric value throws
								// NumberFormatException, which ends the loop and shows the generic
								// error toast.
								model.age = o.has("age")?Integer.valueOf(o.getString("age")):0;
								model.anchorLevel = o.has("anchor_LV")? Integer.valueOf(o.getString("anchor_LV")) :0;
								model.richLevel = o.has("rich_LV")? Integer.valueOf(o.getString("rich_LV")):0;
								model.applyTs = o.has("apply_ts")?Long.valueOf(o.getString("apply_ts")):0;
								models.add(model);
							}
							// The submit button is hidden when there is nothing to audit.
							tv_done.setVisibility(models.size() == 0?View.GONE:View.VISIBLE);
							// This only shows the empty view. A non-empty reload does not hide a
							// view shown earlier.
							showNoData();
							adapter.notifyDataSetChanged();
							if(context instanceof AllianceAuditActivity){
								((AllianceAuditActivity)context).updateQuitCount(models.size());
							}
						}else if (!json.isNull("sysDesc")) {
							CommonUtils.showToast(context, json.getString("sysDesc"));
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						CommonUtils.showToast(context,context.getString(R.string.ipartapp_string00001434));
					}
					break;
				}
				case 10:{
					try {
						String result = msg.getData().getString("result");
						JSONObject json = new JSONObject(result);
						if (json.has("s") && json.getInt("s") == 1) {
							// After a successful submit, the list is reloaded from the server.
							loadAuditList();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						CommonUtils.showToast(context,context.getString(R.string.ipartapp_string00001434));
					}
					break;
				}
				case -2:{
					CommonUtils.showToast(context,context.getString(R.string.ipartapp_string00001434));
					break;
				}
				case -10:{
					CommonUtils.showToast(context,context.getString(R.string.ipartapp_string00001434));
					break;
				}
			}
		}
	};
	private void showNoData(){
		if(models.size() == 0){
			// The stub is inflated only once and reused on later empty results.
			if(null == noDataHelper){
				noDataHelper = new NoDataHelper(nodata, R.layout.v4_nodata_main);
			}
			noDataHelper.setIconResource(2131232838);
			noDataHelper.setTitle(context.getString(R.string.ipartapp_string00003750));
			noDataHelper.setMessage(context.getString(R.string.ipartapp_string00003751));
			noDataHelper.getRootView().setVisibility(View.VISIBLE);
			noDataHelper.setBackgroundColor(0xffffffff);
		}
	}
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Requires a "guild" argument. getArguments() returning null would crash here.
		guild = (GuildModel) getArguments().getSerializable("guild");
		setupRecycler();
		loadAuditList();
		tv_done.setOnClickListener(v -> {
			// Nothing is sent unless at least one row has a decision.
			if(collectAuditResults()){
				sendAuditSubmit();
			}
		});
	}

	private void sendAuditSubmit(){
		String url = ServerUrls.httpScheme + ServerPaths.ipairHost + ServerPaths.auditQuitPath;
		HttpRequest request = new HttpRequest(url, handler, 10, -10);
		HashMap<String,String> headers = new HashMap<>();
		headers.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
		for(String key : params.keySet()){
			request.addParam(key,params.getString(key));
			CommonUtils.logWithTag("alliance","key :" + key);
		}
		request.setHeaders(headers);
		request.usePost().start();
	}

	/**
	 * Builds the "audit" JSON array from every row that is not NONE. It returns false when no row
	 * has a decision.
	 */
	private boolean collectAuditResults(){
		params.clear();
		JSONArray array = new JSONArray();
		for(int i = 0;i < models.size();i++){
			AudioQuitModel model = models.get(i);
			if(model.auditStatus != AudioQuitModel.AuditStatus.NONE){
				JSONObject temp = new JSONObject();
				try {
					temp.put("user_no",model.userNo);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(model.auditStatus == AudioQuitModel.AuditStatus.YES){
					try {
						temp.put("status","1");
						// The token is md5(loginToken + reasonOther + status + userNo).
						// reasonOther is part of the hash for approvals even though it is not sent
						// with them.
						temp.put("token",CommonUtils.md5(UserSession.getInstance().getLoginToken()
								+ model.reasonOther + "1" + model.userNo));
						array.put(temp);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else
				if(model.auditStatus == AudioQuitModel.AuditStatus.NO){
					try {
						temp.put("status","-1");
						// Only rejections carry the free-text reason.
						temp.put("reason_other",model.reasonOther);
						temp.put("token",CommonUtils.md5(UserSession.getInstance().getLoginToken()
								+ model.reasonOther + "-1" + model.userNo));
						array.put(temp);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// This is stored even when the array is empty, so params always holds "audit" after a
		// call.
		params.putString("audit",array.toString());
		return array.length() > 0;
	}
	void loadAuditList(){
		// Same path as the submit. GET loads the list and POST sends decisions.
		String url = ServerUrls.httpScheme + ServerPaths.ipairHost + ServerPaths.auditQuitPath;
		HttpRequest request = new HttpRequest(url, handler, 2,-2);
		HashMap<String,String> headers = new HashMap<>();
		headers.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
		request.setHeaders(headers);
		request.useGet().start();
	}
	public class RecyclerViewAdapter extends RecyclerView.Adapter{

		private AudioQuitModel getItem(int position){
			return models.get(position);
		}
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ishow_live_alliance_auditquit_item, parent, false);
			return new Holder(v);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			if(viewHolder instanceof Holder) {
				Holder holder = (Holder) viewHolder;
				AudioQuitModel model = getItem(position);
				ImageLoader.loadCircle(holder.iv_pic.getContext(), model.albumPath, holder.iv_pic);
				holder.user_no.setText(model.userNo);
				holder.nickname.setText(model.nickname);
				holder.tv_quit_info.setText(model.quitReason);
				holder.iv_pic.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						LiveSimpleProfileInputDataEntity data = new LiveSimpleProfileInputDataEntity();
						data.setMemberId(model.userNo);
						data.setAlwaysShow(1);
						data.setLiveIdentityType(LiveIdentityType.AUDIENCE);
						ActivityNavigator.openLiveSimpleProfile(context, data);
					}
				});
				// Icons are reset for every status because holders are recycled and could
				// otherwise show another row's state.
				if(model.auditStatus == AudioQuitModel.AuditStatus.NONE){
					holder.iv_no.setImageResource(2131231536);
					holder.iv_yes.setImageResource(2131231563);
					holder.tv_reason_other.setVisibility(View.GONE);
				}else
				if(model.auditStatus == AudioQuitModel.AuditStatus.YES){
					holder.iv_no.setImageResource(2131231536);
					holder.iv_yes.setImageResource(2131231564);
					holder.tv_reason_other.setVisibility(View.GONE);
				}else
				if(model.auditStatus == AudioQuitModel.AuditStatus.NO){
					holder.iv_no.setImageResource(2131231537);
					holder.iv_yes.setImageResource(2131231563);
					// The reason line appears only for rejections that have non-empty text.
					if(model.reasonOther.length()>0){
						holder.tv_reason_other.setVisibility(View.VISIBLE);
						holder.tv_reason_other.setText(context.getString(R.string.ipartapp_string00003814) + ":" + model.reasonOther);
					}else{
						holder.tv_reason_other.setVisibility(View.GONE);
					}
				}
				holder.tv_reason_other.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping the reason reopens the editor so the text can be changed. The
						// row position is passed along so the result can find the row.
						AlertEditTextActivity.launchFromFragment(AuditQuitFragment.this,context,10016,position);
					}
				});
				holder.iv_no.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A row that is already rejected does not reopen the editor from this
						// icon. Editing goes through the reason text instead.
						if(model.auditStatus != AudioQuitModel.AuditStatus.NO) {
							AlertEditTextActivity.launchFromFragment(AuditQuitFragment.this,context,10016,position);
						}
					}
				});
				holder.iv_yes.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Approving needs no input and redraws only this row.
						if(model.auditStatus != AudioQuitModel.AuditStatus.YES) {
							model.auditStatus = AudioQuitModel.AuditStatus.YES;
							adapter.notifyItemChanged(position);
						}
					}
				});
			}
		}

		@Override
		public int getItemCount() {
			return models.size();
		}
		public class Holder extends RecyclerView.ViewHolder{
			@BindView(R.id.iv_pic)
			ImageView iv_pic;
			@BindView(R.id.user_no)
			TextView user_no;
			@BindView(R.id.nickname)
			TextView nickname;
			@BindView(R.id.tv_quit_info)
			TextView tv_quit_info;
			@BindView(R.id.iv_no)
			ImageView iv_no;
			@BindView(R.id.iv_yes)
			ImageView iv_yes;
			@BindView(R.id.tv_reason_other)
			TextView tv_reason_other;
			public Holder(View itemView) {
				super(itemView);
				ButterKnife.bind(this,itemView);
			}
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CommonUtils.logWithTag("alliance","AuditApplyFragment requestCode :" +requestCode
				+ " resultCode :" + resultCode);
		// the result code carries the adapter position of the rejected item
		int position = resultCode;
		// Android's RESULT_OK is -1, so this check excludes it; any other code is taken as a row
		// position. The position must still be inside models, or get() throws.
		if(requestCode == 10016 && Activity.RESULT_OK != resultCode){
			// Assumes data is non-null and carries "msg".
			String msg = data.getStringExtra("msg");
			CommonUtils.logWithTag("alliance","applyModels.size :" + models.size()
					+ " reason :" + msg);
			models.get(position).auditStatus = AudioQuitModel.AuditStatus.NO;
			models.get(position).reasonOther = msg;
			adapter.notifyItemChanged(position);
		}
	}
}
